/*
 * Lets an administrator create or edit a group's voluntary suspension settings in a dialog built
 * on DialogModel, then send them to the server through URFA calls. $$$setupUI$$$ builds the Swing
 * controls; getForm or the no-argument constructor triggers it. loadInfo then fills the block
 * type, service and group combo boxes and, when editing, copies values from the item map into the
 * controls. checkInfo validates the numeric text fields, and saveInfo sends either an add or an
 * edit request. The three label-to-id maps built during loading are read again in saveInfo to turn
 * the selected combo text back into ids, so controls must exist before loadInfo runs, and loadInfo
 * must run before saveInfo.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.usersettings.voluntaryblocking;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaAddVoluntarySuspensionSettings;
import biz.evtaro.control.transport.urfa.functions.UrfaEditVoluntarySuspensionSettings;
import biz.evtaro.control.transport.urfa.functions.UrfaGetGroupsList;
import biz.evtaro.control.transport.urfa.functions.UrfaGetServicesList;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.permissions.PermissionComboBox;
import biz.evtaro.utmutils.swing.dialog.DialogModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Uses the inherited item map as both input (existing values, taken groups, priority) and context
 * for saving, and the inherited resource bundle for localized texts.
 */
public class VoluntaryBlockingDialog extends DialogModel {
   private JPanel mainPanel;
   private JTextField IDTextField;
   private JComboBox groupComboBox;
   private JCheckBox isEnableCheckBox;
   private JTextField maxDurationTextField;
   private JTextField minDurationTextField;
   private JCheckBox selfUnlockCheckBox;
   private JTextField intervalDurationTextField;
   private JComboBox blockTypeComboBox;
   private JTextField minBalanceTextField;
   private JTextField freeBalanceTextField;
   private JCheckBox useMinBalanceCheckBox;
   private JCheckBox useFreeBalanceCheckBox;
   private PermissionComboBox serviceComboBox;
   /**
    * Each map's keys are the exact strings placed in a combo box and its values are server ids;
    * LinkedHashMap keeps insertion order, so the combo lists entries in the order they were put.
    */
   private Map<String, Integer> servicesMap;
   private Map<String, Integer> groupsMap;
   private Map<String, Integer> bloksMap;
  
   /**Empty constructor*/
   public VoluntaryBlockingDialog() {
      // Builds the controls right away, so a dialog made this way has its fields set before
      // getForm is ever called.
      super();
      $$$setupUI$$$();
   }
    /**
     * Constructor
     * @param item parameter - Map<String,Object> (contains info about selected items)
     */
    public VoluntaryBlockingDialog(Map<String, Object> item) {
        // Only hands the item map to the superclass; the controls stay null until getForm runs
        // $$$setupUI$$$.
        super(item);
    }
    /**Returns Component with dialog controls*/
    @Override
    public Component getForm() {
        // Each call builds a new set of controls and reassigns every control field, so loading and
        // saving work on the panel from the latest call.
        $$$setupUI$$$();
        return mainPanel;
    }
    /**Item name*/
    @Override
    public String getItemName() {
        // Also used as a resource key for the error text thrown by saveInfo.
        return "Voluntary suspension";
    }
    
    /**
     * Rebuilds servicesMap from scratch and refills serviceComboBox from it; without permission
     * 8449 the combo is left empty while the map still holds the "---" entry.
     */
    private void fillServices()
            throws UrfaException {
        serviceComboBox.removeAllItems();
        servicesMap = new LinkedHashMap<String, Integer>();
        // "---" maps to id 0, the value loadInfo and saveInfo treat as no service; being inserted
        // first, it is also the first combo entry and the default selection.
        servicesMap.put("---", 0);
        if (UrfaManagerImpl.getInstance().isPermitted(8449)) {
            UrfaGetServicesList call = new UrfaGetServicesList(UrfaManagerImpl.getInstance());
            // Only services whose type array entry is 1 are kept, so a stored service of another
            // type has no key in the map.
            call.setWhichService(1);
            call.call();
            for (int i = 0; i < call.getServicesCount(); i++) {
                if (call.getServiceTypeArray1()[i] == 1) {
                // The label joins name and id, for example "Internet" with id 12 gives "Internet
                // (12)" mapped to 12, so two services sharing a name still get distinct keys.
                servicesMap.put(call.getServiceNameArray1()[i]+" ("+call.getServiceIdArray1()[i]+")", call.getServiceIdArray1()[i]);
                }
            }
            for (String serviceName : servicesMap.keySet()) {
                serviceComboBox.addItem(serviceName);
            }
        }
    }
    
