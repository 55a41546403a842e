/*
 * A Swing dialog form that creates or edits one switch-tariff record for a user group. The record
 * is a group, an enabled flag and a list of tariff rows, each with a service and balance settings.
 * loadInfo fills the form: in add mode it fetches the group list from the server, and in edit mode
 * it unpacks the parallel arrays in the item map into table rows. Rows are added, edited and
 * removed only through SwitchTariffDataDialog and the buttons. Before saving, checkInfo asks for
 * confirmation when tariff pairs fail Resolve.checkTP. saveInfo then sends the table contents
 * column by column through the Urfa add or edit call.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.usersettings.switchtariff;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaAddSwitchTariffSettings;
import biz.evtaro.control.transport.urfa.functions.UrfaEditSwitchTariffSettings;
import biz.evtaro.control.transport.urfa.functions.UrfaGetGroupsList;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.swing.table.MapTableModel;
import biz.evtaro.swing.table.TablePanelAdapter;
import biz.evtaro.swing.table.impl.TablePanelImpl;
import biz.evtaro.utmutils.control.ArrayFromVector;
import biz.evtaro.utmutils.control.permissions.PermissionButton;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.dialog.DialogModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The parent DialogModel supplies the item map, the add-mode flag, buttonOK, resource and
 * settingListeners used below, and calls the load, check and save hooks.
 */
public class SwitchTariffDialog extends DialogModel {
    private JTextField IDTextField;
    private JComboBox groupComboBox;
    private JCheckBox isEnableCheckBox;
    private TablePanelImpl tpsTablePanel;
    private JButton deleteButton;
    private JPanel mainPanel;
    private PermissionButton addPermissionButton;
    private PermissionButton editPermissionButton;

    /**
     * Maps each combo label "name (id)" to its group id, kept in server order by the
     * LinkedHashMap; it is filled only by loadGroups, and in add mode saveInfo looks the selected
     * label up here.
     */
    private Map<String,Integer>     groupsMap;

    /**
     * Runs first in $$$setupUI$$$ because the layout code below adds these buttons and the table
     * panel but never creates them; both buttons get the same permission code array.
     */
    private void createUIComponents() {
        addPermissionButton = new PermissionButton(new int[]{12304});
        editPermissionButton = new PermissionButton(new int[]{12304});

        createTable();
    }

    /**
     * The column keys here must match the keys of the row maps built in loadInfo and the keys read
     * in saveInfo and checkInfo. The table is neither editable nor appendable, so rows change only
     * through the dialog buttons, and a double-click opens the edit dialog.
     */
    private void createTable(){
        // The settings key for the table panel is the class name followed by "_directions".
        tpsTablePanel = new TablePanelImpl(getClass().getName()+"_directions", true);
        MapTableModel tm = (MapTableModel) tpsTablePanel.getTableModel();
        tm.addColumn("id", "Tariff ID", true, false);
        tm.addColumn("name", "Tariff", true, false);
        tm.addColumn("service_id", "Service ID", true, false);
        tm.addColumn("service_name", "Service", true, false);
        tm.addColumn("min_balance", "Min balance", true, false);
        tm.addColumn("use_min_balance", "Use min balance", true, false);
        tm.addColumn("free_balance", "Free balance", true, false);
        tm.addColumn("use_free_balance", "Use free balance", true, false);
        tpsTablePanel.setEditable(false);
        tpsTablePanel.setAppendable(false);
        tpsTablePanel.applyTableSettings();

        tpsTablePanel.setTablePanelListener(new TablePanelAdapter(){
            public void performTableRowDoubleClicked(Map<String, Object> row){
                editTP();
            }
        });
    }

    /**
     * Default constructor
     */
    public SwitchTariffDialog() {
        // This constructor builds the components at once, while the item constructor leaves that
        // to getForm.
        $$$setupUI$$$();
    }

    /**
     * Constructor with parameters
     * @param item - item map (keys : field's internal names)
     */
    public SwitchTariffDialog(Map<String,Object> item) {
        // Does not call $$$setupUI$$$ itself; the components are built when getForm runs.
        super(item);
    }

