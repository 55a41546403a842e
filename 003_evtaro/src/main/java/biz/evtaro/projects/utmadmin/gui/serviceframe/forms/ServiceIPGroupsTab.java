package biz.evtaro.projects.utmadmin.gui.serviceframe.forms;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.functions.dealer.custom.TClassFunctions;
import biz.evtaro.projects.utmadmin.functions.objects.TClass;
import biz.evtaro.projects.utmadmin.gui.serviceframe.ServiceFrame;
import biz.evtaro.swing.table.TablePanelAdapter;
import biz.evtaro.swing.table.impl.TablePanelImpl;
import biz.evtaro.utmutils.swing.dialogs.Dialogs;
import biz.evtaro.utmutils.swing.tab.TabPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

/**
* Groups tab for IP service.
*/
public class ServiceIPGroupsTab extends TabPanel {

    TClass[] tclasses;
    private Map<String,TClass> classMap = new LinkedHashMap<String, TClass>();
    private JPanel mainPanel;
    private JButton deleteButton;
    private JButton addButton;
    private TablePanelImpl groupsTablePanel;
    private JComboBox groupTypeComboBox;
    private JComboBox classIDComboBox;
    private ServiceFrame serviceFrame;

    @Override
    public int getTabType(){
        return 4;
    }

    @Override
    public String getGroupName() {
        return "Service";
    }
    @Override
    public String getTabName() {
        return "Groups";
    }

    @Override
    protected void refreshTab() throws UrfaException {
    }

    @Override
    protected Component getMainPanel() {
        return mainPanel;
    }

    public boolean isMax (){
        return ("max".compareTo((String) groupTypeComboBox.getSelectedItem())==0);
    }

    public void setPanelEnabled(boolean m) {
        groupsTablePanel.unregisterAllButtons();
        deleteButton.setEnabled(m);
        addButton.setEnabled(m);
        classIDComboBox.setEnabled(m);
        groupTypeComboBox.setEnabled(m);
        if (m){
            groupsTablePanel.registerMultiRowButton(deleteButton);
            if(groupsTablePanel.getSelectedTableRows().length>0){
                deleteButton.setEnabled(true);
            }
        }
    }

