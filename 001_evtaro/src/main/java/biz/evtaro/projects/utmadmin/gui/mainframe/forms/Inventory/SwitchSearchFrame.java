package biz.evtaro.projects.utmadmin.gui.mainframe.forms.Inventory;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetSwitchTypesList;
import biz.evtaro.control.transport.urfa.functions.UrfaSearchSwitches;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.swing.table.ComboBoxCellEditor;
import biz.evtaro.swing.table.MapTableModel;
import biz.evtaro.swing.table.TablePanelAdapter;
import biz.evtaro.swing.table.impl.TablePanelImpl;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.trayicon.UTMTrayIcon;
import biz.evtaro.utmutils.swing.dialogs.Dialogs;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

class SwitchSearchFrame extends JFrame {
    private JButton deleteButton;
    private JButton addButton;
    private JComboBox andOrComboBox;
    private JPanel contentPane;
    private JButton buttonOK;
    private JButton findNowButton;
    private JButton clearButton;
    private JProgressBar progressBar;
    private TablePanelImpl switchesTablePanel;
    private TablePanelImpl customSearchTablePanel;

    private Permissions permissions = new Permissions();
    private Map<String, Integer> deviceTypes;
    private Map<String, Success> successTypes;

    private class Permissions {
        private Map<Field, Vector<Criteria>> data;
        private Map<Field, String> fieldLocale;
        private Map<Criteria, String> criteriaLocale;

        public Permissions() {
            data = new HashMap<Field, Vector<Criteria>>();
            Vector<Criteria> text = new Vector<Criteria>();
            text.add(Criteria.LIKE);
            text.add(Criteria.NOT_LIKE);
            text.add(Criteria.EQUAL);
            text.add(Criteria.NOT_EQUAL);
            Vector<Criteria> type = new Vector<Criteria>();
            type.add(Criteria.EQUAL);
            type.add(Criteria.NOT_EQUAL);
            Vector<Criteria> ip = new Vector<Criteria>();
            ip.add(Criteria.LIKE);
            ip.add(Criteria.NOT_LIKE);
            data.put(Field.NAME, text);
            data.put(Field.LOCATION, text);
            data.put(Field.REMOTE_ID, text);
            data.put(Field.TYPE, type);
            data.put(Field.IP_ADDR, ip);
            fieldLocale = new HashMap<Field, String>();
            fieldLocale.put(Field.NAME, Utils.getResource().getString("Name"));
            fieldLocale.put(Field.LOCATION, Utils.getResource().getString("Actual address"));
            fieldLocale.put(Field.REMOTE_ID, Utils.getResource().getString("Remote id"));
            fieldLocale.put(Field.TYPE, Utils.getResource().getString("Type"));
            fieldLocale.put(Field.IP_ADDR, Utils.getResource().getString("IP address"));
            criteriaLocale = new HashMap<Criteria, String>();
            criteriaLocale.put(Criteria.LIKE, Utils.getResource().getString("contains"));
            criteriaLocale.put(Criteria.NOT_LIKE, Utils.getResource().getString("not contains"));
            criteriaLocale.put(Criteria.EQUAL, Utils.getResource().getString("equals"));
            criteriaLocale.put(Criteria.NOT_EQUAL, Utils.getResource().getString("not equals"));
            criteriaLocale.put(Criteria.MORE, Utils.getResource().getString("higher"));
            criteriaLocale.put(Criteria.LESS, Utils.getResource().getString("lower"));
            criteriaLocale.put(Criteria.MORE_EQUAL, Utils.getResource().getString("higher or equals"));
            criteriaLocale.put(Criteria.LESS_EQUAL, Utils.getResource().getString("lower or equals"));
        }

        public String fieldToString(Field field) {
            return fieldLocale.get(field);
        }

        public Field stringToField(String value) {
            Field f = Field.NAME;
            for (Map.Entry<Field, String> e : fieldLocale.entrySet()) {
                if (e.getValue() == value) {
                    f = e.getKey();
                    break;
                }
            }
            return f;
        }

        public String criteriaToString(Criteria criteria) {
            return criteriaLocale.get(criteria);
        }

