package biz.evtaro.utmutils.control.filter;

import biz.evtaro.swing.table.CheckboxCellEditor;
import biz.evtaro.swing.table.ComboBoxCellEditor;
import biz.evtaro.swing.table.DateTimeCellEditor;
import biz.evtaro.swing.table.DoubleCellEditor;
import biz.evtaro.swing.table.IntegerCellEditor;
import biz.evtaro.swing.table.LongCellEditor;
import biz.evtaro.swing.table.MapTableModel;
import biz.evtaro.swing.table.TablePanel;
import biz.evtaro.swing.table.TablePanelAdapter;
import biz.evtaro.swing.table.impl.TablePanelImpl;
import biz.evtaro.utmutils.control.Logger;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.swing.localization.ResourceBundleWrapper;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Contains edit panel for filter dialog
 */
public class FilterForm {
    private JButton filterButton;//Filter activate button
    private JComboBox andOrComboBox; //Combobox providing search with one or all conditions
    private JButton addButton; //Adds condition
    private JButton removeButton; //Removes condition
    private TablePanelImpl customSearchTablePanel; //Contains criteria list
    private JPanel mainPanel; //this panel
    private JButton clearButton; //Clears all conditions

    private ResourceBundleWrapper resource = Utils.getResource();
    private Map<String, String> whatData; //Contains all fields of main table
    private Map<String, Integer> criteriaData; //Contains extended list of conditions (contains, not equals, higher etc.)
    private TablePanelImpl tablePanel; //Main table panel
    private Logger log = Utils.getLogger();
    private Vector<Map<String, Object>> dataTable;//Data source for the tablePanel
    private ReportTab reportTab;
    private boolean updatingTable = false; //Flag to ignore custom table update from listener

    /**
     * initializes the form
     *
     * @param tablePanel main table panel
     * @param dataTable  data source for the main table panel
     */
    public FilterForm(TablePanelImpl tablePanel, Vector<Map<String, Object>> dataTable) {
        this(tablePanel, dataTable, null);
    }

    public Map<String, String> getWhatData() {
        return whatData;
    }

    public JButton getClearButton() {
        return clearButton;
    }

    public Map<String, Integer> getCriteriaData() {
        return criteriaData;
    }

    public int getAndOrComboBox() {
        return andOrComboBox.getSelectedIndex();
    }

    public TablePanelImpl getCustomSearchTablePanel() {
        return customSearchTablePanel;
    }

    public JButton getFilterButton() {
        return filterButton;
    }

