/*
 * Provides an abstract Swing tab that shows rows, each a map from column key to value, in a table
 * with Add, Edit, Read, Delete and Refresh buttons, a context menu and an optional filter form.
 * The constructor builds the layout and the table, and it calls the subclass's getMode() and
 * getColumnNames() before the subclass's field initializers have run. The first getPanel() call
 * runs init(), which wires the buttons, hides panels by mode and by admin permission, and starts
 * refresh(). refresh() takes rows from the subclass's setTableData() and rebuilds the table on the
 * Swing event thread. getItemDialog() and removeItem() carry out adding, editing, reading and
 * deleting.
 */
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
import javax.swing.SwingUtilities;

public abstract class TabPanelWithTable extends TabPanel {

    /**
     * Display modes returned by getMode(). init() hides button panels by mode: REFRESH_MODE hides
     * Add, Edit and Delete; NO_DELETE_MODE hides Delete; NO_EDIT_MODE hides Edit and Delete;
     * NO_EDIT_MODE_2 hides Edit; EDIT_MODE hides Add and Delete; NORMAL_MODE hides none.
     * doubleClick() and the context menu check the mode again on each use.
     */
    public static final int NORMAL_MODE = 1;
    public static final int REFRESH_MODE = 2;
    public static final int NO_DELETE_MODE = 3;
    public static final int NO_EDIT_MODE = 4;
    public static final int NO_EDIT_MODE_2 = 5;
    public static final int EDIT_MODE = 6;

    protected TablePanelImpl mainTablePanel;
    protected JButton refreshButton;
    protected JButton addButton;
    protected JButton editButton;
    protected JButton deleteButton;
    protected JPanel mainPanel;
    protected JButton readButton;
    private JPanel additionalButtonsPanel;
    private JPanel delPanel;
    private JPanel addPanel;
    private JPanel editPanel;
    /**
     * Full, unfiltered list of the last loaded rows, used by the filter form and by its clear
     * button. It is cleared and refilled in place and never reassigned. refreshAction() adds rows
     * to it only when useFilter() is true, so otherwise it stays empty.
     */
    Vector<Map<String, Object>> dataTable = new Vector<Map<String, Object>>();
    /**
     * When true, refresh() starts a worker thread and shows the job in the tray icon. When false,
     * it loads the rows on the calling thread.
     */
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
    /**
     * Column key to header label, taken once in createUIComponents() during construction.
     * refreshAction() calls getColumnNames() again to check for an "id" column.
     */
    Map<String, String> columnNames;
    /**
     * Permission code arrays set by the setters below; null means no check is made. init() reads
     * them once to enable or hide buttons, so they must be set before the first getPanel() call to
     * affect the buttons. doubleClick() and the context menu read them again on every use.
     */
    private int[] addPermission;
    private int[] editPermission;
    private int[] deletePermission;
    private int[] readPermission;
    /**
     * Cached result of getMode(), taken once during construction and used by init(), doubleClick()
     * and the context menu.
     */
    private int mode;
    /**
     * Set by setSelectMode(). While true, a row double-click clicks btn instead of opening an edit
     * or read dialog.
     */
    private boolean selectMode = false;
    private JButton btn;
    private FilterForm ff;

    /**
     * Builds the whole layout, including the table, so the abstract mode and column methods are
     * called from this constructor.
     */
    public TabPanelWithTable() {
        $$$setupUI$$$();
    }

    public void setUseThread(boolean useThread) {
        this.useThread = useThread;
    }

    /**
     * Empty BorderLayout panel below the table; nothing in this class adds to it.
     */
    public JPanel getSouthPanel() {
        return southPanel;
    }

    public JPanel getEastPanel() {
        return eastPanel;
    }

    /**
     * Override to return true to get a filter form in filterPanel. The same flag also decides
     * whether refreshAction() stores rows in dataTable.
     */
    protected boolean useFilter() {
        return false;
    }

    protected FilterForm getFilterForm() {
        return ff;
    }

    protected JPanel getFilterPanel() {
        return filterPanel;
    }

