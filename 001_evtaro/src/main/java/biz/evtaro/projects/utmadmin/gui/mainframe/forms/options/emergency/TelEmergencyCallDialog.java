package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.emergency;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetServicesList;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTelEmergencyCalls;
import biz.evtaro.control.transport.urfa.functions.UrfaSetTelEmergencyCalls;
import biz.evtaro.control.transport.urfa.functions.UrfaTelDirectionsList;
import biz.evtaro.control.transport.urfa.functions.UrfaTelZonesList;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.teldirections.MainTDTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.telzones.MainTZTab;
import biz.evtaro.swing.table.MapTableModel;
import biz.evtaro.swing.table.impl.TablePanelImpl;
import biz.evtaro.utmutils.swing.dialog.DialogModel;
import biz.evtaro.utmutils.swing.dialog.SelectFromTableDialogModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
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
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Telephony Emergency zones dialog
 */
public class TelEmergencyCallDialog extends DialogModel {

    private JPanel contentPane;
    private Map<String, Integer> servicesMap = new LinkedHashMap<String, Integer>();
    private Map<Integer, String> zdNames = new LinkedHashMap<Integer, String>();
    private Set<Integer> zdMap = new HashSet<Integer>();
    private JComboBox serviceComboBox;
    private JButton addZoneButton;
    private JButton addDirButton;
    private JButton removeButton;
    private TablePanelImpl tablePanel;

    /**
     * Returns form.
     *
     * @return form.
     */
    @Override
    public Component getForm() {
        $$$setupUI$$$();
        return contentPane;
    }

    /**
     * Returns the name of the item.
     *
     * @return name of the item.
     */
    @Override
    public String getItemName() {
        return "Emergency Calls";
    }

    /**
     * Register buttons
     */
    public void registerButtons() {

        addDirButton.addActionListener(new ActionListener() {
            /**
             * Invoked when an action occurs.
             *
             * @param e action
             */
            @Override
            public void actionPerformed(ActionEvent e) {
                final MainTDTab form = new MainTDTab();
                SelectFromTableDialogModel sfts = new SelectFromTableDialogModel(form);
                sfts.setMultiRowSelection(true);
                Set<Integer> s = new HashSet<Integer>();
                s.addAll(zdMap);
                sfts.filter(s, "id");
                sfts.setVisible(true);
                if (sfts.isOkPressed()) {
                    final Vector<Map<String, Object>> v = sfts.getResult();
                    for (Map<String, Object> t : v) {
                        if (!zdMap.contains(t.get("id"))) {
                            zdMap.add((Integer) t.get("id"));
                            Map<String, Object> row = new HashMap<String, Object>();
                            row.put("id", t.get("id"));
                            row.put("name", t.get("name"));
                            tablePanel.getTableModel().addRow(row);
                        }
                    }
                }
            }
        });

        addZoneButton.addActionListener(new ActionListener() {
            /**
             * Invoked when an action occurs.
             *
             * @param e action
             */
            @Override
            public void actionPerformed(ActionEvent e) {
                final MainTZTab form = new MainTZTab();
                SelectFromTableDialogModel sfts = new SelectFromTableDialogModel(form);
                sfts.setMultiRowSelection(true);
                Set<Integer> s = new HashSet<Integer>();
                s.addAll(zdMap);
                sfts.filter(s, "id");
                sfts.setVisible(true);
                if (sfts.isOkPressed()) {
                    final Vector<Map<String, Object>> v = sfts.getResult();
                    for (Map<String, Object> t : v) {
                        int id = (Integer) t.get("id");
                        if (!zdMap.contains(id)) {
                            zdMap.add(id);
                            Map<String, Object> row = new HashMap<String, Object>();
                            row.put("id", id);
                            row.put("name", t.get("name"));
                            tablePanel.getTableModel().addRow(row);
                        }
                    }
                }
            }
        });

        removeButton.addActionListener(new ActionListener() {
            /**
             * Invoked when an action occurs.
             *
             * @param e action
             */
            @Override
            public void actionPerformed(ActionEvent e) {
                for (Map<String, Object> row : tablePanel.getSelectedTableRows()) {
                    zdMap.remove(row.get("id"));
                    tablePanel.getTableModel().removeRow(row);
                }
            }
        });
    }

    /**
     * Load information method
     *
     * @throws biz.evtaro.control.transport.urfa.UrfaException
     *          if an error occurred
     */
    @Override
    protected void loadInfo() throws UrfaException {
        registerButtons();
        loadServices();
        UrfaTelZonesList f1 = new UrfaTelZonesList(UrfaManagerImpl.getInstance());
        f1.call();
        for (int i = 0; i < f1.getZoneCount(); i++)
            zdNames.put(f1.getZoneIdArray1()[i], f1.getNameArray1()[i]);
        UrfaTelDirectionsList f2 = new UrfaTelDirectionsList(UrfaManagerImpl.getInstance());
        f2.call();
        for (int i = 0; i < f2.getDirCount(); i++)
            zdNames.put(f2.getDirIdArray1()[i], f2.getDirNameArray1()[i]);
        if (!isAddMode()) {
            final Set<Integer> zoneSet = (Set<Integer>) item.get("zone_id");
            for (Integer t : zoneSet) {
                Map<String, Object> row = new HashMap<String, Object>();
                row.put("id", t);
                if (zdNames.get(t) != null) {
                    row.put("name", zdNames.get(t));
                } else {
                    row.put("name", " ** unknown **");
                }
                zdMap.add(t);
                tablePanel.getTableModel().addRow(row);
            }
        }
    }