    /**
     * Get form to show
     * @return form
     */
    public Component getForm() {
        // Each call rebuilds every component and replaces mainPanel and the component fields.
        $$$setupUI$$$();
        return mainPanel;
    }

    /**
     * Get item name
     * @return item name
     */
    public String getItemName() {
        return "Switch tariff";
    }

    /**
     * Load info to form
     * @throws UrfaException in case of error
     */
    protected void loadInfo() throws UrfaException {
        // An item without an "id" is treated as a new record.
        if (item.get("id")==null) setAddMode(true);
        if (isAddMode())
            loadGroups();
        else{
            // Uses the same "name (id)" label format as loadGroups. The combo is locked because
            // saveInfo in edit mode takes the group from item "group_id", not from the combo.
            groupComboBox.addItem(item.get("group_name") + " (" + item.get("group_id")+ ")");
            groupComboBox.setEnabled(false);
            IDTextField.setText(""+item.get("id"));
            // equals(1) compares with a boxed Integer, so the box is checked only when
            // "is_enabled" holds an Integer equal to 1.
            isEnableCheckBox.setSelected(item.get("is_enabled").equals(1));
            // The item carries one array per column, indexed in parallel; the row count comes from
            // "tps", so each other array must be at least as long.
            int[] tpIds = (int[]) item.get("tps");
            int[] serviceIds = (int[])item.get("service_id");
            double[] minBalances = (double[])item.get("min_balance");
            int[] useMinBalances = (int[])item.get("use_min_balance");
            double[] freeBalances = (double[])item.get("free_balance");
            int[] useFreeBalances = (int[])item.get("use_free_balance");
            // Example: tps {5,7} with service_id {1,2} gives two rows, id 5 with service 1 and id
            // 7 with service 2, with names resolved through Resolve.
            for (int i=0; i<tpIds.length; i++){
                Map<String,Object> map = new HashMap<String, Object>();
                map.put("id", tpIds[i]);
                map.put("name", Resolve.getTPName(tpIds[i]));
                map.put("service_id", serviceIds[i]);
                map.put("service_name", Resolve.getServiceName(serviceIds[i]));
                map.put("min_balance", minBalances[i]);
                map.put("use_min_balance", useMinBalances[i]);
                map.put("free_balance", freeBalances[i]);
                map.put("use_free_balance", useFreeBalances[i]);
                tpsTablePanel.getTableModel().addRow(map);
            }
        }
        // Button actions are wired here, after the components exist.
        addPermissionButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                addTP();
            }
        });
        editPermissionButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                editTP();
            }
        });
        deleteButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                deleteTP();
            }
        });
        // Hands deleteButton to the table panel as a button that acts on several selected rows.
        tpsTablePanel.registerMultiRowButton(deleteButton);
    }

    /**
     * A null item opens the data dialog for a new row; the row it returns is added only if OK was
     * pressed.
     */
    private void addTP(){
        SwitchTariffDataDialog sdd = new SwitchTariffDataDialog(null);
        sdd.load();
        if (sdd.isOkPressed())
            tpsTablePanel.getTableModel().addRow(sdd.getItem());
    }

    /**
     * Edits the first selected row. On OK the old row map is removed and the dialog's item is
     * added as a new row, so no values are updated in place.
     */
    private void editTP(){
        if (tpsTablePanel.getSelectedTableRows().length == 0) return;
        SwitchTariffDataDialog sdd = new SwitchTariffDataDialog(tpsTablePanel.getSelectedTableRows()[0]);
        sdd.load();
        if (sdd.isOkPressed()){
            tpsTablePanel.getTableModel().removeRow(tpsTablePanel.getSelectedTableRows()[0]);
            tpsTablePanel.getTableModel().addRow(sdd.getItem());
        }
    }

    /**
     * Removes every selected row map from the model; with nothing selected the loop does nothing.
     */
    private void deleteTP(){
        MapTableModel mtm = (MapTableModel)tpsTablePanel.getTableModel();
        Map[] maps = tpsTablePanel.getSelectedTableRows();
        for (Map m : maps){
            mtm.removeRow(m);
        }
    }

    /**
     * Fetches all groups and skips any whose id is in the item's "groups" set, which must be a
     * Set<Integer>. Example: groups (1,"A") and (2,"B") with item groups {2} give the single entry
     * "A (1)" mapped to 1. If no group is left, OK is disabled, since saveInfo would have no group
     * to look up.
     */
    private void loadGroups() throws UrfaException {
        UrfaGetGroupsList urfaGetGroupsList = new UrfaGetGroupsList(UrfaManagerImpl.getInstance());
        urfaGetGroupsList.call();
        groupsMap = new LinkedHashMap<String, Integer>();
        groupComboBox.removeAllItems();
        for (int i=0; i<urfaGetGroupsList.getGroupsCount(); i++)
            if (!((Set<Integer>)item.get("groups")).contains(urfaGetGroupsList.getGroupId1()[i]))
                groupsMap.put(urfaGetGroupsList.getGroupName1()[i]+" ("+urfaGetGroupsList.getGroupId1()[i]+")", urfaGetGroupsList.getGroupId1()[i]);
        for (String str : groupsMap.keySet())
            groupComboBox.addItem(str);
        if (groupsMap.isEmpty()) buttonOK.setEnabled(false);
    }
    

    /**
     * Save info
     * @throws UrfaException in case of error
     */
    protected void saveInfo() throws UrfaException {
        // Both branches send the same six columns. Add mode takes the group from the combo through
        // groupsMap, while edit mode sends the record id and the group from the item.
        if (isAddMode()){
            UrfaAddSwitchTariffSettings urfaAddSwitchTariffSettings = new UrfaAddSwitchTariffSettings(UrfaManagerImpl.getInstance());
            // getSelectedItem returns the combo label string, which is the key stored in
            // groupsMap.
            urfaAddSwitchTariffSettings.setGroupId(groupsMap.get(groupComboBox.getSelectedItem()));
            urfaAddSwitchTariffSettings.setIsEnabled(isEnableCheckBox.isSelected() ? 1 : 0);
            urfaAddSwitchTariffSettings.setPriopity((Integer)item.get("priority"));
            // The table row count is sent as the tariff count. Each following array is pulled from
            // the model data by column key, so index i in every array refers to the same row.
            urfaAddSwitchTariffSettings.setTpSize(tpsTablePanel.getTable().getRowCount());
            urfaAddSwitchTariffSettings.setTpId1(ArrayFromVector.getIntArrayFromData(tpsTablePanel.getTableModel().data, "id"));
            urfaAddSwitchTariffSettings.setServiceId1(ArrayFromVector.getIntArrayFromData(tpsTablePanel.getTableModel().data, "service_id"));
            urfaAddSwitchTariffSettings.setMinBalance1(ArrayFromVector.getDoubleArrayFromData(tpsTablePanel.getTableModel().data, "min_balance"));
            urfaAddSwitchTariffSettings.setUseMinBalance1(ArrayFromVector.getIntArrayFromData(tpsTablePanel.getTableModel().data, "use_min_balance"));
            urfaAddSwitchTariffSettings.setFreeBalance1(ArrayFromVector.getDoubleArrayFromData(tpsTablePanel.getTableModel().data, "free_balance"));
            urfaAddSwitchTariffSettings.setUseFreeBalance1(ArrayFromVector.getIntArrayFromData(tpsTablePanel.getTableModel().data, "use_free_balance"));
            urfaAddSwitchTariffSettings.call();
            // A result of zero or less is treated as a failed save and raised as an UrfaException
            // with a localized message.
            if (urfaAddSwitchTariffSettings.getResult()<=0)throw new UrfaException(resource.getString(getItemName())+ ": " + resource.getString("Cannot save details"));            
        }else{
            UrfaEditSwitchTariffSettings urfaEditSwitchTariffSettings = new UrfaEditSwitchTariffSettings(UrfaManagerImpl.getInstance());
            // The record to change is identified by the id and group_id of the item the dialog was
            // opened with.
            urfaEditSwitchTariffSettings.setId((Integer)item.get("id"));
            urfaEditSwitchTariffSettings.setGroupId((Integer)item.get("group_id"));
            urfaEditSwitchTariffSettings.setIsEnabled(isEnableCheckBox.isSelected() ? 1 : 0);
            urfaEditSwitchTariffSettings.setPriopity((Integer)item.get("priority"));
            urfaEditSwitchTariffSettings.setTpSize(tpsTablePanel.getTable().getRowCount());
            urfaEditSwitchTariffSettings.setTpId1(ArrayFromVector.getIntArrayFromData(tpsTablePanel.getTableModel().data, "id"));
            urfaEditSwitchTariffSettings.setServiceId1(ArrayFromVector.getIntArrayFromData(tpsTablePanel.getTableModel().data, "service_id"));
            urfaEditSwitchTariffSettings.setMinBalance1(ArrayFromVector.getDoubleArrayFromData(tpsTablePanel.getTableModel().data, "min_balance"));
            urfaEditSwitchTariffSettings.setUseMinBalance1(ArrayFromVector.getIntArrayFromData(tpsTablePanel.getTableModel().data, "use_min_balance"));
            urfaEditSwitchTariffSettings.setFreeBalance1(ArrayFromVector.getDoubleArrayFromData(tpsTablePanel.getTableModel().data, "free_balance"));
            urfaEditSwitchTariffSettings.setUseFreeBalance1(ArrayFromVector.getIntArrayFromData(tpsTablePanel.getTableModel().data, "use_free_balance"));
            urfaEditSwitchTariffSettings.call();
            if (urfaEditSwitchTariffSettings.getResult()<=0)throw new UrfaException(resource.getString(getItemName())+ ": " + resource.getString("Cannot save details"));
        }
    }

    /**
     * Check info before save
     * @throws IllegalArgumentException if failed
     */
    protected void checkInfo() throws IllegalArgumentException {
        // The pairwise tariff check is skipped while the inherited settingListeners flag is set.
        if (!settingListeners){
            String msg = "";
            // Visits each unordered pair of rows once (j starts at i+1), so n rows give n(n-1)/2
            // checks; for example, 3 rows check the pairs (0,1), (0,2) and (1,2).
            for (int i=0; i<tpsTablePanel.getTable().getRowCount(); i++)
                for (int j=i+1; j<tpsTablePanel.getTable().getRowCount(); j++){
                    Map map1 = (Map)tpsTablePanel.getTableModel().data.get(i);
                    Map map2 = (Map)tpsTablePanel.getTableModel().data.get(j);
                    try{
                    // A pair whose tariffs Resolve.checkTP rejects adds a "name - name" line to
                    // the message; an UrfaException from the check leaves that pair out.
                    if (map1.get("id")!=map2.get("id") && !Resolve.checkTP((Integer) map1.get("id"), (Integer) map2.get("id")))
                        msg+="\n" + map1.get("name") + " - " + map2.get("name");
                    }catch (UrfaException ue){}
                }
            // If any pair was listed, the user must answer Yes to continue; any other answer
            // throws IllegalArgumentException, which stops the save.
            if (!"".equals(msg)){
                if (JOptionPane.showConfirmDialog(this, resource.getString("Change TP warning") + msg, resource.getString("Warning"), JOptionPane.YES_NO_OPTION)!=JOptionPane.YES_OPTION)
                    throw new IllegalArgumentException("TP doesn't match");
            }
        }
    }

    /**
     * Method generated by IntelliJ IDEA GUI Designer
     *
     * @noinspection ALL
     */
    private void $$$setupUI$$$() {
        // The buttons and table panel must exist before the layout code below adds them.
        createUIComponents();
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        // The form is fixed at 554 by 444 for both its minimum and preferred size.
        mainPanel.setMinimumSize(new Dimension(554, 444));
        mainPanel.setPreferredSize(new Dimension(554, 444));
        final JLabel label1 = new JLabel();
        // Label and button texts come from the shared Language bundle and pass through the
        // mnemonic parser, so an '&' in a translation marks the mnemonic.
        $$$loadLabelText$$$(label1, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("ID"));
        GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.WEST;
        mainPanel.add(label1, gbc);
        IDTextField = new JTextField();
        IDTextField.setEditable(false);
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(IDTextField, gbc);
        final JLabel label2 = new JLabel();
        $$$loadLabelText$$$(label2, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Group"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.anchor = GridBagConstraints.WEST;
        mainPanel.add(label2, gbc);
        groupComboBox = new JComboBox();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 2;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(groupComboBox, gbc);
        isEnableCheckBox = new JCheckBox();
        $$$loadButtonText$$$(isEnableCheckBox, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Is enable"));
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 4;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        mainPanel.add(isEnableCheckBox, gbc);
        // panel1 spans three columns in row 5 and takes all extra vertical space. Inside it,
        // panel2 carries the titled border, with the buttons in row 0 and the table in row 2.
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new BorderLayout(0, 0));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 5;
        gbc.gridwidth = 3;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        mainPanel.add(panel1, gbc);
        final JPanel panel2 = new JPanel();
        panel2.setLayout(new GridBagLayout());
        panel1.add(panel2, BorderLayout.CENTER);
        panel2.setBorder(BorderFactory.createTitledBorder(ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Available tariffs")));
        deleteButton = new JButton();
        deleteButton.setEnabled(true);
        $$$loadButtonText$$$(deleteButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Remove"));
        gbc = new GridBagConstraints();
        // In the button row, Add sits in column 1, Edit in column 3 and Remove in column 5, with
        // empty panels in the columns between them as spacers.
        gbc.gridx = 5;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(deleteButton, gbc);
        final JPanel panel3 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(panel3, gbc);
        final JPanel panel4 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(panel4, gbc);
        // This text is set directly instead of from the bundle, so it is neither localized nor
        // parsed for a mnemonic.
        addPermissionButton.setText("Add");
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        panel2.add(addPermissionButton, gbc);
        final JPanel panel5 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel2.add(panel5, gbc);
        final JPanel panel6 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 6;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel2.add(panel6, gbc);
        final JPanel panel7 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel2.add(panel7, gbc);
        $$$loadButtonText$$$(editPermissionButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Edit"));
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 0;
        panel2.add(editPermissionButton, gbc);
        final JPanel panel8 = new JPanel();
        panel8.setLayout(new BorderLayout(0, 0));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        // The table holder spans all seven button-row columns and takes the extra space in both
        // directions.
        gbc.gridwidth = 7;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        panel2.add(panel8, gbc);
        panel8.add(tpsTablePanel, BorderLayout.CENTER);
        // Empty spacer panels that pad the grid rows and columns of mainPanel.
        final JPanel panel9 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(panel9, gbc);
        final JPanel panel10 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(panel10, gbc);
        final JPanel panel11 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(panel11, gbc);
        // Ties the ID label to the text field, so the label's mnemonic focuses the field.
        label1.setLabelFor(IDTextField);
    }

    /**
     * @noinspection ALL
     */
    private void $$$loadLabelText$$$(JLabel component, String text) {
        // Strips '&' markers from the text. The first '&' followed by another character sets the
        // mnemonic to that character, "&&" yields a literal '&', and later markers are dropped
        // without setting a mnemonic. Example: "&Group" gives the text "Group" with mnemonic 'G'
        // at index 0, and "A&&B" gives "A&B" with no mnemonic.
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '&') {
                i++;
                // A trailing lone '&' is dropped and ends the loop.
                if (i == text.length()) break;
                if (!haveMnemonic && text.charAt(i) != '&') {
                    haveMnemonic = true;
                    mnemonic = text.charAt(i);
                    // The index is the position in the output text, after earlier markers have
                    // been removed.
                    mnemonicIndex = result.length();
                }
            }
            result.append(text.charAt(i));
        }
        component.setText(result.toString());
        if (haveMnemonic) {
            component.setDisplayedMnemonic(mnemonic);
            component.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }

    /**
     * @noinspection ALL
     */
    private void $$$loadButtonText$$$(AbstractButton component, String text) {
        // Same parsing as $$$loadLabelText$$$, but the mnemonic is set on the button with
        // setMnemonic.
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
            component.setMnemonic(mnemonic);
            component.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }

    /**
     * @noinspection ALL
     */
    public JComponent $$$getRootComponent$$$() {
        // Returns the panel built by $$$setupUI$$$; it stays null until that method has run.
        return mainPanel;
    }
}
