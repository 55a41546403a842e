/*
 * Shows an editable table of directions or zones, each with a fixed cost, for a telephone service
 * form. Rows are maps with "id", "name" and "value" keys and are added only through a selection
 * dialog opened by the add buttons. A row is removed with the delete button, and Load can also
 * append rows. The owner passed to Init supplies the candidate ids. Load fills the table from a
 * TelServiceGetIter, and Save writes one cost per tariff class back into a TelServiceAddEditIter
 * in the order of the given class list.
 */
package biz.evtaro.projects.utmadmin.gui.serviceframe.forms;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.TelServiceAddEditIter;
import biz.evtaro.control.transport.urfa.functions.TelServiceGetIter;
import biz.evtaro.projects.utmadmin.gui.custom.IdFilter;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.teldirections.MainTDTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.telzones.MainTZTab;
import biz.evtaro.swing.table.DoubleCellEditor;
import biz.evtaro.swing.table.MapTableModel;
import biz.evtaro.swing.table.TablePanelAdapter;
import biz.evtaro.swing.table.impl.TablePanelImpl;
import biz.evtaro.utmutils.swing.dialog.SelectFromTableDialogModel;
import biz.evtaro.utmutils.swing.tab.TabPanel;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

public class ServiceTelFixedCostTab extends TabPanel implements TelServiceComponentInt {
    private JPanel panel1;
    private JButton deleteButton;
    private JButton addButton;
    private TablePanelImpl fixedCostPanel;
    private JButton addZoneButton;
    /**
     * Set only by Init. It must be set before either add button is pressed, because getFilteredIds
     * reads owner.getFilterIds().
     */
    private ServiceTelPriceTab owner;

    @Override
    public String getTabName() {
        return "Fixed cost";
    }

    @Override
    public int getTabType() {
        return 4;
    }

    @Override
    public String getGroupName() {
        return "Service";
    }

    @Override
    protected void refreshTab() throws UrfaException {
    }

    @Override
    public Component getMainPanel() {
        return panel1;
    }

    @Override
    public TabPanel GetTabPanel() {
        return this;
    }

    @Override
    public void Init(ServiceTelPriceTab owner) {
        this.owner = owner;
    }

    /**
     * Runs first inside $$$setupUI$$$, so fixedCostPanel exists before the layout code adds it.
     * Only "name" and "value" become columns; "id" stays hidden in each row map and is what
     * getFilteredIds and Save match on.
     */
    public void createUIComponents() {
        fixedCostPanel = new TablePanelImpl(getClass().getName() + "_tel_tb", true);
        fixedCostPanel.setEditable(true);
        fixedCostPanel.setAppendable(false);
        MapTableModel mapTableModel = fixedCostPanel.getTableModel();
        mapTableModel.addColumn("name", "Direction/Zone", true, false);
        mapTableModel.addColumn("value", "Value", true, true);
        fixedCostPanel.setTablePanelListener(new TablePanelAdapter() {
            @Override
            public void performTableRowDoubleClicked(Map<String, Object> row) {

            }

            @Override
            public JMenuItem[] getTableContextMenuItems(Map<String, Object>[] rows) {
                return new JMenuItem[0];
            }
        });
        fixedCostPanel.applyTableSettings();
        // A Double editor keeps edited values as Double, which Save casts them to; AddDirOrZone
        // also seeds new rows with a Double.
        fixedCostPanel.setCellEditor("value",  new DoubleCellEditor());
    }

    // Owner's filter ids that are not yet present in the table
    private Set<Integer> getFilteredIds(){
        Set<Integer> filter = new HashSet<Integer>();
        Vector<Map<String, Object>> records = fixedCostPanel.getTableModel().data;
        // Nested scan over table rows for each owner id. For example, owner ids {1, 2, 3} with
        // table ids {2} return {1, 3}. Each row's "id" must be an Integer or the cast fails.
        for (Integer id : owner.getFilterIds()){
            boolean toAdd = true;
            for (int i = 0; i < records.size();i++){
                Map<String, Object> record = records.get(i);
                if (((Integer)record.get("id")).intValue() == id.intValue()){
                    toAdd = false;
                    break;
                }
            }
            if ( toAdd )
                filter.add(id);
        }
        return filter;
    }

