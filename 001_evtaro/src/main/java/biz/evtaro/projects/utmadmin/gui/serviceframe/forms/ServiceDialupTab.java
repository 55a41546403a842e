package biz.evtaro.projects.utmadmin.gui.serviceframe.forms;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Tab holding the dial-up service fields. Cost, charge method, charge policy and contract type come
 * from the periodic service tab (a dial-up service has no scheme, so that row is hidden); below
 * them sit the address pool, the maximum timeout, the sessions limit, the login prefix and the
 * dynamic address flag. The numeric fields are plain text; the service window checks them.
 */
public class ServiceDialupTab extends ServicePeriodicTab {
  private JPanel dialupPanel;
  private JTextField poolNameTextField;
  public JTextField maximumTimeoutTextField;
  public JTextField limitOfSimultaneousSessionsTextField;
  private JTextField loginPrefixTextField;
  private JCheckBox dynamicIPAddressAllocationCheckBox;

  public ServiceDialupTab() {
    super();
    // Both the label and the combo are hidden, which hides the whole scheme row while the
    // inherited fields stay in place.
    schemeIdLabel.setVisible(false);
    schemeIdCB.setVisible(false);
    // super() has already built the periodic panel, which setupDialupUI takes through
    // super.getMainPanel().
    setupDialupUI();
  }

  public String getTabName() {
    return "Dialup main parameters";
  }

  /**
   * This returns the combined panel. The periodic panel alone is reached only through
   * super.getMainPanel().
   */
  protected Component getMainPanel() {
    return dialupPanel;
  }

  public String getPoolNameTextField() {
    return poolNameTextField.getText();
  }

  public void setPoolNameTextField(String text) {
    poolNameTextField.setText(text);
  }

  public String getMaximumTimeoutTextField() {
    return maximumTimeoutTextField.getText();
  }

  public void setMaximumTimeoutTextField(String text) {
    maximumTimeoutTextField.setText(text);
  }

  public String getLimitOfSimultaneousSessionsTextField() {
    return limitOfSimultaneousSessionsTextField.getText();
  }

  /**
   * The limit is set from an int, but the getter returns the raw text, which the service window
   * has to parse.
   */
  public void setLimitOfSimultaneousSessionsTextField(int limit) {
    limitOfSimultaneousSessionsTextField.setText("" + limit);
  }

  public String getLoginPrefixTextField() {
    return loginPrefixTextField.getText();
  }

  public void setLoginPrefixTextField(String text) {
    loginPrefixTextField.setText(text);
  }

  /**
   * Tints the login prefix field as wrong and puts the focus on it.
   */
  public void setLoginPrefixAlertable() {
    // The tint stays until setLoginPrefixCorrect sets the background back to white.
    loginPrefixTextField.setBackground(new Color(255, 204, 204));
    loginPrefixTextField.requestFocus();
  }

  public void setLoginPrefixCorrect() {
    loginPrefixTextField.setBackground(Color.WHITE);
  }

  public boolean getDynamicIPAddressAllocationCheckBox() {
    return dynamicIPAddressAllocationCheckBox.isSelected();
  }

  public void setDynamicIPAddressAllocationCheckBox(boolean selected) {
    dynamicIPAddressAllocationCheckBox.setSelected(selected);
  }

  /**
   * The periodic fields stay on top; the dial-up rows go into a second grid below them, labels in
   * column 1 and fields in column 3, with spacer panels between the rows.
   */
  private void setupDialupUI() {
    dialupPanel = new JPanel();
    dialupPanel.setLayout(new BorderLayout(0, 0));
    // This must be super.getMainPanel(). The override here returns dialupPanel itself, and adding
    // a container to itself throws IllegalArgumentException.
    dialupPanel.add(super.getMainPanel(), BorderLayout.NORTH);
    JPanel panel = new JPanel();
    panel.setLayout(new GridBagLayout());
    dialupPanel.add(panel, BorderLayout.CENTER);
    ResourceBundle bundle = ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language");

    poolNameTextField = new JTextField();
    // The dial-up rows take the odd rows 1 to 9, one field per row.
    addRow(panel, 1, new JLabel(bundle.getString("Pool name")), poolNameTextField);
    maximumTimeoutTextField = new JTextField();
    // The numeric fields start at "0" so that an untouched tab passes the checks and parses.
    maximumTimeoutTextField.setText("0");
    addRow(panel, 3, new JLabel(bundle.getString("Maximum timeout")), maximumTimeoutTextField);
    limitOfSimultaneousSessionsTextField = new JTextField();
    limitOfSimultaneousSessionsTextField.setText("0");
    addRow(panel, 5, new JLabel(bundle.getString("Limit of simultaneous sessions")), limitOfSimultaneousSessionsTextField);
    loginPrefixTextField = new JTextField();
    addRow(panel, 7, new JLabel(bundle.getString("Login prefix")), loginPrefixTextField);
    dynamicIPAddressAllocationCheckBox = new JCheckBox(bundle.getString("Dynamic IP address allocation"));
    // The checkbox carries its own text, so its row has no label.
    addRow(panel, 9, null, dynamicIPAddressAllocationCheckBox);

    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 11;
    // The last cell, in row 11, takes all the extra height and keeps the rows above packed at the
    // top.
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.fill = GridBagConstraints.VERTICAL;
    panel.add(new JPanel(), gridBagConstraints);
  }
}
