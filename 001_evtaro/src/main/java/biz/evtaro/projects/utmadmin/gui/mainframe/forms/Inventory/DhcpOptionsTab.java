/*
 * A Swing tab that edits the DHCP options of one owner in a three-column table (ID, type, value),
 * reads them from the server and writes them back through URFA calls. The constructor builds the
 * table and buttons, and the caller then sets id and ownerType before calling load or update.
 * While a cell is edited, the document listeners and the cell renderer shade invalid input pink
 * using the same checkValue rules that checkData enforces before saving. The table stores each
 * type as a localized label, and the static localeData and inverceLocaleData maps translate
 * between those labels and the DataType codes the server calls use.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.Inventory;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaAddDhcpOptions;
import biz.evtaro.control.transport.urfa.functions.UrfaGetObjectDhcpOptionsList;
import biz.evtaro.control.transport.urfa.functions.UrfaRemoveObjectDhcpOptions;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.swing.table.ComboBoxCellEditor;
import biz.evtaro.swing.table.MapTableModel;
import biz.evtaro.swing.table.impl.TablePanelImpl;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.tab.TabPanel;
import biz.evtaro.utmutils.swing.tabbedwindow.TabbedWindow;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.DefaultCellEditor;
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

public class DhcpOptionsTab extends TabPanel {

    /**
     * Known option numbers, each with a display name and the DataType it carries. These objects
     * are the items of the ID combo box. load matches server option numbers against them, and a
     * row whose id holds one of them gets a fixed type. The numbers jump (77, 81, 118, 251 and so
     * on), so lookups scan the array and never index it by option number.
     */
    public static CustomAttr[] customAttrs = new CustomAttr[]{
            new CustomAttr(1,   "subnet-mask (derived)",                         DataType.IP),
            new CustomAttr(2,   "time-offset",                                   DataType.INT),
            new CustomAttr(3,   "routers",                                       DataType.IP_ARRAY),
            new CustomAttr(4,   "time-servers",                                  DataType.IP_ARRAY),
            new CustomAttr(5,   "name-servers",                                  DataType.IP_ARRAY),
            new CustomAttr(6,   "domain-name-servers",                           DataType.IP_ARRAY),
            new CustomAttr(7,   "log-servers",                                   DataType.IP_ARRAY),
            new CustomAttr(8,   "cookie-servers",                                DataType.IP_ARRAY),
            new CustomAttr(9,   "lpr-servers",                                   DataType.IP_ARRAY),
            new CustomAttr(10,  "impress-servers",                               DataType.IP_ARRAY),
            new CustomAttr(11,  "resource-location-servers",                     DataType.IP_ARRAY),
            new CustomAttr(12,  "host-name",                                     DataType.STRING),
            new CustomAttr(13,  "boot-size",                                     DataType.BINARY),
            new CustomAttr(14,  "merit-dump",                                    DataType.STRING),
            new CustomAttr(15,  "domain-name",                                   DataType.STRING),
            new CustomAttr(16,  "swap-server",                                   DataType.IP),
            new CustomAttr(17,  "root-path",                                     DataType.STRING),
            new CustomAttr(18,  "extensions-path",                               DataType.STRING),
            new CustomAttr(19,  "ip-forwarding",                                 DataType.INT),
            new CustomAttr(20,  "non-local-source-routing",                      DataType.INT),
            new CustomAttr(21,  "policy-filters",                                DataType.IP_ARRAY),
            new CustomAttr(22,  "max-dgram-reassembly",                          DataType.BINARY),
            new CustomAttr(23,  "default-ip-ttl",                                DataType.BINARY),
            new CustomAttr(24,  "path-mtu-aging-timeout",                        DataType.INT),
            new CustomAttr(25,  "path-mtu-plateau-tables",                       DataType.BINARY),
            new CustomAttr(26,  "interface-mtu",                                 DataType.BINARY),
            new CustomAttr(27,  "all-subnets-local",                             DataType.INT),
            new CustomAttr(28,  "broadcast-address",                             DataType.IP),
            new CustomAttr(29,  "perform-mask-discovery",                        DataType.INT),
            new CustomAttr(30,  "mask-supplier",                                 DataType.INT),
            new CustomAttr(31,  "router-discovery",                              DataType.INT),
            new CustomAttr(32,  "router-solicitation-address",                   DataType.IP),
            new CustomAttr(33,  "static-routes",                                 DataType.IP_ARRAY),
            new CustomAttr(34,  "trailer-encapsulation",                         DataType.INT),
            new CustomAttr(35,  "arp-cache-timeout",                             DataType.INT),
            new CustomAttr(36,  "ieee802.3-encapsulation",                       DataType.INT),
            new CustomAttr(37,  "default-tcp-ttl",                               DataType.BINARY),
            new CustomAttr(38,  "tcp-keepalive-interval",                        DataType.INT),
            new CustomAttr(39,  "tcp-keepalive-garbage",                         DataType.INT),
            new CustomAttr(40,  "nis-domain",                                    DataType.STRING),
            new CustomAttr(41,  "nis-servers",                                   DataType.IP_ARRAY),
            new CustomAttr(42,  "ntp-servers",                                   DataType.IP_ARRAY),
            new CustomAttr(43,  "vendor-encapsulated-options",                   DataType.BINARY),
            new CustomAttr(44,  "netbios-name-servers",                          DataType.IP_ARRAY),
            new CustomAttr(45,  "netbios-dd-servers",                            DataType.IP_ARRAY),
            new CustomAttr(46,  "netbios-node-type",                             DataType.BINARY),
            new CustomAttr(47,  "netbios-scope",                                 DataType.STRING),
            new CustomAttr(48,  "font-servers",                                  DataType.IP_ARRAY),
            new CustomAttr(49,  "x-display-managers",                            DataType.IP_ARRAY),
            new CustomAttr(50,  "dhcp-requested-address (set by DHCP client)",   DataType.IP),
            new CustomAttr(51,  "dhcp-lease-time",                               DataType.INT),
            new CustomAttr(52,  "dhcp-option-overload",                          DataType.BINARY),
            new CustomAttr(53,  "dhcp-message-type (set by protocols)",          DataType.BINARY),
            new CustomAttr(54,  "dhcp-server-identifier (set by DHCP server)",   DataType.IP),
            new CustomAttr(55,  "dhcp-parameter-request-list",                   DataType.BINARY),
            new CustomAttr(56,  "dhcp-message",                                  DataType.STRING),
            new CustomAttr(57,  "dhcp-max-message-size (set by protocol)",       DataType.BINARY),
            new CustomAttr(58,  "dhcp-renewal-time",                             DataType.INT),
            new CustomAttr(59,  "dhcp-rebinding-time",                           DataType.INT),
            new CustomAttr(60,  "dhcp-class-identifier (set by DHCP client)",    DataType.STRING),
            new CustomAttr(61,  "dhcp-client-identifier (set by DHCP client)",   DataType.BINARY),

            new CustomAttr(62,  "netwareip-domain",                              DataType.STRING),
            new CustomAttr(63,  "netwareip-information",                         DataType.BINARY),
            new CustomAttr(64,  "nis+-domain",                                   DataType.STRING),
            new CustomAttr(65,  "nis+-servers",                                  DataType.IP_ARRAY),
            new CustomAttr(66,  "tftp-server",                                   DataType.STRING),
            new CustomAttr(67,  "boot-file",                                     DataType.STRING),
            new CustomAttr(68,  "mobile-ip-home-agents",                         DataType.IP_ARRAY),
            new CustomAttr(69,  "smtp-servers",                                  DataType.IP_ARRAY),
            new CustomAttr(70,  "pop3-servers",                                  DataType.IP_ARRAY),
            new CustomAttr(71,  "nntp-servers",                                  DataType.IP_ARRAY),
            new CustomAttr(72,  "www-servers",                                   DataType.IP_ARRAY),
            new CustomAttr(73,  "finger-servers",                                DataType.IP_ARRAY),
            new CustomAttr(74,  "irc-servers",                                   DataType.IP_ARRAY),
            new CustomAttr(75,  "streettalk-servers",                            DataType.IP_ARRAY),
            new CustomAttr(76,  "streettalk-directory-assistance-servers",       DataType.IP_ARRAY),
            new CustomAttr(77,  "dhcp-user-class-id (set by DHCP client)",       DataType.STRING),
            new CustomAttr(81,  " client-fqdn",                                  DataType.BINARY),
            new CustomAttr(82,  "relay-agent-info",                              DataType.BINARY),
            new CustomAttr(85,  "nds-servers",                                   DataType.IP_ARRAY),
            new CustomAttr(86,  "nds-tree",                                      DataType.STRING),
            new CustomAttr(87,  "nds-context",                                   DataType.STRING),

            new CustomAttr(118, "subnet-selection",                              DataType.IP),
            new CustomAttr(121, "classless-route",                               DataType.IP),
            new CustomAttr(122, "cablelabs-client-configuration",                DataType.BINARY),

            new CustomAttr(128, "mcns-security-server",                          DataType.IP),

            new CustomAttr(185, "vpn-id",                                        DataType.BINARY),
            new CustomAttr(220, "cisco-subnet-allocation",                       DataType.BINARY),
            new CustomAttr(221, "cisco-vpn-id",                                  DataType.BINARY),

            new CustomAttr(251, "auto-configure",                                DataType.BINARY)
    };

    /**
     * The editable table. Its model's data vector, a list of row maps keyed "id", "type", "value"
     * and sometimes "X-EDITORS", is the only store of the options between load and update.
     */
    private TablePanelImpl optionsTablePanel;
    private JPanel mainPanel;
    private JButton deleteButton;
    private JButton addButton;


    /**
     * Maps a localized type label, as shown in the Type column, to its DataType code. Every place
     * that reads a row's type goes through this map, so a label missing from it gives null, which
     * fails when unboxed to int.
     */
    private static Map<String, Integer> localeData = new HashMap<String, Integer>();
    /**
     * Reverse of localeData, from DataType code to localized label. It is used when writing a type
     * into a row and when filling the type combo box.
     */
    private static Map<Integer, String> inverceLocaleData;

    /**
     * A single renderer shared by the Value and ID columns. It picks the check to run from the
     * column name.
     */
    private ValidateCellRenderer validateCellRenderer;

    /**
     * Created lazily on the first edit of a Value cell and then reused, because the same editor
     * text field serves every row.
     */
    private TextFieldValidator valueValidator;
    /**
     * Created lazily on the first edit of an ID cell and attached to the combo box's editor text
     * field.
     */
    private ComboBoxEditorKeyListener idValidator;

    /**
     * Guard so each validator is attached only once to its shared editor component. Without it,
     * every edit would add another document listener.
     */
    private boolean valueValidatorSet;
    private boolean idValidatorSet;

    /**
     * Owner whose options are loaded and replaced. When it is -1, update skips the remove call.
     */
    private int id;
    /**
     * Result of the permission check in the constructor. When false, the tab is not added to the
     * window, and load and update return without calling the server.
     */
    private boolean isPermitted;

    /**
     * The editors are static, so every instance of this tab shares the same combo boxes and text
     * field.
     */
    public static ComboBoxCellEditor typeCellEditor;
    public static ComboBoxCellEditor idCellEditor;
    /**
     * A disabled, read-only text field editor that is placed on the Type cell of rows whose ID is
     * a known option, so the type there cannot be edited.
     */
    public static DefaultCellEditor staticCellEditor;

    private String groupName;
    private int ownerType;


    static {
            // The keys are resource-bundle texts, so the labels depend on the active locale. They
            // must match the labels stored in rows, which inverceLocaleData produces.
            localeData.put(Utils.getResource().getString("Number"), DataType.INT);
            localeData.put(Utils.getResource().getString("Binary"),  DataType.BINARY);
            localeData.put(Utils.getResource().getString("String"), DataType.STRING);
            localeData.put(Utils.getResource().getString("IP"),     DataType.IP);
            localeData.put(Utils.getResource().getString("IP_array"),DataType.IP_ARRAY);


        inverceLocaleData = new HashMap<Integer, String>();

            inverceLocaleData.put(DataType.INT,         Utils.getResource().getString("Number"));
            inverceLocaleData.put(DataType.BINARY,      Utils.getResource().getString("Binary"));
            inverceLocaleData.put(DataType.STRING,      Utils.getResource().getString("String"));
            inverceLocaleData.put(DataType.IP,          Utils.getResource().getString("IP"));
            inverceLocaleData.put(DataType.IP_ARRAY,    Utils.getResource().getString("IP_array"));


        // The ID editor lists every known option. Its items are CustomAttr objects, so picking one
        // stores the object itself in the row.
        JComboBox comboBox = new JComboBox();
        for (int i = 0; i < customAttrs.length; i++) {
            comboBox.addItem(customAttrs[i]);
        }
        idCellEditor = new ComboBoxCellEditor (comboBox, true, true);


        // The type choices are added in the fixed order Number, Binary, String, IP, IP array.
        JComboBox typeComboBox = new JComboBox();
        typeComboBox.addItem(inverceLocaleData.get(DataType.INT));
        typeComboBox.addItem(inverceLocaleData.get(DataType.BINARY));
        typeComboBox.addItem(inverceLocaleData.get(DataType.STRING));
        typeComboBox.addItem(inverceLocaleData.get(DataType.IP));
        typeComboBox.addItem(inverceLocaleData.get(DataType.IP_ARRAY));
        typeCellEditor = new ComboBoxCellEditor (typeComboBox, true, false);


        // Disabling the field as well as making it non-editable keeps it from taking focus or
        // showing a caret.
        JTextField textFieldType = new JTextField();
        textFieldType.setEnabled(false);
        textFieldType.setEditable(false);
        staticCellEditor = new DefaultCellEditor(textFieldType);
    }


    /**
     * Returns whether text is valid for a DataType code. Any code outside the five cases, such as
     * 0, passes, which the renderer relies on for columns it does not check.
     */
    private static boolean checkValue(String value, int type) {

        switch (type) {
            // A hex byte string needs an even count of hex digits. For example "0a1F" passes and
            // "abc" fails on its odd length. An empty string has even length but fails the regex,
            // because "+" requires at least one digit.
            case DataType.BINARY: {
                if ((value.length() % 2) != 0) {
                    return false;
                }
                if (!value.matches("\\p{XDigit}+")) {
                    return false;
                }
                break;
            }
            // Must parse as a 32-bit int. For example "42" and "-7" pass, while "4.2" fails and
            // "2147483648" overflows, throws, and is rejected.
            case DataType.INT: {
                if (value.isEmpty()) {
                    return false;
                }
                try {
                    Integer.parseInt(value);
                } catch (NumberFormatException e) {
                    return false;
                }
                break;
            }
            case DataType.STRING: {
                if (value.isEmpty()) {
                    return false;
                }
                break;
            }

            // Validity here means only that Resolve.getIpAddressWithMask does not throw
            // IllegalArgumentException. update later parses the value with the same call.
            case DataType.IP: {
                if (value.isEmpty()) {
                    return false;
                }
                try {
                    Resolve.getIpAddressWithMask(value);
                } catch (IllegalArgumentException e) {
                    return false;
                }

                break;
            }

            // A semicolon-separated list of addresses, each checked like an IP value.
            case DataType.IP_ARRAY: {
                if (value.isEmpty()) {
                    return false;
                }
                if (value.length() > 0) {
                    if (value.charAt(value.length() - 1) == ';') {
                        return false;
                    }
                }
                String[] array = value.split("\\;");
                if (array == null) {
                    return false;
                }

                for (int i = 0; i < array.length; i++) {
                    try {
                        Resolve.getIpAddressWithMask(array[i]);
                    } catch (IllegalArgumentException e) {
                        return false;
                    }
                }
                break;
            }
        }
        return true;
    }


    @Override
    public int getTabType() {
        return 4;
    }


    @Override
    public String getGroupName() {
        return groupName;
    }

    @Override
    public String getTabName() {
        return "DHCP options";
    }

    /**
     * Intentionally empty. Rows appear only through load and the Add button.
     */
    protected void refreshTab() throws UrfaException {

    }

    @Override
    protected Component getMainPanel() {
        return mainPanel;
    }

    /**
     * Returns the live static map, not a copy.
     */
    public static Map<String, Integer> getLocaleData() {
        return localeData;
    }

    public static Map<Integer, String> getInverceLocaleData() {
        return inverceLocaleData;
    }



    /**
     * $$$setupUI$$$ must run before the listeners are attached, because it creates addButton,
     * deleteButton and the table panel.
     */
    public DhcpOptionsTab(String groupName) {
        this.setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/service/RADIUS_parameters_24.png")));
        this.setBigIcon(null);
        this.groupName = groupName;

        $$$setupUI$$$();

        // A new row starts with an empty id and value and the Number type. The renderer shows both
        // empty cells as invalid until they are filled, and checkData rejects the row if saved as
        // is.
        addButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                Map<String, Object> row = new HashMap<String, Object>();
                row.put("id", "");
                row.put("type", inverceLocaleData.get(DataType.INT));
                row.put("value", "");
                optionsTablePanel.getTableModel().addRow(row);
            }
        });
        // Removes each selected row map from the model.
        deleteButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                for (Map row : optionsTablePanel.getSelectedTableRows()) {
                    optionsTablePanel.getTableModel().removeRow(row);
                }
            }
        });


        // The user must hold these permission codes for the tab to be shown and for load and
        // update to act.
        int permission[] = { 4353, 4359 };
        isPermitted = UrfaManagerImpl.getInstance().isPermitted(permission);

    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOwnerType(int ownerType) {
        this.ownerType = ownerType;
    }

    /**
     * Builds the table and wires the editing listeners. The header order is fixed and sorting is
     * off, so view row and column indexes can be used directly as model indexes in the listeners
     * below.
     */
    private void createUIComponents() {
        optionsTablePanel = new TablePanelImpl("DhcpOptionsTab", true);
        optionsTablePanel.getTable().getTableHeader().setReorderingAllowed(false);
        optionsTablePanel.setSortingEnabled(false);
        MapTableModel model = optionsTablePanel.getTableModel();
        model.addColumn("id",   "ID",       true, true);
        model.addColumn("type", "Type",   true, true);
        model.addColumn("value","Value", true, true);
        optionsTablePanel.setEditable(true);
        optionsTablePanel.setAppendable(false);
        optionsTablePanel.setCellEditor("type", typeCellEditor);
        optionsTablePanel.setCellEditor("id", idCellEditor);
        validateCellRenderer = new ValidateCellRenderer();
        optionsTablePanel.setCellRenderer("value", validateCellRenderer);
        optionsTablePanel.setCellRenderer("id", validateCellRenderer);
        optionsTablePanel.setColumnsMenuEnabled(false);
        optionsTablePanel.configureTable();

        // The validators are reset here and attached only when a cell is first edited, because the
        // editor component does not exist in a usable form until then.
        valueValidator = null;
        valueValidatorSet = false;
        idValidator = null;
        idValidatorSet = false;
        // These callbacks tell the columns apart by their display names, using the same resource
        // keys as the column titles.
        optionsTablePanel.addCellEditListeners(new TablePanelImpl.CellEditingListener() {
            @Override
            public void BeginCellEditing(int col, int row, TableCellEditor cellEditor) {
                String id = optionsTablePanel.getTableModel().getColumnName(col);
                if (id.equals(resource.getString("Value"))) {
                    if (!valueValidatorSet) {
                        // Asks the editor for its component to reach the shared JTextField and
                        // attach the validator to its document once.
                        JTextField tf = (JTextField)cellEditor.getTableCellEditorComponent(optionsTablePanel.getTable(), null, true, row, col);
                        valueValidator = new TextFieldValidator(tf);
                        tf.getDocument().addDocumentListener(valueValidator);
                        valueValidatorSet = true;
                    }
                    // The Value editor is shared across rows, so the validator's type must be
                    // reset from this row's Type cell every time editing starts. Otherwise it
                    // would keep checking against the previous row's type.
                    String type = optionsTablePanel.getTableModel().getRow(row).get("type").toString();
                    valueValidator.setTextFieldType(localeData.get(type));

                }
                if (id.equals(resource.getString("ID"))) {
                    if (!idValidatorSet) {
                        // The ID editor is a combo box. Its editor component is the text field the
                        // user types into, and that field is what gets validated.
                        JComboBox cbx = (JComboBox)cellEditor.getTableCellEditorComponent(optionsTablePanel.getTable(), null, true, row, col);
                        JTextField tf = (JTextField)cbx.getEditor().getEditorComponent();
                        idValidator = new ComboBoxEditorKeyListener(tf, cbx);
                        tf.getDocument().addDocumentListener(idValidator);
                        idValidatorSet = true;
                    }
                }
            }

            @Override
            public void EndCellEditing(int col, int row, Object newValue) {
                // Runs after a cell commits. It keeps the value validator and the per-row editors
                // consistent with the new value.
                String name = optionsTablePanel.getTableModel().getColumnName(col);
                // If the type changes while the shared Value editor exists, its validator must
                // follow the new type. For example, switching to IP makes "abc" turn pink at once.
                if (name.equals(resource.getString("Type"))) {
                    if (valueValidatorSet) {
                        valueValidator.setTextFieldType(localeData.get(newValue.toString()));
                    }
                }
                if (name.equals(resource.getString("ID"))) {
                    JTable table = optionsTablePanel.getTable();
                    // Picking a known option locks its type. The row gets an X-EDITORS map whose
                    // Type entry is the disabled staticCellEditor, and the Type cell is then set
                    // to the option's own DataType label. For example, choosing 3 (routers) sets
                    // the type to the IP-array label.
                    if (newValue instanceof CustomAttr) {
                        int idIndex = optionsTablePanel.getTableModel().getColumnIndex("id");
                        int typeIndex = optionsTablePanel.getTableModel().getColumnIndex("type");
                        int valueIndex = optionsTablePanel.getTableModel().getColumnIndex("value");
                        Map<String, Object> editorsMap = new HashMap<String, Object>();
                        editorsMap.put("id", table.getCellEditor(row, idIndex));
                        editorsMap.put("type", staticCellEditor);
                        editorsMap.put("value", table.getCellEditor(row, valueIndex));
                        optionsTablePanel.getTableModel().data.get(row).put("X-EDITORS", editorsMap);

                        CustomAttr attr = ((CustomAttr)newValue);
                        optionsTablePanel.getTable().setValueAt(inverceLocaleData.get(attr.dataType), row, typeIndex);
                    } else {
                        // A typed numeric ID is not a known option, so the row's editor override
                        // is cleared and its type can be chosen freely again.
                        optionsTablePanel.getTableModel().data.get(row).put("X-EDITORS", null);
                    }

                }
            }
        } );

    }


    public Component getTab() {
        return this.mainPanel;
    }

    /**
     * Returns the model's own vector. Changes made by the caller change the table data directly.
     */
    public Vector<Map<String, Object>> getOptionsData() {
        return optionsTablePanel.getTableModel().data;
    }

    /**
     * Replaces the model's vector reference. The table then shows and saves the caller's vector.
     */
    public void setOptionsData(Vector<Map<String, Object>> data) {
        optionsTablePanel.getTableModel().data = data;
    }

    public void addToTabPanels(Vector<TabPanel> tabPanels) {
        if (isPermitted) {
            tabPanels.add(this);
        }
    }

    /**
     * Call this before update. It checks each row's value against that row's type, and the ID as
     * an int unless it is a known option. Any int passes as an ID, for example 300. At the first
     * bad row it switches the window to this tab and throws.
     */
    public void checkData(TabbedWindow tabbedWindow) throws IllegalStateException {
        Vector<Map<String, Object>> data = optionsTablePanel.getTableModel().data;
        for (int i = 0; i < data.size(); i++) {
            Map<String, Object> row = data.get(i);
            int type = localeData.get(row.get("type"));
            boolean isOk = checkValue(row.get("value").toString(), type);
            if (!isOk) {
                tabbedWindow.setTab(this, getSideMenuItem());
                throw new IllegalStateException(resource.getString("DHCP options") + ": " + resource.getString("table data is invalid"));
            }
            if (!(row.get("id") instanceof CustomAttr)) {
                isOk = checkValue(row.get("id").toString(), DataType.INT);
                if (!isOk) {
                    tabbedWindow.setTab(this, getSideMenuItem());
                    throw new IllegalStateException(resource.getString("DHCP options") + ": " + resource.getString("table data is invalid"));
                }
            }

        }
    }

    /**
     * Fetches the owner's options and appends one row per option. Rows already in the model are
     * kept, not cleared. id and ownerType must be set first.
     */
    public void load() throws UrfaException {
        if (!isPermitted) {
           return;
        }
        UrfaGetObjectDhcpOptionsList dhcpOptionsList = new UrfaGetObjectDhcpOptionsList(UrfaManagerImpl.getInstance());
        dhcpOptionsList.setId(id);
        dhcpOptionsList.setType(ownerType);
        dhcpOptionsList.call();
        int size = dhcpOptionsList.getSize();
        for (int i = 0; i < size; i++) {
            Map<String, Object> row = new HashMap<String, Object>();

            boolean matchFound = false;
            // This local id (the option number) hides the owner id field inside the loop.
            int id = dhcpOptionsList.getOptionId1()[i];
            // A linear search over customAttrs. On a match the row holds the CustomAttr object and
            // gets the same locked-type editor map that EndCellEditing builds when the user picks
            // a known option.
            for (int j = 0; j < customAttrs.length; j++) {
                if (id == customAttrs[j].number) {
                    row.put("id", customAttrs[j]);

                    // per-row cell editors for a known option
                    Map<String, Object> editorsMap = new HashMap<String, Object>();
                    editorsMap.put("id", idCellEditor);
                    editorsMap.put("type", staticCellEditor);
                    row.put("X-EDITORS", editorsMap);


                    matchFound = true;
                    break;
                }
            }
            // An unknown option number stays a plain Integer. That makes the ID cell a free int
            // that checkData and the renderer validate numerically.
            if (!matchFound) {
                row.put("id", id);
            }

            // The value is turned into the same text form checkValue and update expect. Only the
            // array that matches the option's type is read at index i.
            int attrType = dhcpOptionsList.getDataType1()[i];
            row.put("type", inverceLocaleData.get(attrType));
            switch (attrType) {
                case DataType.INT:      {row.put("value", dhcpOptionsList.getAttrDataInt1()[i]);}           break;
                case DataType.STRING:   {row.put("value", dhcpOptionsList.getAttrDataString1()[i]);}        break;
                case DataType.IP:       {row.put("value", dhcpOptionsList.getAttrDataIp1()[i].getHostAddress().toString());} break;
                case DataType.BINARY:   {row.put("value", dhcpOptionsList.getAttrDataHexBin1()[i]);}        break;
                case DataType.IP_ARRAY: {
                    String value = "";
                    for (int j = 0; j < dhcpOptionsList.getAttrDataIpArray1()[i].length; j++) {
                        value += dhcpOptionsList.getAttrDataIpArray1()[i][j].getHostAddress().toString();
                        if (j < dhcpOptionsList.getAttrDataIpArray1()[i].length - 1)     {
                            value += ";";
                        }
                    }
                    row.put("value", value);
                    break;
                }
            }
            optionsTablePanel.getTableModel().addRow(row);
        }
    }

    /**
     * Replaces the owner's options. When id is not -1 it first calls the remove function, then
     * sends every table row in a single add call. The rows are assumed to have passed checkData,
     * because bad text makes parseInt or getIpAddressWithMask throw here.
     */
    public void update() throws UrfaException {
        if (!isPermitted) {
            return;
        }
        if (id != -1) {
            UrfaRemoveObjectDhcpOptions removeObjectDhcpOptions = new UrfaRemoveObjectDhcpOptions(UrfaManagerImpl.getInstance());
            removeObjectDhcpOptions.setId(id);
            removeObjectDhcpOptions.setType(ownerType);
            removeObjectDhcpOptions.call();
        }

        Vector<Map<String, Object>> data = optionsTablePanel.getTableModel().data;
        int size = data.size();
        // With an empty table only the remove call is made, so saving an empty table leaves the
        // owner with no options.
        if (size == 0) {
            return;
        }
        // Parallel arrays indexed by row. For each row only the slot of its type is filled and the
        // others keep their defaults. For example, an IP row at index 2 sets attrDataIpList[2],
        // while attrDataIntList[2] stays 0 and attrDataStringList[2] stays null.
        int[] optionIdList = new int[size];
        int[] attrTypeList = new int[size];
        int[] attrDataIntList = new int[size];
        String[] attrDataStringList = new String[size];
        InetAddress[] attrDataIpList = new InetAddress[size];
        String[] attrHexBinDataList = new String[size];
        int[] ipArrayList = new int[size];
        InetAddress[][] attrDataIp2List = new InetAddress[size][];

        for (int i = 0; i < size; i++) {
            Map<String, Object> row = data.get(i);
            // This id is local to the loop. After the loop, id again means the owner id field,
            // which setOwnerId uses.
            int id = 0;
            Object o = row.get("id");
            // A known option contributes its number. A typed ID is parsed from its text, so "12"
            // and the CustomAttr for 12 send the same value.
            if (o instanceof CustomAttr) {
                id = ((CustomAttr)o).number;
            } else {
                id = Integer.parseInt(o.toString());
            }
            optionIdList[i] = id;
            int attrType = localeData.get(row.get("type"));
            attrTypeList[i] = attrType;
            String value = row.get("value").toString();
            switch (attrType) {
                case DataType.INT:      attrDataIntList[i] = Integer.parseInt(value);       break;
                case DataType.STRING:   attrDataStringList[i] = value;                      break;
                case DataType.IP:       attrDataIpList[i] = Resolve.getIpAddressWithMask(value).address;      break;
                case DataType.BINARY:   attrHexBinDataList[i] = value;                      break;
                case DataType.IP_ARRAY: {
                    // Splits on ';' exactly as load joined the list. ipArrayList tells the server
                    // how many addresses belong to row i.
                    String[] array = value.toString().split("\\;");
                    ipArrayList[i] = array.length;
                    attrDataIp2List[i] = new InetAddress[array.length];
                    for (int j = 0; j < array.length; j++) {
                        attrDataIp2List[i][j] = Resolve.getIpAddressWithMask(array[j]).address;
                    }


                    break;
                }
            }
        }

        UrfaAddDhcpOptions addOptions = new UrfaAddDhcpOptions(UrfaManagerImpl.getInstance());
        addOptions.setOwnerId(id);
        addOptions.setOwnerType(ownerType);
        addOptions.setSize(size);
        addOptions.setOptionId1(optionIdList);
        addOptions.setDataType1(attrTypeList);
        addOptions.setAttrDataInt1(attrDataIntList);
        addOptions.setAttrDataString1(attrDataStringList);
        addOptions.setAttrDataIp1(attrDataIpList);
        addOptions.setAttrDataHexBin1(attrHexBinDataList);

        addOptions.setIpArraySize(ipArrayList);
        addOptions.setAttrDataIp2(attrDataIp2List);

        addOptions.call();
        // A result of -1 is treated as failure. Because the remove call has already run, the owner
        // may be left without its previous options.
        if (addOptions.getResult() == -1) {
            throw new UrfaException("cant add DHCP option");
        }
    } 


    /**
     * Method generated by IntelliJ IDEA GUI Designer
     *
     * @noinspection ALL
     */
    private void $$$setupUI$$$() {
        // createUIComponents must run first so optionsTablePanel exists before it is added to
        // mainPanel.
        createUIComponents();
        mainPanel = new JPanel();
        mainPanel.setLayout(new BorderLayout(0, 0));
        mainPanel.add(optionsTablePanel, BorderLayout.CENTER);
        // A button bar above the table. Add sits in column 2 and Delete in column 6, with empty
        // panels in the other cells acting as spacers.
        JPanel panel1 = new JPanel();
        panel1.setLayout(new GridBagLayout());
        mainPanel.add(panel1, BorderLayout.NORTH);
        deleteButton = new JButton();
        deleteButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/delete16.png")));
        this.$$$loadButtonText$$$(deleteButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Delete"));
        GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        gbc.gridx = 6;
        gbc.gridy = 1;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(deleteButton, gbc);
        addButton = new JButton();
        addButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/add16.png")));
        this.$$$loadButtonText$$$(addButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Add"));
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
        // Removes '&' mnemonic markers from the label text. The first '&' followed by a character
        // other than '&' sets the mnemonic and its index in the cleaned text. For example,
        // "&Delete" gives the text "Delete" with mnemonic 'D' at index 0, "A&&B" gives "A&B" with
        // no mnemonic, and a trailing '&' is dropped.
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for(int i=0; i<text.length(); i++) {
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
        return mainPanel;
    }

    /**
     * Shades the ID combo box and its text field pink while the typed text is neither an int nor
     * the exact toString of a known option. It starts pink because the field is assumed empty when
     * it is first attached.
     */
    private class ComboBoxEditorKeyListener implements DocumentListener {

        private JTextField tf;
        private JComboBox owner;

        public ComboBoxEditorKeyListener(JTextField textField, JComboBox owner) {
            this.tf = textField;
            this.owner = owner;
            this.tf.setBackground(new Color(255, 204, 204));
            this.owner.setBackground(new Color(255, 204, 204));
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
         * Resets to white first, then shades pink only if both checks fail. For example, "55" and
         * "55 (dhcp-parameter-request-list)" stay white, while "dhcp" or "55 (x)" turn pink.
         */
        public void check() {
            tf.setBackground(Color.WHITE);
            owner.setBackground(Color.WHITE);

            try {
                Integer.parseInt(tf.getText());
            } catch (NumberFormatException e) {
                boolean validValue = false;
                for (int i = 0; i < customAttrs.length; i++) {
                    if (tf.getText().equals(customAttrs[i].toString())) {
                        validValue = true;
                        break;
                    }
                }
                if (!validValue)    {
                    tf.setBackground(new Color(255, 204, 204));
                    owner.setBackground(new Color(255, 204, 204));
                }

            }
        }
    }

    /**
     * Shades the shared Value editor field pink while its text fails checkValue for the current
     * fieldType. The creator must call setTextFieldType before each edit, as BeginCellEditing
     * does.
     */
    private class TextFieldValidator implements DocumentListener {

        private JTextField tf;
        /**
         * Defaults to 0, which checkValue treats as always valid until a real type is set.
         */
        private int fieldType;

        public TextFieldValidator(JTextField textField) {
            this.tf = textField;
            this.tf.setBackground(new Color(255, 204, 204));
        }

        private void setTextFieldType(int type) {
            this.fieldType = type;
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
            boolean isOk = checkValue(tf.getText(), fieldType);
            tf.setBackground(isOk ? Color.WHITE : new Color(255, 204, 204));
        }
    }

    /**
     * Shades a Value cell by checking it against its row's type, and an ID cell by checking it as
     * an int, except that known options are always white. Other columns use type 0, which
     * checkValue always accepts, so they stay white.
     */
    class ValidateCellRenderer extends DefaultTableCellRenderer {
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            String name = optionsTablePanel.getTableModel().getColumnName(column);

            int type = 0;
            if (name.equals(Utils.getResource().getString("Value"))) {
                String strType = optionsTablePanel.getTableModel().getRow(row).get("type").toString();
                type = DhcpOptionsTab.localeData.get(strType);
            } else if (name.equals(Utils.getResource().getString("ID"))) {
                if (optionsTablePanel.getTableModel().getRow(row).get("id") instanceof CustomAttr) {
                    // Calls super.setBackground directly, because this class's own setBackground
                    // ignores every color.
                    super.setBackground(Color.WHITE);
                    return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                }
                type = DataType.INT;
            }
            super.setBackground(checkValue(value.toString(), type) ?  Color.WHITE :  new Color(255, 204 ,204));
            return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        }

        // colors are set only from getTableCellRendererComponent; outside changes are ignored
        @Override
        public void setBackground(Color bg) {}

        /**
         * Foreground changes are ignored in the same way as background changes.
         */
        @Override
        public void setForeground(Color fg) {}
    }

    /**
     * One known DHCP option. The number is what gets sent to the server, and dataType fixes the
     * row's type when the option is chosen.
     */
    public static class CustomAttr {
        public int number;
        public int dataType;
        public String name;

        public CustomAttr(int number, String name, int dataType) {
            this.number = number;
            this.name = name;
            this.dataType = dataType;
        }

        /**
         * The text the ID combo box shows, and the exact string ComboBoxEditorKeyListener accepts.
         * For example, number 12 with name "host-name" gives "12 (host-name)".
         */
        @Override
        public String toString() {
            return "" + number + " (" + name + ")";
        }
    }
    /**
     * Named owner-kind codes. setOwnerType takes a plain int and passes it on unchanged to the
     * server calls.
     */
    public static class OwnerType {
        public static final int IP_GROUP   =   0;
        public static final int SWITCH     =   1;
        public static final int DHCP_POOL  =   2;
    }

    /**
     * Type codes shared by CustomAttr.dataType, the localeData values, checkValue's cases, and the
     * type list sent to and read from the server.
     */
    public static class DataType {
        public static final int INT         = 1;
        public static final int STRING      = 2;
        public static final int IP          = 3;
        public static final int BINARY      = 4;
        public static final int IP_ARRAY    = 5;
    }

}