    public ServiceIPGroupsTab(){
        setSmallIcon(new ImageIcon(this.getClass().getResource("/biz/evtaro/utmutils/swing/resourses/service/groups_24.png")));
        $$$setupUI$$$();
        fillGroups();
        fillClassId();
        groupsTablePanel.registerMultiRowButton(deleteButton);


        addButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ev) {
                addTB();
            }
        });

        deleteButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ev) {
                removeTB();
            }
        });
        groupTypeComboBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ev) {
                checkLock();
            }
        });
    }
    public ServiceIPGroupsTab(ServiceFrame frame){
        this();
        serviceFrame = frame;
    }
    //Initializing table
    private void createUIComponents() {
      createTable();
    }
    //Update table
    private void refreshTable()
    {
      //nothing to update
    }
    private void createTable() {
        groupsTablePanel = new TablePanelImpl(getClass().getName()+"_groups", true);
        groupsTablePanel.getTableModel().addColumn("tclass_name", "Traffic class",true,false);
        groupsTablePanel.setEditable(false);
        groupsTablePanel.setAppendable(false);
        
        groupsTablePanel.setTablePanelListener(new TablePanelAdapter() {
            @Override
            public void performRowModified(Map<String, Object> map) {
            }

            @Override
            public void performSelectionChanged(Map<String, Object>[] maps) {
            }

            @Override
            public JMenuItem[] getTableContextMenuItems(final Map<String, Object>[] maps) {
                if(!addButton.isEnabled())
                    return null;
                JMenuItem refresh = new JMenuItem(resource.getString("Refresh"));
                JMenuItem add = new JMenuItem(resource.getString("Add"));
                JMenuItem remove = new JMenuItem(resource.getString("Remove"));
                refresh.addActionListener(new ActionListener(){
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        refreshTable();
                    }
                });
                add.addActionListener(new ActionListener(){
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        addTB();
                    }
                });
                remove.addActionListener(new ActionListener(){
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        removeTB();
                    }
                });
                ArrayList<JMenuItem> menuL = new ArrayList<JMenuItem>();
                if(maps.length<1)
                    {
                        menuL.add(refresh);
                    }
                else if(maps.length>1)
                    {
                        menuL.add(remove);
                        menuL.add(refresh);
                    }
                else
                    {
                        menuL.add(remove);
                        menuL.add(refresh);
                    }
                return menuL.toArray(new JMenuItem[]{});
            }

            @Override
            public void performColumnVisibilityChanged(String string, boolean bln) {
            }
        });
        groupsTablePanel.applyTableSettings();
    }
    private void addTB(){
        Map row = new HashMap();
        row.put("tclass", classMap.get(classIDComboBox.getSelectedItem()).getTclassId());
        row.put("tclass_name",classMap.get(classIDComboBox.getSelectedItem()).getTclassName() );
        for (Map map : groupsTablePanel.getTableModel().data){
            if(Objects.equals(map.get("tclass"), row.get("tclass"))){
                Dialogs.showErrorDialog("Attempt to add one more group value for tclass");
                return;
            }
        }
        if("max".compareTo((String) groupTypeComboBox.getSelectedItem())==0){
                row.put("group_id", 1);
                row.put("group", "max");
            }
        else {
                row.put("group_id", 2);
                row.put("group", "sum");
            }
        groupsTablePanel.getTableModel().addRow(row);
        groupsTablePanel.repaint();
        checkLock();
        fillClassId();
    }
    private void removeTB(){
        if (Dialogs.showYesNoDialog(resource.getString("delete_warn") + " \"" + resource.getString(this.getTabName()) + "\"?")) {
            for(Map map:groupsTablePanel.getSelectedTableRows())
                groupsTablePanel.getTableModel().removeRow(map);
        }
        checkLock();
        fillClassId();
    }
    public Component getTab(){
       return mainPanel;
    }

    public Vector<Map<String, Object>> getData(){
        return groupsTablePanel.getTableModel().data;
    }
    public void setData(Vector<Map <String,Object>> data){
        groupsTablePanel.getTableModel().removeAllRows();
        for (Map map : data){
            groupsTablePanel.getTableModel().addRow(map);
        }
        fillClassId();
    }
    private void checkLock(){
        serviceFrame.checkIPService();
    }
    private void fillClassId(){
        if(!UrfaManagerImpl.getInstance().isPermitted(8960)){
            return;
        }
        try {
            tclasses = TClassFunctions.getTclassList();
        }
        catch (UrfaException ex) {
            ex.printStackTrace();
            Dialogs.showErrorDialog("Unable to load traffic class list: " + ex.getMessage());
            return;
        }
        
        classMap.clear();
        classIDComboBox.removeAllItems();
        for (int i = 0; i < tclasses.length; i++){
            boolean isnt = true;
            for(Map map : groupsTablePanel.getTableModel().data){
                if(map.get("tclass").equals(tclasses[i].getTclassId())){
                    isnt = false;
                }
            }
            if (isnt){
                classMap.put(tclasses[i].getTclassName()+" ("+tclasses[i].getTclassId()+")", tclasses[i]);
            }
        }
        if(classMap.size()==0){
            addButton.setEnabled(false);
        }
        else {
            addButton.setEnabled(classIDComboBox.isEnabled());
            for (String key : classMap.keySet()){
                classIDComboBox.addItem(key);
            }
        }
    }
    private void fillGroups(){
        groupTypeComboBox.addItem("max");
        groupTypeComboBox.addItem("sum");
        groupTypeComboBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ev) {
                if("max".compareTo((String) groupTypeComboBox.getSelectedItem())==0){
                    for (Map map : groupsTablePanel.getTableModel().data){
                        map.put("group_id", 1);
                        map.put("group", "max");
                    }
                }
                else {
                    for (Map map : groupsTablePanel.getTableModel().data){
                        map.put("group_id", 2);
                        map.put("group", "sum");
                    }
                }
                groupsTablePanel.repaint();
            }
        });
        
    }
    public void setSum(){
        groupTypeComboBox.setSelectedIndex(1);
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
        mainPanel.add(groupsTablePanel, BorderLayout.CENTER);
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new GridBagLayout());
        mainPanel.add(panel1, BorderLayout.NORTH);
        groupTypeComboBox = new JComboBox();
        final GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(groupTypeComboBox, gridBagConstraints);
        final JPanel panel2 = new JPanel();
        final GridBagConstraints gridBagConstraints_1;
        gridBagConstraints_1 = new GridBagConstraints();
        gridBagConstraints_1.gridx = 4;
        gridBagConstraints_1.gridy = 0;
        gridBagConstraints_1.weightx = 1.0;
        gridBagConstraints_1.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(panel2, gridBagConstraints_1);
        final JPanel panel3 = new JPanel();
        final GridBagConstraints gridBagConstraints_2;
        gridBagConstraints_2 = new GridBagConstraints();
        gridBagConstraints_2.gridx = 0;
        gridBagConstraints_2.gridy = 0;
        gridBagConstraints_2.fill = GridBagConstraints.VERTICAL;
        panel1.add(panel3, gridBagConstraints_2);
        final JPanel panel4 = new JPanel();
        final GridBagConstraints gridBagConstraints_3;
        gridBagConstraints_3 = new GridBagConstraints();
        gridBagConstraints_3.gridx = 3;
        gridBagConstraints_3.gridy = 1;
        gridBagConstraints_3.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(panel4, gridBagConstraints_3);
        final JLabel label1 = new JLabel();
        this.$$$loadLabelText$$$(label1, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Group"));
        final GridBagConstraints gridBagConstraints_4;
        gridBagConstraints_4 = new GridBagConstraints();
        gridBagConstraints_4.gridx = 1;
        gridBagConstraints_4.gridy = 0;
        gridBagConstraints_4.anchor = GridBagConstraints.WEST;
        panel1.add(label1, gridBagConstraints_4);
        final JPanel panel5 = new JPanel();
        final GridBagConstraints gridBagConstraints_5;
        gridBagConstraints_5 = new GridBagConstraints();
        gridBagConstraints_5.gridx = 2;
        gridBagConstraints_5.gridy = 0;
        gridBagConstraints_5.fill = GridBagConstraints.VERTICAL;
        panel1.add(panel5, gridBagConstraints_5);
        addButton = new JButton();
        addButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/add16.png")));
        this.$$$loadButtonText$$$(addButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Add"));
        final GridBagConstraints gridBagConstraints_6;
        gridBagConstraints_6 = new GridBagConstraints();
        gridBagConstraints_6.gridx = 8;
        gridBagConstraints_6.gridy = 0;
        gridBagConstraints_6.weighty = 1.0;
        gridBagConstraints_6.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(addButton, gridBagConstraints_6);
        final JPanel panel6 = new JPanel();
        final GridBagConstraints gridBagConstraints_7;
        gridBagConstraints_7 = new GridBagConstraints();
        gridBagConstraints_7.gridx = 9;
        gridBagConstraints_7.gridy = 0;
        gridBagConstraints_7.fill = GridBagConstraints.VERTICAL;
        panel1.add(panel6, gridBagConstraints_7);
        final JPanel panel7 = new JPanel();
        final GridBagConstraints gridBagConstraints_8;
        gridBagConstraints_8 = new GridBagConstraints();
        gridBagConstraints_8.gridx = 11;
        gridBagConstraints_8.gridy = 0;
        gridBagConstraints_8.fill = GridBagConstraints.VERTICAL;
        panel1.add(panel7, gridBagConstraints_8);
        deleteButton = new JButton();
        deleteButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/delete16.png")));
        this.$$$loadButtonText$$$(deleteButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Delete"));
        final GridBagConstraints gridBagConstraints_9;
        gridBagConstraints_9 = new GridBagConstraints();
        gridBagConstraints_9.gridx = 10;
        gridBagConstraints_9.gridy = 0;
        gridBagConstraints_9.weighty = 1.0;
        gridBagConstraints_9.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(deleteButton, gridBagConstraints_9);
        classIDComboBox = new JComboBox();
        final GridBagConstraints gridBagConstraints_10;
        gridBagConstraints_10 = new GridBagConstraints();
        gridBagConstraints_10.gridx = 5;
        gridBagConstraints_10.gridy = 0;
        gridBagConstraints_10.anchor = GridBagConstraints.WEST;
        gridBagConstraints_10.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(classIDComboBox, gridBagConstraints_10);
        final JPanel panel8 = new JPanel();
        final GridBagConstraints gridBagConstraints_11;
        gridBagConstraints_11 = new GridBagConstraints();
        gridBagConstraints_11.gridx = 7;
        gridBagConstraints_11.gridy = 0;
        gridBagConstraints_11.fill = GridBagConstraints.VERTICAL;
        panel1.add(panel8, gridBagConstraints_11);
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
        return mainPanel;
    }
}
