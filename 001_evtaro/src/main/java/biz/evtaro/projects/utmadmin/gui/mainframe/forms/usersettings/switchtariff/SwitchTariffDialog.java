/*
 * Edits one switch-tariff settings record: the user group it applies to, whether it is enabled,
 * whether immediate changes are allowed and how many changes are allowed per period, plus a table
 * of tariffs with their service and balance settings. setupUI and createUIComponents build the
 * Swing form, and getForm wires validation and the enable checkbox. loadInfo fills the form either
 * for a new record, with the group list fetched from the server, or from the item map's parallel
 * arrays. Table rows are added, edited and removed through SwitchTariffDataDialog. checkInfo
 * validates the count and warns about conflicting tariff pairs, and saveInfo sends the form back
 * as an add or edit call whose per-tariff arrays are read column by column from the table model.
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
import biz.evtaro.utmutils.swing.dialogs.Dialogs;

import java.awt.BorderLayout;
import java.awt.Color;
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
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Subclass of DialogModel; its components are kept in fields so that loadInfo, checkInfo and
 * saveInfo can read them after the form is built.
 */
public class SwitchTariffDialog extends DialogModel {
    /**
     * Checks changesCountTf; it is created in getForm, so checkInfo needs getForm to have run
     * first.
     */
    private PositiveIntValidator changesCountValidator;
    private JTextField IDTextField;
    private JComboBox groupComboBox;
    private JCheckBox isEnableCheckBox;
    private TablePanelImpl tpsTablePanel;
    private JButton deleteButton;
    private JPanel mainPanel;
    private PermissionButton addPermissionButton;
    private PermissionButton editPermissionButton;
    private JCheckBox canChangeImmediatelyCb;
    private JTextField changesCountTf;

    /**
     * Maps each combo-box label "name (id)" to its group id; it is filled only by loadGroups in
     * add mode, and saveInfo's add branch looks up the selected label here.
     */
    private Map<String, Integer> groupsMap;

