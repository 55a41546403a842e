package biz.evtaro.projects.utmadmin.gui.serviceframe.forms;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.TelServiceAddEditIter;
import biz.evtaro.control.transport.urfa.functions.TelServiceGetIter;
import biz.evtaro.projects.utmadmin.gui.custom.IdFilter;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.teldirections.MainTDTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.telzones.MainTZTab;
import biz.evtaro.swing.table.DoubleCellEditor;
import biz.evtaro.swing.table.LongCellEditor;
import biz.evtaro.swing.table.MapTableModel;
import biz.evtaro.swing.table.TablePanelAdapter;
import biz.evtaro.swing.table.impl.TablePanelImpl;
import biz.evtaro.utmutils.swing.dialog.SelectFromTableDialogModel;
import biz.evtaro.utmutils.swing.tab.TabPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

public class ServiceTelTBTab extends TabPanel implements TelServiceComponentInt {
    private JPanel             panel1;
    private JButton            addButton;
    private JButton            deleteButton;
    private TablePanelImpl     telTBTablePanel;
    private JButton            addZoneButton;
    private ServiceTelPriceTab owner;

    public String getTabName() {
        return "Tariffication borders";
    }

    public int getTabType() {
        return 4;
    }

    public String getGroupName() {
        return "Service";
    }

    protected void refreshTab() throws UrfaException {
    }

    public Component getMainPanel() {
        return panel1;
    }

    public TabPanel GetTabPanel() {
        return this;
    }

    public void Init(ServiceTelPriceTab owner) {
        this.owner = owner;
    }