    /**
     * Save information method
     *
     * @throws biz.evtaro.control.transport.urfa.UrfaException
     *                                  if an error occurred
     * @throws IllegalArgumentException if an error occurred
     */
    @Override
    protected void saveInfo() throws UrfaException, IllegalArgumentException {
        UrfaSetTelEmergencyCalls f = new UrfaSetTelEmergencyCalls(UrfaManagerImpl.getInstance());
        f.setServiceId(servicesMap.get(serviceComboBox.getSelectedItem()));
        f.setZoneCount(tablePanel.getTableModel().data.size());
        int[] zid = new int[tablePanel.getTableModel().data.size()];
        for (int i = 0; i < tablePanel.getTableModel().data.size(); i++) {
            zid[i] = (Integer) tablePanel.getTableModel().data.elementAt(i).get("id");
        }
        f.setZoneIdArray1(zid);
        f.call();
    }

    /**
     * Check information
     *
     * @throws IllegalArgumentException if an error occurred.
     */
    @Override
    protected void checkInfo() throws IllegalArgumentException {
    }

    /**
     * Load new services for combobox
     *
     * @throws UrfaException if an error occurred
     */
    private void loadServices() throws UrfaException {
        serviceComboBox.removeAllItems();
        servicesMap.clear();
        final UrfaGetTelEmergencyCalls function = new UrfaGetTelEmergencyCalls(UrfaManagerImpl.getInstance());
        function.call();
        Set<Integer> emergencyCallServiceSet = new HashSet<Integer>();
        for (int i = 0; i < function.getServiceCount(); i++)
            emergencyCallServiceSet.add(function.getServiceIdArray1()[i]);
        UrfaGetServicesList f2 = new UrfaGetServicesList(UrfaManagerImpl.getInstance());
        f2.setWhichService(1);
        f2.call();
        if (isAddMode()) {
            if (!emergencyCallServiceSet.contains(0))
                servicesMap.put(resource.getString("All"), 0);
            for (int i = 0; i < f2.getServicesCount(); i++) {
                if (f2.getServiceTypeArray1()[i] != 6) {
                    continue;
                }
                if (emergencyCallServiceSet.contains(f2.getServiceIdArray1()[i])) {
                    continue;
                }
                if (f2.getServiceStatusArray1()[i] == 1) {
                    continue;
                }
                servicesMap.put(f2.getServiceNameArray1()[i] + " (" + f2.getServiceIdArray1()[i] + ")", f2.getServiceIdArray1()[i]);
            }
        } else {
            for (int i = 0; i < f2.getServicesCount(); i++) {
                if (f2.getServiceIdArray1()[i] == (Integer) item.get("service_id"))
                    servicesMap.put(f2.getServiceNameArray1()[i] + " (" + f2.getServiceIdArray1()[i] + ")", f2.getServiceIdArray1()[i]);
            }
            if (servicesMap.size() == 0)
                servicesMap.put(resource.getString("All"), 0);
        }
        for (String t : servicesMap.keySet())
            serviceComboBox.addItem(t);
        if (!isAddMode()) {
            serviceComboBox.setEnabled(false);
        }
    }

    /**
     * Constructor of form.
     */
    public TelEmergencyCallDialog() {
        super();
        $$$setupUI$$$();
    }

    /**
     * Constructor of form with data.
     *
     * @param data data.
     */
    public TelEmergencyCallDialog(Map<String, Object> data) {
        super(data);
    }

    private void createUIComponents() {
        tablePanel = new TablePanelImpl(getClass().getName() + "_table", true);
        MapTableModel mapTableModel = tablePanel.getTableModel();
        mapTableModel.addColumn("id", "ID", true, false);
        mapTableModel.addColumn("name", "Name", true, false);
        tablePanel.setEditable(false);
        tablePanel.setAppendable(false);
        tablePanel.applyTableSettings();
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
        contentPane = new JPanel();
        contentPane.setLayout(new GridBagLayout());
        contentPane.setEnabled(true);
        contentPane.setMinimumSize(new Dimension(420, 400));
        contentPane.setPreferredSize(new Dimension(420, 400));
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new GridBagLayout());
        GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        contentPane.add(panel1, gbc);
        final JLabel label1 = new JLabel();
        $$$loadLabelText$$$(label1, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Service"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.WEST;
        panel1.add(label1, gbc);
        serviceComboBox = new JComboBox();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(serviceComboBox, gbc);
        final JPanel panel2 = new JPanel();
        panel2.setLayout(new BorderLayout(0, 0));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.gridwidth = 4;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        panel1.add(panel2, gbc);
        final JPanel panel3 = new JPanel();
        panel3.setLayout(new GridBagLayout());
        panel2.add(panel3, BorderLayout.NORTH);
        addZoneButton = new JButton();
        $$$loadButtonText$$$(addZoneButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Add zone"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel3.add(addZoneButton, gbc);
        addDirButton = new JButton();
        $$$loadButtonText$$$(addDirButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Add direction"));
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel3.add(addDirButton, gbc);
        removeButton = new JButton();
        $$$loadButtonText$$$(removeButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Remove"));
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel3.add(removeButton, gbc);
        final JPanel panel4 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel3.add(panel4, gbc);
        final JPanel panel5 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel3.add(panel5, gbc);
        final JPanel panel6 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 6;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel3.add(panel6, gbc);
        final JPanel panel7 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel3.add(panel7, gbc);
        final JPanel panel8 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel3.add(panel8, gbc);
        final JPanel panel9 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel3.add(panel9, gbc);
        panel2.add(tablePanel, BorderLayout.CENTER);
        final JPanel panel10 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(panel10, gbc);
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
        return contentPane;
    }

}