        public Criteria stringToCriteria(String value) {
            Criteria c = Criteria.LIKE;
            for (Map.Entry<Criteria, String> e : criteriaLocale.entrySet()) {
                if (e.getValue() == value) {
                    c = e.getKey();
                    break;
                }
            }
            return c;
        }

        Vector<Criteria> getAllowedCriterias(Field key) {
            return data.get(key);
        }
    }

    {
// GUI initializer generated by IntelliJ IDEA GUI Designer
// >>> IMPORTANT!! <<<
// DO NOT EDIT OR ADD ANY CODE HERE!
        $$$setupUI$$$();
    }

    private void $$$setupUI$$$() {
        createUIComponents();
        contentPane = new JPanel();
        contentPane.setLayout(new GridBagLayout());
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new GridBagLayout());
        GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        contentPane.add(panel1, gbc);
        final JPanel panel2 = new JPanel();
        panel2.setLayout(new GridBagLayout());
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        panel1.add(panel2, gbc);
        final JPanel panel3 = new JPanel();
        panel3.setLayout(new GridBagLayout());
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        panel2.add(panel3, gbc);
        panel3.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(), null));
        findNowButton = new JButton();
        this.$$$loadButtonText$$$(findNowButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Find now"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel3.add(findNowButton, gbc);
        clearButton = new JButton();
        this.$$$loadButtonText$$$(clearButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Clear"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 2;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel3.add(clearButton, gbc);
        final JPanel panel4 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel3.add(panel4, gbc);
        final JPanel panel5 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel3.add(panel5, gbc);
        final JPanel panel6 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel3.add(panel6, gbc);
        final JPanel panel7 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel2.add(panel7, gbc);
        final JPanel panel8 = new JPanel();
        panel8.setLayout(new BorderLayout(0, 0));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        panel2.add(panel8, gbc);
        final JPanel panel9 = new JPanel();
        panel9.setLayout(new GridBagLayout());
        panel8.add(panel9, BorderLayout.CENTER);
        final JPanel panel10 = new JPanel();
        panel10.setLayout(new GridBagLayout());
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.gridwidth = 2;
        gbc.fill = GridBagConstraints.BOTH;
        panel9.add(panel10, gbc);
        addButton = new JButton();
        this.$$$loadButtonText$$$(addButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Add"));
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(3, 0, 4, 0);
        panel10.add(addButton, gbc);
        deleteButton = new JButton();
        this.$$$loadButtonText$$$(deleteButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Remove"));
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 0;
        gbc.insets = new Insets(3, 0, 3, 0);
        panel10.add(deleteButton, gbc);
        final JPanel panel11 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel10.add(panel11, gbc);
        final JPanel panel12 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel10.add(panel12, gbc);
        final JPanel panel13 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel10.add(panel13, gbc);
        andOrComboBox = new JComboBox();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(3, 0, 3, 0);
        panel10.add(andOrComboBox, gbc);
        final JPanel panel14 = new JPanel();
        panel14.setLayout(new GridBagLayout());
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        panel9.add(panel14, gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        panel14.add(customSearchTablePanel, gbc);
        final JPanel panel15 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel14.add(panel15, gbc);
        final JPanel panel16 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel9.add(panel16, gbc);
        final JPanel panel17 = new JPanel();
        panel17.setLayout(new BorderLayout(0, 0));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        panel1.add(panel17, gbc);
        panel17.add(switchesTablePanel, BorderLayout.CENTER);
        final JPanel panel18 = new JPanel();
        panel18.setLayout(new GridBagLayout());
        panel17.add(panel18, BorderLayout.SOUTH);
        final JPanel panel19 = new JPanel();
        panel19.setLayout(new GridBagLayout());
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        panel18.add(panel19, gbc);
        buttonOK = new JButton();
        buttonOK.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/delete16.png")));
        this.$$$loadButtonText$$$(buttonOK, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Close"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.EAST;
        panel19.add(buttonOK, gbc);
        final JPanel panel20 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 3;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel19.add(panel20, gbc);
        final JPanel panel21 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel19.add(panel21, gbc);
        final JPanel panel22 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 4;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel19.add(panel22, gbc);
        progressBar = new JProgressBar();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.gridwidth = 2;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel19.add(progressBar, gbc);
        final JPanel panel23 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel19.add(panel23, gbc);
        final JPanel panel24 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        contentPane.add(panel24, gbc);
    }

    private void $$$loadButtonText$$$(AbstractButton component, String text) {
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
        return contentPane;
    }

    private void createUIComponents() {
        switchesTablePanel =
                new TablePanelImpl("SwitchesTablePanel", true);
        MapTableModel model = switchesTablePanel.getTableModel();
        model.addColumn("id", "ID", true, false);
        model.addColumn("name", "Name", true, false);
        model.addColumn("location", "Actual address", true, false);
        model.addColumn("type", "Type", true, false);
        model.addColumn("remote_id", "Remote id", true, false);
        model.addColumn("ip_address", "IP address", true, false);
        switchesTablePanel.setEditable(false);
        switchesTablePanel.setAppendable(false);
        switchesTablePanel.applyTableSettings();
        switchesTablePanel.setTablePanelListener(new TablePanelAdapter() {
            @Override
            public void performSelectionChanged(Map<String, Object>[] selectedRowsData) {
            }

            @Override
            public void performRowModified(Map<String, Object> modifiedRowData) {
            }

            @Override
            public JMenuItem[] getTableContextMenuItems(Map<String, Object>[] selectedRows) {
                return null;
            }

            @Override
            public void performColumnVisibilityChanged(String movedColName, boolean visible) {
            }

            @Override
            public void performTableRowDoubleClicked(Map<String, Object> rowData) {
                final int id = (Integer) rowData.get("id");
                new Thread() {
                    @Override
                    public void run() {
                        UTMTrayIcon.getInstance().addProcess(this);
                        SwitchFrame mf = new SwitchFrame(id, null);
                        UTMTrayIcon.getInstance().removeProcess(this);
                        mf.setVisible(true);
                    }
                }.start();
            }
        });

        customSearchTablePanel = new TablePanelImpl(getClass().getName() + "_customSearch", true);
        MapTableModel customMapTableModel = customSearchTablePanel.getTableModel();
        customSearchTablePanel.getTable().getTableHeader().setReorderingAllowed(false);
        customSearchTablePanel.setSortingEnabled(false);
        customMapTableModel.addColumn("field", "Field:", true, true);
        customMapTableModel.addColumn("condition", "Condition:", true, true);
        customMapTableModel.addColumn("value", "Value:", true, true);
        customSearchTablePanel.setEditable(true);
        customSearchTablePanel.setAppendable(false);
        customSearchTablePanel.setColumnsMenuEnabled(false);
        customSearchTablePanel.configureTable();
        customSearchTablePanel.addCellEditListeners(
                new TablePanelImpl.CellEditingListener() {
                    public void BeginCellEditing(int columnIndex, int rowIndex, TableCellEditor cellEditor) {
                        if (customSearchTablePanel.getTableModel().
                                getColumnName(columnIndex).equals(Utils.getResource().getString("Condition:"))) {
                            int fieldIndex = customSearchTablePanel.getTableModel().
                                    getColumnIndex("field");
                            JTable table = customSearchTablePanel.getTable();
                            String fieldValue = table.getValueAt(rowIndex, fieldIndex).toString();
                            JComboBox comboBox =
                                    (JComboBox) cellEditor.
                                            getTableCellEditorComponent(
                                                    table,
                                                    null, true,
                                                    rowIndex, columnIndex);
                            comboBox.removeAllItems();
                            Field key = permissions.stringToField(fieldValue);
                            Vector<Criteria> criterias = permissions.getAllowedCriterias(key);
                            for (int i = 0; i < criterias.size(); i++) {
                                comboBox.addItem(permissions.criteriaToString(criterias.get(i)));
                            }
                        }
                    }

                    public void EndCellEditing(int columnIndex, int rowIndex, Object value) {
                        if (customSearchTablePanel.getTableModel().
                                getColumnName(columnIndex).equals(Utils.getResource().getString("Field:"))) {
                            JTable table = customSearchTablePanel.getTable();
                            String fieldValue = table.getValueAt(rowIndex, columnIndex).toString();
                            Field fieldIndex = permissions.stringToField(fieldValue);
                            int criteriaIndex = customSearchTablePanel.getTableModel().
                                    getColumnIndex("condition");
                            Criteria criteria = permissions.getAllowedCriterias(fieldIndex).get(0);
                            table.setValueAt(permissions.criteriaToString(criteria), rowIndex, criteriaIndex);
                            if (fieldIndex == Field.TYPE) {
                                // the device type value is picked from the loaded switch types
                                JComboBox comboBox = new JComboBox();
                                String first = "";
                                for (Map.Entry<String, Integer> e : deviceTypes.entrySet()) {
                                    comboBox.addItem(e.getKey());
                                    if (first.equals("")) {
                                        first = e.getKey();
                                    }
                                }
                                int valueIndex = customSearchTablePanel.getTableModel().
                                        getColumnIndex("value");
                                Object current = table.getValueAt(rowIndex, valueIndex);
                                if (current == null || !deviceTypes.containsKey(current.toString())) {
                                    table.setValueAt(first, rowIndex, valueIndex);
                                }
                                ComboBoxCellEditor cellEditor =
                                        new ComboBoxCellEditor(comboBox, true, false);
                                Map<String, TableCellEditor> cellEditors = new HashMap<String, TableCellEditor>();
                                cellEditors.put("field", table.getCellEditor(rowIndex, columnIndex));
                                cellEditors.put("condition", table.getCellEditor(rowIndex, criteriaIndex));
                                cellEditors.put("value", cellEditor);
                                customSearchTablePanel.getTableModel().data.get(rowIndex).
                                        put("X-EDITORS", cellEditors);
                            } else {
                                customSearchTablePanel.getTableModel().data.get(rowIndex).
                                        put("X-EDITORS", null);
                            }
                        }
                    }
                }
        );
        JComboBox comboBox = new JComboBox();
        comboBox.addItem(permissions.fieldToString(Field.NAME));
        comboBox.addItem(permissions.fieldToString(Field.LOCATION));
        comboBox.addItem(permissions.fieldToString(Field.TYPE));
        comboBox.addItem(permissions.fieldToString(Field.IP_ADDR));
        comboBox.addItem(permissions.fieldToString(Field.REMOTE_ID));
        ComboBoxCellEditor cellEditor =
                new ComboBoxCellEditor(comboBox, true, false);
        customSearchTablePanel.setCellEditor("field", cellEditor);
        cellEditor = new ComboBoxCellEditor(new JComboBox(), true, false);
        customSearchTablePanel.setCellEditor("condition", cellEditor);
    }

    public SwitchSearchFrame() {
        setContentPane(contentPane);
        getRootPane().setDefaultButton(findNowButton);

        setSize(800, 600);
        setMinimumSize(new Dimension(800, 600));
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        setLocation((screenSize.width - getSize().width) / 2, (screenSize.height - getSize().height) / 2);
        setTitle(Utils.getResource().getString("Search"));

        findNowButton.setEnabled(false);

        andOrComboBox.addItem(Utils.getResource().getString("All conditions"));
        andOrComboBox.addItem(Utils.getResource().getString("At least one condition"));
        successTypes = new HashMap<String, Success>();
        successTypes.put(Utils.getResource().getString("All conditions"), Success.ALL);
        successTypes.put(Utils.getResource().getString("At least one condition"), Success.AT_LEAST_ONE);
        // обработчик нажатия на кнопку "ок"
        buttonOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                SwitchSearchFrame.this.dispose();
            }
        });
        // обработчик нажатия на кнопку "добавить"
        addButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Map row = new HashMap();
                Field key = Field.NAME;
                Criteria criteria = permissions.getAllowedCriterias(key).get(0);
                row.put("field", permissions.fieldToString(key));
                row.put("condition", permissions.criteriaToString(criteria));
                customSearchTablePanel.getTableModel().addRow(row);
                findNowButton.setEnabled(true);
            }
        });
        // обработчик нажатия на кнопку "удалить"
        deleteButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                for (Map row : customSearchTablePanel.getSelectedTableRows()) {
                    customSearchTablePanel.getTableModel().removeRow(row);
                }
                if (customSearchTablePanel.getTableModel().getRowCount() == 0) {
                    findNowButton.setEnabled(false);
                }
            }
        });
        // обработчик метки "найти сейчас"
        findNowButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                new Thread() {
                    public void run() {
                        UTMTrayIcon.getInstance().addProcess(this);
                        progressBar.setIndeterminate(true);
                        findNowButton.setEnabled(false);
                        buttonOK.setEnabled(false);
                        search();
                        buttonOK.setEnabled(true);
                        findNowButton.setEnabled(true);
                        progressBar.setIndeterminate(false);
                        UTMTrayIcon.getInstance().removeProcess(this);
                    }
                }.start();
            }
        });

        // обработчик метки "очистить"
        clearButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                customSearchTablePanel.getTableModel().
                        removeAllRows();
                switchesTablePanel.getTableModel().
                        removeAllRows();
                findNowButton.setEnabled(false);
            }
        });
        deviceTypes = new HashMap<String, Integer>();
        UrfaGetSwitchTypesList req = new UrfaGetSwitchTypesList(UrfaManagerImpl.getInstance());
        try {
            req.call();
            int cnt = req.getSize();
            for (int i = 0; i < cnt; i++) {
                deviceTypes.put(req.getName1()[i], req.getId1()[i]);
            }
        } catch (UrfaException e) {
            Dialogs.showErrorDialog("cant load device types");
        }
    }

    void search() {
        int cnt = 0;
        for (Map row : customSearchTablePanel.getTableModel().data) {
            Object tmp = row.get("value");
            if (tmp != null && !tmp.toString().equals(""))
                ++cnt;
        }
        if (cnt == 0)
            return;
        int[] field = new int[cnt];
        int[] criteria = new int[cnt];
        String[] value = new String[cnt];
        int k = 0;
        for (Map row : customSearchTablePanel.getTableModel().data) {
            Object obj = row.get("value");
            if (obj == null)
                continue;
            String tmp = obj.toString();
            if (tmp.equals(""))
                continue;
            field[k] = permissions.stringToField(row.get("field").toString()).ordinal();
            criteria[k] = permissions.stringToCriteria(row.get("condition").toString()).ordinal();
            if (field[k] == Field.TYPE.ordinal()) {
                value[k] = deviceTypes.get(tmp).toString();
            } else {
                value[k] = tmp;
            }
            ++k;
        }
        UrfaSearchSwitches req = new UrfaSearchSwitches(UrfaManagerImpl.getInstance());
        req.setStatus(successTypes.get(andOrComboBox.getSelectedItem().toString()).ordinal());
        req.setParamsCnt(cnt);
        req.setField(field);
        req.setCriteria(criteria);
        req.setValue(value);
        int size;
        try {
            req.call();
            size = req.getSize();
            if (size == -1)
                throw new UrfaException("Invalid search status");
            else if (size == -2)
                throw new UrfaException("Invalid search field");
            else if (size == -3)
                throw new UrfaException("Invalid search criteria");
            else if (size <= -4)
                throw new UrfaException("Internal core error");
        } catch (UrfaException e) {
            Dialogs.showErrorDialog(Utils.getResource().getString(e.getMessage()));
            return;
        }
        switchesTablePanel.getTableModel().removeAllRows();
        for (int i = 0; i < size; i++) {
            Map row = new HashMap();
            row.put("id", req.getId1()[i]);
            row.put("name", req.getName1()[i]);
            row.put("location", req.getLocation1()[i]);
            row.put("type", req.getType1()[i]);
            row.put("remote_id", req.getRemoteId1()[i]);
            row.put("ip_address", req.getAddress1()[i].getHostAddress());
            switchesTablePanel.getTableModel().addRow(row);
        }
    }

    private enum Success {AT_LEAST_ONE, ALL}

    private enum Field {NAME, LOCATION, TYPE, IP_ADDR, REMOTE_ID}

    private enum Criteria {LIKE, NOT_LIKE, EQUAL, NOT_EQUAL, MORE, LESS, MORE_EQUAL, LESS_EQUAL}
}
