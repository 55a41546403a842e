/*
 * Edits the promised payment settings of one user group. loadInfo settles add mode from a missing
 * "id" and fills the service list. It then offers the groups that have no settings yet, or shows
 * the row's fixed group and its values. saveInfo parses the text fields, sends them through an add
 * or an edit call, and turns a result of -1 into an UrfaException. The priority is always taken
 * from the item, and in edit mode so are the id and group id, never from the form.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.usersettings.promisedpayment;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaAddPromisedPaymentSettings;
import biz.evtaro.control.transport.urfa.functions.UrfaEditPromisedPaymentSettings;
import biz.evtaro.control.transport.urfa.functions.UrfaGetGroupsList;
import biz.evtaro.control.transport.urfa.functions.UrfaGetServicesList;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.permissions.PermissionComboBox;
import biz.evtaro.utmutils.swing.dialog.DialogModel;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Add and edit dialog of the promised payment settings of one user group. The tab opens it with
 * a map that holds only "groups" and "priority" when adding, so add mode is taken from the
 * missing "id".
 */
public class PromisedPaymentDialog extends DialogModel {
    private JPanel mainPanel;
    private JTextField idTextField;
    private JComboBox groupComboBox;
    private JCheckBox isEnabledCheckBox;
    private JTextField maxValueTextField;
    private JTextField maxDurationTextField;
    private JTextField intervalDurationTextField;
    private JTextField minBalanceTextField;
    private JCheckBox useMinBalanceCheckBox;
    private JTextField freeBalanceTextField;
    private JCheckBox useFreeBalanceCheckBox;
    private PermissionComboBox serviceComboBox;
    /**
     * Maps each label to its service id, with "---" mapped to 0. fillServices fills it, and both
     * saveInfo and the edit branch of loadInfo read it.
     */
    private Map<String, Integer> servicesMap;
    /**
     * Maps each label to its group id. Only loadGroups fills it, in add mode, so only the add
     * branch of saveInfo reads it.
     */
    private Map<String, Integer> groupsMap;

    public PromisedPaymentDialog(Map<String, Object> item) {
        super(item);
    }

    @Override
    public Component getForm() {
        setupUI();
        return mainPanel;
    }

    @Override
    public String getItemName() {
        return "Promised payment";
    }

    @Override
    protected void loadInfo() throws UrfaException {
        if (item.get("id") == null) {
            // Only ever switches add mode on: an item with an id keeps the mode it already had.
            setAddMode(true);
        }
        // Services are listed in both modes, before the edit branch picks one by its id.
        fillServices();
        if (isAddMode()) {
            loadGroups();
        } else {
            // the group of existing settings cannot change
            groupComboBox.addItem(item.get("group_name") + " (" + item.get("group_id") + ")");
            // The disabled combo holds one item, "name (id)", built from the row.
            groupComboBox.setEnabled(false);
            idTextField.setText(item.get("id") + "");
            // Flags come in the row as numbers, and equals(1) compares them with Integer 1.
            isEnabledCheckBox.setSelected(item.get("is_enabled").equals(1));
            maxValueTextField.setText(item.get("max_value") + "");
            maxDurationTextField.setText(item.get("max_duration") + "");
            intervalDurationTextField.setText(item.get("interval_duration") + "");
            minBalanceTextField.setText(item.get("min_balance") + "");
            useMinBalanceCheckBox.setSelected(item.get("use_min_balance").equals(1));
            freeBalanceTextField.setText(item.get("free_balance") + "");
            useFreeBalanceCheckBox.setSelected(item.get("use_free_balance").equals(1));
            // Selects the label whose id equals the row's service_id. If nothing matches, the
            // selection is left as it was.
            for (String key : servicesMap.keySet()) {
                if (servicesMap.get(key).equals(item.get("service_id"))) {
                    serviceComboBox.setSelectedItem(key);
                }
            }
        }
    }

