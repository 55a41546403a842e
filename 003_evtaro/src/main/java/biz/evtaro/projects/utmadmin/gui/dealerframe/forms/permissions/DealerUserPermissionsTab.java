package biz.evtaro.projects.utmadmin.gui.dealerframe.forms.permissions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.projects.utmadmin.functions.dealer.dealer.permissions.PermissionFunctions;
import biz.evtaro.projects.utmadmin.functions.dealer.main.usersandgroups.users.UsersFunctions;
import biz.evtaro.swing.table.CheckboxCellEditor;
import biz.evtaro.swing.table.CheckboxCellRenderer;
import biz.evtaro.swing.table.MapTableModel;
import biz.evtaro.swing.table.TablePanelAdapter;
import biz.evtaro.swing.table.impl.TablePanelImpl;
import biz.evtaro.utmutils.swing.tab.TabPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

public class DealerUserPermissionsTab extends TabPanel {
    private JPanel panel;
    private TablePanelImpl usersTableImpl;
    private JComboBox pageComboBox;
    private JLabel ofLabel;
    private JFormattedTextField usersPerPageTextField;
    private int usersFrom, usersTo;
    private int did;

    @Override
    public int getTabType() {
        return 3;
    }

    @Override
    public String getGroupName() {
        return "Permissions";
    }

    @Override
    public String getTabName() {
        return "Permissions over users";
    }

    @Override
    protected void refreshTab() throws UrfaException {

    }

    @Override
    protected Component getMainPanel() {
        return panel;
    }

    public DealerUserPermissionsTab(int did) {
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/dealer/users_24.png")));
        setupUi();
        this.did = did;
    }

