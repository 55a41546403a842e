package biz.evtaro.utmutils.swing.tab;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.swing.RollPane;
import biz.evtaro.swing.table.MapTableModel;
import biz.evtaro.swing.table.TablePanelAdapter;
import biz.evtaro.swing.table.impl.TablePanelImpl;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.filter.FilterForm;
import biz.evtaro.utmutils.control.permissions.Permission;
import biz.evtaro.utmutils.control.permissions.Permissions;
import biz.evtaro.utmutils.control.trayicon.UTMTrayIcon;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.dialogs.Dialogs;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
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

public abstract class TabPanelWithTable extends TabPanel{
    public static final int NORMAL_MODE = 1;
    public static final int REFRESH_MODE = 2;
    public static final int NO_DELETE_MODE = 3;
    protected TablePanelImpl mainTablePanel;
    protected JButton refreshButton;
    protected JButton addButton;
    protected JButton editButton;
    protected JButton deleteButton;
    private JPanel panel1;
    protected JButton readButton;
    private JPanel additionalButtonsPanel;
    private JPanel delPanel;
    private JPanel addPanel;
    private JPanel editPanel;
    Vector<Map<String,Object>> dataTable = new Vector<Map<String,Object>>();
    private boolean useThread = true;
    protected JPanel readPanel;
    private JPanel additionalButtonPanel2;
    private JPanel filterPanel;
    private JPanel buttonsPanel;
    private JPanel refPanel;
    private JPanel bottomPanel;
    private JPanel southPanel;
    private JPanel eastPanel;
    private boolean noContextMenu = false;


    public TabPanelWithTable(){
        $$$setupUI$$$();
    }


    public void setUseThread(boolean useThread) {
        this.useThread = useThread;
    }

    public JPanel getSouthPanel() {
        return southPanel;
    }

    public JPanel getEastPanel() {
        return eastPanel;
    }

    protected boolean useFilter(){
        return false;
    }

    public JPanel getReadPanel() {
        return readPanel;
    }

    public void setNoContextMenu(boolean noContextMenu) {
        this.noContextMenu = noContextMenu;
    }

    public JPanel getButtonsPanel() {
        return buttonsPanel;
    }

    public abstract String getTabName();
    public abstract int getMode();
    public abstract Map<String,String> getColumnNames() ;
    public abstract Vector<Map<String,Object>> setTableData() throws UrfaException;
    public abstract void removeItem(Map<String,Object> rec) throws UrfaException;

    @Override
    public JComponent getPanel() {
        if(refreshPermission!=null && !UrfaManagerImpl.getInstance().isPermitted(refreshPermission) && Utils.isAdmin()){
           return new JLabel("");
        }
        if (init == false) {
            log.log(10, "Initializing " + getTabName());
            init();
            log.log(10, "Initializing " + getTabName() + " complete");
        }
        return panel1;
    }

    @Override
    protected Component getMainPanel() {
        return null;
    }