    /**
     * Factory for the filter form, called once from init() when useFilter() is true. The default
     * form gets the table panel and dataTable. dataTable is refilled in place on each refresh, so
     * the form keeps holding the same vector.
     */
    protected FilterForm setNewFilterForm() {

        return new FilterForm(mainTablePanel, dataTable);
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

    @Override
    public abstract String getTabName();

    public abstract int getMode();

    public abstract Map<String, String> getColumnNames();

    public abstract Vector<Map<String, Object>> setTableData() throws UrfaException;

    public abstract void removeItem(Map<String, Object> item) throws UrfaException;

    @Override
    public JComponent getPanel() {
        // Admins who lack the refresh permission get an empty label, and init() is never run for
        // them. Non-admins skip this check. Otherwise the first call builds the tab, and later
        // calls return the same mainPanel.
        if (refreshPermission != null && !UrfaManagerImpl.getInstance().isPermitted(refreshPermission) && Utils.isAdmin()) {
            return new JLabel("");
        } else {
            if (!init) {
                log.log(10, "Initializing " + getTabName());
                init();
                log.log(10, "Initializing " + getTabName() + " complete");
            }
            return mainPanel;
        }
    }

    @Override
    protected void init() {
        // Listeners are added only here, and init() runs only while the init flag is false, so
        // each button gets one listener.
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
        // Mode hiding is applied first. The permission checks below only ever hide or disable
        // more, so they never show a panel hidden here.
        switch(mode) {
            case REFRESH_MODE: {
                addPanel.setVisible(false);
                delPanel.setVisible(false);
                editPanel.setVisible(false);
                break;
            }
            case NO_DELETE_MODE: {
                delPanel.setVisible(false);
                break;
            }
            case NO_EDIT_MODE: {
                delPanel.setVisible(false);
                editPanel.setVisible(false);
                break;
            }
            case NO_EDIT_MODE_2: {
                editPanel.setVisible(false);
                break;
            }
            case EDIT_MODE: {
                addPanel.setVisible(false);
                delPanel.setVisible(false);
                break;
            }
            default:
                break;
        }
        // For admins, the edit and read permissions decide which button a single row uses. If both
        // are allowed or unset, Edit is used and Read is hidden. If edit is denied but read is
        // allowed, Edit is hidden and Read is used. If read is denied, Read is hidden and Edit is
        // disabled, whatever the edit permission.
        if (Utils.isAdmin()) {
            if(addPermission!=null&&!UrfaManagerImpl.getInstance().isPermitted(addPermission))
                addButton.setEnabled(false);
            if(editPermission!=null&&!UrfaManagerImpl.getInstance().isPermitted(editPermission)
                    ||readPermission!=null&&!UrfaManagerImpl.getInstance().isPermitted(readPermission)){
                if(readPermission!=null&&!UrfaManagerImpl.getInstance().isPermitted(readPermission)){
                    readPanel.setVisible(false);
                    editButton.setEnabled(false);
                }
                else {
                    mainTablePanel.registerOneRowButton(readButton);
                    editPanel.setVisible(false);
                }

            }else {
                mainTablePanel.registerOneRowButton(editButton);
                mainTablePanel.registerOneRowButton(readButton);
                readPanel.setVisible(false);
            }
            // A denied delete permission leaves the Delete button disabled and not registered with
            // the table. Otherwise it is registered as a multi-row button and the Delete key is
            // bound.
            if(deletePermission!=null&&!UrfaManagerImpl.getInstance().isPermitted(deletePermission))
                deleteButton.setEnabled(false);
            else {
                mainTablePanel.registerMultiRowButton(deleteButton);
                // The Delete key (key code 127, KeyEvent.VK_DELETE) deletes the selection, but
                // only when delete is permitted, the mode shows Delete and at least one row is
                // selected.
                mainTablePanel.getTable().addKeyListener(new KeyListener() {
                        @Override
                        public void keyTyped(KeyEvent e) {
                        }
    
                        @Override
                        public void keyPressed(KeyEvent e) {
                            if(127 == e.getKeyCode() && delPanel.isVisible())
                                if(mainTablePanel.getSelectedTableRows().length>0)
                                    delete();
                        }
    
                        @Override
                        public void keyReleased(KeyEvent e) {
                        }
                    });
            }
        }
        else {
            // Non-admins get Edit and Delete registered and Read hidden. Only mode decides
            // visibility for them, and no Delete key listener is added.
            mainTablePanel.registerOneRowButton(editButton);
            mainTablePanel.registerMultiRowButton(deleteButton);
            readPanel.setVisible(false);
        }
        // The first load starts here, before the filter form below is created. That is why
        // refreshAction() allows ff to be null.
        refresh();
        init = true;
        // The filter form is wrapped in a RollPane titled with the localized "Filter" string and
        // placed in filterPanel.
        if (useFilter()) {
            ff = setNewFilterForm();
            RollPane rp = new RollPane(resource.getString("Filter"), ff.$$$getRootComponent$$$(), true);
            filterPanel.add(rp);
            // Clear puts every row from dataTable, the full list from the last refresh, back into
            // the table, undoing whatever the filter removed.
            ff.getClearButton().addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    mainTablePanel.getTableModel().removeAllRows();
                    for (Map m : dataTable) {
                        mainTablePanel.getTableModel().addRow(m);
                    }
                }
            });
        }
    }

    @Override
    protected Component getMainPanel() {
        return null;
    }

    @Override
    public void refresh() {
        // In both paths refreshAction() loads the rows on the current thread and then rebuilds the
        // table on the Swing event thread. The tray entry is removed once the data has loaded.
        if (useThread) {
            // Each call starts a new thread, so quick repeated refreshes can overlap. Each one
            // posts its own rebuild, and the rebuild posted last decides what the table shows.
            Thread th = new Thread() {
                @Override
                public void run() {
                    log.log(10, "Refresh " + TabPanelWithTable.this.getTabName());
                    UTMTrayIcon.getInstance().addProcess(this, resource.getString(getTabName()), refreshButton);
                    refreshAction();
                    UTMTrayIcon.getInstance().removeProcess(this);
                    log.log(10, "Refresh " + TabPanelWithTable.this.getTabName() + " complete");
                }
            };
            th.start();
        } else {
            log.log(10, "Refresh " + TabPanelWithTable.this.getTabName());
            refreshAction();
            log.log(10, "Refresh " + TabPanelWithTable.this.getTabName() + " complete");
        }
    }

    /**
     * Loads the rows on the calling thread, then rebuilds the table on the event thread. It keeps
     * the sort column and order, and keeps the selection by "id", across a reload.
     */
    private void refreshAction() {
        // If setTableData() throws, this empty vector is used instead, and the rebuild below then
        // clears the table.
        Vector<Map<String, Object>> loaded = new Vector<Map<String, Object>>();
        try {
            loaded = setTableData();
        } catch (UrfaException e) {
            log.error(resource.getString(getTabName()) + ": " + resource.getString("Cannot get data list"), e);
        }
        // A final reference is needed so that the anonymous Runnable can capture the loaded rows.
        final Vector<Map<String, Object>> loadedData = loaded;
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                // Sort state and selection are read before the rows are removed, so that they can
                // be put back after the reload.
                int sortorder = mainTablePanel.getTableModel().getSortOrder();
                int sortcolumn = mainTablePanel.getTableModel().getSortedColumn();
                Map[] selectedRows;
                Set<Integer> sSelectedRows = new HashSet<Integer>();
                // Selection is kept only when the columns include "id", and the "id" values must
                // be Integers for the cast. Example: rows with id 5 and 9 are selected; after the
                // reload, the rows that now carry id 5 or 9 are selected again at their new
                // indices, and an id that disappeared selects nothing.
                if (getColumnNames().containsKey("id")&& mainTablePanel.getSelectedTableRows().length != 0) {
                    selectedRows = mainTablePanel.getSelectedTableRows();
                    for (Map item : selectedRows) {
                        sSelectedRows.add((Integer) item.get("id"));
                    }
                }
                mainTablePanel.getTableModel().removeAllRows();
                dataTable.clear();
                // setTableData() already ran on the calling thread, so only the table update
                // happens here.
                for (Map<String, Object> item : loadedData) {
                    mainTablePanel.getTableModel().addRow(item);
                    if (useFilter()) {
                        dataTable.add(item);
                    }
                }
                // Reapplies the current filter to the fresh rows. ff is null until init() creates
                // it, which happens after the first refresh starts.
                if (useFilter() && ff != null) {
                    ff.filter();
                }
                // A sorted column of -1 means no column was sorted, so the rows stay in the order
                // setTableData() returned them.
                if (sortcolumn != -1) {
                    mainTablePanel.getTableModel().setColumnSortOrder(sortcolumn, sortorder);
                }
                if (sSelectedRows.size() != 0) {
                    // Each matching row is added with addRowSelectionInterval, so several kept
                    // rows build up a multi-row selection.
                    for (int i = 0; i < mainTablePanel.getTableModel().getRowCount(); i++) {
                        if (sSelectedRows.contains((Integer) mainTablePanel.getTableModel().getRow(i).get("id"))) {
                            mainTablePanel.getTable().addRowSelectionInterval(i, i);
                        }
                    }
                }
            }
        });

    }

    @Override
    protected void refreshTab() throws UrfaException {
    }

    protected void delete() {
        // Asks once for all selected rows. Rows are removed in selection order, and the first
        // UrfaException ends the loop, so the rows after it are not removed. The table is
        // refreshed whether or not a removal failed.
        if (Dialogs.showYesNoDialog(resource.getString("delete_warn") + " \"" + resource.getString(getTabName()) + "\"?")) {
            log.log(10, "Delete element - " + getTabName());
            try {
                Map<String, Object>[] selectedRows = mainTablePanel.getSelectedTableRows();
                for (Map<String, Object> item : selectedRows) {
                    removeItem(item);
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
        // Uses element 0 of the selection, so at least one row must be selected; with several rows
        // selected, only the first is edited.
        Map<String, Object> selectedRow = mainTablePanel.getSelectedTableRows()[0];
        DFModel editDialog = getItemDialog(selectedRow);
        editDialog.run(this);
    }

    public abstract DFModel getItemDialog(Map<String, Object> item);

    protected void add() {
        log.log(10, "Add element - " + getTabName());
        // Passing null to getItemDialog() asks the subclass for a dialog for a new item.
        DFModel editDialog = getItemDialog(null);
        editDialog.run(this);
    }

    protected void read() {
        log.log(10, "Read element - " + getTabName());
        // Works like edit(), but the dialog is set read-only before it runs.
        Map<String, Object> selectedRow = mainTablePanel.getSelectedTableRows()[0];
        DFModel editDialog = getItemDialog(selectedRow);
        editDialog.setReadOnly();
        editDialog.run(this);
    }

    protected void doubleClick(){
        // In select mode a double-click acts as a click on the button given to setSelectMode().
        // Otherwise Edit wins when the mode allows it and the edit permission is unset or granted,
        // and Read is the fallback in NORMAL_MODE and NO_DELETE_MODE. These checks don't look at
        // Utils.isAdmin(). Example: in NO_EDIT_MODE, NO_EDIT_MODE_2 or REFRESH_MODE, both tests
        // fail and a double-click does nothing.
        if(selectMode){
            btn.doClick();
        }else {
            if((mode==NORMAL_MODE||mode==NO_DELETE_MODE||mode==EDIT_MODE)
                    && (editPermission == null || UrfaManagerImpl.getInstance().isPermitted(editPermission))){
                edit();
            } else {
                if((mode==NORMAL_MODE||mode==NO_DELETE_MODE)
                        && (readPermission == null || UrfaManagerImpl.getInstance().isPermitted(readPermission))){
                    read();
                }
            }
        }
    }

    /**
     * Turns select mode on; no code shown here turns it off again.
     */
    public void setSelectMode(JButton btn){
        selectMode = true;
        this.btn = btn;
    }

    private void createUIComponents() {
        // Runs first in $$$setupUI$$$(), so mainTablePanel exists before it is placed in the
        // layout.
        mode = getMode();
        columnNames = getColumnNames();
        createTable();
    }

    protected void createTable() {
        log.log(10, "Create table - " + getTabName());
        // The table panel's name joins the class name and the tab name, so two tabs of one class
        // get different names only if their tab names differ.
        mainTablePanel = new TablePanelImpl(this.getClass().getName() + "_" + getTabName(), true);
        MapTableModel tableModel = mainTablePanel.getTableModel();
        if (columnNames != null) {
            // Columns are added in the iteration order of the map from getColumnNames(), so the
            // column order follows that map's order. A null map gives a table with no columns and
            // a logged message.
            for (String key : columnNames.keySet()) {
                tableModel.addColumn(key, columnNames.get(key), true, false);
            }
        } else {
            log.log(1, "No column defined");
        }
        mainTablePanel.setEditable(false);
        mainTablePanel.setAppendable(false);
        mainTablePanel.setTablePanelListener(new TablePanelAdapter() {

            @Override
            public JMenuItem[] getTableContextMenuItems(Map<String, Object>[] items) {
                // Row menu rules. With no selection, only Refresh is shown. With several rows,
                // Delete and Refresh are shown. With one row, Edit or Read, then Delete, Refresh
                // and any subclass items are shown. Each entry is gated by mode and, for admins,
                // by permission, much like the buttons.
                if (noContextMenu) {
                    return new JMenuItem[0];
                }
                JMenuItem editBtn = new JMenuItem(Utils.getResource().getString("Edit"));
                JMenuItem readBtn = new JMenuItem(Utils.getResource().getString("Read"));
                JMenuItem delBtn = new JMenuItem(Utils.getResource().getString("Delete"));
                JMenuItem refreshBtn = new JMenuItem(Utils.getResource().getString("Refresh"));
                // These hooks receive each new item before its listener is attached. They return
                // nothing, so a subclass can only change the item itself, for example by hiding or
                // disabling it.
                isEditVisible(editBtn);
                isReadVisible(readBtn);
                isDeleteVisible(delBtn);
                refreshBtn.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        refresh();
                    }
                });
                editBtn.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        edit();
                    }
                });
                delBtn.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        delete();
                    }
                });
                readBtn.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        read();
                    }
                });
                if(items.length < 1){
                    return new JMenuItem[]{refreshBtn};
                }
                if (items.length > 1) {
                    List<JMenuItem> menuItems = new ArrayList<JMenuItem>();
                    // With several rows selected, Delete appears only in NORMAL_MODE, unlike the
                    // Delete button, which NO_EDIT_MODE_2 also shows. Admins additionally need the
                    // delete permission to be unset or granted.
                    if(Utils.isAdmin()) {
                        if (mode == NORMAL_MODE && (deletePermission == null || UrfaManagerImpl.getInstance().isPermitted(deletePermission)))
                            menuItems.add(delBtn);
                    }
                    else if (mode == NORMAL_MODE) {
                        menuItems.add(delBtn);
                    }
                    menuItems.add(refreshBtn);
                    return menuItems.toArray(new JMenuItem[menuItems.size()]);
                } else {
                    List<JMenuItem> menuItems = new ArrayList<JMenuItem>();
                    // For admins, Edit needs both the edit and read permissions unset or granted.
                    // If either check fails, Read is offered instead, in NORMAL_MODE and
                    // NO_DELETE_MODE, when read is allowed. Non-admins get Edit in the three
                    // editing modes and never Read. Example: an admin in NO_DELETE_MODE with both
                    // permissions granted sees Edit, Refresh and any subclass items, but not
                    // Delete, because the mode is not NORMAL_MODE.
                    if(Utils.isAdmin()) {
                        if ((mode == NORMAL_MODE || mode == NO_DELETE_MODE || mode == EDIT_MODE)
                                && (editPermission == null || UrfaManagerImpl.getInstance().isPermitted(editPermission))
                                && (readPermission == null || UrfaManagerImpl.getInstance().isPermitted(readPermission))) {
                            menuItems.add(editBtn);
                        } else {
                            if ((mode == NORMAL_MODE || mode == NO_DELETE_MODE) && (readPermission == null || UrfaManagerImpl.getInstance().isPermitted(readPermission)))
                                menuItems.add(readBtn);
                        }
                    }
                    else if (mode == NORMAL_MODE || mode == NO_DELETE_MODE || mode == EDIT_MODE) {
                        menuItems.add(editBtn);
                    }
                    if(Utils.isAdmin()) {
                        if (mode == NORMAL_MODE && (deletePermission == null || UrfaManagerImpl.getInstance().isPermitted(deletePermission)))
                            menuItems.add(delBtn);
                    }
                    else if (mode == NORMAL_MODE) {
                        menuItems.add(delBtn);
                    }
                    menuItems.add(refreshBtn);
                    // getMenuItems() is called twice, once for the null test and once for the
                    // loop. An override that builds new items on each call returns two different
                    // arrays, and only the second is added.
                    if ((getMenuItems(items)) != null) {
                        for (JMenuItem item : getMenuItems(items)) {
                            menuItems.add(item);
                        }
                    }
                    return menuItems.toArray(new JMenuItem[menuItems.size()]);
                }
            }

            // Every row double-click goes to doubleClick(), which chooses between select, edit and
            // read.
            @Override
            public void performTableRowDoubleClicked(Map<String, Object> rowData) {
                doubleClick();
            }

            @Override
            public void performSelectionChanged(Map<String, Object>[] rowData) {
            }

            @Override
            public void performRowModified(Map<String, Object> rowData) {
            }

            @Override
            public void performColumnVisibilityChanged(String columnName, boolean visible) {
            }
        });
        mainTablePanel.applyTableSettings();
        log.log(10, "Create table - " + getTabName() + " complete");
    }

    /**
     * Empty hooks, called for each new context menu item. Any change must be made to the item
     * itself, since the menu builder takes no result.
     */
    protected void isEditVisible(JMenuItem btn) {
    }

    protected void isReadVisible(JMenuItem btn) {
    }

    protected void isDeleteVisible(JMenuItem btn) {
    }
    public int[] getDeletePermission() {
        return deletePermission;
    }

    /**
     * Stores the codes. When Permissions reports them available, it registers an entry for this
     * tab under its group and a "Delete" entry under the tab that carries the converted codes.
     * Every permission setter adds the tab entry again.
     */
    public void setDeletePermission(int[] deletePermission) {
        this.deletePermission = deletePermission;
        if (Permissions.getInstance().isAvailable(convert(deletePermission))) {
            Permissions.getInstance().addPerm(new Permission(getTabName(), getGroupName(), new Integer[0]), getTabType());
            Permissions.getInstance().addPerm(new Permission("Delete", getTabName(), convert(deletePermission)), getTabType());
        }
    }

    public int[] getEditPermission() {
        return editPermission;
    }

    /**
     * Same registration as setDeletePermission(), under the name "Edit".
     */
    public void setEditPermission(int[] editPermission) {
        this.editPermission = editPermission;
        if (Permissions.getInstance().isAvailable(convert(editPermission))) {
            Permissions.getInstance().addPerm(new Permission(getTabName(), getGroupName(), new Integer[0]), getTabType());
            Permissions.getInstance().addPerm(new Permission("Edit", getTabName(), convert(editPermission)), getTabType());
        }
    }

    public int[] getAddPermission() {
        return addPermission;
    }

    /**
     * Same registration as setDeletePermission(), under the name "Add".
     */
    public void setAddPermission(int[] addPermission) {
        this.addPermission = addPermission;
        if (Permissions.getInstance().isAvailable(convert(addPermission))) {
            Permissions.getInstance().addPerm(new Permission(getTabName(), getGroupName(), new Integer[0]), getTabType());
            Permissions.getInstance().addPerm(new Permission("Add", getTabName(), convert(addPermission)), getTabType());
        }
    }

    public int[] getReadPermission() {
        return readPermission;
    }

    /**
     * Registers the read codes under both "Read" and "Edit", so the read permission also appears
     * as an edit entry for the tab.
     */
    public void setReadPermission(int[] readPermission) {
        this.readPermission = readPermission;
        if (Permissions.getInstance().isAvailable(convert(readPermission))) {
            Permissions.getInstance().addPerm(new Permission(getTabName(), getGroupName(), new Integer[0]), getTabType());
            Permissions.getInstance().addPerm(new Permission("Read", getTabName(), convert(readPermission)), getTabType());
            Permissions.getInstance().addPerm(new Permission("Edit", getTabName(), convert(readPermission)), getTabType());
        }
    }

    /**
     * Returns the table model's own data vector, not a copy of it.
     */
    public Vector<Map<String, Object>> getTableData() {
        return mainTablePanel.getTableModel().data;
    }

    /**
     * additionalButtonsPanel sits to the left of Add, and additionalButtonPanel2 to the right of
     * Refresh, in the button row; this class leaves both empty.
     */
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

    /**
     * Extra context menu items for a one-row selection. The default, null, adds none.
     */
    protected JMenuItem[] getMenuItems(Map<String, Object>[] items) {
        return null;
    }

    /**
     * @noinspection ALL
     */
    private void $$$setupUI$$$() {
        // mainPanel holds panel1 at NORTH and the table at CENTER, with southPanel and eastPanel
        // below and beside the table. Row 2 of buttonsPanel runs, by column: a spacer,
        // additionalButtonsPanel, Add, Edit, Read, Delete, Refresh, additionalButtonPanel2 and
        // another spacer. bottomPanel sits at row 4 and spans columns 2 to 6, and filterPanel sits
        // under buttonsPanel inside panel1.
        createUIComponents();
        mainPanel = new JPanel();
        mainPanel.setLayout(new BorderLayout(0, 0));
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new GridBagLayout());
        mainPanel.add(panel1, BorderLayout.NORTH);
        buttonsPanel = new JPanel();
        buttonsPanel.setLayout(new GridBagLayout());
        GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        panel1.add(buttonsPanel, gbc);
        additionalButtonsPanel = new JPanel();
        additionalButtonsPanel.setLayout(new BorderLayout(0, 0));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 2;
        gbc.weightx = 0.1;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        buttonsPanel.add(additionalButtonsPanel, gbc);
        final JPanel panel2 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 8;
        gbc.gridy = 2;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        buttonsPanel.add(panel2, gbc);
        final JPanel panel3 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        buttonsPanel.add(panel3, gbc);
        final JPanel panel4 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        buttonsPanel.add(panel4, gbc);
        final JPanel panel5 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        buttonsPanel.add(panel5, gbc);
        delPanel = new JPanel();
        delPanel.setLayout(new GridBagLayout());
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.BOTH;
        buttonsPanel.add(delPanel, gbc);
        final JPanel panel6 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        delPanel.add(panel6, gbc);
        deleteButton = new JButton();
        deleteButton.setEnabled(true);
        // Each button gets a classpath icon and a label from the Language bundle. The label passes
        // through $$$loadButtonText$$$(), which turns an '&' marker into a mnemonic.
        deleteButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/delete16.png")));
        this.$$$loadButtonText$$$(deleteButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Delete"));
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
        final JPanel panel7 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        refPanel.add(panel7, gbc);
        refreshButton = new JButton();
        refreshButton.setEnabled(true);
        refreshButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/refresh16.png")));
        this.$$$loadButtonText$$$(refreshButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Refresh"));
        refreshButton.setVisible(true);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        refPanel.add(refreshButton, gbc);
        final JPanel panel8 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        refPanel.add(panel8, gbc);
        addPanel = new JPanel();
        addPanel.setLayout(new GridBagLayout());
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.BOTH;
        buttonsPanel.add(addPanel, gbc);
        final JPanel panel9 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        addPanel.add(panel9, gbc);
        addButton = new JButton();
        addButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/add16.png")));
        this.$$$loadButtonText$$$(addButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Add"));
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
        final JPanel panel10 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        editPanel.add(panel10, gbc);
        editButton = new JButton();
        editButton.setEnabled(true);
        editButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/edit16.png")));
        this.$$$loadButtonText$$$(editButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Edit"));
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
        final JPanel panel11 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        readPanel.add(panel11, gbc);
        readButton = new JButton();
        readButton.setEnabled(true);
        readButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/find16.png")));
        this.$$$loadButtonText$$$(readButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Read"));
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
        panel1.add(filterPanel, gbc);
        final JPanel panel12 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel1.add(panel12, gbc);
        final JPanel panel13 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(panel13, gbc);
        final JPanel panel14 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel1.add(panel14, gbc);
        final JPanel panel15 = new JPanel();
        panel15.setLayout(new BorderLayout(0, 0));
        mainPanel.add(panel15, BorderLayout.CENTER);
        panel15.add(mainTablePanel, BorderLayout.CENTER);
        southPanel = new JPanel();
        southPanel.setLayout(new BorderLayout(0, 0));
        panel15.add(southPanel, BorderLayout.SOUTH);
        eastPanel = new JPanel();
        eastPanel.setLayout(new BorderLayout(0, 0));
        panel15.add(eastPanel, BorderLayout.EAST);
    }

    /**
     * @noinspection ALL
     */
    private void $$$loadButtonText$$$(AbstractButton component, String text) {
        // Copies the text without its '&' markers. The character after a single '&' becomes the
        // mnemonic, at its index in the stripped text, and "&&" gives one literal '&'. Example:
        // "Save && &Exit" gives the text "Save & Exit" with mnemonic 'E' at index 7.
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '&') {
                i++;
                // A lone '&' at the end has nothing after it, so the loop stops without appending
                // anything for it.
                if (i == text.length()) break;
                // Only the first marker sets the mnemonic; later markers are just removed. The
                // second '&' of "&&" is appended as plain text.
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
        // Returns mainPanel without running init(), unlike getPanel().
        return mainPanel;
    }
}
