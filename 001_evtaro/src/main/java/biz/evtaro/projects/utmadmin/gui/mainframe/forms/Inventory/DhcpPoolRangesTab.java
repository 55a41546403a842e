/*
 * Shows and validates the dynamic address ranges of a DHCP pool as an editable two-column table of
 * first and last addresses. Rows arrive through load, are added empty by the Add button and
 * removed by Delete. getData hands back copies, and checkData rejects empty, unparseable or IPv6
 * entries before the pool is saved. Invalid values are tinted both while rendering and while
 * typing: ValidateCellRenderer colours stored values, and IpAddressValidator, attached once to the
 * cell editor's text field, colours the field as its text changes.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.Inventory;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.swing.table.MapTableModel;
import biz.evtaro.swing.table.impl.TablePanelImpl;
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
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;

public class DhcpPoolRangesTab extends TabPanel {

    private TablePanelImpl rangesTablePanel;
    private JPanel mainPanel;
    private JButton deleteButton;
    private JButton addButton;
    /**
     * Set after the first edit so the document listener is added only once rather than on every
     * edit.
     */
    private boolean validatorSet;

    @Override
    protected void refreshTab() throws UrfaException {
    }

    @Override
    protected Component getMainPanel() {
        return mainPanel;
    }

    @Override
    public int getTabType() {
        return 4;
    }

    @Override
    public String getGroupName() {
        return "DHCP pool";
    }

    @Override
    public String getTabName() {
        return "Dynamic ranges";
    }

    /**
     * Called from $$$setupUI$$$ before the layout is built, so rangesTablePanel exists when it is
     * added to mainPanel.
     */
    private void createUIComponents() {
        rangesTablePanel = new TablePanelImpl("DhcpPoolRangesTab", true);
        rangesTablePanel.getTable().getTableHeader().setReorderingAllowed(false);
        rangesTablePanel.setSortingEnabled(false);
        MapTableModel rangesTabTableModel = rangesTablePanel.getTableModel();
        // These column keys match the map keys used by load, getData, checkData, the Add button
        // and DhcpPoolFrame.
        rangesTabTableModel.addColumn("first_address", "First address", true, true);
        rangesTabTableModel.addColumn("last_address", "Last address", true, true);

        rangesTablePanel.setEditable(true);
        // Not appendable, so new rows come only from the Add button.
        rangesTablePanel.setAppendable(false);

        // A single renderer instance serves both columns.
        ValidateCellRenderer validateCR = new ValidateCellRenderer();

        rangesTablePanel.setCellRenderer("first_address", validateCR);
        rangesTablePanel.setCellRenderer("last_address", validateCR);

        rangesTablePanel.setColumnsMenuEnabled(false);
        rangesTablePanel.configureTable();

        rangesTablePanel.addCellEditListeners(new TablePanelImpl.CellEditingListener() {
            @Override
            public void BeginCellEditing(int row, int column, TableCellEditor tableCellEditor) {
                // The editor's text field is fetched on the first edit only; its validator accepts
                // IPv4 only and treats empty text as invalid.
                if (!validatorSet) {
                    JTextField tf = (JTextField) tableCellEditor.getTableCellEditorComponent(rangesTablePanel.getTable(), null, true, column, row);
                    tf.getDocument().addDocumentListener(new IpAddressValidator(tf, true, IpType.IPV4));
                    validatorSet = true;
                }
            }

            @Override
            public void EndCellEditing(int i, int i1, Object o) {

            }
        });
    }

    /**
     * Appends each map as a row and keeps the rows already in the table, so calling it twice
     * duplicates the ranges.
     */
    public void load(Vector<Map<String, Object>> data) {
        for (int i = 0; i < data.size(); i++) {
            Map<String, Object> e = data.get(i);
            rangesTablePanel.getTableModel().addRow(e);
        }
    }

    /**
     * Each row is copied into a new HashMap, so callers can change the returned maps without
     * changing the table rows; the values themselves are shared.
     */
    public Vector<Map<String, Object>> getData() {
        Vector<Map<String, Object>> ret = new Vector<Map<String, Object>>();
        Vector<Map<String, Object>> data = rangesTablePanel.getTableModel().data;
        for (int i = 0; i < data.size(); i++) {
            Map<String, Object> e = new HashMap<>();
            for (Map.Entry<String, Object> entry : data.get(i).entrySet()) {
                e.put(entry.getKey(), entry.getValue());
            }
            ret.add(e);
        }
        return ret;
    }

    /**
     * Every failure first switches the window to this tab and then throws the same localized
     * message, which onOk shows before stopping.
     */
    public void checkData(TabbedWindow tabbedWindow) throws IllegalStateException {
        Vector<Map<String, Object>> data = rangesTablePanel.getTableModel().data;
        for (int i = 0; i < data.size(); i++) {
            Map<String, Object> e = data.get(i);
            String firstAddr = e.get("first_address").toString();
            String lastAddr = e.get("last_address").toString();
            if (firstAddr.isEmpty() || lastAddr.isEmpty()) {
                tabbedWindow.setTab(this, getSideMenuItem());
                throw new IllegalStateException(resource.getString("DHCP pool ranges")  + ": " + resource.getString("table data is invalid"));
            }
            // all IPv6 addresses are invalid for now
            try {
                InetAddress f = Resolve.getIpAddressWithMask(e.get("first_address").toString()).address;
                InetAddress l = Resolve.getIpAddressWithMask(e.get("last_address").toString()).address;
                if (f instanceof Inet6Address || l instanceof Inet6Address) {
                    tabbedWindow.setTab(this, getSideMenuItem());
                    throw new IllegalStateException(resource.getString("DHCP pool ranges")  + ": " + resource.getString("table data is invalid"));
                }
            } catch (IllegalArgumentException e1) {
                tabbedWindow.setTab(this, getSideMenuItem());
                throw new IllegalStateException(resource.getString("DHCP pool ranges")  + ": " + resource.getString("table data is invalid"));
            }
        }
    }

    public Component getTab() {
        return mainPanel;
    }

    /**
     * Icons load from the classpath. Listeners are attached only after $$$setupUI$$$, because the
     * buttons are created there.
     */
    public DhcpPoolRangesTab() {
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/service/prepaid_traffic_24.png")));
        setBigIcon(null);
        $$$setupUI$$$();

        addButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                Map<String, Object> e = new HashMap<String, Object>();
                // Empty strings rather than missing keys keep checkData's toString calls working,
                // and they make the renderer tint the new row as invalid until it is filled.
                e.put("first_address", "");
                e.put("last_address", "");

                rangesTablePanel.getTableModel().addRow(e);
            }
        });

        deleteButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                // Removes every row that is currently selected.
                Map<String, Object>[] selected = rangesTablePanel.getSelectedTableRows();
                for (Map<String, Object> e : selected) {
                    rangesTablePanel.getTableModel().removeRow(e);
                }
            }
        });
    }

    /**
     * @noinspection ALL
     */
    private void $$$setupUI$$$() {
        // Builds the table first through createUIComponents, then the toolbar panel above it, with
        // Add at grid column 2 and Delete at column 6. The empty panels at columns 3, 4, 5, 7 and
        // 9 only add spacing.
        createUIComponents();
        mainPanel = new JPanel();
        mainPanel.setLayout(new BorderLayout(0, 0));
        mainPanel.add(rangesTablePanel, BorderLayout.CENTER);
        final JPanel panel1 = new JPanel();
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
        gbc.gridx = 3;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel1.add(panel2, gbc);
        final JPanel panel3 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(panel3, gbc);
        final JPanel panel4 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(panel4, gbc);
        final JPanel panel5 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel1.add(panel5, gbc);
        final JPanel panel6 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 7;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel1.add(panel6, gbc);
        final JPanel panel7 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 9;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel1.add(panel7, gbc);
    }

    /**
     * @noinspection ALL
     */
    private void $$$loadButtonText$$$(AbstractButton component, String text) {
        // An '&' marks the next character as the mnemonic and is dropped, "&&" gives a literal
        // '&', and only the first mnemonic counts. For example, "&Delete" becomes "Delete" with
        // mnemonic 'D' at index 0, and "A&&B" becomes "A&B" with no mnemonic. A trailing '&' is
        // dropped.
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
     * With BOTH, IpAddressValidator accepts either address family.
     */
    public enum IpType {IPV4, IPV6, BOTH}

    /*
       Validate IP addresses input
    */
    private class IpAddressValidator implements DocumentListener {
        private JTextField tf;
        /**
         * When true, empty text counts as invalid, and the field is tinted already at
         * construction.
         */
        private boolean isEmpty;
        private IpType ipType;

        public IpAddressValidator(JTextField _tf, boolean _isEmpty, IpType _ipType) {
            tf = _tf;
            isEmpty = _isEmpty;
            if (isEmpty) {
                tf.setBackground(new Color(0xFF, 0xCC, 0xCC));
            }
            ipType = _ipType;
        }

        @Override
        public void insertUpdate(DocumentEvent documentEvent) {
            check();
        }

        @Override
        public void removeUpdate(DocumentEvent documentEvent) {
            check();
        }

        @Override
        public void changedUpdate(DocumentEvent documentEvent) {
            check();
        }

        /**
         * Resets the field to white, then tints it pink, requests focus and returns false in three
         * cases: empty text when isEmpty is set, text Resolve cannot parse, or an address of the
         * wrong family for ipType. BOTH accepts any parsed address. Runs on every document change.
         */
        public boolean check() {
            tf.setBackground(Color.WHITE);
            if (tf.getText().isEmpty() && isEmpty) {
                tf.setBackground(new Color(0xFF, 0xCC, 0xCC));
                tf.requestFocus();
                return false;
            } else {
                try {
                    InetAddress ip = Resolve.getIpAddressWithMask(tf.getText()).address;

                    if (ip instanceof Inet6Address && ipType == IpType.IPV4) {
                        tf.setBackground(new Color(0xFF, 0xCC, 0xCC));
                        tf.requestFocus();
                        return false;
                    } else if (ip instanceof Inet4Address && ipType == IpType.IPV6) {
                        tf.setBackground(new Color(0xFF, 0xCC, 0xCC));
                        tf.requestFocus();
                        return false;
                    }

                    return true;
                } catch (IllegalArgumentException e) {
                    tf.setBackground(new Color(0xFF, 0xCC, 0xCC));
                    tf.requestFocus();
                    return false;
                }
            }
        }
    }

    /**
     * Tints a cell pink when its text is empty or Resolve cannot parse it; IPv6 text therefore
     * shows as valid here even though checkData rejects it.
     */
    class ValidateCellRenderer extends DefaultTableCellRenderer {

        @Override
        public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected,
                                                       final boolean hasFocus, final int row, final int column) {
            Color color = Color.WHITE;
            boolean isOk = true;

            if (value.toString().isEmpty()) {
                isOk = false;
            } else {
                try {
                    Resolve.getIpAddressWithMask(value.toString());
                } catch (IllegalArgumentException e) {
                    isOk = false;
                }
            }

            if (!isOk) {
                color = new Color(0xFF, 0xCC, 0xCC);
            }
            // Lightens each channel by 5%, capped at 255, and uses the result for even rows. White
            // stays (255,255,255) because 267.75 is capped, while pink becomes (255,214,214)
            // because 204*1.05 = 214.2 truncates to 214; odd rows keep the base colour.
            final Color b = new Color((int) Math.min((1.05 * color.getRed()), 255), (int) Math.min((1.05 * color.getGreen()), 255), (int) Math.min((1.05 * color.getBlue()), 255));
            // Calls super.setBackground because this class's own setBackground ignores every call.
            super.setBackground(row % 2 == 1 ? color : b);
            return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        }

        /**
         * Ignored so that the row colour chosen above is kept.
         */
        @Override
        public void setBackground(Color c) {
        }

        /**
         * Ignored so that the default foreground is kept.
         */
        @Override
        public void setForeground(Color c) {
        }
    }
}