    public FilterForm(TablePanelImpl tablePanel, Vector<Map<String, Object>> dataTable, ReportTab reportTab) {
        this.tablePanel = tablePanel;
        this.dataTable = dataTable;
        this.reportTab = reportTab;

        $$$setupUI$$$();
        //search criteria changes listeners
        addButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                addSearchCriteria();
            }
        });

        removeButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                deleteSearchCriteria();
            }
        });

        clearButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                getCustomSearchTablePanel().getTableModel().removeAllRows();
                clearButton.setEnabled(false);
                filterButton.setEnabled(false);
            }
        });

        getFilterButton().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                filter();
            }
        });
    }

    /**
     * Initializes custom search table, conditions box, listeners
     */
    private void createUIComponents() {
        //customSearch table
        createCustomSearchTable();
        //andOrComboBox
        andOrComboBox = new JComboBox();
        DefaultComboBoxModel cbModel = new DefaultComboBoxModel();
        cbModel.addElement(resource.getString("All conditions"));
        cbModel.addElement(resource.getString("At least one condition"));
        andOrComboBox.setModel(cbModel);
    }

    /**
     * Makes customSearchTablePanel panel. Listeners for fields, conditions and values changes;
     * adapter for popup menu items.
     */
    private void createCustomSearchTable() {
        //customSearch table
        customSearchTablePanel = new TablePanelImpl(this.getClass().getName() + "_customSearch", true);
        MapTableModel model = customSearchTablePanel.getTableModel();
        // Columns
        model.addColumn("field", "Field:", true, true);
        model.addColumn("condition", "Condition:", true, true);
        model.addColumn("value", "Value:", true, true);

        customSearchTablePanel.setEditable(true);
        customSearchTablePanel.setAppendable(false);
        customSearchTablePanel.setTablePanelListener(new TablePanelAdapter() {
            @Override
            public void performTableRowDoubleClicked(Map<String, Object> param) {
                //no action

            }

            @Override
            public void performSelectionChanged(Map<String, Object>[] fullRows) {
            }

            @Override
            public void performColumnVisibilityChanged(String columnId, boolean visible) {
            }

            @Override
            public void performRowModified(Map<String, Object> row) {
                row.put("X-STATUS", null);
            }

            @Override
            public JMenuItem[] getTableContextMenuItems(Map<String, Object>[] fullRows) {
                JMenuItem mi1 = new JMenuItem(resource.getString("Remove"));
                JMenuItem mi2 = new JMenuItem(resource.getString("Add"));

                mi1.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        deleteSearchCriteria();
                    }
                });

                mi2.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        addSearchCriteria();
                    }
                });
                if (fullRows.length < 1) {
                    return new JMenuItem[]{mi2};
                }
                return new JMenuItem[]{mi2, mi1};
            }
        });
        customSearchTablePanel.applyTableSettings();


        //custom search panel editors
        fillCombo();
        JComboBox comboCriteria = new JComboBox();
        JComboBox comboField = new JComboBox();
        for (String value : whatData.keySet()) comboField.addItem(value);
        for (String value : criteriaData.keySet()) comboCriteria.addItem(value);
        customSearchTablePanel.setCellEditor("field", new ComboBoxCellEditor(comboField, true, false));
        customSearchTablePanel.setCellEditor("condition", new ComboBoxCellEditor(comboCriteria, true, false));

        //listeners
        customSearchTablePanel.getTableModel().addTableModelListener(new TableModelListener() {
            @Override
            public void tableChanged(TableModelEvent e) { //События в меню полей и условий
                if ((e.getColumn() != 0) || (e.getFirstRow() < 0)) {
                    return;
                }
                if (!customSearchTablePanel.getTableModel().data.get(e.getFirstRow()).get("field").
                        equals(customSearchTablePanel.getTableModel().data.get(e.getFirstRow()).get("old_field"))) {
                    updateEditor(e.getFirstRow()); //update edit cells for value column
                }
            }
        });

    }

    /**
     * Creates new editors for value column in case the field of the row has changed
     *
     * @param n index of the criteria row
     */
    private void updateEditor(int n) {
        if (dataTable.size() == 0) return; //edge case with removing last row
        if (updatingTable == false) {
            updatingTable = true;
        } else {
            return;
        }
        //saving old field for updating edit cells
        customSearchTablePanel.getTableModel().data.get(n).put("old_field", customSearchTablePanel.getTableModel().data.get(n).get("field"));
        //case editing value on button press on position of another field button
        String key = whatData.get(customSearchTablePanel.getTableModel().data.get(n).get("field"));
        Object o = dataTable.get(0).get(key);
        if (o instanceof Date) {
            Map<String, Object> cellEditors = new HashMap<>();
            cellEditors.put("value", new DateTimeCellEditor("Not defined", true));
            customSearchTablePanel.getTableModel().data.get(n).put("X-EDITORS", cellEditors);
            customSearchTablePanel.getTableModel().data.get(n).put("value", "");
        } else if (o instanceof Integer) {
            Map<String, Object> cellEditors = new HashMap<>();
            cellEditors.put("value", new IntegerCellEditor(1, 0));
            customSearchTablePanel.getTableModel().data.get(n).put("X-EDITORS", cellEditors);
            customSearchTablePanel.getTableModel().data.get(n).put("value", "");
        } else if (o instanceof Boolean) {
            Map<String, Object> cellEditors = new HashMap<>();
            cellEditors.put("value", new CheckboxCellEditor());
            customSearchTablePanel.getTableModel().data.get(n).put("X-EDITORS", cellEditors);
            customSearchTablePanel.getTableModel().data.get(n).put("value", "");
        } else if (o instanceof Long) {
            Map<String, Object> cellEditors = new HashMap<>();
            cellEditors.put("value", new LongCellEditor(1, 0L));
            customSearchTablePanel.getTableModel().data.get(n).put("X-EDITORS", cellEditors);
            customSearchTablePanel.getTableModel().data.get(n).put("value", "");
        } else if (o instanceof Double) {
            Map<String, Object> cellEditors = new HashMap<>();
            cellEditors.put("value", new DoubleCellEditor(4));
            customSearchTablePanel.getTableModel().data.get(n).put("X-EDITORS", cellEditors);
            customSearchTablePanel.getTableModel().data.get(n).put("value", "");
        } else {
            customSearchTablePanel.getTableModel().data.get(n).put("X-EDITORS", null);
            customSearchTablePanel.getTableModel().data.get(n).put("value", "");
        }
        customSearchTablePanel.getTableModel().fireTableDataChanged();
        updatingTable = false;
    }

    /**
     * Adds condition at the end of checkList
     */
    private void addSearchCriteria() {
        Map<String, Object> dataRow = new HashMap<>();
        dataRow.put("condition", criteriaData.keySet().toArray()[0]);
        dataRow.put("field", whatData.keySet().toArray()[0]);
        customSearchTablePanel.getTableModel().addRow(dataRow);
        updateEditor(customSearchTablePanel.getTableModel().getRowCount() - 1);  //Update cells for editing for 0 value for added newly row
        filterButton.setEnabled(true);
        clearButton.setEnabled(true);
    }

    /**
     * Removes selected conditions
     */
    private void deleteSearchCriteria() {
        for (Map<String, Object> o : customSearchTablePanel.getSelectedTableRows()) {
            customSearchTablePanel.getTableModel().removeRow(o);
        }
        if (customSearchTablePanel.getTable().getRowCount() == 0) {
            filterButton.setEnabled(false);
        }

    }

    /**
     * Fills conditions list for dialog
     */
    void fillCombo() {
        whatData = new LinkedHashMap<>();
        for (int i = 0; i < tablePanel.getTableModel().getColumnCount(); i++) {
            whatData.put(tablePanel.getTableModel().getColumnName(i), tablePanel.getTableModel().getColumnId(i));
        }

        criteriaData = new LinkedHashMap<>();
        criteriaData.put(resource.getString("contains"), 1);
        criteriaData.put(resource.getString("not contains"), 11);
        //set of comparison
        criteriaData.put(resource.getString("equals"), 3);
        criteriaData.put(resource.getString("not equals"), 4);
        criteriaData.put(resource.getString("higher"), 7);
        criteriaData.put(resource.getString("lower"), 8);
        criteriaData.put(resource.getString("higher or equals"), 9);
        criteriaData.put(resource.getString("lower or equals"), 10);
    }

    /**
     * Filters the main table data by the search criteria
     */
    public void filter() {
        if (dataTable.size() == 0) return; //nothing to filter
        getReportTablePanel().getTableModel().removeAllRows();
        for (Map<String, Object> mp : dataTable) {
            boolean skip;
            if (getAndOrComboBox() == 0) {
                skip = true;
                for (Map<String, Object> row : getCustomSearchTablePanel().getTableModel().data) {
                    if (!checkRule(mp, row)) skip = false;
                }
            } else {
                skip = false;

                for (Map<String, Object> row : getCustomSearchTablePanel().getTableModel().data) {
                    if (checkRule(mp, row)) skip = true;
                }
            }
            if (skip) {
                getReportTablePanel().getTableModel().addRow(mp);
            }
        }
        if (reportTab != null) {
            reportTab.addSummaryRows();
        }
    }

    private TablePanel getReportTablePanel() {
        return tablePanel;
    }

    /**
     * Check values for validity in case of changing the type of the search criterion for the same criteria field
     */
    private boolean checkType() {
        for (Map<String, Object> row : getCustomSearchTablePanel().getTableModel().data) {

            String key = getWhatData().get(row.get("field"));
            if (dataTable.get(0).get(key) instanceof Integer) {
                try {
                    Integer.parseInt("" + row.get("value"));
                    return true;
                } catch (NumberFormatException ex) {
                    log.error(row.get("field") + " " + "format is incorrect", ex);
                    return false;
                }
            } else if (dataTable.get(0).get(key) instanceof Double) {
                try {
                    Double.parseDouble("" + row.get("value"));
                    return true;
                } catch (NumberFormatException ex) {
                    log.error(row.get("field") + " " + "format is incorrect", ex);
                    return false;
                }
            } else if (dataTable.get(0).get(key) instanceof Date) {
                try {
                    SimpleDateFormat dtf = new SimpleDateFormat();
                    dtf.parse("" + row.get("value"));
                    return true;
                } catch (ParseException ex) {
                    try {
                        SimpleDateFormat dtf   =   new   SimpleDateFormat("dd.MM.yyyy");
                        dtf.parse("" + row.get("value"));
                        return true;
                    } catch (ParseException ex2) {
                        try {
                            SimpleDateFormat dtf   =   new   SimpleDateFormat("dd.MM");
                            dtf.parse("" + row.get("value"));
                            return true;
                        } catch (ParseException ex1) {
                            log.error(row.get("field") + " " + "format is incorrect", ex1);
                        }
                        return false;
                    }

                }

            } else if (dataTable.get(0).get(key) instanceof String) {
                return true;
            }
        }
        return false;
    }


    /**
     * Check for matching row parameters  rule parameters
     *
     * @param map data row
     * @param row criteria row
     */
    boolean checkRule(Map<String, Object> map, Map<String, Object> row) {

        String key = getWhatData().get(row.get("field"));
        try {
            //String values search
            if (getCriteriaData().get(row.get("condition")) == 1 || getCriteriaData().get(row.get("condition")) == 11){
                return checkStr("" + map.get(key), "" + row.get("value"), getCriteriaData().get(row.get("condition")));
             //Numbers check
            } else if (map.get(key) instanceof Integer) {
                return checkNum(((Integer) map.get(key)).doubleValue(), ((Integer) row.get("value")).doubleValue(), getCriteriaData().get(row.get("condition")));
            } else if (map.get(key) instanceof Long) {
                return checkNum(((Long) map.get(key)).doubleValue(), ((Long) row.get("value")).doubleValue(), getCriteriaData().get(row.get("condition")));
            } else if (map.get(key) instanceof Double) {
                return checkNum(((Double) map.get(key)).doubleValue(), ((Double) row.get("value")).doubleValue(), getCriteriaData().get(row.get("condition")));
            } else if (map.get(key) instanceof Date) {
                return checkNum(Long.valueOf(((Date) map.get(key)).getTime()).doubleValue(), Long.valueOf(((Date) row.get("value")).getTime()).doubleValue(), getCriteriaData().get(row.get("condition")));
            } else if (map.get(key) instanceof String) {
                return checkStr("" + map.get(key), "" + row.get("value"), getCriteriaData().get(row.get("condition")));
            } else if (map.get(key) instanceof Boolean) {
                return checkStr("" + map.get(key), "" + Boolean.valueOf("" + row.get("value")), getCriteriaData().get(row.get("condition")));
            }
            return false;
        } catch (ClassCastException ex) {
            return false;
        }
    }

    /**
     * String values verification
     *
     * @param val1 value from the data row
     * @param val2 value from the criteria row
     * @param code condition code
     */
    private boolean checkStr(String val1, String val2, Integer code) {

        switch (code) {
            case 1:
                return (val1.lastIndexOf(val2) != -1);
            case 11:
                return (val1.lastIndexOf(val2) == -1);
            case 3:
                return (val1.equals(val2));
            case 4:
                return (!val1.equals(val2));
            case 7:
                return (val1.compareToIgnoreCase(val2) > 0);
            case 8:
                return (val1.compareToIgnoreCase(val2) < 0);
            case 9:
                return (val1.compareToIgnoreCase(val2) >= 0);
            case 10:
                return (val1.compareToIgnoreCase(val2) <= 0);
            default:
                break;
        }

        return false;

    }

    /**
     * Numeric values verification
     *
     * @param val1 value from the data row
     * @param val2 value from the criteria row
     * @param code condition code
     */
    boolean checkNum(Double val1, Double val2, int code) {
        switch (code) {
            case 1:
                return (val1.toString().lastIndexOf(val2.toString()) != -1);
            case 11:
                return (val1.toString().lastIndexOf(val2.toString()) == -1);
            case 3:
                return (val1.equals(val2));
            case 4:
                return (!val1.equals(val2));
            case 7:
                return (val1 > val2);
            case 8:
                return (val1 < val2);
            case 9:
                return (val1 >= val2);
            case 10:
                return (val1 <= val2);
            default:
                break;
        }
        return false;
    }


    /**
     * Method generated by IntelliJ IDEA GUI Designer
     * >>> IMPORTANT!! <<<
     * DO NOT edit this method OR call it in your code!
     *
     * @noinspection ALL
     */
    private void $$$setupUI$$$() {
        createUIComponents();
        mainPanel = new JPanel();
        mainPanel.setLayout(new BorderLayout(0, 0));
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new GridBagLayout());
        mainPanel.add(panel1, BorderLayout.CENTER);
        final JPanel panel2 = new JPanel();
        panel2.setLayout(new GridBagLayout());
        GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        panel1.add(panel2, gbc);
        panel2.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(), null));
        filterButton = new JButton();
        filterButton.setEnabled(false);
        this.$$$loadButtonText$$$(filterButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Filter"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(filterButton, gbc);
        final JPanel panel3 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(panel3, gbc);
        final JPanel panel4 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(panel4, gbc);
        final JPanel panel5 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(panel5, gbc);
        clearButton = new JButton();
        clearButton.setEnabled(false);
        this.$$$loadButtonText$$$(clearButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Clear"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 3;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(clearButton, gbc);
        final JPanel panel6 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel1.add(panel6, gbc);
        final JPanel panel7 = new JPanel();
        panel7.setLayout(new BorderLayout(0, 0));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        panel1.add(panel7, gbc);
        final JPanel panel8 = new JPanel();
        panel8.setLayout(new GridBagLayout());
        panel7.add(panel8, BorderLayout.CENTER);
        final JPanel panel9 = new JPanel();
        panel9.setLayout(new GridBagLayout());
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.gridwidth = 2;
        gbc.fill = GridBagConstraints.BOTH;
        panel8.add(panel9, gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(3, 0, 3, 0);
        panel9.add(andOrComboBox, gbc);
        addButton = new JButton();
        this.$$$loadButtonText$$$(addButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Add"));
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(3, 0, 4, 0);
        panel9.add(addButton, gbc);
        removeButton = new JButton();
        this.$$$loadButtonText$$$(removeButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Remove"));
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 0;
        gbc.insets = new Insets(3, 0, 3, 0);
        panel9.add(removeButton, gbc);
        final JPanel panel10 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel9.add(panel10, gbc);
        final JPanel panel11 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel9.add(panel11, gbc);
        final JPanel panel12 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 6;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel9.add(panel12, gbc);
        final JPanel panel13 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel9.add(panel13, gbc);
        final JPanel panel14 = new JPanel();
        panel14.setLayout(new GridBagLayout());
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        panel8.add(panel14, gbc);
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
    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }
}