    /**
     * The two flags pick which add buttons are shown. $$$setupUI$$$ has to run before the
     * listeners are attached, because it creates the buttons and the table.
     */
    public ServiceTelFixedCostTab(boolean showAddZone, boolean showAdd) {
        setSmallIcon(new ImageIcon(
                getClass().getResource("/biz/evtaro/utmutils/swing/resourses/service/tariffication_borders_24.png")));
        $$$setupUI$$$();
        addButton.setVisible(showAdd);
        addZoneButton.setVisible(showAddZone);
        fixedCostPanel.registerMultiRowButton(deleteButton);
        addButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                MainTDTab tab = new MainTDTab();
                // The dialog's list gets the owner's ids that are not already in the table, so
                // already-added directions can be kept from being offered again.
                tab.setFilterIds(getFilteredIds());
                tab.setFilterOrder(MainTDTab.FilterOrder.INVERCE);
                AddDirOrZone(tab);
            }
        });

        addZoneButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                MainTZTab tab = new MainTZTab();
                IdFilter idFilter = new IdFilter();
                idFilter.setFilterIds(getFilteredIds());
                idFilter.setFilterOrder(IdFilter.FilterOrder.INVERCE);
                tab.setIdFilter(idFilter);
                AddDirOrZone(tab);
            }
        });

        deleteButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                // The selection is taken as an array before any removal, so removing rows does not
                // change the set being iterated.
                Map<String, Object>[] rows = fixedCostPanel.getSelectedTableRows();
                for (Map<String, Object> row : rows)
                    fixedCostPanel.getTableModel().removeRow(row);
            }
        });
    }

    public TablePanelImpl getFixedCostPanel() {
        return fixedCostPanel;
    }

    /**
     * The dialog is shown with multi-row selection, and isOkPressed is read right after
     * setVisible, which relies on setVisible returning only once the dialog closes. On cancel
     * nothing is added. On OK, each chosen row becomes a new record with its id and name and a
     * value of 0.0. No duplicate check is made here.
     */
    private void AddDirOrZone(TabPanelWithTable tab){
        SelectFromTableDialogModel dialogModel = new SelectFromTableDialogModel(tab);
        dialogModel.setMultiRowSelection(true);
        dialogModel.setVisible(true);
        if (dialogModel.isOkPressed()) {
            Vector<Map<String, Object>> rows = dialogModel.getResult();
            for (Map<String, Object> row : rows) {
                Map<String, Object> new_record = new HashMap<String, Object>();
                new_record.put("id", row.get("id"));
                new_record.put("name", row.get("name"));
                new_record.put("value", new Double(0));
                fixedCostPanel.getTableModel().addRow(new_record);
            }
        }
    }

    @Override
    public void Load(TelServiceGetIter iter, Map<Integer, String> classes){
        for (int i = 0; i < iter.getTariffClassCount(); i++){
            int id = iter.getTariffClass1()[i];
            if ( iter.getFixedCostArray1()[i] > 0) {
                Map<String, Object> new_record = new HashMap<String, Object>();
                new_record.put("id", id);
                new_record.put("name", classes.get(id));
                new_record.put("value", iter.getFixedCostArray1()[i]);
                getFixedCostPanel().getTableModel().addRow(new_record);
            }
        }
    }

    @Override
    public void Save(TelServiceAddEditIter iter, Vector<Map<String, Object>> classes){
        Vector<Map<String, Object>> records = fixedCostPanel.getTableModel().data;
        double[] values = new double[classes.size()];
        for (int i = 0; i < classes.size(); i++){
            int id = (Integer)classes.get(i).get("id");
            for (int j = 0; j < records.size(); j++){
                Map<String, Object> row = records.get(j);
                if ( id == (Integer)row.get("id")){
                    values[i] = (Double)row.get("value");
                    break;
                }
            }
        }
        iter.setFixedCostArray1(values);
    }

    /**
     * Layout: panel2 holds a button row at gridy 1 with add direction at column 0 and add zone at
     * column 2. Delete sits at column 4, and empty panels fill columns 1 and 3 and rows 0 and 2.
     * Below it, panel7 takes all extra space and holds the table.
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
        $$$loadButtonText$$$(addButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Add direction"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(addButton, gbc);
        deleteButton = new JButton();
        $$$loadButtonText$$$(deleteButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Delete"));
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(deleteButton, gbc);
        final JPanel panel3 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(panel3, gbc);
        final JPanel panel4 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(panel4, gbc);
        addZoneButton = new JButton();
        $$$loadButtonText$$$(addZoneButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Add zone"));
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(addZoneButton, gbc);
        final JPanel panel5 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel2.add(panel5, gbc);
        final JPanel panel6 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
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
        panel7.add(fixedCostPanel, BorderLayout.CENTER);
    }

    /**
     * '&' marks the next character as the mnemonic and is dropped from the text, while "&&" yields
     * a literal '&'. Only the first marked character counts, and a trailing '&' is dropped. For
     * example, "&Delete" gives text "Delete" with mnemonic 'D' at index 0, and "A&&B" gives "A&B"
     * with no mnemonic.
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
                    // The index is taken from the text built so far, so it points at the
                    // mnemonic's position after earlier '&' signs were removed.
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

}