    /**
     * "---" (service id 0) comes first; then the one-time services, when the list may be read.
     */
    private void fillServices() throws UrfaException {
        serviceComboBox.removeAllItems();
        servicesMap = new LinkedHashMap<String, Integer>();
        servicesMap.put("---", 0);
        // Without permission 8449 only "---" is offered, and the settings are saved with service
        // id 0. The same permission is given to serviceComboBox.
        if (UrfaManagerImpl.getInstance().isPermitted(8449)) {
            UrfaGetServicesList call = new UrfaGetServicesList(UrfaManagerImpl.getInstance());
            call.setWhichService(1);
            call.call();
            // Only entries whose type is 1 are kept, in the order the server returns them, after
            // "---".
            for (int i = 0; i < call.getServicesCount(); i++) {
                if (call.getServiceTypeArray1()[i] == 1) {
                    servicesMap.put(call.getServiceNameArray1()[i] + " (" + call.getServiceIdArray1()[i] + ")", call.getServiceIdArray1()[i]);
                }
            }
        }
        for (String serviceName : servicesMap.keySet()) {
            serviceComboBox.addItem(serviceName);
        }
    }

    /**
     * Only groups that have no promised payment settings yet are offered.
     */
    private void loadGroups() throws UrfaException {
        UrfaGetGroupsList call = new UrfaGetGroupsList(UrfaManagerImpl.getInstance());
        call.call();
        groupsMap = new LinkedHashMap<String, Integer>();
        groupComboBox.removeAllItems();
        // Ids of groups that already have settings. The value can be null, and then every group is
        // offered.
        Set<Integer> groups = (Set<Integer>) item.get("groups");
        for (int i = 0; i < call.getGroupsCount(); i++) {
            if (groups == null || !groups.contains(call.getGroupId1()[i])) {
                groupsMap.put(call.getGroupName1()[i] + " (" + call.getGroupId1()[i] + ")", call.getGroupId1()[i]);
            }
        }
        for (String key : groupsMap.keySet()) {
            groupComboBox.addItem(key);
        }
        // When every group already has settings there is nothing to choose, so the OK button is
        // disabled.
        if (groupsMap.isEmpty()) {
            buttonOK.setEnabled(false);
        }
    }

    @Override
    protected void saveInfo() throws UrfaException {
        int result;
        if (isAddMode()) {
            UrfaAddPromisedPaymentSettings call = new UrfaAddPromisedPaymentSettings(UrfaManagerImpl.getInstance());
            call.setGroupId(groupsMap.get(groupComboBox.getSelectedItem()));
            // The priority comes from the item the tab passed, not from any form field.
            call.setPriopity((Integer) item.get("priority"));
            call.setIsEnabled(isEnabledCheckBox.isSelected() ? 1 : 0);
            // The parsing relies on checkInfo having accepted these fields. Text it would reject
            // throws NumberFormatException here.
            call.setMaxValue(Double.parseDouble(maxValueTextField.getText()));
            call.setMaxDuration(Integer.parseInt(maxDurationTextField.getText()));
            call.setIntervalDuration(Integer.parseInt(intervalDurationTextField.getText()));
            call.setMinBalance(Double.parseDouble(minBalanceTextField.getText()));
            call.setUseMinBalance(useMinBalanceCheckBox.isSelected() ? 1 : 0);
            call.setFreeBalance(Double.parseDouble(freeBalanceTextField.getText()));
            call.setUseFreeBalance(useFreeBalanceCheckBox.isSelected() ? 1 : 0);
            call.setServiceId(servicesMap.get(serviceComboBox.getSelectedItem()));
            call.call();
            result = call.getResult();
        } else {
            UrfaEditPromisedPaymentSettings call = new UrfaEditPromisedPaymentSettings(UrfaManagerImpl.getInstance());
            call.setId((Integer) item.get("id"));
            // Edit sends the row's own group id back, since the disabled combo cannot change it.
            call.setGroupId((Integer) item.get("group_id"));
            call.setPriopity((Integer) item.get("priority"));
            call.setIsEnabled(isEnabledCheckBox.isSelected() ? 1 : 0);
            call.setMaxValue(Double.parseDouble(maxValueTextField.getText()));
            call.setMaxDuration(Integer.parseInt(maxDurationTextField.getText()));
            call.setIntervalDuration(Integer.parseInt(intervalDurationTextField.getText()));
            call.setMinBalance(Double.parseDouble(minBalanceTextField.getText()));
            call.setUseMinBalance(useMinBalanceCheckBox.isSelected() ? 1 : 0);
            call.setFreeBalance(Double.parseDouble(freeBalanceTextField.getText()));
            call.setUseFreeBalance(useFreeBalanceCheckBox.isSelected() ? 1 : 0);
            call.setServiceId(servicesMap.get(serviceComboBox.getSelectedItem()));
            call.call();
            result = call.getResult();
        }
        // -1 is the server's refusal, as for the delete in PromisedPaymentTab
        if (result == -1) {
            throw new UrfaException(resource.getString(getItemName()) + ": " + resource.getString("Cannot save details"));
        }
    }

