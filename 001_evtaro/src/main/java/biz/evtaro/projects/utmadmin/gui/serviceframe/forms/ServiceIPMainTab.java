package biz.evtaro.projects.utmadmin.gui.serviceframe.forms;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * Tab holding the IP traffic service fields. Cost, charge method, charge policy, scheme and
 * contract type come from the periodic service tab; below them sit the prepaid traffic reset, the
 * dynamic address flag, the sessions limit and the traffic aggregation period.
 */
public class ServiceIPMainTab extends ServicePeriodicTab {
  private JPanel ipPanel;
  private JCheckBox resetPrepaidTrafficCheckBox;
  private JCheckBox dynamicIPAddressAllocationCheckBox;
  private JSpinner sessionsLimitSpinner;
  private JLabel trafficAggregationPeriodLabel;
  private JSpinner trafficAggregationPeriodSpinner;
  /**
   * Ticked means no aggregation period: the service window then sends 0 and the spinner is off.
   */
  private JCheckBox trafficAggregationPeriodCheckBox;

  /**
   * The listener is attached after setupIPUI because the check box does not exist before that
   * call.
   */
  public ServiceIPMainTab() {
    super();
    setupIPUI();
    // This fires on user clicks only. setSelected raises no ActionEvent, so code that ticks or
    // clears the box must also set the spinner's enabled state.
    trafficAggregationPeriodCheckBox.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        trafficAggregationPeriodSpinner.setEnabled(!trafficAggregationPeriodCheckBox.isSelected());
      }
    });
  }

  public String getTabName() {
    return "IP traffic main parameters";
  }

  protected Component getMainPanel() {
    return ipPanel;
  }

  public boolean getResetPrepaidTrafficCheckBox() {
    return resetPrepaidTrafficCheckBox.isSelected();
  }

  public void setResetPrepaidTrafficCheckBox(boolean selected) {
    resetPrepaidTrafficCheckBox.setSelected(selected);
  }

  public boolean getDynamicIPAddressAllocationCheckBox() {
    return dynamicIPAddressAllocationCheckBox.isSelected();
  }

  public void setDynamicIPAddressAllocationCheckBox(boolean selected) {
    dynamicIPAddressAllocationCheckBox.setSelected(selected);
  }

  public int getSessionsLimit() {
    // The model was built from int values, so getValue() holds an Integer. setSessionsLimit boxes
    // to Integer as well.
    return (Integer) sessionsLimitSpinner.getValue();
  }

  public void setSessionsLimit(int limit) {
    sessionsLimitSpinner.setValue(limit);
  }

  public JLabel getTrafficAggregationPeriodLabel() {
    return trafficAggregationPeriodLabel;
  }

  /**
   * Holds Integer values, so its value can be cast to Integer.
   */
  public JSpinner getTrafficAggregationPeriodSpinner() {
    return trafficAggregationPeriodSpinner;
  }

  public JCheckBox getTrafficAggregationPeriodCheckBox() {
    return trafficAggregationPeriodCheckBox;
  }

  /**
   * The periodic fields stay on top; the IP rows go into a second grid below them, labels in
   * column 1 and fields in column 3, with spacer panels between the rows.
   */
  private void setupIPUI() {
    ipPanel = new JPanel();
    ipPanel.setLayout(new BorderLayout(0, 0));
    // This must be super.getMainPanel(). This class's own getMainPanel returns ipPanel, and a
    // container cannot be added to itself.
    ipPanel.add(super.getMainPanel(), BorderLayout.NORTH);
    JPanel panel = new JPanel();
    panel.setLayout(new GridBagLayout());
    ipPanel.add(panel, BorderLayout.CENTER);
    ResourceBundle bundle = ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language");

    resetPrepaidTrafficCheckBox = new JCheckBox(bundle.getString("Reset prepaid traffic"));
    addRow(panel, 1, null, resetPrepaidTrafficCheckBox);
    dynamicIPAddressAllocationCheckBox = new JCheckBox(bundle.getString("Dynamic IP address allocation"));
    addRow(panel, 3, null, dynamicIPAddressAllocationCheckBox);
    // Range 0 to Integer.MAX_VALUE in steps of 1, starting at 0.
    sessionsLimitSpinner = new JSpinner(new SpinnerNumberModel(0, 0, Integer.MAX_VALUE, 1));
    addRow(panel, 5, new JLabel(bundle.getString("Limit of simultaneous sessions")), sessionsLimitSpinner);

    trafficAggregationPeriodLabel = new JLabel(bundle.getString("Traffic aggregation period"));
    JPanel aggregationPanel = new JPanel();
    // Leaves a 5-pixel gap between the spinner and the "Off" box.
    aggregationPanel.setLayout(new BorderLayout(5, 0));
    // The minimum is 1, so a period of 0 cannot be entered here; "no period" is expressed only by
    // ticking "Off".
    trafficAggregationPeriodSpinner = new JSpinner(new SpinnerNumberModel(1, 1, Integer.MAX_VALUE, 1));
    // Starts disabled to match "Off" being ticked below. The two must be changed together.
    trafficAggregationPeriodSpinner.setEnabled(false);
    aggregationPanel.add(trafficAggregationPeriodSpinner, BorderLayout.CENTER);
    trafficAggregationPeriodCheckBox = new JCheckBox(bundle.getString("Off"));
    trafficAggregationPeriodCheckBox.setSelected(true);
    aggregationPanel.add(trafficAggregationPeriodCheckBox, BorderLayout.EAST);
    addRow(panel, 7, trafficAggregationPeriodLabel, aggregationPanel);

    // The empty filler in row 9 takes all spare height (weighty 1.0), which keeps the rows above
    // packed at the top.
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 9;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.fill = GridBagConstraints.VERTICAL;
    panel.add(new JPanel(), gridBagConstraints);
  }
}
