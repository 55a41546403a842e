package biz.evtaro.projects.utmadmin.gui.serviceframe.forms;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.TelServiceAddEditIter;
import biz.evtaro.control.transport.urfa.functions.TelServiceGetIter;
import biz.evtaro.projects.utmadmin.gui.custom.IdFilter;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.teldirections.MainTDTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.telzones.MainTZTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.timeranges.MainTimeRangesTab;
import biz.evtaro.swing.table.DoubleCellEditor;
import biz.evtaro.swing.table.MapTableModel;
import biz.evtaro.swing.table.TablePanelAdapter;
import biz.evtaro.swing.table.impl.TablePanelImpl;
import biz.evtaro.utmutils.swing.dialog.SelectFromTableDialogModel;
import biz.evtaro.utmutils.swing.dialogs.Dialogs;
import biz.evtaro.utmutils.swing.tab.TabPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.nfunk.jep.JEP;

public class ServiceTelPriceTab extends TabPanel {
    private JPanel panel1;
    private JTextField formula;
    private JButton applyButton;
    private JButton addDirectionButton;
    private JButton addZoneButton;
    private JButton deleteButton;
    private JButton deleteButton2;
    private JButton addTimeRangeButton;
    private TablePanelImpl pricesTablePanel;
    Map<Integer, String> trMap;
    Set<Integer> zdMap;
    Set<Integer> extZdMap;

    @Override
    public int getTabType() {
        return 4;
    }

    public Component getTab() {
        return panel1;

    }

    @Override
    public String getTabName() {
        return "Price editor";
    }

    @Override
    public String getGroupName() {
        return "Service";
    }


