/*
 * Collects one turbo mode setting in a dialog and returns it as a row map. getForm builds the
 * fields. loadInfo fills the service list with once services and, when editing, copies the given
 * row into the fields and selects the radio button for its ending. checkInfo validates the fields
 * that matter for the chosen ending. saveInfo builds a new row and asks the core only for the
 * chosen service's price. The row's keys and value types (RateValue, InformationVolume, Boolean,
 * Integer) must match what ShapingDialog stores, because loadInfo casts them directly.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.shaping;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetOnceService;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.functions.dealer.custom.ServiceFunctions;
import biz.evtaro.projects.utmadmin.functions.objects.UTMService;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.control.types.InformationVolume;
import biz.evtaro.utmutils.swing.dialog.DialogModel;
import biz.evtaro.utmutils.swing.hs.BytesTextField;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Edits one turbo mode setting of the shaping dialog: its name, the once service that charges
 * for it, the two rates, and how long it works (a duration in seconds, up to the end of the
 * aggregation period, or up to two traffic limits). Nothing is sent to the core here; the row is
 * handed back through getItem with the keys ShapingDialog reads and shows, and ShapingDialog
 * saves it with the shaping.
 */
public class TurboModeSettingsDialog extends DialogModel {
    private JPanel mainPanel;
    private JTextField nameTextField;
    /**
     * Holds the display names built in loadInfo; services maps each one back to its id.
     */
    private JComboBox serviceComboBox;
    private JTextField incomingRateTextField;
    private JTextField outgoingRateTextField;
    private JRadioButton durationRadioButton;
    private JRadioButton untilPeriodEndRadioButton;
    private JRadioButton limitsRadioButton;
    private JTextField durationTextField;
    private BytesTextField incomingLimitTextField;
    private BytesTextField outgoingLimitTextField;
    /**
     * Combo item of a once service to its id, and the core's bytes in a kilobyte; both filled in
     * loadInfo.
     */
    private Map<String, Integer> services;
    private int bytesInKb;

    /**
     * Places the dialog relative to the shaping dialog that opened it.
     */
    public TurboModeSettingsDialog(Map<String, Object> item, ShapingDialog owner) {
        super(item);
        setLocationRelativeTo(owner);
    }

    @Override
    public Component getForm() {
        // Creates every field; they stay null until this runs, so loadInfo, checkInfo and saveInfo
        // depend on the form being built first.
        $$$setupUI$$$();
        return mainPanel;
    }

    @Override
    public String getItemName() {
        return "Turbo mode";
    }

    /**
     * Only once services (type 1) can charge for a turbo mode.
     */
    @Override
    protected void loadInfo() throws UrfaException {
        // Kept for saveInfo, which passes it into each InformationVolume built from the limits.
        bytesInKb = Resolve.getBytesInKb();
        services = new LinkedHashMap<String, Integer>();
        for (UTMService service : ServiceFunctions.getServicesList(-1)) {
            if (service.getServiceType() == 1) {
                // Adding the id keeps names unique: two services named Turbo with ids 12 and 15
                // become "Turbo (12)" and "Turbo (15)". The LinkedHashMap keeps the combo in the
                // order the core listed them.
                String name = service.getServiceName() + " (" + service.getServiceId() + ")";
                services.put(name, service.getServiceId());
                serviceComboBox.addItem(name);
            }
        }
        if (!isAddMode()) {
            nameTextField.setText((String) item.get("name"));
            // Ids are compared as Integer with equals; if no once service matches, the combo stays
            // on its first entry.
            for (String name : services.keySet()) {
                if (services.get(name).equals(item.get("once_service_id")))
                    serviceComboBox.setSelectedItem(name);
            }
            incomingRateTextField.setText(((ShapingDialog.RateValue) item.get("incoming_rate")).getValue());
            outgoingRateTextField.setText(((ShapingDialog.RateValue) item.get("outgoing_rate")).getValue());
            // Any nonzero limit wins over the period flag, and the flag wins over the duration.
            // For example, limits 0 and 1048576 select the limits button even when untill_ap is
            // true.
            long incomingLimit = ((InformationVolume) item.get("incoming_limit")).getValue();
            long outgoingLimit = ((InformationVolume) item.get("outgoing_limit")).getValue();
            if (incomingLimit != 0 || outgoingLimit != 0) {
                limitsRadioButton.setSelected(true);
                incomingLimitTextField.setValue(incomingLimit);
                outgoingLimitTextField.setValue(outgoingLimit);
            } else if ((Boolean) item.get("untill_ap")) {
                untilPeriodEndRadioButton.setSelected(true);
            } else {
                durationRadioButton.setSelected(true);
                durationTextField.setText("" + item.get("duration"));
            }
        } else {
            // A new setting starts on the duration choice, so one radio button is always selected.
            durationRadioButton.setSelected(true);
        }
    }