    @Override
    protected void checkInfo() throws IllegalArgumentException {
        // Checks exactly the five text fields that saveInfo parses, with the same number type for
        // each.
        checkDouble(maxValueTextField, "Max value");
        checkInt(maxDurationTextField, "Max duration");
        checkInt(intervalDurationTextField, "Interval duration");
        checkDouble(minBalanceTextField, "Min balance");
        checkDouble(freeBalanceTextField, "Free balance");
    }

    private void createUIComponents() {
        // Built before setupUI places it. It takes permission 8449, the same one fillServices
        // checks before listing services.
        serviceComboBox = new PermissionComboBox(new int[]{8449});
    }

    private void setupUI() {
        createUIComponents();
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        idTextField = new JTextField();
        idTextField.setEditable(false);
        groupComboBox = new JComboBox();
        // The numeric fields start at "0" rather than empty, so an untouched add form holds
        // numbers.
        maxValueTextField = new JTextField("0");
        maxDurationTextField = new JTextField("0");
        intervalDurationTextField = new JTextField("0");
        minBalanceTextField = new JTextField("0");
        useMinBalanceCheckBox = new JCheckBox(resource.getString("Use"));
        freeBalanceTextField = new JTextField("0");
        useFreeBalanceCheckBox = new JCheckBox(resource.getString("Use"));
        isEnabledCheckBox = new JCheckBox(resource.getString("Is enable"));
        // Rows 0 to 7 hold a label, a spacer and a field each, and isEnabledCheckBox sits alone in
        // column 2 of row 8.
        addRow(0, "ID", idTextField, null);
        addRow(1, "Group", groupComboBox, null);
        addRow(2, "Max value", maxValueTextField, null);
        addRow(3, "Max duration", maxDurationTextField, null);
        addRow(4, "Interval duration", intervalDurationTextField, null);
        addRow(5, "Min balance", minBalanceTextField, useMinBalanceCheckBox);
        addRow(6, "Free balance", freeBalanceTextField, useFreeBalanceCheckBox);
        addRow(7, "Service", serviceComboBox, null);
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 8;
        gbc.anchor = GridBagConstraints.WEST;
        mainPanel.add(isEnabledCheckBox, gbc);
    }

    /**
     * A labelled field per grid row, with an optional "Use" check box after it.
     */
    private void addRow(int row, String labelKey, JComponent field, JCheckBox useCheckBox) {
        final JLabel label = new JLabel();
        label.setText(resource.getString(labelKey));
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = row;
        gbc.weighty = 1.0;
        // These labels are right-aligned against the spacer column, unlike the other dialogs'
        // left-aligned labels.
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label, gbc);
        final JPanel spacer = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = row;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(spacer, gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = row;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(field, gbc);
        // The optional box goes in column 3, so only the Min balance and Free balance rows use
        // that column.
        if (useCheckBox != null) {
            gbc = new GridBagConstraints();
            gbc.gridx = 3;
            gbc.gridy = row;
            gbc.anchor = GridBagConstraints.WEST;
            mainPanel.add(useCheckBox, gbc);
        }
        label.setLabelFor(field);
    }
}
