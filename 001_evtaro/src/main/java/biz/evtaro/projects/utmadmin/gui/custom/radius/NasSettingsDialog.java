/*
 * Edits NAS settings as a two-column name/value table and checks each row against a fixed list of
 * known variable names and their data types. $$$setupUI$$$ calls createUIComponents, which builds
 * the table, the combo-box name editor, a renderer that colors rows by validity and an edit
 * listener that hooks document validators to the editor fields. optionsTablePanel stays null until
 * $$$setupUI$$$ runs, and getForm runs it again, so setSettings must come after getForm or rows
 * land in a table that is then replaced. checkInfo blocks acceptance on an empty name, a duplicate
 * name or a value that fails its type check, and getSettings turns the rows back into a map.
 */
package biz.evtaro.projects.utmadmin.gui.custom.radius;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.swing.table.ComboBoxCellEditor;
import biz.evtaro.swing.table.MapTableModel;
import biz.evtaro.swing.table.impl.TablePanelImpl;
import biz.evtaro.utmutils.swing.dialog.DialogModel;
import biz.evtaro.utmutils.swing.dialogs.Dialogs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;

public class NasSettingsDialog extends DialogModel {
    private TablePanelImpl optionsTablePanel;
    private JPanel mainPanel;
    private JButton deleteButton;
    private JButton addButton;
    /**
     * Known variable names with their type codes; checkValue looks types up here, and names not
     * listed fall back to DataType.DEFAULT.
     */
    Variable[] variables;

    /**
     * Counts committed rows whose name equals value and returns false as soon as a second match is
     * found, so zero or one match passes; with names "a","b","a" and value "a", the third row
     * triggers false.
     */
    private boolean checkDublicates(String value) {
        boolean find = false;
        MapTableModel mtm = optionsTablePanel.getTableModel();
        int rowCount = mtm.getRowCount();
        Map<String,Object> row;
        for(int i=0; i < rowCount; i++) {
            row = mtm.getRow(i);
            if( row.get("name").toString().equals(value)) {
                if(find)
                    return false;
                find = true;
            }
        }
        return true;
    }

    /**
     * Linear scan with no break, so if a name were listed twice the last entry's type would win;
     * names typed freely into the editable combo get DEFAULT.
     */
    public boolean checkValue(String variable, String value) {
        int dt = DataType.DEFAULT;
        for(int i=0; i < variables.length; i++) {
            if(variables[i].name.equals(variable))
                dt = variables[i].dataType;
        }
        // Only STRING accepts an empty value; for DEFAULT any non-empty text passes, since the
        // switch has no DEFAULT or STRING case.
        if(value.isEmpty() && dt != DataType.STRING)
            return false;
        String vlowcase = value.toLowerCase();
        switch(dt) {
            case DataType.BOOL:
                // Boolean check ignores case, so "TRUE" and "0" pass but "yes" fails.
                return (vlowcase.equals("true") || vlowcase.equals("1") ||
                        vlowcase.equals("false") || vlowcase.equals("0"));
            case DataType.INT:
                try {
                    // Rejects anything Integer.parseInt rejects, including "1.5" and "3000000000",
                    // which overflows int.
                    Integer.parseInt(value);
                } catch (NumberFormatException e) {
                    return false;
                }
                break;
            case DataType.REGEXP:
                try {
                    // A REGEXP value only needs to compile; "[a-" fails with
                    // PatternSyntaxException, "\d+" passes.
                    Pattern.compile(value);
                } catch(PatternSyntaxException e) {
                    return false;
                }
                break;
        }
        return true;
    }