    /** This method is called to load necessary data for displaying
     * it in the dialog controls.If item.get("id")==null,
     * then "add" mode is installed
     */
    @Override
    protected void loadInfo() throws UrfaException {
        // Block types are loaded first because the edit branch below looks up bloksMap to select
        // the stored type.
        loadBlockTypes();
        // A missing "id" entry is the sole signal for add mode; with it, the item is treated as an
        // existing record.
        if (item.get("id") == null) {
            setAddMode(true);
        }
        // Services are filled before the edit branch so that servicesMap exists when the stored
        // service id is matched to a label.
        fillServices();
        if (isAddMode()) {
            loadGroups();
        }else {
            // In edit mode the group cannot change: the combo gets one entry built from the item
            // and is disabled, groupsMap is never filled, and saveInfo reads the group id from the
            // item instead.
            groupComboBox.addItem(item.get("group_name")+" ("+item.get("group_id")+")");
            groupComboBox.setEnabled(false);
            IDTextField.setText(item.get("id")+"");
            // equals(1) compares against a boxed Integer 1, so the box is ticked only when the
            // stored value is an Integer equal to 1.
            isEnableCheckBox.setSelected(item.get("is_enabled").equals(1));
            // Reverse lookup from stored block type value to label; if no label matches, the combo
            // keeps its first entry selected.
            for (String key : bloksMap.keySet()){
                if (bloksMap.get(key).equals(item.get("block_type"))){
                    blockTypeComboBox.setSelectedItem(key);
                }
            }
            // The cast and unboxing require "self_unlock" to be present as an Integer; a missing
            // value would throw here.
            selfUnlockCheckBox.setSelected(((Integer)(item.get("self_unlock")))==1);
            // Concatenating with "" turns numbers into text, and a missing value would show as the
            // word null.
            minDurationTextField.setText(item.get("min_duration")+"");
            maxDurationTextField.setText(item.get("max_duration")+"");
            intervalDurationTextField.setText(item.get("interval_duration")+"");
            minBalanceTextField.setText(item.get("min_balance")+"");
            useMinBalanceCheckBox.setSelected(item.get("use_min_balance").equals(1));
            freeBalanceTextField.setText(item.get("free_balance")+"");
            useFreeBalanceCheckBox.setSelected(item.get("use_free_balance").equals(1));
            // Id 0 leaves the "---" entry selected; a nonzero id with no matching label, such as a
            // filtered-out service, also leaves the selection unchanged.
            if (((Integer)item.get("service_id"))!=0) {
                for (String key : servicesMap.keySet()){
                    if (servicesMap.get(key).equals(item.get("service_id"))){
                        serviceComboBox.setSelectedItem(key);
                    }
                }
            }
           
        }
    }
    
    /**
     * The labels come from the resource bundle, so the stored numeric values never reach the user;
     * the first entry added becomes the default selection.
     */
    private void loadBlockTypes(){
        bloksMap = new LinkedHashMap<String, Integer>();
        blockTypeComboBox.removeAllItems();
        bloksMap.put(resource.getString("Yes (RRF and RPR)"), 1792);
        bloksMap.put(resource.getString("Yes (RRF)"), 768);
        for (String key : bloksMap.keySet()){
            blockTypeComboBox.addItem(key);
        }
    }

    /**
     * Offers every group from the server except those listed in the item's "groups" set, and
     * stores label-to-id pairs in the same "name (id)" form used for services.
     */
    private void loadGroups() throws UrfaException {
        UrfaGetGroupsList call = new UrfaGetGroupsList(UrfaManagerImpl.getInstance());
        call.call();
        groupsMap = new LinkedHashMap<String,Integer>();
        groupComboBox.removeAllItems();
        // only groups that have no settings yet are offered
        for (int i=0;i<call.getGroupsCount();i++) {
            // The item must carry "groups" as a Set of Integer ids in add mode; a missing set
            // throws a NullPointerException here.
            if (!((Set<Integer>)item.get("groups")).contains(call.getGroupId1()[i])) {
                groupsMap.put(call.getGroupName1()[i]+" ("+call.getGroupId1()[i]+")", call.getGroupId1()[i]);
            }
        }
        for (String key : groupsMap.keySet()) {
            groupComboBox.addItem(key);
        }
        // With every group taken there is nothing to add, so the inherited OK button is disabled
        // to keep the dialog from saving an empty choice.
        if (groupsMap.isEmpty()) {
            buttonOK.setEnabled(false);
        }
    }
    