    @Override
    protected void init() {
        super.init();

        generatePagePanel();
        refreshTable();

        usersPerPageTextField.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                generatePagePanel();
                refreshTable();
            }
        });

        pageComboBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                changePage();
                refreshTable();
            }
        });
    }

    private void changePage() {
        try {
            int usersPerPage = Integer.parseInt(usersPerPageTextField.getText());
            usersFrom = pageComboBox.getSelectedIndex() * usersPerPage;
            usersTo = usersFrom + usersPerPage;
        } catch (NumberFormatException e) {
            System.out.println("Incorrect number");
        }
    }

    private void generatePagePanel() {
        try {
            int pages;
            int usersCount = UsersFunctions.getUsersCount(false);
            if (usersCount % Integer.parseInt(usersPerPageTextField.getText()) == 0)
                pages = usersCount / Integer.parseInt(usersPerPageTextField.getText());
            else
                pages = usersCount / Integer.parseInt(usersPerPageTextField.getText()) + 1;
            pageComboBox.removeAllItems();
            for (int i = 0; i < pages; i++) {
                pageComboBox.addItem(i + 1);
            }
            usersFrom = 0;
            usersTo = Integer.parseInt(usersPerPageTextField.getText());
            ofLabel.setText(" " + pages);
        } catch (NumberFormatException e) {
            System.out.println("Incorrect number");
        }
    }

    private void createUIComponents() {
        createTable();
        usersPerPageTextField = new JFormattedTextField(
                new DefaultFormatterFactory(new NumberFormatter()));
    }

    private void refreshTable() {
        usersTableImpl.getTableModel().removeAllRows();
        for (Map m : PermissionFunctions.getUserPerms(did, usersFrom, usersTo)) {
            usersTableImpl.getTableModel().addRow(m);
        }
    }

    private void createTable() {
        usersTableImpl = new TablePanelImpl(getClass().getName() + "_userperms", true, new CustomTableModel());
        MapTableModel mtm = usersTableImpl.getTableModel();
        mtm.addColumn("uid", "UID", true, false);
        mtm.addColumn("login", "Login", true, false);
        mtm.addColumn("master_account", "Master account", true, false);
        mtm.addColumn("full_name", "Full name", true, false);
        mtm.addColumn("check", "Permissions granted", true, true);
        usersTableImpl.setEditable(true);
        usersTableImpl.setAppendable(false);
        usersTableImpl.setTablePanelListener(new TablePanelAdapter() {
            @Override
            public JMenuItem[] getTableContextMenuItems(final Map<String, Object>[] rows) {
                JMenuItem refresh = new JMenuItem(resource.getString("Refresh"));
                JMenuItem check = new JMenuItem(resource.getString("Check"));
                JMenuItem uncheck = new JMenuItem(resource.getString("Uncheck"));

                refresh.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent actionEvent) {
                        DealerUserPermissionsTab.this.refreshTable();
                    }
                });
                check.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent actionEvent) {
                        DealerUserPermissionsTab.this.check();
                    }
                });
                uncheck.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent actionEvent) {
                        DealerUserPermissionsTab.this.uncheck();
                    }
                });

                if (rows.length < 1)
                    return new JMenuItem[]{refresh};

                if (rows.length > 1)
                    return new JMenuItem[]{check, uncheck, refresh};

                Integer stat = (Integer) rows[0].get("check");
                ArrayList<JMenuItem> ops = new ArrayList<JMenuItem>();
                if (null != stat && stat == 0 && (Integer) rows[0].get("dealer_id") == 0)
                    ops.add(check);
                if (null != stat && stat == 1 && (Integer) rows[0].get("dealer_id") == 0)
                    ops.add(uncheck);
                ops.add(refresh);
                return ops.toArray(new JMenuItem[ops.size()]);
            }

            @Override
            public void performTableRowDoubleClicked(Map<String, Object> row) {
                Integer stat = (Integer) row.get("check");
                if (null != stat && stat == 0)
                    DealerUserPermissionsTab.this.check();
                if (null != stat && stat != 0)
                    DealerUserPermissionsTab.this.uncheck();
            }

            @Override
            public void performSelectionChanged(Map<String, Object>[] rows) {
            }

            @Override
            public void performRowModified(Map<String, Object> row) {
                row.put("X-STATUS", null);
                int[] gids = new int[] { (Integer) row.get("uid") };
                // 1 is the user permission type
                PermissionFunctions.changePerm(did, 1, gids, (Integer) row.get("check"));
            }

            @Override
            public void performColumnVisibilityChanged(String id, boolean visibility) {
            }
        });
        usersTableImpl.applyTableSettings();
        usersTableImpl.setCellRenderer("check", new CustomCheckboxCellRenderer());
        usersTableImpl.setCellEditor("check", new CheckboxCellEditor());
        usersTableImpl.setCellRenderer("uid", new CustomCellRenderer());
    }

    private void check() {
        for (Map<String, Object> user : usersTableImpl.getSelectedTableRows()) {
            int noneOrCurrent = (Integer) user.get("dealer_id");
            if (noneOrCurrent == 0 || noneOrCurrent == did) {
                user.put("check", 1);
                int[] gids = new int[] { (Integer) user.get("uid") };
                PermissionFunctions.changePerm(did, 1, gids, (Integer) user.get("check"));
                usersTableImpl.getTableModel().fireTableDataChanged();
            } else {
                user.put("check", 0);
            }
        }
    }

    private void uncheck() {
        for (Map<String, Object> user : usersTableImpl.getSelectedTableRows()) {
            int noneOrCurrent = (Integer) user.get("dealer_id");
            if (noneOrCurrent == 0 || noneOrCurrent == did) {
                user.put("check", 0);
                int[] gids = new int[] { (Integer) user.get("uid") };
                PermissionFunctions.changePerm(did, 1, gids, (Integer) user.get("check"));
                usersTableImpl.getTableModel().fireTableDataChanged();
            }
        }
    }

    class CustomCellRenderer extends DefaultTableCellRenderer {
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            Integer dealer_id = (Integer) usersTableImpl.getTableModel().getRow(row).get("dealer_id");
            super.setForeground(Color.BLACK);
            if (dealer_id != 0 && dealer_id != did)
                super.setBackground(new Color(0xFF9999));
            else
                super.setBackground(new Color(0x99FF99));

            return c;
        }

        @Override
        public void setBackground(Color bg) {
        }

        @Override
        public void setForeground(Color fg) {
        }
    }

    class CustomTableModel extends MapTableModel {

        public CustomTableModel() {
            super();
        }

        @Override
        public int getRowCount() {
            return super.getRowCount() - 1;
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            if (super.getColumnId(columnIndex).compareTo("check") == 0) {
                int dealer_id = (Integer) super.getRow(rowIndex).get("dealer_id");
                if (dealer_id != 0 && dealer_id != did)
                    return false;
                else
                    return true;
            }
            return false;
        }

        @Override
        public void setValueAt(Object value, int rowIndex, int columnIndex) {
            super.setValueAt(value, rowIndex, columnIndex);
            if (super.getColumnId(columnIndex).compareTo("check") == 0) {
                int[] gids = new int[] { (Integer) super.getRow(rowIndex).get("uid") };
                PermissionFunctions.changePerm(did, 1, gids, (Integer) value != 0 ? 1 : 0);
            }
        }
    }

    class CustomCheckboxCellRenderer extends CheckboxCellRenderer {
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            Integer dealer_id = (Integer) usersTableImpl.getTableModel().getRow(row).get("dealer_id");
            if (dealer_id != 0 && dealer_id != did)
                c.setEnabled(false);
            else
                c.setEnabled(true);

            return c;
        }
    }

    private void setupUi() {
        createUIComponents();
        panel = new JPanel();
        panel.setLayout(new BorderLayout(0, 0));
        JPanel panel1 = new JPanel();
        panel1.setLayout(new GridBagLayout());
        panel.add(panel1, BorderLayout.NORTH);
        JPanel panel2 = new JPanel();
        panel2.setLayout(new BorderLayout(0, 0));
        panel.add(panel2, BorderLayout.CENTER);
        panel2.add(usersTableImpl, BorderLayout.CENTER);
        JPanel panel3 = new JPanel();
        panel3.setLayout(new BorderLayout(0, 0));
        panel2.add(panel3, BorderLayout.SOUTH);
        JPanel panel4 = new JPanel();
        panel4.setLayout(new GridBagLayout());
        panel3.add(panel4, BorderLayout.WEST);
        JLabel label1 = new JLabel();
        loadLabelText(label1, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Users per page"));
        GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel4.add(label1, gbc);
        JLabel jLabel1 = new JLabel();
        loadLabelText(jLabel1, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Page"));
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 1;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel4.add(jLabel1, gbc);
        JLabel jLabel2 = new JLabel();
        loadLabelText(jLabel2,ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("of"));
        gbc = new GridBagConstraints();
        gbc.gridx = 9;
        gbc.gridy = 1;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel4.add(jLabel2, gbc);
        pageComboBox = new JComboBox();
        gbc = new GridBagConstraints();
        gbc.gridx = 7;
        gbc.gridy = 1;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel4.add(pageComboBox, gbc);
        ofLabel = new JLabel();
        ofLabel.setText("");
        gbc = new GridBagConstraints();
        gbc.gridx = 11;
        gbc.gridy = 1;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel4.add(ofLabel, gbc);
        usersPerPageTextField.setText("100");
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel4.add(usersPerPageTextField, gbc);
        JPanel panel5 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel4.add(panel5, gbc);
        JPanel panel6 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel4.add(panel6, gbc);
        JPanel panel7 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel4.add(panel7, gbc);
        JPanel panel8 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel4.add(panel8, gbc);
        JPanel panel9 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel4.add(panel9, gbc);
        JPanel panel10 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 6;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel4.add(panel10, gbc);
        JPanel panel11 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 8;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel4.add(panel11, gbc);
        JPanel panel12 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 10;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel4.add(panel12, gbc);
    }

    private void loadLabelText(JLabel label, String text) {
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\u0000';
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
        label.setText(result.toString());
        if (haveMnemonic) {
            label.setDisplayedMnemonic(mnemonic);
            label.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }

    /**
     * @noinspection ALL
     */
    @Override
    public JComponent $$$getRootComponent$$$() {
        return panel;
    }
}