    private void createUIComponents() {
        variables = new Variable[] {
            new Variable("radius_auth_vap", DataType.BOOL),
            new Variable("radius_auth_h323_remote_address", DataType.BOOL),
            new Variable("radius_card_autoadd", DataType.BOOL),
            new Variable("send_xpgk_ep_number", DataType.BOOL),
            new Variable("send_h323_ivr_in", DataType.BOOL),
            new Variable("radius_callback_avpair_enable", DataType.BOOL),
            new Variable("radius_acct_rewrite_login_answer", DataType.BOOL),
            new Variable("radius_acct_rewrite_login_originate", DataType.BOOL),
            new Variable("override_service_type", DataType.BOOL),
            new Variable("interim_update_interval", DataType.INT),
            new Variable("radius_default_session_timeout", DataType.INT),
            new Variable("radius_ippool_acct_timeout", DataType.INT),
            new Variable("radius_ippool_timeout", DataType.INT),
            new Variable("tel_session_timeout", DataType.INT),
            new Variable("blocked_pool_name", DataType.STRING),
            new Variable("guest_pool_name", DataType.STRING),
            new Variable("h323_currency", DataType.STRING),
            new Variable("h323_origin_reject", DataType.STRING),
            new Variable("incoming_trunk_format", DataType.REGEXP),
            new Variable("outgoing_trunk_format", DataType.REGEXP),
            new Variable("pbx_id_format", DataType.REGEXP)

        };

        optionsTablePanel = new TablePanelImpl("NasSettingsTab", true);

        // Reordering and sorting stay off because the renderer and the edit listener pass the view
        // row index straight to getRow, which only works while view order equals model order.
        optionsTablePanel.getTable().getTableHeader().setReorderingAllowed(false);
        optionsTablePanel.setSortingEnabled(false);

        MapTableModel values = optionsTablePanel.getTableModel();
        values.addColumn("name", "Name", true, true);
        values.addColumn("value", "Value", true, true);

        optionsTablePanel.setEditable(true);
        optionsTablePanel.setAppendable(false);
        optionsTablePanel.setColumnsMenuEnabled(false);
        optionsTablePanel.configureTable();

        // The combo is editable, so names outside the list can be entered; they are then validated
        // only as non-empty DEFAULT values.
        JComboBox variableCheckBox = new JComboBox();
        variableCheckBox.setEditable(true);
        for(int i=0; i < variables.length; i++)
            variableCheckBox.addItem(variables[i].name);
        optionsTablePanel.setCellEditor("name", new ComboBoxCellEditor(variableCheckBox, true, true));

        // One renderer on both columns, so a row's name and value cells always show the same
        // color.
        ValidateCellRenderer ncr = new ValidateCellRenderer(this);
        optionsTablePanel.setCellRenderer("name", ncr);
        optionsTablePanel.setCellRenderer("value", ncr);
        optionsTablePanel.addCellEditListeners(new ValidateCellEditor(this));
    }

    /**
     * Builds the UI at once, unlike the parameter constructor, which leaves that to getForm.
     */
    public NasSettingsDialog() {
        $$$setupUI$$$();
    }

    /**
     * Fixes the window at 400x400 and centers it on screen, e.g. on a 1920x1080 screen it lands at
     * (760, 340).
     */
    public NasSettingsDialog(Map<String, Object> parameters) {
        super(parameters);
        getSurroundPanel().setBorder(BorderFactory.createEmptyBorder());
        Dimension dimenshinable = new Dimension(400,400);
        setSize(dimenshinable);
        setMinimumSize(dimenshinable);
        Dimension dmsn = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension wndsn = getSize();
        setLocation((dmsn.width - wndsn.width) / 2,(dmsn.height-wndsn.height)/2);
    }

    /**
     * Appends rows without clearing existing ones, so calling it twice gives duplicate names that
     * checkInfo will reject.
     */
    public void setSettings(Map<String,String> settings) {
        for(Map.Entry<String,String> entry : settings.entrySet()) {
            Map<String,Object> row = new HashMap<String, Object>();
            row.put("name", entry.getKey());
            row.put("value", entry.getValue());
            optionsTablePanel.getTableModel().addRow(row);
        }
    }