    /** This method is called after the dialog has figured out that mandatory data
     * field is entered correctly. Here is saving details to the server.
     * @throws UrfaException if the details cannot be saved
     */
    @Override
    protected void saveInfo() throws UrfaException {
        // Both branches fill the same setting fields from the controls and differ in where the id,
        // group and fallback service come from.
        if(isAddMode()) {
            UrfaAddVoluntarySuspensionSettings call = new UrfaAddVoluntarySuspensionSettings(UrfaManagerImpl.getInstance());
            // The selected label is mapped back to its group id through groupsMap, so the combo
            // text must match a key exactly.
            call.setGroupId(groupsMap.get(groupComboBox.getSelectedItem()));
            call.setIsEnabled(isEnableCheckBox.isSelected()?1:0);
            // Priority is not editable here; it is passed through unchanged from the item map.
            call.setPriopity((Integer)(item.get("priority")));
            call.setBlockType(bloksMap.get(blockTypeComboBox.getSelectedItem()));
            call.setSelfUnlock(selfUnlockCheckBox.isSelected() ? 1 : 0);
            // The text fields are parsed directly, so text that is not a number throws
            // NumberFormatException; these are the same fields checkInfo passes to checkInt and
            // checkDouble.
            call.setMinDuration(Integer.parseInt(minDurationTextField.getText()));
            call.setMaxDuration(Integer.parseInt(maxDurationTextField.getText()));
            call.setIntervalDuration(Integer.parseInt(intervalDurationTextField.getText()));
            call.setMinBalance(Double.parseDouble(minBalanceTextField.getText()));
            call.setFreeBalance(Double.parseDouble(freeBalanceTextField.getText()));
            call.setUseMinBalance(useMinBalanceCheckBox.isSelected() ? 1: 0);
            call.setUseFreeBalance(useFreeBalanceCheckBox.isSelected() ? 1 : 0);
            // Unboxing a missing key would throw; a selected entry comes from servicesMap,
            // including "---" which gives 0, and an empty combo also gives 0.
            call.setServiceId(serviceComboBox.getSelectedItem() == null ? 0 : servicesMap.get(serviceComboBox.getSelectedItem()));
            call.call();
            // A result of zero or below is treated as failure and turned into an UrfaException
            // with a localized message.
            if (call.getResult() <= 0) {
                throw new UrfaException(resource.getString(getItemName())+": "+resource.getString("Cannot save details"));
            }
        } else {
            // Edit mode sends the record id and the group id held in the item, since the group
            // combo only displays them.
            UrfaEditVoluntarySuspensionSettings call = new UrfaEditVoluntarySuspensionSettings(UrfaManagerImpl.getInstance());
            call.setId((Integer)(item.get("id")));
            call.setGroupId((Integer)(item.get("group_id")));
            call.setIsEnabled(isEnableCheckBox.isSelected()?1:0);
            call.setPriopity((Integer)(item.get("priority")));
            call.setBlockType(bloksMap.get(blockTypeComboBox.getSelectedItem()));
            call.setSelfUnlock(selfUnlockCheckBox.isSelected() ? 1 : 0);
            call.setMinDuration(Integer.parseInt(minDurationTextField.getText()));
            call.setMaxDuration(Integer.parseInt(maxDurationTextField.getText()));
            call.setIntervalDuration(Integer.parseInt(intervalDurationTextField.getText()));
            call.setMinBalance(Double.parseDouble(minBalanceTextField.getText()));
            call.setFreeBalance(Double.parseDouble(freeBalanceTextField.getText()));
            call.setUseMinBalance(useMinBalanceCheckBox.isSelected() ? 1: 0);
            call.setUseFreeBalance(useFreeBalanceCheckBox.isSelected() ? 1 : 0);
            // When the service combo is empty because permission 8449 is missing, the stored
            // service id is sent back so an existing link is kept, whereas add mode sends 0 in
            // that case.
            call.setServiceId(serviceComboBox.getSelectedItem() == null ? (Integer)item.get("service_id") : servicesMap.get(serviceComboBox.getSelectedItem()));
            call.call();
            if (call.getResult() <= 0) {
                throw new UrfaException(resource.getString(getItemName())+": "+resource.getString("Cannot save details"));
            }
        }
    }
    