    /**
     * Builds the form layout.
     */
    private void setupUI() {
        // The custom components (the permission buttons and the tariff table) must exist before
        // the layout code below sets their text and adds them.
        createUIComponents();
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        mainPanel.setMinimumSize(new Dimension(554, 444));
        mainPanel.setPreferredSize(new Dimension(554, 444));
        // Column 0 holds right-aligned labels and column 2 holds the fields; even rows carry
        // content (0 ID, 2 Group, 4 Activated, 6 Instant change, 8 Changes per period, 10 tariff
        // panel), while odd rows and column 1 hold empty spacer panels.
        final JLabel label1 = new JLabel();
        // Every visible text comes from the Language bundle and passes through loadLabelText or
        // loadButtonText, so '&' markers in the bundle become mnemonics.
        loadLabelText(label1, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("ID"));
        GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label1, gbc);
        final JLabel label2 = new JLabel();
        loadLabelText(label2, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Group"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label2, gbc);
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new BorderLayout(0, 0));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 10;
        gbc.gridwidth = 3;
        // Only this row gets vertical weight, so any extra height goes to the tariff table.
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        mainPanel.add(panel1, gbc);
        final JPanel panel2 = new JPanel();
        panel2.setLayout(new GridBagLayout());
        panel1.add(panel2, BorderLayout.CENTER);
        panel2.setBorder(BorderFactory.createTitledBorder(ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Available tariffs")));
        deleteButton = new JButton();
        deleteButton.setEnabled(true);
        loadButtonText(deleteButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Remove"));
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(deleteButton, gbc);
        // In the button row of the titled panel, this spacer in column 0 takes all the extra
        // width, pushing Add (column 1), Edit (column 3) and Remove (column 5) to the right, with
        // spacers between them.
        final JPanel spacer1 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(spacer1, gbc);
        final JPanel spacer2 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(spacer2, gbc);
        loadButtonText(addPermissionButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Add"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        panel2.add(addPermissionButton, gbc);
        final JPanel spacer3 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel2.add(spacer3, gbc);
        final JPanel spacer4 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 6;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel2.add(spacer4, gbc);
        final JPanel spacer5 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel2.add(spacer5, gbc);
        loadButtonText(editPermissionButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Edit"));
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 0;
        panel2.add(editPermissionButton, gbc);
        final JPanel panel3 = new JPanel();
        panel3.setLayout(new BorderLayout(0, 0));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        // The table spans all seven columns of the button row and takes both weights, so it fills
        // the rest of the panel.
        gbc.gridwidth = 7;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        panel2.add(panel3, gbc);
        panel3.add(tpsTablePanel, BorderLayout.CENTER);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(new JPanel(), gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(new JPanel(), gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(new JPanel(), gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 5;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(new JPanel(), gbc);
        final JLabel label3 = new JLabel();
        loadLabelText(label3, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Activated"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 4;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label3, gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 7;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(new JPanel(), gbc);
        final JLabel label4 = new JLabel();
        loadLabelText(label4, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Instant change"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 6;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label4, gbc);
        final JLabel label5 = new JLabel();
        loadLabelText(label5, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Changes per period"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 8;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label5, gbc);
        changesCountTf = new JTextField();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 8;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(changesCountTf, gbc);
        canChangeImmediatelyCb = new JCheckBox();
        canChangeImmediatelyCb.setText("");
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 6;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        mainPanel.add(canChangeImmediatelyCb, gbc);
        isEnableCheckBox = new JCheckBox();
        isEnableCheckBox.setText("");
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 4;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        mainPanel.add(isEnableCheckBox, gbc);
        groupComboBox = new JComboBox();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 2;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(groupComboBox, gbc);
        IDTextField = new JTextField();
        // The ID comes from the item and is shown read-only; a new record has no id, so the field
        // stays empty in add mode.
        IDTextField.setEditable(false);
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(IDTextField, gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 9;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(new JPanel(), gbc);
        // Only the ID label is linked with labelFor, so its mnemonic, if its text had one, would
        // move focus to IDTextField.
        label1.setLabelFor(IDTextField);
    }

    /**
     * Strips '&' markers from the localized text and uses the first marked character as the
     * label's mnemonic. A doubled "&&" yields a literal '&', and a lone trailing '&' is dropped.
     * For example, "Save && &Exit" gives the text "Save & Exit" with mnemonic 'E' at index 7,
     * because "Save ", the '&' and a space come before it. Text without a marker is set unchanged
     * and no mnemonic is set.
     */
    private void loadLabelText(JLabel label, String key) {
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for (int i = 0; i < key.length(); i++) {
            if (key.charAt(i) == '&') {
                // Skips the marker and examines the character after it; that character is appended
                // below either way.
                i++;
                if (i == key.length()) break;
                if (!haveMnemonic && key.charAt(i) != '&') {
                    haveMnemonic = true;
                    mnemonic = key.charAt(i);
                    // The index is taken before appending, so it points at the mnemonic
                    // character's position in the displayed text.
                    mnemonicIndex = result.length();
                }
            }
            result.append(key.charAt(i));
        }
        label.setText(result.toString());
        if (haveMnemonic) {
            label.setDisplayedMnemonic(mnemonic);
            label.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }

    /**
     * Uses the same '&' parsing as loadLabelText but applies it to a button, where setMnemonic
     * makes the key press the button; for "&Add" the text is "Add" with mnemonic 'A' at index 0.
     */
    private void loadButtonText(AbstractButton component, String key) {
        StringBuffer buffer = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for (int i = 0; i < key.length(); i++) {
            if (key.charAt(i) == '&') {
                i++;
                if (i == key.length()) break;
                if (!haveMnemonic && key.charAt(i) != '&') {
                    haveMnemonic = true;
                    mnemonic = key.charAt(i);
                    mnemonicIndex = buffer.length();
                }
            }
            buffer.append(key.charAt(i));
        }
        component.setText(buffer.toString());
        if (haveMnemonic) {
            component.setMnemonic(mnemonic);
            component.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }

    /**
     * @noinspection ALL
     */
    @Override
    public JComponent $$$getRootComponent$$$() {
        // Returns the panel built by the most recent setupUI call.
        return mainPanel;
    }

    /**
     * Both permission buttons get the same single code; what it means is decided inside
     * PermissionButton.
     */
    private void createUIComponents() {
        addPermissionButton = new PermissionButton(
                new int[]{
                        12324
                }
        );
        editPermissionButton =  new PermissionButton(
                new int[]{
                        12324
                }
        );
        // The table panel is created here so that setupUI can place it inside the tariff panel.
        createTable();
    }

    private void createTable() {
        // The key passed in is this class name plus "_directions", the same for every instance of
        // the dialog.
        tpsTablePanel = new TablePanelImpl(getClass().getName()+"_directions", true);
        MapTableModel model = tpsTablePanel.getTableModel();
        // The column keys are the row-map keys that loadInfo writes and saveInfo reads back by
        // name, so renaming one affects both sides.
        model.addColumn("id", "Tariff ID", true, false);
        model.addColumn("name", "Tariff", true, false);
        model.addColumn("service_id", "Service ID", true, false);
        model.addColumn("service_name", "Service", true, false);
        model.addColumn("min_balance", "Min balance", true, false);
        model.addColumn("use_min_balance", "Use min balance", true, false);
        model.addColumn("free_balance", "Free balance", true, false);
        model.addColumn("use_free_balance", "Use free balance", true, false);
        // The table itself cannot be edited or extended; rows change only through the Add, Edit
        // and Remove actions.
        tpsTablePanel.setEditable(false);
        tpsTablePanel.setAppendable(false);
        tpsTablePanel.applyTableSettings();
        tpsTablePanel.setTablePanelListener(new TablePanelAdapter() {
            @Override
            public void performTableRowDoubleClicked(Map<String, Object> row) {
                // A double-click takes the same path as the Edit button and acts on the first
                // selected row.
                editTP();
            }
        });
    }

    /**
     * Builds the components immediately, without an item.
     */
    public SwitchTariffDialog() {
        super();
        setupUI();
    }

    /**
     * Does not build the components; getForm does that through setupUI.
     */
    public SwitchTariffDialog(Map<String, Object> item) {
        super(item);
    }

    @Override
    public Component getForm() {
        // setupUI creates fresh components and reassigns every field, so the fields refer to the
        // panel returned here; loadInfo, checkInfo and saveInfo use these fields and need this
        // call to have happened first.
        setupUI();
        // notEmpty is true, so the still-empty field turns pink at once, and every later document
        // change re-runs check.
        changesCountValidator = new PositiveIntValidator(changesCountTf, true);
        changesCountTf.getDocument().addDocumentListener(changesCountValidator);
        // The enabled state follows the Activated box only on user clicks; loadInfo syncs it once
        // after filling the form, because setSelected fires no action event.
        isEnableCheckBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                boolean isEnabled = ((JCheckBox)e.getSource()).isSelected();
                changesCountTf.setEnabled(isEnabled);
                canChangeImmediatelyCb.setEnabled(isEnabled);
            }
        });
        return mainPanel;
    }

    @Override
    public String getItemName() {
        // Also serves as a resource key for the error message built in saveInfo.
        return "Switch tariff";
    }

    @Override
    protected void loadInfo() throws UrfaException {
        // A missing id means a new record, so add mode is switched on here.
        if (item.get("id") == null) {
            setAddMode(true);
        }
        if (isAddMode()) {
            // Only add mode lists selectable groups; when editing, the record keeps its existing
            // group.
            loadGroups();
        } else {
            // The group is shown as "name (id)", the same label format loadGroups uses, and cannot
            // be changed while editing.
            groupComboBox.addItem(item.get("group_name") + " (" + item.get("group_id")+ ")");
            groupComboBox.setEnabled(false);
            IDTextField.setText(item.get("id") + "");

            // Values are read straight from the item map; "is_enabled" and "instant_change" count
            // as on only when they equal Integer 1.
            changesCountTf.setText("" + item.get("instant_change_count"));
            isEnableCheckBox.setSelected(item.get("is_enabled").equals(1));
            canChangeImmediatelyCb.setSelected(item.get("instant_change").equals(1));

            // The item carries the tariffs as parallel arrays: index i of each array describes the
            // same tariff, and the loop length comes from tps, so every array must be at least
            // that long. For tps {5, 7}, two rows are added, the first built from tps[0],
            // serviceIds[0], minBalances[0] and so on.
            int[] tps = (int[])item.get("tps");
            int[] serviceIds = (int[])item.get("service_id");
            double[] minBalances = (double[])item.get("min_balance");
            int[] useMinBalance = (int[])item.get("use_min_balance");
            double[] freeBalances = (double[])item.get("free_balance");
            int[] useFreeBalance = (int[])item.get("use_free_balance");
            for (int i = 0; i < tps.length; i++) {
                Map<String, Object> row = new HashMap<String, Object>();
                row.put("id", tps[i]);
                // Names are resolved for display only and are not sent back by saveInfo.
                row.put("name", Resolve.getTPName(tps[i]));
                row.put("service_id", serviceIds[i]);
                row.put("service_name", Resolve.getServiceName(serviceIds[i]));
                row.put("min_balance", minBalances[i]);
                row.put("use_min_balance", useMinBalance[i]);
                row.put("free_balance", freeBalances[i]);
                row.put("use_free_balance", useFreeBalance[i]);
                tpsTablePanel.getTableModel().addRow(row);
            }
        }
        // These listeners are attached in both modes, after the rows are loaded.
        addPermissionButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                addTP();
            }
        });
        editPermissionButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                editTP();
            }
        });
        deleteButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                deleteTP();
            }
        });
        tpsTablePanel.registerMultiRowButton(deleteButton);
        // Matches the enabled state of the count field and the instant-change box to the Activated
        // box as just loaded.
        boolean isSelected = isEnableCheckBox.isSelected();
        changesCountTf.setEnabled(isSelected);
        canChangeImmediatelyCb.setEnabled(isSelected);
    }

    /**
     * Opens the data dialog with no row; if the user confirms, its item becomes a new row, which
     * must carry the same keys as the table columns.
     */
    private void addTP() {
        SwitchTariffDataDialog dialog = new SwitchTariffDataDialog(null);
        dialog.load();
        if (dialog.isOkPressed()) {
            tpsTablePanel.getTableModel().addRow(dialog.getItem());
        }
    }

    private void editTP() {
        // Uses the first selected row, and does nothing when no row is selected.
        if (tpsTablePanel.getSelectedTableRows().length == 0) {
            return;
        }
        // The first selected row is passed to the data dialog as its starting values.
        SwitchTariffDataDialog dialog =
                new SwitchTariffDataDialog(
                        tpsTablePanel.getSelectedTableRows()[0]
                );
        dialog.load();
        if (dialog.isOkPressed()) {
            // The edit is applied by removing the selected row and adding the dialog's item, so
            // the row is replaced rather than changed in place; the row to remove comes from the
            // selection read again after the dialog closes.
            tpsTablePanel.getTableModel().removeRow(
                    tpsTablePanel.getSelectedTableRows()[0]
            );
            tpsTablePanel.getTableModel().addRow(dialog.getItem());
        }
    }

    /**
     * Removes every selected row; the selection is taken as an array first, so the loop walks a
     * fixed list while the model changes.
     */
    private void deleteTP() {
        MapTableModel tpsTablePanelTableModel = tpsTablePanel.getTableModel();
        Map[] selectedRows = tpsTablePanel.getSelectedTableRows();
        for (Map deletingRow : selectedRows) {
            tpsTablePanelTableModel.removeRow(deletingRow);
        }
    }

    /**
     * Fetches all groups from the server and fills the combo box in server order, since
     * LinkedHashMap keeps insertion order. Labels are "name (id)", so two groups with the same
     * name still get separate entries. With no groups the OK button is disabled, because saveInfo
     * would find no group id.
     */
    private void loadGroups() throws UrfaException {
        UrfaGetGroupsList groupsList = new UrfaGetGroupsList(UrfaManagerImpl.getInstance());
        // call must run before the getters are read; the name and id arrays share the same index.
        groupsList.call();
        groupsMap = new LinkedHashMap<String, Integer>();
        groupComboBox.removeAllItems();
        for (int j = 0; j < groupsList.getGroupsCount(); j++) {
            groupsMap.put(groupsList.getGroupName1()[j] + " (" + groupsList.getGroupId1()[j] + ")", groupsList.getGroupId1()[j]);
        }
        for (String item : groupsMap.keySet()) {
            groupComboBox.addItem(item);
        }
        if (groupsMap.isEmpty())
            buttonOK.setEnabled(false);
    }

    @Override
    protected void saveInfo() throws UrfaException {
        // Both branches send the same fields; add takes the group from the combo box, while edit
        // takes the group and the record id from the item.
        if (isAddMode()) {
            UrfaAddSwitchTariffSettings settings = new UrfaAddSwitchTariffSettings(UrfaManagerImpl.getInstance());
            // The selected combo label is mapped back to its group id through groupsMap.
            settings.setGroupId(groupsMap.get(groupComboBox.getSelectedItem()));
            settings.setIsEnabled(isEnableCheckBox.isSelected() ? 1 : 0);
            settings.setInstantChange(canChangeImmediatelyCb.isSelected() ? 1 : 0);
            // Relies on checkInfo having accepted the text; an empty or non-numeric value would
            // make parseInt throw.
            settings.setInstantChangeCount(Integer.parseInt(changesCountTf.getText()));
            // Priority is not on the form; it is passed through from the item map.
            settings.setPriopity(
                    (Integer) item.get("priority")
            );
            // The table row count is sent as the tariff count, and each array below is read from
            // the model data by column key in row order, so index i in every array refers to the
            // same tariff.
            settings.setTpSize(tpsTablePanel.getTable().getRowCount());
            settings.setTpId1(
                    ArrayFromVector.getIntArrayFromData(
                            tpsTablePanel.getTableModel().data,
                            "id"
                    )
            );
            settings.setServiceId1(
                    ArrayFromVector.getIntArrayFromData(
                            tpsTablePanel.getTableModel().data,
                            "service_id"
                    )
            );
            settings.setMinBalance1(
                    ArrayFromVector.getDoubleArrayFromData(
                            tpsTablePanel.getTableModel().data,
                            "min_balance"
                    )
            );
            settings.setUseMinBalance1(
                    ArrayFromVector.getIntArrayFromData(
                            tpsTablePanel.getTableModel().data,
                            "use_min_balance"
                    )
            );
            settings.setFreeBalance1(
                    ArrayFromVector.getDoubleArrayFromData(
                            tpsTablePanel.getTableModel().data,
                            "free_balance"
                    )
            );
            settings.setUseFreeBalance1(
                    ArrayFromVector.getIntArrayFromData(
                            tpsTablePanel.getTableModel().data,
                            "use_free_balance"
                    )
            );
            settings.call();
            // A result of zero or below counts as failure and becomes an UrfaException with a
            // localized message.
            if (settings.getResult() <= 0) {
                throw new UrfaException(resource.getString(getItemName()) + ": "
                        + resource.getString("Cannot save details")
                );
            }
        } else {
            UrfaEditSwitchTariffSettings settings = new UrfaEditSwitchTariffSettings(UrfaManagerImpl.getInstance());
            // Edit mode identifies the record by the item's id and keeps its original group_id.
            settings.setId((Integer) item.get("id"));
            settings.setGroupId((Integer) item.get("group_id"));
            settings.setIsEnabled(isEnableCheckBox.isSelected() ? 1 : 0);
            settings.setInstantChange(canChangeImmediatelyCb.isSelected() ? 1 : 0);
            settings.setInstantChangeCount(Integer.parseInt(changesCountTf.getText()));
            settings.setPriopity(
                    (Integer) item.get("priority")
            );
            settings.setTpSize(tpsTablePanel.getTable().getRowCount());
            settings.setTpId1(
                    ArrayFromVector.getIntArrayFromData(
                            tpsTablePanel.getTableModel().data,
                            "id"
                    )
            );
            settings.setServiceId1(
                    ArrayFromVector.getIntArrayFromData(
                            tpsTablePanel.getTableModel().data,
                            "service_id"
                    )
            );
            settings.setMinBalance1(
                    ArrayFromVector.getDoubleArrayFromData(
                            tpsTablePanel.getTableModel().data,
                            "min_balance"
                    )
            );
            settings.setUseMinBalance1(
                    ArrayFromVector.getIntArrayFromData(
                            tpsTablePanel.getTableModel().data,
                            "use_min_balance"
                    )
            );
            settings.setFreeBalance1(
                    ArrayFromVector.getDoubleArrayFromData(
                            tpsTablePanel.getTableModel().data,
                            "free_balance"
                    )
            );
            settings.setUseFreeBalance1(
                    ArrayFromVector.getIntArrayFromData(
                            tpsTablePanel.getTableModel().data,
                            "use_free_balance"
                    )
            );
            settings.call();
            // Same failure rule as in the add branch.
            if (settings.getResult() <= 0) {
                throw new UrfaException(resource.getString(getItemName()) + ": "
                        + resource.getString("Cannot save details")
                );
            }
        }
    }


    @Override
    protected void checkInfo() throws IllegalArgumentException {
        // The checks run only when settingListeners is false.
        if (!settingListeners) {
            // Empty, non-numeric or negative counts are rejected: focus goes to the field, an
            // error is shown, and the exception stops the save.
            if (!changesCountValidator.check()) {
                changesCountTf.requestFocus();
                Dialogs.showErrorDialog("Invalid changes count");
                throw new IllegalArgumentException("Invalid changes count");
            }
            String badTPs = "";
            // Compares every unordered pair of rows once, since k starts after j, so n rows make
            // n(n-1)/2 checks, for example 6 for 4 rows. Each pair with different ids that
            // Resolve.checkTP rejects is added to the warning as "name - name" on its own line.
            for (int j = 0; j < tpsTablePanel.getTable().getRowCount(); j++) {
                for (int k = j+1; k < tpsTablePanel.getTable().getRowCount(); k++) {
                    Map row1 = tpsTablePanel.getTableModel().data.get(j);
                    Map row2 = tpsTablePanel.getTableModel().data.get(k);
                    try {
                        if (row1.get("id") != row2.get("id") && !Resolve.checkTP((Integer) row1.get("id"), (Integer) row2.get("id"))) {
                            badTPs = badTPs + "\n" + row1.get("name") + " - " + row2.get("name");
                        }
                    } catch (UrfaException e) {
                        // not handled exception
                    }
                }
            }
            // Any listed pair makes the user confirm; YES_OPTION and OK_OPTION share the value 0,
            // so answering Yes lets the save continue, while No or closing the dialog aborts it
            // with an exception.
            if (!"".equals(badTPs)) {
                if (JOptionPane.showConfirmDialog(this,
                        resource.getString("Change TP warning") + badTPs,
                        resource.getString("Warning"),
                        JOptionPane.YES_NO_OPTION
                ) != JOptionPane.OK_OPTION) {
                    throw new IllegalArgumentException("TP doesn't match");
                }
            }
        }
    }


    /**
     * A document listener that colours a text field pink when its text is not a non-negative int
     * and white otherwise; check also returns that verdict to callers.
     */
    private class PositiveIntValidator implements DocumentListener {
        protected JTextField tf;
        private boolean notEmpty;
        public PositiveIntValidator(JTextField tf, boolean notEmpty) {
            this.tf = tf;
            this.notEmpty = notEmpty;
            // A required field that starts empty is shown pink before any edit.
            if(notEmpty){
                tf.setBackground(new Color(0xFF, 0xCC, 0xCC));
            }
        }

        /**
         * All three document events re-run the same check.
         */
        public void insertUpdate(DocumentEvent e) {
            check();
        }
        public void removeUpdate(DocumentEvent e) {
            check();
        }
        public void changedUpdate(DocumentEvent e) {
            check();
        }

        public boolean check() {
            // Resets the colour to white first; each failing branch sets pink again.
            tf.setBackground(Color.WHITE);
            // Empty text fails only when notEmpty is set; otherwise it passes.
            if(tf.getText().isEmpty()){
                if(notEmpty){
                    tf.setBackground(new Color(0xFF, 0xCC, 0xCC));
                    tf.requestFocus();
                    return false;
                } else {
                    return true;
                }
            }
            int parsed = 0;
            try{
                // Text with letters or outside the int range, such as "99999999999", throws here
                // and counts as invalid.
                parsed = Integer.parseInt(tf.getText());
            } catch (NumberFormatException e) {
                tf.setBackground(new Color(0xFF, 0xCC, 0xCC));
                tf.requestFocus();
                return false;
            }
            // Zero passes and negative values fail: "0" and "12" return true, while "-3" turns the
            // field pink and returns false.
            if(parsed < 0){
                tf.setBackground(new Color(0xFF, 0xCC, 0xCC));
                tf.requestFocus();
            }
            else {
                return true;
            }
            return false;
        }
    }
}