    /**
     * Rebuilds every component through $$$setupUI$$$ and then hooks the buttons, so rows added
     * before this call are lost with the old table.
     */
    @Override
    public Component getForm() {
        $$$setupUI$$$();
        addButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                HashMap<String,Object> newRow = new HashMap<String, Object>();
                // New rows start with empty name and value, which the renderer shows in light red
                // until filled in.
                newRow.put("name", "");
                newRow.put("value", "");
                optionsTablePanel.getTableModel().addRow(newRow);
            }
        });
        deleteButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Removes rows by their map objects rather than by index, so earlier removals do
                // not shift later selections.
                for(Map<String,Object > row : optionsTablePanel.getSelectedTableRows()) {
                    optionsTablePanel.getTableModel().removeRow(row);
                }
            }
        });
        return mainPanel;
    }

    /**
     * Duplicate names collapse in the returned map, the last row winning; checkInfo rejects
     * duplicates before acceptance.
     */
    public Map<String,String> getSettings() {
        Map<String,String> slist = new HashMap<String, String>();
        int rowCount = optionsTablePanel.getTableModel().getRowCount();
        for(int i=0; i < rowCount; i++) {
            Map<String,Object> row = optionsTablePanel.getTableModel().getRow(i);
            slist.put(row.get("name").toString(), row.get("value").toString());
        }
        return slist;
    }

    @Override
    public String getItemName() {
        return "NAS settings";
    }

    /**
     * Settings come in through setSettings and go out through getSettings, not through these
     * hooks.
     */
    @Override
    protected void loadInfo() throws UrfaException {
    }

    @Override
    protected void saveInfo() throws UrfaException {
    }

    @Override
    protected void checkInfo() throws IllegalArgumentException {
        // Returns without checking while the inherited settingListeners flag is set.
        if (settingListeners)
            return;

        int rowCount = optionsTablePanel.getTableModel().getRowCount();
        String name, value;
        // Stops at the first bad row: an empty name is tested first, then duplicates, then the
        // value against its type, each showing the same error and throwing.
        for (int i = 0; i < rowCount; i++) {
            name = optionsTablePanel.getTableModel().getRow(i).get("name").toString();
            value = optionsTablePanel.getTableModel().getRow(i).get("value").toString();
            if (name.equals("")) {
                Dialogs.showErrorDialog(resource.getString(getItemName()) + ": " + resource.getString("table data is invalid"));
                throw new IllegalArgumentException("");
            }
            if (!checkDublicates(name)) {
                Dialogs.showErrorDialog(resource.getString(getItemName()) + ": " + resource.getString("table data is invalid"));
                throw new IllegalArgumentException("");
            }
            if(!checkValue(name, value)) {
                Dialogs.showErrorDialog(resource.getString(getItemName()) + ": " + resource.getString("table data is invalid"));
                throw new IllegalArgumentException("");
            }
        }
    }

    /**
     * Method generated by IntelliJ IDEA GUI Designer
     *
     * @noinspection ALL
     */
    private void $$$setupUI$$$() {
        createUIComponents();
        mainPanel = new JPanel();
        mainPanel.setLayout(new BorderLayout(0, 0));
        mainPanel.add(optionsTablePanel, BorderLayout.CENTER);
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new GridBagLayout());
        mainPanel.add(panel1, BorderLayout.NORTH);
        deleteButton = new JButton();
        deleteButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/delete16.png")));
        $$$loadButtonText$$$(deleteButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Delete"));
        GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        gbc.gridx = 6;
        gbc.gridy = 1;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(deleteButton, gbc);
        addButton = new JButton();
        addButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/add16.png")));
        $$$loadButtonText$$$(addButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Add"));
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(addButton, gbc);
        final JPanel panel2 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(panel2, gbc);
        final JPanel panel3 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(panel3, gbc);
        final JPanel panel4 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 7;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel1.add(panel4, gbc);
        final JPanel panel5 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel1.add(panel5, gbc);
        final JPanel panel6 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel1.add(panel6, gbc);
    }

    /**
     * @noinspection ALL
     */
    private void $$$loadButtonText$$$(AbstractButton component, String text) {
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
    @Override
    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }

    /**
     * Colors each cell from its whole row: strong red (255,110,98) for a duplicate name, light red
     * (255,204,204) for an empty name or bad value, white otherwise.
     */
    class ValidateCellRenderer extends DefaultTableCellRenderer {
        private NasSettingsDialog owner;

        ValidateCellRenderer(NasSettingsDialog owner) { this.owner = owner; }
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            // Reads the row from the model, not the cell value, so both columns get the row's
            // color.
            String name = optionsTablePanel.getTableModel().getRow(row).get("name").toString();
            String val = optionsTablePanel.getTableModel().getRow(row).get("value").toString();
            if(!owner.checkDublicates(name))
                super.setBackground(new Color(255, 110, 98));
            else
                super.setBackground((!name.equals("") && owner.checkValue(name, val)) ? Color.WHITE : new Color(255, 204, 204));
            return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        }

        /**
         * Ignores background changes made through this method, so only the super.setBackground
         * calls in getTableCellRendererComponent set the color.
         */
        @Override
        public void setBackground(Color base) {
            // do nothing
        }

        @Override
        public void setForeground(Color base) {
            // do nothing
        }
    }

    /**
     * Attaches a validator to the shared editor component of each column on that column's first
     * edit, then on every edit tells it the other column's content for the row.
     */
    class ValidateCellEditor implements TablePanelImpl.CellEditingListener {
        private ValueValidator valValidator;
        private VariableValidator varValidator;
        private boolean nameValidatorSet, valueValidatorSet;

        public ValidateCellEditor(NasSettingsDialog owner) {
            valValidator = new ValueValidator(owner);
            varValidator = new VariableValidator(owner);
        }
        @Override
        public void BeginCellEditing(int column, int row, TableCellEditor base) {
            String colName = optionsTablePanel.getTableModel().getColumnName(column);
            // Matches the column by comparing its name with the resource string, so the header
            // text must equal that translation.
            if( colName.equals(resource.getString("Name"))) {
                if( !nameValidatorSet) {
                    JComboBox cb = (JComboBox)base.getTableCellEditorComponent(optionsTablePanel.getTable(), null, true, row, column);
                    // The editable combo's editor component is cast to a JTextField so typing can
                    // be watched through its document.
                    JTextField vartf = (JTextField)cb.getEditor().getEditorComponent();
                    varValidator.init(vartf, cb);
                    nameValidatorSet = true;
                }

                // Gives the name validator the row's value, so a name change is also checked
                // against the value's type.
                String val = optionsTablePanel.getTableModel().getRow(row).get("value").toString();
                varValidator.setValue(val);
            }
            if( colName.equals(resource.getString("Value"))) {
                if( !valueValidatorSet) {
                    JTextField vartf = (JTextField)base.getTableCellEditorComponent(optionsTablePanel.getTable(), null, true, row, column);
                    valValidator.init(vartf);
                    valueValidatorSet = true;
                }
                String var = optionsTablePanel.getTableModel().getRow(row).get("name").toString();
                valValidator.setVariable(var);
            }
        }

        @Override
        public void EndCellEditing(int column, int row, Object value) {
            // Repaints the whole table because changing one name can create or clear a duplicate
            // in other rows.
            optionsTablePanel.repaint();
        }
    }

    /**
     * Colors the name editor's text field and combo as the user types, using the same colors and
     * rules as the renderer.
     */
    private class VariableValidator implements DocumentListener {
        private JTextField tf;
        private JComboBox cb;
        private NasSettingsDialog owner;
        private String value;

        public VariableValidator(NasSettingsDialog owner) {
            this.owner = owner;
        }
        public void setValue(String val) {
            value = val;
            check();
        }

        public void init(JTextField tf, JComboBox cb) {
            this.tf = tf;
            this.cb = cb;
            this.tf.setBackground(new Color(255, 204, 204));
            owner.setBackground(new Color(255, 204, 204));
            this.tf.getDocument().addDocumentListener(this);
        }

        @Override
        public void insertUpdate(DocumentEvent e) {
            check();
        }

        @Override
        public void removeUpdate(DocumentEvent e) {
            check();
        }

        @Override
        public void changedUpdate(DocumentEvent e) {
            check();
        }

        /**
         * Checks the typed text against committed names and the row value passed in by setValue.
         */
        public void check() {
            String variable = tf.getText();
            if(!owner.checkDublicates(variable)) {
                tf.setBackground(new Color(255, 110, 98));
                cb.setBackground(new Color(255, 110, 98));
            }
            else {
                boolean r = !variable.equals("") && owner.checkDublicates(variable) && owner.checkValue(variable, value);
                if (!r) {
                    tf.setBackground(new Color(255, 204, 204));
                    cb.setBackground(new Color(255, 204, 204));
                } else {
                    tf.setBackground(Color.WHITE);
                    cb.setBackground(Color.WHITE);
                }
            }
        }
    }

    /**
     * Colors the value editor's text field as the user types, checking the text against the type
     * of the row's name.
     */
    private class ValueValidator implements DocumentListener {
        private JTextField tf;
        private NasSettingsDialog owner;
        private String variable;

        public ValueValidator(NasSettingsDialog owner) {
            this.owner = owner;
        }

        public void setVariable(String var) {
            variable  = var;
            check();
        }

        public void init(JTextField tf) {
            this.tf = tf;
            this.tf.getDocument().addDocumentListener(this);
            this.tf.setBackground(new Color(255, 204, 204));
        }

        @Override
        public void insertUpdate(DocumentEvent e) {
            check();
        }

        @Override
        public void removeUpdate(DocumentEvent e) {
            check();
        }

        @Override
        public void changedUpdate(DocumentEvent e) {
            check();
        }

        public void check() {
            // Uses the row's committed name, set through setVariable before editing starts.
            if(!owner.checkDublicates(variable))
                tf.setBackground(new Color(255,110,98));
            else {
                boolean valueOk = !variable.equals("") && owner.checkValue(variable, tf.getText());
                tf.setBackground(valueOk ? Color.WHITE : new Color(255, 204, 204));
            }
        }
    }

    /**
     * Type codes used by Variable and checkValue; DEFAULT marks names not in the list.
     */
    private class DataType {
        public static final int INT = 1;
        public static final int STRING = 2;
        public static final int BOOL = 3;
        public static final int REGEXP = 4;
        public static final int DEFAULT = 5;
    }

    /**
     * Pairs a variable name with its DataType code.
     */
    private class Variable {
        public String name;
        public int dataType;

        public Variable(String name, int dataType) {
            this.name = name;
            this.dataType = dataType;
        }
    }
}