    @Override
    protected void init() {
        applyPermissions();

        addButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                add();
            }
        });
        editButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                edit();
            }
        });
        deleteButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                delete();
            }
        });
        refreshButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                refresh();
            }
        });

        readButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                read();
            }
        });

        switch (mode){
            case REFRESH_MODE:{
                addPanel.setVisible(false);
                delPanel.setVisible(false);
                editPanel.setVisible(false);
                break;
            }
            case NO_DELETE_MODE:{
                delPanel.setVisible(false);
                break;
            }
        }

        if(Utils.isAdmin()){
            if(addPermission!=null && !UrfaManagerImpl.getInstance().isPermitted(addPermission)){
                addButton.setEnabled(false);
            }

            if(editPermission!=null && !UrfaManagerImpl.getInstance().isPermitted(editPermission) || (readPermission!=null && !UrfaManagerImpl.getInstance().isPermitted(readPermission))){
                if(readPermission!=null && !UrfaManagerImpl.getInstance().isPermitted(readPermission)){
                    readPanel.setVisible(false);
                    editButton.setEnabled(false);
                }
                else   {
                    mainTablePanel.registerOneRowButton(readButton);
                    editPanel.setVisible(false);
                }
            }   else{
                mainTablePanel.registerOneRowButton(editButton);
                mainTablePanel.registerOneRowButton(readButton);
                readPanel.setVisible(false);
            }

            if(deletePermission!=null && !UrfaManagerImpl.getInstance().isPermitted(deletePermission)){
                deleteButton.setEnabled(false);
            }
            else{             mainTablePanel.registerMultiRowButton(deleteButton);
                mainTablePanel.getTable().addKeyListener(new KeyListener() {
                    @Override
                    public void keyTyped(KeyEvent e) {

                    }

                    @Override
                    public void keyPressed(KeyEvent e) {
                        if ( mode == NORMAL_MODE && e.VK_DELETE == e.getKeyCode() && mainTablePanel.getSelectedTableRows().length>0){
                            delete();
                        }
                    }

                    @Override
                    public void keyReleased(KeyEvent e) {

                    }
                });

            }
        }
        else{
            mainTablePanel.registerOneRowButton(editButton);
            mainTablePanel.registerMultiRowButton(deleteButton);
            readPanel.setVisible(false);
        }

        refresh();

        init = true;
        if (useFilter()){
            ff = new FilterForm(mainTablePanel,dataTable);
    		RollPane rollPane = new RollPane(resource.getString("Filter"), ff.$$$getRootComponent$$$(), true);
            filterPanel.add(rollPane);
            ff.getClearButton().addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    mainTablePanel.getTableModel().removeAllRows();
                    for (Map<String,Object> rec:dataTable){
                        mainTablePanel.getTableModel().addRow(rec);
                    }
                }
            });
        }
    }

    @Override
    public void refresh() {
        if(useThread) {
            new Thread() {
                @Override
                public void run() {
                    log.log(10, "Refresh " + getTabName());
                    UTMTrayIcon.getInstance().addProcess(this, resource.getString(getTabName()), refreshButton);
                    refreshAction();
                    UTMTrayIcon.getInstance().removeProcess(this);
                    log.log(10, "Refresh " + getTabName() + " complete");
                }
            }.start();
        }   else{
            log.log(10, "Refresh " + getTabName());

            refreshAction();

            log.log(10, "Refresh " + getTabName() + " complete");
        }
    }

    private void refreshAction(){
        int sortOrder = mainTablePanel.getTableModel().getSortOrder(),
                sortedColumn = mainTablePanel.getTableModel().getSortedColumn();
        // remember the selected rows by id to restore the selection after reload
        Set<Integer> id = new HashSet<Integer>();
        if (getColumnNames().containsKey("id") && mainTablePanel.getSelectedTableRows().length!=0) {
            for (Map<String,Object> rec:mainTablePanel.getSelectedTableRows()){
                id.add((Integer)rec.get("id"));
            }
        }
        mainTablePanel.getTableModel().removeAllRows();
        dataTable.clear();
        try {
            for (Map<String,Object> rec : setTableData()) {
                mainTablePanel.getTableModel().addRow(rec);
                if(useFilter()){
                    dataTable.add(rec);
                }
            }
        } catch (UrfaException e) {
            log.error(resource.getString(getTabName()) + ": " + resource.getString("Cannot get data list"), e);
        }
        if(useFilter() && ff!=null){
            ff.filter();
        }
        if (sortedColumn != -1) {
            mainTablePanel.getTableModel().setColumnSortOrder(sortedColumn, sortOrder);
        }
        if (id.size() != 0) {
            for (int i = 0; i < mainTablePanel.getTableModel().getRowCount(); i++) {
                if (id.contains((Integer) mainTablePanel.getTableModel().getRow(i).get("id")))
                    mainTablePanel.getTable().addRowSelectionInterval(i, i);
            }
        }
    }
    @Override
    protected void refreshTab() throws UrfaException {

    }

    protected void delete() {
        if (Dialogs.showYesNoDialog(resource.getString("delete_warn") + " \"" + resource.getString(getTabName()) + "\"?")) {
            log.log(10, "Delete element - " + getTabName());
            try {
                for(Map<String,Object> rec: mainTablePanel.getSelectedTableRows()) {
                    removeItem(rec);
                }
            } catch (UrfaException e) {
                log.error(resource.getString(getTabName()) + ": " + resource.getString("Cannot delete item(s)"), e);
            }
            refresh();
            log.log(10, "Delete element - " + getTabName() + " complete");
        }
    }

    protected void edit() {
        log.log(10, "Edit element - " + getTabName());
        getItemDialog(mainTablePanel.getSelectedTableRows()[0]).run(this);
    }

    public abstract DFModel getItemDialog(Map<String, Object> rec);

    protected void add() {
        log.log(10, "Add element - " + getTabName());
        getItemDialog(null).run(this);
    }

    protected void read(){
        log.log(10,"Read element - " + getTabName());
        DFModel dfm = getItemDialog(mainTablePanel.getSelectedTableRows()[0]);
        dfm.setReadOnly();
        dfm.run(this);

    }

    protected void doubleClick(){
        if (selectMode){
            btn.doClick();
        }   else{
            if((mode == NORMAL_MODE || mode == NO_DELETE_MODE ) && (editPermission==null || UrfaManagerImpl.getInstance().isPermitted(editPermission))){
                edit();
            }   else{
                if ((mode==NORMAL_MODE || mode==NO_DELETE_MODE)&& (readPermission==null || UrfaManagerImpl.getInstance().isPermitted(readPermission)))
                    read();
            }
        }
    }
    private boolean selectMode = false;
    private JButton btn;
    private FilterForm ff;
    public void setSelectMode(JButton btn) {
        selectMode = true;
        this.btn = btn;
    }

    private void createUIComponents() {
        mode = getMode();
        columnNames = getColumnNames();
        createTable();
    }

    protected void createTable(){
        log.log(10,"Create table - " + getTabName());
        mainTablePanel = new TablePanelImpl(getClass().getName() + "_" + getTabName(), true);
        MapTableModel tableModel = mainTablePanel.getTableModel();
        if (columnNames != null) {
            for(String columnName:columnNames.keySet()){
                tableModel.addColumn(columnName, columnNames.get(columnName), true, false);
            }
        }
        else {
            log.log(1, "No column defined");
        }
        mainTablePanel.setEditable(false);
        mainTablePanel.setAppendable(false);
        mainTablePanel.setTablePanelListener(new TablePanelAdapter() {
            @Override
            public JMenuItem[] getTableContextMenuItems(Map<String, Object>[] rec) {
                if (noContextMenu){
                    return new JMenuItem[0];
                }
                JMenuItem editItem = new JMenuItem(Utils.getResource().getString("Edit"));
                JMenuItem readItem = new JMenuItem(Utils.getResource().getString("Read"));
                JMenuItem refreshItem = new JMenuItem(Utils.getResource().getString("Refresh"));
                JMenuItem deleteItem = new JMenuItem(Utils.getResource().getString("Delete"));
                isEditVisible(editItem);
                isReadVisible(readItem);
                isDeleteVisible(deleteItem);
                refreshItem.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        refresh();
                    }
                });
                editItem.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e){
                        edit();
                    }
                });
                deleteItem.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        delete();
                    }
                });
                readItem.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        read();
                    }
                });
                if ( rec.length<1){
                    return new JMenuItem[]{refreshItem};
                }
                if (rec.length>1){
                    List<JMenuItem> list = new ArrayList<JMenuItem>();
                    if(Utils.isAdmin()){
                        if( mode==NORMAL_MODE && (deletePermission==null || UrfaManagerImpl.getInstance().isPermitted(deletePermission))) {
                            list.add(deleteItem);
                        }
                    }   else{
                        if (mode==NORMAL_MODE) {
                            list.add(deleteItem);
                        }
                    }
                    list.add(refreshItem);
                    return list.toArray(new JMenuItem[list.size()]);
                }
                List<JMenuItem> list = new ArrayList<JMenuItem>();

                if(Utils.isAdmin()){
                    if((mode==NORMAL_MODE || mode==NO_DELETE_MODE) && (editPermission==null || UrfaManagerImpl.getInstance().isPermitted(editPermission)) &&
                            (readPermission==null || UrfaManagerImpl.getInstance().isPermitted(readPermission)))  {
                        list.add(editItem);
                    }
                    else{
                        if ((mode==NORMAL_MODE || mode==NO_DELETE_MODE ) && (readPermission==null || UrfaManagerImpl.getInstance().isPermitted(readPermission)) ){
                            list.add(readItem);
                        }
                    }

                }
                else{
                    if (mode==NORMAL_MODE || mode==NO_DELETE_MODE) {
                        list.add(editItem);
                    }
                }

                if (Utils.isAdmin()){
                    if ( mode==NORMAL_MODE && (deletePermission==null || UrfaManagerImpl.getInstance().isPermitted(deletePermission)) ){
                        list.add(deleteItem);
                    }

                }
                else{
                    if (mode==NORMAL_MODE) {
                        list.add(deleteItem);
                    }
                }

                list.add(refreshItem);

                if (getMenuItems(rec)!=null) {
                    JMenuItem[] menySoob = getMenuItems(rec);
                    for (int i = 0; i < menySoob.length; i++) {
                        list.add(menySoob[i]);
                    }
                }

                return list.toArray(new JMenuItem[list.size()]);
            }

            @Override
            public void performTableRowDoubleClicked(Map<String, Object> rec) {
                doubleClick();
            }

			@Override
			public void performColumnVisibilityChanged(String column, boolean visible) {
			}

			@Override
			public void performSelectionChanged(Map<String, Object>[] arg0) {
			}

            @Override
            public void performRowModified(Map<String, Object> rec) {

            }

        });
        mainTablePanel.applyTableSettings();
        log.log(10,"Create table - " + getTabName() + " complete");
    }

    // hooks for subclasses to adjust the context menu items
    protected void isEditVisible(JMenuItem editItem){
        return;
    }

    protected void isReadVisible(JMenuItem readItem){
        return;
    }

    protected void isDeleteVisible(JMenuItem deleteItem){
        return;
    }


    private int[] deletePermission;
    public int[] getDeletePermission() {
        return deletePermission;
    }

    public void setDeletePermission(int[] deletePermission) {
        this.deletePermission = deletePermission;
        if (Permissions.getInstance().isAvailable(convert(deletePermission))){
            Permissions.getInstance().addPerm(new Permission(getTabName(),getGroupName(),new Integer[]{}),getTabType());
            Permissions.getInstance().addPerm(new Permission("Delete",getTabName(),convert(deletePermission)),getTabType());
        }
    }

    private int[] editPermission;
    public int[] getEditPermission() {
        return editPermission;
    }

    public void setEditPermission(int[] editPermission) {
        this.editPermission = editPermission;
        if (Permissions.getInstance().isAvailable(convert(editPermission))){
            Permissions.getInstance().addPerm(new Permission(getTabName(),getGroupName(),new Integer[]{}),getTabType());
            Permissions.getInstance().addPerm(new Permission("Edit",getTabName(),convert(editPermission)),getTabType()) ;
        }
    }

    private int[] addPermission;
    public int[] getAddPermission() {
        return addPermission;
    }

    public void setAddPermission(int[] addPermission) {
        this.addPermission = addPermission;
        if (Permissions.getInstance().isAvailable(convert(addPermission))){
            Permissions.getInstance().addPerm(new Permission(getTabName(),getGroupName(),new Integer[]{}),getTabType());
            Permissions.getInstance().addPerm(new Permission("Add",getTabName(),convert(addPermission)),getTabType());
        }
    }

    private int[] readPermission;
    public int[] getReadPermission() {
        return readPermission;
    }

    public void setReadPermission(int[] readPermission) {
        this.readPermission = readPermission;
        if (Permissions.getInstance().isAvailable(convert(readPermission))){
            Permissions.getInstance().addPerm(new Permission(getTabName(),getGroupName(),new Integer[]{}),getTabType());
            Permissions.getInstance().addPerm(new Permission("Read",getTabName(),convert(readPermission)),getTabType());
            Permissions.getInstance().addPerm(new Permission("Edit",getTabName(),convert(readPermission)),getTabType());
        }
    }

    private int mode;
    public Vector<Map<String,Object>> getTableData(){
        return mainTablePanel.getTableModel().data;
    }

    Map<String,String> columnNames;

    public JPanel getAdditionalButtonsPanel() {
        return additionalButtonsPanel;
    }

    public JPanel getAdditionalButtonPanel2() {
        return additionalButtonPanel2;
    }
    
    public JPanel getBottomPanel() {
		return bottomPanel;
	}

    public TablePanelImpl getMainTablePanel() {
        return mainTablePanel;
    }

    protected JMenuItem[] getMenuItems(Map<String,Object >[] rec){
        return null;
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
        panel1.setLayout(new BorderLayout(0, 0));
        final JPanel panel2 = new JPanel();
        panel2.setLayout(new GridBagLayout());
        panel1.add(panel2, BorderLayout.NORTH);
        buttonsPanel = new JPanel();
        buttonsPanel.setLayout(new GridBagLayout());
        GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        panel2.add(buttonsPanel, gbc);
        additionalButtonsPanel = new JPanel();
        additionalButtonsPanel.setLayout(new BorderLayout(0, 0));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 2;
        gbc.weightx = 0.1;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        buttonsPanel.add(additionalButtonsPanel, gbc);
        final JPanel panel3 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 8;
        gbc.gridy = 2;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        buttonsPanel.add(panel3, gbc);
        final JPanel panel4 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        buttonsPanel.add(panel4, gbc);
        final JPanel panel5 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        buttonsPanel.add(panel5, gbc);
        final JPanel panel6 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        buttonsPanel.add(panel6, gbc);
        delPanel = new JPanel();
        delPanel.setLayout(new GridBagLayout());
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.BOTH;
        buttonsPanel.add(delPanel, gbc);
        final JPanel panel7 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        delPanel.add(panel7, gbc);
        deleteButton = new JButton();
        deleteButton.setEnabled(true);
        deleteButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/delete16.png")));
        $$$loadButtonText$$$(deleteButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Delete"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        delPanel.add(deleteButton, gbc);
        refPanel = new JPanel();
        refPanel.setLayout(new GridBagLayout());
        gbc = new GridBagConstraints();
        gbc.gridx = 6;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.BOTH;
        buttonsPanel.add(refPanel, gbc);
        final JPanel panel8 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        refPanel.add(panel8, gbc);
        refreshButton = new JButton();
        refreshButton.setEnabled(true);
        refreshButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/refresh16.png")));
        $$$loadButtonText$$$(refreshButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Refresh"));
        refreshButton.setVisible(true);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        refPanel.add(refreshButton, gbc);
        final JPanel panel9 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        refPanel.add(panel9, gbc);
        addPanel = new JPanel();
        addPanel.setLayout(new GridBagLayout());
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.BOTH;
        buttonsPanel.add(addPanel, gbc);
        final JPanel panel10 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        addPanel.add(panel10, gbc);
        addButton = new JButton();
        addButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/add16.png")));
        $$$loadButtonText$$$(addButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Add"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        addPanel.add(addButton, gbc);
        editPanel = new JPanel();
        editPanel.setLayout(new GridBagLayout());
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.BOTH;
        buttonsPanel.add(editPanel, gbc);
        final JPanel panel11 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        editPanel.add(panel11, gbc);
        editButton = new JButton();
        editButton.setEnabled(true);
        editButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/edit16.png")));
        $$$loadButtonText$$$(editButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Edit"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        editPanel.add(editButton, gbc);
        readPanel = new JPanel();
        readPanel.setLayout(new GridBagLayout());
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.BOTH;
        buttonsPanel.add(readPanel, gbc);
        final JPanel panel12 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        readPanel.add(panel12, gbc);
        readButton = new JButton();
        readButton.setEnabled(true);
        readButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/find16.png")));
        $$$loadButtonText$$$(readButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Read"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        readPanel.add(readButton, gbc);
        additionalButtonPanel2 = new JPanel();
        additionalButtonPanel2.setLayout(new BorderLayout(0, 0));
        gbc = new GridBagConstraints();
        gbc.gridx = 7;
        gbc.gridy = 2;
        gbc.weightx = 0.1;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        buttonsPanel.add(additionalButtonPanel2, gbc);
        bottomPanel = new JPanel();
        bottomPanel.setLayout(new BorderLayout(0, 0));
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 4;
        gbc.gridwidth = 5;
        gbc.fill = GridBagConstraints.BOTH;
        buttonsPanel.add(bottomPanel, gbc);
        filterPanel = new JPanel();
        filterPanel.setLayout(new BorderLayout(0, 0));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        panel2.add(filterPanel, gbc);
        final JPanel panel13 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel2.add(panel13, gbc);
        final JPanel panel14 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(panel14, gbc);
        final JPanel panel15 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel2.add(panel15, gbc);
        final JPanel panel16 = new JPanel();
        panel16.setLayout(new BorderLayout(0, 0));
        panel1.add(panel16, BorderLayout.CENTER);
        panel16.add(mainTablePanel, BorderLayout.CENTER);
        southPanel = new JPanel();
        southPanel.setLayout(new BorderLayout(0, 0));
        panel16.add(southPanel, BorderLayout.SOUTH);
        eastPanel = new JPanel();
        eastPanel.setLayout(new BorderLayout(0, 0));
        panel16.add(eastPanel, BorderLayout.EAST);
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
        return panel1;
    }
}