    public ServiceTelPriceTab(boolean t, boolean z) {
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/service/price_editor_24.png")));
        trMap = new LinkedHashMap<Integer, String>();
        zdMap = new HashSet<Integer>();
        extZdMap = new HashSet<Integer>();
        $$$setupUI$$$();

        addDirectionButton.setVisible(z);
        addZoneButton.setVisible(t);
        pricesTablePanel.registerMultiRowButton(deleteButton);
        pricesTablePanel.registerColumnButton(deleteButton2);
        pricesTablePanel.getTable().setColumnSelectionAllowed(true);


        addDirectionButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                MainTDTab tdTab = new MainTDTab();
                tdTab.setFilterIds(getFilterIds());

                SelectFromTableDialogModel dialog = new SelectFromTableDialogModel(tdTab);
                dialog.setMultiRowSelection(true);
                dialog.setVisible(true);
                if (dialog.isOkPressed()) {
                    for (Map row : dialog.getResult()) {
                        if (!zdMap.contains(row.get("id"))) {
                            zdMap.add((Integer) row.get("id"));
                            Map nRow = new HashMap();
                            nRow.put("id", row.get("id"));
                            nRow.put("name", row.get("name"));
                            for (int id : trMap.keySet()) {
                                nRow.put(trMap.get(id) + " (" + id + ")", 0.0);
                            }
                            pricesTablePanel.getTableModel().addRow(nRow);
                        }
                    }
                }
            }
        });

        addZoneButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                MainTZTab tzTab = new MainTZTab();
                IdFilter filter = new IdFilter();
                filter.setFilterOrder(IdFilter.FilterOrder.NORMAL);
                filter.setFilterIds(getFilterIds());
                tzTab.setIdFilter(filter);
                SelectFromTableDialogModel dialog = new SelectFromTableDialogModel(tzTab);
                dialog.setMultiRowSelection(true);
                dialog.setVisible(true);
                if (dialog.isOkPressed()) {
                    for (Map row : dialog.getResult()) {
                        int id = (Integer) row.get("id");
                        if (!zdMap.contains(id)) {
                            zdMap.add(id);
                            Map nRow = new HashMap();
                            nRow.put("id", id);
                            nRow.put("name", row.get("name"));
                            for (int id2 : trMap.keySet()) {
                                nRow.put(trMap.get(id2) + " (" + id2 + ")", 0.0);
                            }
                            pricesTablePanel.getTableModel().addRow(nRow);
                        }
                    }
                }

            }
        });

        deleteButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                for (Map row : pricesTablePanel.getSelectedTableRows()) {
                    zdMap.remove(row.get("id"));
                    pricesTablePanel.getTableModel().removeRow(row);
                }
            }
        });


        //action události
        addTimeRangeButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                addTimeRange();
                setZDButtons(trMap.size() > 0);
            }
        });

        deleteButton2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                deleteTimeRange();
                setZDButtons(trMap.size() > 0);
                if (trMap.size() <= 1)
                    deleteButton2.setEnabled(false);
            }
        });

        applyButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                applyFormula();
            }
        });
    }

    private void setZDButtons(boolean state) {
        addDirectionButton.setEnabled(state);
        addZoneButton.setEnabled(state);
    }

    private void deleteTimeRange() {
        int index = pricesTablePanel.getTable().getSelectedColumns()[0];
        if (index != 0) {
            String timerangeString = pricesTablePanel.getTable().getColumnName(index);
            int timerangeId = Integer.parseInt(timerangeString.substring(timerangeString.lastIndexOf('(') + 1, timerangeString.lastIndexOf(')')));
            trMap.remove(timerangeId);
            pricesTablePanel.getTableModel().removeColumn(pricesTablePanel.getTable().getColumnName(index));
            MapTableModel mdl = pricesTablePanel.getTableModel();
            for (int col = 0; col < mdl.getColumnCount(); col++) {
                if (!mdl.getColumnId(col).equals("name")) {
                    pricesTablePanel.setCellEditor(mdl.getColumnName(col), new DoubleCellEditor());
                }
            }
        }
    }


    private void addTimeRange() {
        SelectFromTableDialogModel dialog = new SelectFromTableDialogModel(new MainTimeRangesTab());
        dialog.setMultiRowSelection(true);
        dialog.setVisible(true);
        if (dialog.isOkPressed()) {
            MapTableModel mdl = pricesTablePanel.getTableModel();
            for (Map row : dialog.getResult()) {
                if (!trMap.containsKey(row.get("id"))) {
                    trMap.put((Integer) row.get("id"), (String) row.get("name"));
                    mdl.addColumn(row.get("name") + " (" + row.get("id") + ")", row.get("name") + " (" + row.get("id") + ")", true, true);
                    pricesTablePanel.setCellEditor(row.get("name") + " (" + row.get("id") + ")", new DoubleCellEditor());
                }
            }
            for (Map<String, Object> m : pricesTablePanel.getTableModel().data) {
                for (int id : trMap.keySet()) {
                    if (m.get(trMap.get(id) + " (" + id + ")") == null)
                        m.put(trMap.get(id) + " (" + id + ")", 0.0);
                }
            }
        }
    }

    private void applyFormula() {
        if (!Dialogs.showYesNoDialog(resource.getString("Costs will be changed according formula. Do you wish to continue ?")))
            return;
        JTable table = pricesTablePanel.getTable();
        int[] index = table.getSelectedColumns();
        int[] index2 = table.getSelectedRows();

        if ((index.length != 0) || (index2.length != 0)) {

            for (int i : index)
                for (int j : index2) {
                    if (i != 0) {
                        Double old_value = (Double) table.getValueAt(j, i);
                        JEP jep = new JEP();
                        jep.addStandardFunctions();
                        jep.addVariable("x", old_value);
                        jep.parseExpression(formula.getText());
                        if (jep.hasError())
                            return;
                        table.setValueAt(jep.getValue(), j, i);
                    }
                }
        }
        pricesTablePanel.repaint();
    }


    private void createUIComponents() {
        createTable();
    }

    private void createTable() {
        pricesTablePanel = new TablePanelImpl(getClass().getName() + "_prices", true);
        pricesTablePanel.getTableModel().addColumn("name", "Direction/Zone", true, false);
        pricesTablePanel.setEditable(true);
        pricesTablePanel.setAppendable(false);
        pricesTablePanel.setTablePanelListener(new TablePanelAdapter() {
            @Override
            public JMenuItem[] getTableContextMenuItems(Map<String, Object>[] rows) {
                return new JMenuItem[0];
            }

            @Override
            public void performTableRowDoubleClicked(Map<String, Object> stringObjectMap) {
            }
        });

    }

    public Set<Integer> getZdMap() {
        return zdMap;
    }

    public TablePanelImpl getPricesTablePanel() {
        return pricesTablePanel;
    }

    public Map<Integer, String> getTrMap() {
        return trMap;
    }

    public int getRowCount() {
        return pricesTablePanel.getTableModel().getRowCount();
    }

    @Override
    protected void refreshTab() throws UrfaException {
    }

    public void Load(TelServiceGetIter iter, Map<Integer, String> tznm, Vector<Map<String, Object>> tr) {
        for (int i = 0; i < iter.getTariffClassCount(); i++) {
            Map<String, Object> row = new HashMap<String, Object>();
            row.put("name", tznm.get(iter.getTariffClass1()[i]));
            row.put("id", iter.getTariffClass1()[i]);
            getZdMap().add(iter.getTariffClass1()[i]);
            for (int j = 0; j < iter.getTimerangeCount()[i]; j++) {
                int id = iter.getTimerangeId2()[i][j];
                String trname = "";
                for (int a = 0; a < tr.size(); a++) {
                    if (((Integer) tr.get(a).get("id")).intValue() == id)
                        trname = (String) tr.get(a).get("name");
                }
                if (trname != "") {
                    String cname = trname + " (" + id + ")";
                    if (!getTrMap().containsKey(id)) {
                        getTrMap().put(id, trname);
                        getPricesTablePanel().getTableModel().addColumn(cname, cname, true, true);
                        getPricesTablePanel().setCellEditor(cname, new DoubleCellEditor());
                    }
                    row.put(cname, iter.getCost2()[i][j]);
                }
            }
            if (iter.getTimerangeCount()[i] > 0) {
                addZoneButton.setEnabled(true);
                addDirectionButton.setEnabled(true);
            }
            getPricesTablePanel().getTableModel().addRow(row);
        }
        for (Map<String, Object> m : getPricesTablePanel().getTableModel().data) {
            for (int id : getTrMap().keySet()) {
                if (m.get(getTrMap().get(id) + " (" + id + ")") == null)
                    m.put(getTrMap().get(id) + " (" + id + ")", 0.0);
            }
        }
    }

    @Override
    public Component getMainPanel() {
        return panel1;
    }


    public void Save(TelServiceAddEditIter iter) {
        Vector<Map<String, Object>> prices = pricesTablePanel.getTableModel().data;
        Object[] trId = trMap.keySet().toArray();
        int size = prices.size();
        int[] rId = new int[size];
        int[] tId = new int[size];
        int[][] trIds = new int[size][];
        double[][] costs = new double[size][];
        for (int i = 0; i < size; i++) {
            Map<java.lang.String, java.lang.Object> current = prices.get(i);
            rId[i] = (Integer) current.get("id");
            trIds[i] = new int[trId.length];
            costs[i] = new double[trId.length];
            tId[i] = trId.length;
            for (int j = 0; j < trId.length; j++) {
                trIds[i][j] = (Integer) trId[j];
                costs[i][j] = (Double) current.get(trMap.get(trIds[i][j]) + " (" + trIds[i][j] + ")");
            }
        }
        iter.setTariffClassCount(size);
        iter.setTariffClass1(rId);
        iter.setTimerangeId2(trIds);
        iter.setCost2(costs);
        iter.setTimerangeCount(tId);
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
        panel1 = new JPanel();
        panel1.setLayout(new GridBagLayout());
        JPanel panel2 = new JPanel();
        GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 3;
        gbc.gridwidth = 5;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(panel2, gbc);
        JPanel panel3 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 9;
        gbc.gridy = 4;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel1.add(panel3, gbc);
        JPanel panel4 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 4;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel1.add(panel4, gbc);
        formula = new JTextField();
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 6;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(formula, gbc);
        JPanel panel5 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 7;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(panel5, gbc);
        JPanel panel6 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 0;
        gbc.gridwidth = 5;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(panel6, gbc);
        JPanel panel7 = new JPanel();
        panel7.setLayout(new BorderLayout(0, 0));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 4;
        gbc.gridwidth = 8;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        panel1.add(panel7, gbc);
        panel7.add(pricesTablePanel, BorderLayout.CENTER);
        applyButton = new JButton();
        this.$$$loadButtonText$$$(applyButton,
                ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Apply"));
        gbc = new GridBagConstraints();
        gbc.gridx = 8;
        gbc.gridy = 6;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(applyButton, gbc);
        JPanel panel8 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 7;
        gbc.gridy = 6;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel1.add(panel8, gbc);
        JPanel panel9 = new JPanel();
        panel9.setLayout(new GridBagLayout());
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.gridwidth = 8;
        gbc.fill = GridBagConstraints.BOTH;
        panel1.add(panel9, gbc);
        deleteButton2 = new JButton();
        this.$$$loadButtonText$$$(deleteButton2,
                ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Delete"));
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel9.add(deleteButton2, gbc);
        addTimeRangeButton = new JButton();
        this.$$$loadButtonText$$$(addTimeRangeButton,
                ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Add time range"));
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel9.add(addTimeRangeButton, gbc);
        JPanel panel10 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel9.add(panel10, gbc);
        JLabel label1 = new JLabel();
        this.$$$loadLabelText$$$(label1,
                ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Time range"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.anchor = GridBagConstraints.WEST;
        panel9.add(label1, gbc);
        JPanel panel11 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel9.add(panel11, gbc);
        JLabel label2 = new JLabel();
        this.$$$loadLabelText$$$(label2,
                ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Formula"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 6;
        gbc.anchor = GridBagConstraints.WEST;
        panel1.add(label2, gbc);
        JPanel panel12 = new JPanel();
        panel12.setLayout(new GridBagLayout());
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 2;
        gbc.gridwidth = 8;
        gbc.fill = GridBagConstraints.BOTH;
        panel1.add(panel12, gbc);
        addDirectionButton = new JButton();
        addDirectionButton.setEnabled(false);
        this.$$$loadButtonText$$$(addDirectionButton,
                ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Add direction"));
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel12.add(addDirectionButton, gbc);
        addZoneButton = new JButton();
        addZoneButton.setEnabled(false);
        this.$$$loadButtonText$$$(addZoneButton,
                ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Add zone"));
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel12.add(addZoneButton, gbc);
        deleteButton = new JButton();
        deleteButton.setEnabled(true);
        this.$$$loadButtonText$$$(deleteButton,
                ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Delete"));
        gbc = new GridBagConstraints();
        gbc.gridx = 6;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel12.add(deleteButton, gbc);
        JPanel panel13 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel12.add(panel13, gbc);
        JPanel panel14 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel12.add(panel14, gbc);
        JLabel label3 = new JLabel();
        this.$$$loadLabelText$$$(label3,
                ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Direction/Zone"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.anchor = GridBagConstraints.WEST;
        panel12.add(label3, gbc);
        JPanel panel15 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel12.add(panel15, gbc);
        JPanel panel16 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 6;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel12.add(panel16, gbc);
        JPanel panel17 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 5;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(panel17, gbc);
        JPanel panel18 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 6;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel1.add(panel18, gbc);
    }

    /**
     * @noinspection ALL
     */
    private void $$$loadLabelText$$$(JLabel component, String text) {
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
            component.setDisplayedMnemonic(mnemonic);
            component.setDisplayedMnemonicIndex(mnemonicIndex);
        }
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
        return panel1;
    }

    public void setExternalZdMap(Set<Integer> zds) {
        this.extZdMap = zds;
    }

    public Set<Integer> getFilterIds() {
        Set<Integer> ids = new HashSet<Integer>();
        ids.addAll(zdMap);
        ids.addAll(extZdMap);
        return ids;
    }
}