    /**
     * Builds a new row; the id of a new setting is 0, and the price is the cost of its once
     * service.
     */
    @Override
    protected void saveInfo() throws UrfaException {
        Map<String, Object> row = new HashMap<String, Object>();
        // An edited setting keeps its id; 0 marks one not yet saved.
        row.put("id", isAddMode() ? 0 : item.get("id"));
        row.put("name", nameTextField.getText());
        // Looks up the shown name in services to get the service id back.
        int serviceId = services.get(serviceComboBox.getSelectedItem());
        row.put("once_service_id", serviceId);
        ShapingDialog.RateValue incomingRate = new ShapingDialog.RateValue(incomingRateTextField.getText().trim());
        ShapingDialog.RateValue outgoingRate = new ShapingDialog.RateValue(outgoingRateTextField.getText().trim());
        row.put("incoming_rate", incomingRate);
        row.put("outgoing_rate", outgoingRate);
        // The display text of both rates joined by a slash, built from the string form of
        // RateValue.
        row.put("speed", incomingRate + "/" + outgoingRate);
        // Values of an ending that was not chosen are stored as 0 or false, so loadInfo can tell
        // the chosen ending from the row again.
        long incomingLimit = limitsRadioButton.isSelected() ? incomingLimitTextField.getValue() : 0;
        long outgoingLimit = limitsRadioButton.isSelected() ? outgoingLimitTextField.getValue() : 0;
        InformationVolume incomingVolume = new InformationVolume(incomingLimit, bytesInKb);
        InformationVolume outgoingVolume = new InformationVolume(outgoingLimit, bytesInKb);
        row.put("incoming_limit", incomingVolume);
        row.put("outgoing_limit", outgoingVolume);
        int duration = durationRadioButton.isSelected() ? Integer.parseInt(durationTextField.getText().trim()) : 0;
        row.put("duration", duration);
        row.put("untill_ap", untilPeriodEndRadioButton.isSelected());
        // work_until is display text only: the two volumes, the localized period text, or the
        // duration turned into text by Resolve.
        if (limitsRadioButton.isSelected()) {
            row.put("work_until", incomingVolume.toString() + "/" + outgoingVolume.toString());
        } else if (untilPeriodEndRadioButton.isSelected()) {
            row.put("work_until", resource.getString("until aggregation period end"));
        } else {
            row.put("work_until", Resolve.getDurationString(duration));
        }
        // The price comes from the core's cost for the chosen once service, read at save time.
        UrfaGetOnceService service = new UrfaGetOnceService(UrfaManagerImpl.getInstance());
        service.setSid(serviceId);
        service.call();
        row.put("price", service.getCost());
        // Replacing item is how the new row reaches the caller through getItem.
        item = row;
    }

    /**
     * The duration is checked only when it is chosen, the limits only when they are chosen.
     */
    @Override
    protected void checkInfo() throws IllegalArgumentException {
        checkName(nameTextField, "Name");
        checkName(serviceComboBox, "Service");
        checkLong(incomingRateTextField, "Incoming rate");
        checkLong(outgoingRateTextField, "Outgoing rate");
        if (settingListeners || durationRadioButton.isSelected())
            checkInt(durationTextField, "Duration");
        if (settingListeners || limitsRadioButton.isSelected()) {
            checkBytes(incomingLimitTextField, "Incoming limit");
            checkBytes(outgoingLimitTextField, "Outgoing limit");
        }
    }

    /**
     * Labels in column 0, fields in column 1; each way of ending the turbo mode is a radio button
     * followed by its fields.
     */
    private void $$$setupUI$$$() {
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        // Fixed preferred size of 360 by 260 pixels for the nine rows.
        mainPanel.setPreferredSize(new Dimension(360, 260));
        nameTextField = new JTextField();
        addRow(0, new JLabel(resource.getString("Name")), nameTextField);
        serviceComboBox = new JComboBox();
        addRow(1, new JLabel(resource.getString("Service")), serviceComboBox);
        incomingRateTextField = new JTextField();
        addRow(2, new JLabel(resource.getString("Incoming rate")), incomingRateTextField);
        outgoingRateTextField = new JTextField();
        addRow(3, new JLabel(resource.getString("Outgoing rate")), outgoingRateTextField);
        durationRadioButton = new JRadioButton(resource.getString("Duration"));
        durationTextField = new JTextField();
        addRow(4, durationRadioButton, durationTextField);
        untilPeriodEndRadioButton = new JRadioButton(resource.getString("until aggregation period end"));
        // Empty labels fill column 1 of the rows whose radio button needs no field.
        addRow(5, untilPeriodEndRadioButton, new JLabel(""));
        limitsRadioButton = new JRadioButton(resource.getString("Traffic limit"));
        addRow(6, limitsRadioButton, new JLabel(""));
        incomingLimitTextField = new BytesTextField();
        addRow(7, new JLabel(resource.getString("Incoming limit")), incomingLimitTextField);
        outgoingLimitTextField = new BytesTextField();
        addRow(8, new JLabel(resource.getString("Outgoing limit")), outgoingLimitTextField);
        // Grouping makes the three endings exclusive, so saveInfo sees one selected at a time.
        ButtonGroup workGroup = new ButtonGroup();
        workGroup.add(durationRadioButton);
        workGroup.add(untilPeriodEndRadioButton);
        workGroup.add(limitsRadioButton);
    }

    private void addRow(int row, JComponent label, Component field) {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = row;
        // weighty 1 on every cell spreads the rows evenly over the fixed height.
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        mainPanel.add(label, gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = row;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(field, gbc);
    }

    @Override
    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }
}
