package biz.evtaro.projects.utmadmin.gui.serviceframe.forms;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Tab holding the hotspot service fields. Cost, charge method, charge policy and contract type come
 * from the periodic service tab (a hotspot service has no scheme, so that row is hidden); below
 * them sit the sessions limit, the incoming megabyte cost and the dynamic address flag.
 */
public class ServiceHotspotMainTab extends ServicePeriodicTab {
  private JPanel hotspotPanel;
  /**
   * Holds the limit of simultaneous sessions; the service window checks it as a non-negative
   * integer.
   */
  public JTextField bandwidthLimitTextField;
  /**
   * Shows the incoming megabyte cost the service was loaded with; the service window does not
   * send it back, so it is not editable.
   */
  private JTextField incomingMbyteCostTextField;
  private JCheckBox dynamicIPAddressAllocationCheckBox;

  /**
   * super() builds the periodic fields first, so the scheme row exists to be hidden and the
   * periodic panel exists to be wrapped below.
   */
  public ServiceHotspotMainTab() {
    super();
    // The scheme row is hidden, not removed: GridBagLayout gives invisible components no space, so
    // the row disappears while the inherited fields stay in place.
    schemeIdLabel.setVisible(false);
    schemeIdCB.setVisible(false);
    setupHotspotUI();
  }

  public String getTabName() {
    return "Hotspot main parameters";
  }

  /**
   * The periodic panel is nested inside hotspotPanel, so returning it shows both parts of the tab.
   */
  protected Component getMainPanel() {
    return hotspotPanel;
  }

  public String getBandwidthLimitTextField() {
    return bandwidthLimitTextField.getText();
  }

  public void setBandwidthLimitTextField(String text) {
    bandwidthLimitTextField.setText(text);
  }

  public void setIncomingMbyteCostTextField(String text) {
    incomingMbyteCostTextField.setText(text);
  }

  public boolean getDynamicIPAddressAllocationCheckBox() {
    return dynamicIPAddressAllocationCheckBox.isSelected();
  }

  public void setDynamicIPAddressAllocationCheckBox(boolean selected) {
    dynamicIPAddressAllocationCheckBox.setSelected(selected);
  }

  /**
   * The periodic fields stay on top; the hotspot rows go into a second grid below them, labels in
   * column 1 and fields in column 3, with spacer panels between the rows.
   */
  private void setupHotspotUI() {
    hotspotPanel = new JPanel();
    hotspotPanel.setLayout(new BorderLayout(0, 0));
    // This must be super.getMainPanel(). This class's own getMainPanel returns hotspotPanel, and a
    // container cannot be added to itself.
    hotspotPanel.add(super.getMainPanel(), BorderLayout.NORTH);
    JPanel panel = new JPanel();
    panel.setLayout(new GridBagLayout());
    hotspotPanel.add(panel, BorderLayout.CENTER);
    ResourceBundle bundle = ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language");

    bandwidthLimitTextField = new JTextField();
    // Starts at "0" so that an untouched tab passes the limit check.
    bandwidthLimitTextField.setText("0");
    addRow(panel, 1, new JLabel(bundle.getString("Limit of simultaneous sessions")), bandwidthLimitTextField);
    incomingMbyteCostTextField = new JTextField();
    incomingMbyteCostTextField.setEditable(false);
    addRow(panel, 3, new JLabel(bundle.getString("Incoming Mbyte cost")), incomingMbyteCostTextField);
    dynamicIPAddressAllocationCheckBox = new JCheckBox(bundle.getString("Dynamic IP address allocation"));
    addRow(panel, 5, null, dynamicIPAddressAllocationCheckBox);

    // The empty filler in row 7 takes all spare height (weighty 1.0), which keeps the rows above
    // packed at the top.
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 7;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.fill = GridBagConstraints.VERTICAL;
    panel.add(new JPanel(), gridBagConstraints);
  }
}