    /** Checks the entered data.
     * @throws IllegalArgumentException if entered data is illegal
     */
    @Override
    protected void checkInfo() throws IllegalArgumentException {
        // Only the five numeric fields are checked; checkboxes, combos and the read-only ID field
        // are not validated here.
        checkInt(minDurationTextField, "Min duration");
        checkInt(maxDurationTextField, "Max duration");
        checkInt(intervalDurationTextField, "Interval duration");
        checkDouble(minBalanceTextField, "Min balance");
        checkDouble(freeBalanceTextField, "Free balance");
    }

    /**
     * Creates the service combo tied to permission 8449, the same code fillServices checks before
     * loading services.
     */
    private void createUIComponents() {
        serviceComboBox = new PermissionComboBox(new int[]{8449});
    }

private void $$$setupUI$$$()
{
    // Must run first because serviceComboBox is not created below and is only added to the panel
    // at the end.
    createUIComponents();
    JPanel mainPanel1 = new JPanel();
    // The outer panel only hosts mainPanel; mainPanel is the one kept in a field and returned by
    // getForm.
    mainPanel1.setLayout(new BorderLayout(0, 0));
    mainPanel = new JPanel();
    mainPanel.setLayout(new GridBagLayout());
    // Minimum and preferred sizes are both fixed at 550 by 283 pixels, so the form asks its
    // container for that size.
    mainPanel.setMinimumSize(new Dimension(550, 283));
    mainPanel.setPreferredSize(new Dimension(550, 283));
    mainPanel1.add(mainPanel, "Center");
    final JLabel label1 = new JLabel();
    this.$$$loadLabelText$$$(label1, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("ID"));
    GridBagConstraints gridBagConstraints;
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.weighty = 1.0;
    // Across the grid, labels in column 0 use anchor 13 (EAST) to sit flush right, fields in
    // column 2 use anchor 17 (WEST), and fill 2 is HORIZONTAL.
    gridBagConstraints.anchor = 13;
    mainPanel.add(label1, gridBagConstraints);
    IDTextField = new JTextField();
    // The ID is shown but not editable; in add mode it stays blank, and in edit mode loadInfo
    // fills it.
    IDTextField.setEditable(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridwidth = 6;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.anchor = 17;
    gridBagConstraints.fill = 2;
    mainPanel.add(IDTextField, gridBagConstraints);
    final JLabel label2 = new JLabel();
    this.$$$loadLabelText$$$(label2, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language")
    .getString("Group"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.anchor = 13;
    mainPanel.add(label2, gridBagConstraints);
    groupComboBox = new JComboBox();
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.gridwidth = 6;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.anchor = 17;
    gridBagConstraints.fill = 2;
    mainPanel.add(groupComboBox, gridBagConstraints);
    isEnableCheckBox = new JCheckBox();
    this.$$$loadButtonText$$$(isEnableCheckBox, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language")
    .getString("Is enable"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    // Row 19 puts the enable box at the bottom; the vertical order is ID 0, group 2, durations 5,
    // interval 7, block type 9, min balance 11, service 13, free balance 15, self unlock 17.
    gridBagConstraints.gridy = 19;
    gridBagConstraints.gridwidth = 6;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.anchor = 17;
    mainPanel.add(isEnableCheckBox, gridBagConstraints);
    final JLabel label3 = new JLabel();
    this.$$$loadLabelText$$$(label3, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language")
    .getString("Min duration"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.anchor = 13;
    mainPanel.add(label3, gridBagConstraints);
    final JLabel label4 = new JLabel();
    this.$$$loadLabelText$$$(label4, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language")
    .getString("Max duration"));
    gridBagConstraints = new GridBagConstraints();
    // Max duration shares row 5 with min duration, its label in column 5 and its field in column
    // 7, so one row holds both.
    gridBagConstraints.gridx = 5;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.anchor = 13;
    mainPanel.add(label4, gridBagConstraints);
    maxDurationTextField = new JTextField();
    // Numeric fields start at "0", so an untouched add form parses to zero when saved.
    maxDurationTextField.setText("0");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 7;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.anchor = 17;
    gridBagConstraints.fill = 2;
    mainPanel.add(maxDurationTextField, gridBagConstraints);
    minDurationTextField = new JTextField();
    minDurationTextField.setText("0");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.anchor = 17;
    gridBagConstraints.fill = 2;
    mainPanel.add(minDurationTextField, gridBagConstraints);
    final JLabel label5 = new JLabel();
    this.$$$loadLabelText$$$(label5, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language")
    .getString("Interval duration"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 7;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.anchor = 13;
    mainPanel.add(label5, gridBagConstraints);
    final JLabel label6 = new JLabel();
    this.$$$loadLabelText$$$(label6, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language")
    .getString("Block type"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 9;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.anchor = 13;
    mainPanel.add(label6, gridBagConstraints);
    selfUnlockCheckBox = new JCheckBox();
    this.$$$loadButtonText$$$(selfUnlockCheckBox, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language")
    .getString("Self unlock"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 17;
    gridBagConstraints.gridwidth = 6;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.anchor = 17;
    mainPanel.add(selfUnlockCheckBox, gridBagConstraints);
    intervalDurationTextField = new JTextField();
    intervalDurationTextField.setText("0");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 7;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.anchor = 17;
    gridBagConstraints.fill = 2;
    mainPanel.add(intervalDurationTextField, gridBagConstraints);
    blockTypeComboBox = new JComboBox();
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 9;
    gridBagConstraints.gridwidth = 6;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.anchor = 17;
    gridBagConstraints.fill = 2;
    mainPanel.add(blockTypeComboBox, gridBagConstraints);
    // The empty panels at column 0 in rows 1, 3, 6, 8, 10, 12, 14, 16 and 18 are spacers between
    // the input rows.
    final JPanel panel1 = new JPanel();
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = 2;
    mainPanel.add(panel1, gridBagConstraints);
    final JPanel panel2 = new JPanel();
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = 2;
    mainPanel.add(panel2, gridBagConstraints);
    final JPanel panel3 = new JPanel();
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 6;
    gridBagConstraints.fill = 2;
    mainPanel.add(panel3, gridBagConstraints);
    final JPanel panel4 = new JPanel();
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 8;
    gridBagConstraints.fill = 2;
    mainPanel.add(panel4, gridBagConstraints);
    final JPanel panel5 = new JPanel();
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 10;
    gridBagConstraints.fill = 2;
    mainPanel.add(panel5, gridBagConstraints);
    final JPanel panel6 = new JPanel();
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 18;
    gridBagConstraints.fill = 2;
    mainPanel.add(panel6, gridBagConstraints);
    final JPanel panel7 = new JPanel();
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    // Fill 3 is BOTH; this panel and those at columns 3 and 6 open gaps between the label column
    // and the field columns.
    gridBagConstraints.fill = 3;
    mainPanel.add(panel7, gridBagConstraints);
    final JPanel panel8 = new JPanel();
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 6;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.fill = 3;
    mainPanel.add(panel8, gridBagConstraints);
    final JLabel label7 = new JLabel();
    this.$$$loadLabelText$$$(label7, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language")
    .getString("Min balance"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 11;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.anchor = 13;
    mainPanel.add(label7, gridBagConstraints);
    final JPanel panel9 = new JPanel();
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 12;
    gridBagConstraints.fill = 2;
    mainPanel.add(panel9, gridBagConstraints);
    final JLabel label8 = new JLabel();
    this.$$$loadLabelText$$$(label8, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language")
    .getString("Free balance"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 15;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.anchor = 13;
    mainPanel.add(label8, gridBagConstraints);
    minBalanceTextField = new JTextField();
    minBalanceTextField.setText("0");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 11;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.anchor = 17;
    gridBagConstraints.fill = 2;
    mainPanel.add(minBalanceTextField, gridBagConstraints);
    freeBalanceTextField = new JTextField();
    freeBalanceTextField.setText("0");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 15;
    // Unlike most fields here, free balance has no weights, so it keeps its preferred width
    // instead of sharing spare space.
    gridBagConstraints.anchor = 17;
    gridBagConstraints.fill = 2;
    mainPanel.add(freeBalanceTextField, gridBagConstraints);
    useMinBalanceCheckBox = new JCheckBox();
    this.$$$loadButtonText$$$(useMinBalanceCheckBox, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Use"));
    gridBagConstraints = new GridBagConstraints();
    // The "Use" boxes sit in column 5 beside their balance fields, on the same rows 11 and 15.
    gridBagConstraints.gridx = 5;
    gridBagConstraints.gridy = 11;
    gridBagConstraints.anchor = 17;
    mainPanel.add(useMinBalanceCheckBox, gridBagConstraints);
    useFreeBalanceCheckBox = new JCheckBox();
    this.$$$loadButtonText$$$(useFreeBalanceCheckBox, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language")
    .getString("Use"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 5;
    gridBagConstraints.gridy = 15;
    gridBagConstraints.anchor = 17;
    mainPanel.add(useFreeBalanceCheckBox, gridBagConstraints);
    final JPanel panel10 = new JPanel();
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.fill = 3;
    mainPanel.add(panel10, gridBagConstraints);
    final JPanel panel11 = new JPanel();
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 16;
    gridBagConstraints.fill = 2;
    mainPanel.add(panel11, gridBagConstraints);
    final JLabel label9 = new JLabel();
    this.$$$loadLabelText$$$(label9, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language")
    .getString("Service"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 13;
    gridBagConstraints.anchor = 13;
    mainPanel.add(label9, gridBagConstraints);
    final JPanel panel12 = new JPanel();
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 14;
    gridBagConstraints.fill = 2;
    mainPanel.add(panel12, gridBagConstraints);
    // The service combo gets no weighty, so unlike the other input rows it does not grow when the
    // panel is taller.
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 13;
    gridBagConstraints.gridwidth = 6;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.fill = 2;
    mainPanel.add(serviceComboBox, gridBagConstraints);
}

/**
 * Strips '&' mnemonic markers from a label text: "&&" yields a literal '&', the first single '&'
 * marks the next character, and a trailing '&' is dropped; "&Group" becomes "Group" with mnemonic
 * 'G' at index 0.
 */
private void $$$loadLabelText$$$(JLabel component, String text)
{
    StringBuffer result = new StringBuffer();
    boolean haveMnemonic = false;
    char mnemonic = '\0';
    int mnemonicIndex = -1;
    for (int i = 0; i < text.length(); i++) {
        if (text.charAt(i) == '&') {
            i++;
            // A lone '&' at the end has no character to mark, so the loop stops without appending
            // anything for it.
            if (i == text.length()) break;
            // For "A&&B" the second '&' fails this test and is appended, giving "A&B" with no
            // mnemonic; for "&A&B" only 'A' is marked and the text becomes "AB".
            if (!haveMnemonic && text.charAt(i) != '&') {
                haveMnemonic = true;
                mnemonic = text.charAt(i);
                // The index is the length of the text built so far, that is, the mnemonic's
                // position in the cleaned text, not in the raw string.
                mnemonicIndex = result.length();
            }
        }
        result.append(text.charAt(i));
    }
    component.setText(result.toString());
    if (haveMnemonic) {
        // The label only shows the underline; moving focus belongs to the component the label is
        // attached to.
        component.setDisplayedMnemonic(mnemonic);
        component.setDisplayedMnemonicIndex(mnemonicIndex);
    }
}

/**
 * Same '&' parsing as $$$loadLabelText$$$, but used for buttons, here the checkboxes.
 */
private void $$$loadButtonText$$$(AbstractButton component, String text)
{
    StringBuffer result = new StringBuffer();
    boolean haveMnemonic = false;
    char mnemonic = '\0';
    int mnemonicIndex = -1;
    for (int i = 0; i < text.length(); i++) {
        if (text.charAt(i) == '&') {
            i++;
            if (i == text.length()) break;
            if (!haveMnemonic && text.charAt(i) != '&') {
                haveMnemonic = true;
                mnemonic = text.charAt(i);
                mnemonicIndex = result.length();
            }
        }
        result.append(text.charAt(i));
    }
    component.setText(result.toString());
    if (haveMnemonic) {
        // On a button, setMnemonic also makes the key activate it, so pressing the marked key
        // toggles the checkbox.
        component.setMnemonic(mnemonic);
        component.setDisplayedMnemonicIndex(mnemonicIndex);
    }
}

}