    public ServiceTelTBTab(boolean addZoneVisible, boolean addVisible) {
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/service/tariffication_borders_24.png")));
        $$$setupUI$$$();
        addButton.setVisible(addVisible);
        addZoneButton.setVisible(addZoneVisible);
        telTBTablePanel.registerMultiRowButton(deleteButton);
        addButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                MainTDTab form = new MainTDTab();
                form.setFilterIds(owner.getFilterIds());
                form.setFilterOrder(MainTDTab.FilterOrder.INVERCE);
                SelectFromTableDialogModel model =
                    new SelectFromTableDialogModel(form);
                model.setMultiRowSelection(true);
                model.setVisible(true);
                if (model.isOkPressed()) {
                    for (Map row : model.getResult()) {
                        Map map = new HashMap();
                        map.put("id", row.get("id"));
                        map.put("name", row.get("name"));
                        map.put("border", 0L);
                        map.put("coefficient", 1.0);
                        telTBTablePanel.getTableModel().addRow(map);
                    }
                }
            }
        });
        addZoneButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                MainTZTab form = new MainTZTab();
                IdFilter filter = new IdFilter();
                filter.setFilterIds(owner.getFilterIds());
                filter.setFilterOrder(IdFilter.FilterOrder.INVERCE);
                form.setIdFilter(filter);
                SelectFromTableDialogModel model =
                    new SelectFromTableDialogModel(form);
                model.setMultiRowSelection(true);
                model.setVisible(true);
                if (model.isOkPressed()) {
                    for (Map row : model.getResult()) {
                        Map map = new HashMap();
                        map.put("id", row.get("id"));
                        map.put("name", row.get("name"));
                        map.put("border", 0L);
                        map.put("coefficient", 1.0);
                        telTBTablePanel.getTableModel().addRow(map);
                    }
                }
            }
        });
        deleteButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                for (Map row : telTBTablePanel.getSelectedTableRows())
                    telTBTablePanel.getTableModel().removeRow(row);
            }
        });
    }

    private void createUIComponents() {
        createTable();
    }

    private void createTable() {
        telTBTablePanel =
            new TablePanelImpl(getClass().getName() + "_tel_tb", true);
        MapTableModel tableModel = telTBTablePanel.getTableModel();
        tableModel.addColumn("name", "Direction/Zone", true, false);
        tableModel.addColumn("border", "Border", true, true);
        tableModel.addColumn("coefficient", "Coefficient", true, true);
        telTBTablePanel.setEditable(true);
        telTBTablePanel.setAppendable(false);
        telTBTablePanel.setTablePanelListener(new TablePanelAdapter() {
            public void performTableRowDoubleClicked(Map<String, Object> row) {
            }

            public JMenuItem[] getTableContextMenuItems(Map<String, Object>[] selectedRow) {
                return new JMenuItem[] {};
            }
        });
        telTBTablePanel.applyTableSettings();
        telTBTablePanel.setCellEditor("border", new LongCellEditor());
        telTBTablePanel.setCellEditor("coefficient", new DoubleCellEditor());
    }

    public Component getTab() {
        return panel1;
    }

    public TablePanelImpl getTelTBTablePanel() {
        return telTBTablePanel;
    }

    public void Load(TelServiceGetIter iter, Map<Integer, String> names) {
        for (int i = 0; i < iter.getTariffClassCount(); i++) {
            int id = iter.getTariffClass1()[i];
            for (int j = 0; j < iter.getBorderCount1()[i]; j++) {
                Map map = new HashMap();
                map.put("name", names.get(id));
                map.put("id", id);
                map.put("border", (long) iter.getBorder2()[i][j]);
                map.put("coefficient", iter.getCostMult2()[i][j]);
                // a lone default border (0, coefficient 1.0) is not shown
                if (iter.getBorder2()[i][j] != 0 ||
                    iter.getCostMult2()[i][j] != 1.0 ||
                    iter.getBorderCount1()[i] > 1)
                    getTelTBTablePanel().getTableModel().addRow(map);
            }
        }
    }

    public void Save(TelServiceAddEditIter iter,
                     Vector<Map<String, Object>> classes) {
        Vector data = telTBTablePanel.getTableModel().data;
        int vectorSize = telTBTablePanel.getTable().getRowCount();
        int arrayLength = classes.size();
        int[] borderCount1 = new int[arrayLength];
        int[][] border2array = new int[arrayLength][];
        double[][] costMult2 = new double[arrayLength][];
        for (int i = 0; i < arrayLength; ++i) {
            int id = (Integer)classes.get(i).get("id");
            Vector<Integer> int2vector = new Vector<Integer>();
            Vector<Double> double2vector = new Vector<Double>();
            boolean oneMet = false;
            for (int j = 0; j < vectorSize; j++) {
                Map map = (Map)data.get(j);
                if ((Integer)map.get("id") != id)
                    continue;
                int border = ((Long)map.get("border")).intValue();
                double coef = (Double)map.get("coefficient");
                if (border == 0) {
                    if (oneMet)
                        continue;
                    oneMet = true;
                }
                int2vector.add(border);
                double2vector.add(coef);
            }
            if (!oneMet) {
                int2vector.add(0);
                double2vector.add(1.0);
            }
            borderCount1[i] = double2vector.size();
            border2array[i] = new int[borderCount1[i]];
            costMult2[i] = new double[borderCount1[i]];
            for (int j = 0; j < borderCount1[i]; j++) {
                border2array[i][j] = int2vector.get(j);
                costMult2[i][j] = double2vector.get(j);
            }
        }
        iter.setBorderCount1(borderCount1);
        iter.setBorder2(border2array);
        iter.setCostMult2(costMult2);
    }

    /**
     * Method generated by IntelliJ IDEA GUI Designer >>> IMPORTANT!! <<<
     * DO NOT edit this method OR call it in your code!
     *
     * @noinspection ALL
     */
    private void $$$setupUI$$$() {
        createUIComponents();
        panel1 = new JPanel();
        panel1.setLayout(new GridBagLayout());
        final JPanel panel2 = new JPanel();
        panel2.setLayout(new GridBagLayout());
        GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        panel1.add(panel2, gbc);
        addButton = new JButton();
        this.$$$loadButtonText$$$(addButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Add direction"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(addButton, gbc);
        final JPanel panel3 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel2.add(panel3, gbc);
        deleteButton = new JButton();
        this.$$$loadButtonText$$$(deleteButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Delete"));
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(deleteButton, gbc);
        final JPanel panel4 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(panel4, gbc);
        final JPanel panel5 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(panel5, gbc);
        addZoneButton = new JButton();
        this.$$$loadButtonText$$$(addZoneButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Add zone"));
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(addZoneButton, gbc);
        final JPanel panel6 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel2.add(panel6, gbc);
        final JPanel panel7 = new JPanel();
        panel7.setLayout(new BorderLayout(0, 0));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        panel1.add(panel7, gbc);
        panel7.add(telTBTablePanel, BorderLayout.CENTER);
    }

    /** @noinspection ALL */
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

    /** @noinspection ALL */
    public JComponent $$$getRootComponent$$$() {
        return panel1;
    }
}
