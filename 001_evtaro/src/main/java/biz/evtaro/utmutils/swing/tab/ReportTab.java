package biz.evtaro.utmutils.swing.tab;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.projects.utmadmin.functions.dealer.custom.PeriodFunctions;
import biz.evtaro.projects.utmadmin.functions.dealer.main.usersandgroups.groups.GroupFunctions;
import biz.evtaro.projects.utmadmin.functions.dealer.user.tarification.accounts.AccountFunctions;
import biz.evtaro.swing.RollPane;
import biz.evtaro.swing.datetime.JDateTime;
import biz.evtaro.swing.table.MapTableModel;
import biz.evtaro.swing.table.TablePanelAdapter;
import biz.evtaro.swing.table.impl.TablePanelImpl;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.filter.FilterForm;
import biz.evtaro.utmutils.control.trayicon.UTMTrayIcon;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Base for report tabs: a read-only table of the rows that setTableData() asks the core for, over
 * the period set in the From and Till pickers. The wrapper called by setTableData() pushes the rows
 * into getReportTablePanel() and getDataTable(); addSummaryRows() then appends the subclass's total
 * rows. getMode() chooses the selectors shown above the table: 1 shows the period and the
 * accounting period, 2 adds the group, 3 adds the group and the report type. A report of one user
 * also shows the user's accounts. The graph panel above the table is hidden unless a subclass shows
 * it.
 */
public abstract class ReportTab extends TabPanel {

    /**
     * User whose report is shown; 0 reports on all users.
     */
    protected int uid = 0;

    /**
     * Account chosen in the account box of a user's report; 0 means all the user's accounts.
     */
    protected int aid = 0;

    /**
     * Dealer whose report is shown; 0 for the admin's own report.
     */
    protected int did = 0;

    protected JPanel groupAndTypePanel;
    protected JPanel typePanel;
    protected JComboBox accountComboBox;
    /**
     * Account box entry to account id; the placeholder "---" stands for 0.
     */
    protected Map<String, Integer> accountMap = new LinkedHashMap<String, Integer>();
    /**
     * Hidden until a subclass shows and wires it.
     */
    protected JButton newInvoiceButton;

    /**
     * Every row received. The filter's Clear button restores the table from it.
     */
    private Vector<Map<String, Object>> dataTable = new Vector<Map<String, Object>>();

    /**
     * When false, the first display does not load the rows; Refresh does.
     */
    private boolean load = true;

    private JPanel reportPanel;
    private JPanel apPanel;
    private JPanel accountPanel;
    private JPanel additionalButtonsPanel;
    private JPanel filterPanel;
    private JPanel graphPanel;
    private JButton refreshButton;
    private JButton exportButton;
    private JDateTime startDateTime;
    private JDateTime endDateTime;
    private JComboBox apComboBox;
    private JComboBox groupComboBox;
    private JComboBox typeComboBox;
    private JProgressBar progressBar;
    private TablePanelImpl reportTablePanel;
    private FilterForm filterForm;

    /**
     * Ids in box order, offset by one because box index 0 is "All".
     */
    private List<Integer> apIds = new ArrayList<Integer>();
    private List<Integer> groupIds = new ArrayList<Integer>();

    private Map<String, String> columnNames;
    /**
     * True while addSummaryRows() runs, so the row count below the table counts only the report's
     * own rows.
     */
    private boolean summary = false;

    /**
     * The TabPanel constructor calls getTabName() before the subclass's fields are set; the columns
     * come from getColumnNames() only in init(), once the subclass has set what they depend on.
     */
    public ReportTab() {
        super();
        // Builds every panel and the table before any subclass constructor body or init() runs.
        setupUI();
    }

    /**
     * Report of one user.
     */
    public ReportTab(int uid) {
        this();
        // uid is set only after this() returns, so setupUI() cannot see it. The accounts are
        // filled in init().
        this.uid = uid;
        accountPanel.setVisible(uid != 0);
    }

    /**
     * Report of one dealer.
     *
     * @param load if false, the rows are loaded only when Refresh is pressed
     */
    public ReportTab(int did, boolean load) {
        this();
        this.did = did;
        // Read by getPanel() on the first display.
        this.load = load;
    }

    public abstract int getMode();

    public abstract Map<String, String> getColumnNames();

    /**
     * Calls the report's wrapper, which pushes the rows into this tab.
     */
    public abstract void setTableData() throws UrfaException;

    @Override
    public abstract String getTabName();

    @Override
    public int getTabType() {
        return REPORT;
    }

    @Override
    public String getGroupName() {
        return "Reports";
    }

    /**
     * Appends total rows after the loaded or filtered rows; none by default.
     */
    public void addSummaryRows() {
    }

    /**
     * Extra context menu items for the selected rows; null for none.
     */
    protected JMenuItem[] getMenuItems(Map<String, Object>[] data) {
        return null;
    }

    /**
     * Whether the column is shown at first; every column is by default.
     */
    protected boolean getVisibleState(String column) {
        return true;
    }

    /**
     * Start of the report period in seconds since 1970, from the From picker.
     */
    public int getStartTime() {
        // Milliseconds are divided by 1000 and cast to int, which overflows beyond 2^31 - 1
        // seconds.
        return (int) (startDateTime.getDate().getTime() / 1000);
    }

    /**
     * End of the report period in seconds since 1970, from the Till picker.
     */
    public int getEndTime() {
        return (int) (endDateTime.getDate().getTime() / 1000);
    }

    /**
     * Accounting period chosen in the accounting period box; 0 for all.
     */
    public int getDiscountPeriodID() {
        int index = apComboBox.getSelectedIndex();
        // Index 0 is "All", so index 3 maps to apIds.get(2).
        return index > 0 ? apIds.get(index - 1) : 0;
    }

    /**
     * Group chosen in the group box; 0 for all.
     */
    public int getGroupId() {
        int index = groupComboBox.getSelectedIndex();
        // Same offset as the accounting period box: index 0 is "All" and returns 0.
        return index > 0 ? groupIds.get(index - 1) : 0;
    }

    /**
     * Report type chosen in the type box (mode 3): 0 per account and traffic class, 1 by hour,
     * 2 by day, 3 by month, 4 by IP (old), 5 by group, 6 by IP.
     */
    public int getType() {
        // The index is the type code, so the order of the box items in setupUI() must match the
        // codes. With no selection the result is 0.
        return typeComboBox == null || typeComboBox.getSelectedIndex() < 0 ? 0 : typeComboBox.getSelectedIndex();
    }

    /**
     * Fills the group box with "All" and, for an admin, the groups of the core.
     */
    protected void initGroup() {
        // Box and ids are cleared together so a second call does not duplicate entries and they
        // stay index-aligned.
        groupComboBox.removeAllItems();
        groupIds.clear();
        groupComboBox.addItem(resource.getString("All"));
        // For non-admins the box holds only "All", so getGroupId() returns 0.
        if (!Utils.isAdmin()) {
            return;
        }
        try {
            for (Map<String, Object> group : GroupFunctions.getGroupsList()) {
                groupIds.add((Integer) group.get("id"));
                groupComboBox.addItem(group.get("name"));
            }
        } catch (UrfaException e) {
            log.error(resource.getString(getTabName()) + ": " + resource.getString("Cannot get data"), e);
        }
    }

    private void initDiscountPeriods() {
        apComboBox.removeAllItems();
        apIds.clear();
        apComboBox.addItem(resource.getString("All"));
        try {
            for (Map<String, Object> period : PeriodFunctions.getPeriodsList()) {
                apIds.add((Integer) period.get("serial_id"));
                apComboBox.addItem(period.get("name"));
            }
        } catch (UrfaException e) {
            log.error(resource.getString(getTabName()) + ": " + resource.getString("Cannot get data"), e);
        }
    }

    /**
     * Fills the account box with "---" (all accounts) and the accounts of the user.
     */
    private void initAccounts() {
        accountMap.clear();
        accountComboBox.removeAllItems();
        // "---" maps to 0, which means all the user's accounts.
        accountMap.put("---", 0);
        accountComboBox.addItem("---");
        try {
            for (int account : AccountFunctions.getAccounts(uid)) {
                // The key is the account number as text, so the selected item looks up its id.
                accountMap.put("" + account, account);
                accountComboBox.addItem("" + account);
            }
        } catch (UrfaException e) {
            log.error(resource.getString(getTabName()) + ": " + resource.getString("Cannot get data"), e);
        }
        accountComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Integer account = accountMap.get(accountComboBox.getSelectedItem());
                // An item with no entry, such as a null selection, falls back to 0.
                aid = account == null ? 0 : account;
            }
        });
    }

    /**
     * Builds the columns and the selectors for the mode and wires the buttons and the filter. The
     * rows are loaded by getPanel() once the subclass's init has run too.
     */
    @Override
    protected void init() {
        // Columns are built first, because getColumnNames() may depend on subclass fields that are
        // only set by now.
        createColumns();
        super.mainPanel.add(getMainPanel(), BorderLayout.CENTER);
        // Marks the tab built; getPanel() compares this flag before and after to detect the first
        // build.
        init = true;
        initDiscountPeriods();
        // Mode 1 hides both the group and the type selectors.
        if (getMode() >= 2) {
            initGroup();
        } else {
            groupAndTypePanel.setVisible(false);
        }
        typePanel.setVisible(getMode() == 3);
        // uid is known only after construction, and init() runs later, so the account panel is
        // filled here.
        if (uid != 0) {
            initAccounts();
        }
        refreshButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                refresh();
            }
        });
        exportButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                reportTablePanel.export();
            }
        });
        typeComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The columns depend on the type, so the old rows are dropped. The new report is
                // loaded only on Refresh.
                clearData();
                columnNames = getColumnNames();
                MapTableModel tableModel = reportTablePanel.getTableModel();
                // Removing from the last column backwards keeps the indexes of the remaining
                // columns from shifting.
                for (int i = tableModel.getColumnCount() - 1; i >= 0; i--) {
                    tableModel.removeColumn(tableModel.getColumnId(i));
                }
                for (String column : columnNames.keySet()) {
                    tableModel.addColumn(column, columnNames.get(column), getVisibleState(column), false);
                }
            }
        });
        // The filter works over dataTable, so it can hide rows and later bring them back.
        filterForm = new FilterForm(reportTablePanel, dataTable, this);
        filterPanel.add(new RollPane(resource.getString("Filter"), filterForm.$$$getRootComponent$$$(), true));
        filterForm.getClearButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Clear restores every received row and then appends the totals again.
                reportTablePanel.getTableModel().removeAllRows();
                for (Map<String, Object> row : dataTable) {
                    reportTablePanel.getTableModel().addRow(row);
                }
                addSummaryRowsCounted();
            }
        });
    }

    /**
     * On the first call, after init (the subclass's included), loads the rows unless the tab was
     * made not to load.
     */
    @Override
    public JComponent getPanel() {
        // Only the call that builds the tab loads; later calls return the panel without reloading.
        boolean first = !init;
        JComponent panel = super.getPanel();
        if (first && init && load) {
            refresh();
        }
        return panel;
    }

    @Override
    protected Component getMainPanel() {
        return reportPanel;
    }

    /**
     * Empties the table and the rows kept for the filter.
     */
    public void clearData() {
        reportTablePanel.getTableModel().removeAllRows();
        dataTable.clear();
    }

    private void addSummaryRowsCounted() {
        // The finally block resets the flag even if a subclass throws, so the row count keeps
        // updating.
        summary = true;
        try {
            addSummaryRows();
        } finally {
            summary = false;
        }
    }

    /**
     * Clears the table, then loads the rows and the total rows on a worker thread, with the
     * progress bar running and the load listed in the tray. A failed load is logged and leaves the
     * rows received so far.
     */
    @Override
    protected void refreshTab() throws UrfaException {
        // Runs on the calling thread, so the table is empty before the worker starts.
        clearData();
        new Thread() {
            public void run() {
                setIndeterminate(true);
                UTMTrayIcon.getInstance().addProcess(this, "Report - " + resource.getString(getTabName()), refreshButton);
                try {
                    // setTableData() runs off the event thread; the rows it pushes arrive while
                    // the load runs.
                    setTableData();
                    addSummaryRowsCounted();
                } catch (UrfaException e) {
                    log.error(resource.getString(getTabName()) + ": " + resource.getString("Cannot get data"), e);
                }
                // Reached after a logged UrfaException too, so the bar stops and the tray entry
                // goes.
                setIndeterminate(false);
                UTMTrayIcon.getInstance().removeProcess(this);
            }
        }.start();
    }

    /**
     * Runs the progress bar on the event thread, as the load runs on a thread of its own.
     */
    private void setIndeterminate(final boolean indeterminate) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                progressBar.setIndeterminate(indeterminate);
            }
        });
    }

    /**
     * The settings key is the class name plus the tab name. Column order follows the map that the
     * subclass returns.
     */
    private void createColumns() {
        columnNames = getColumnNames();
        MapTableModel tableModel = reportTablePanel.getTableModel();
        if (columnNames != null) {
            for (String column : columnNames.keySet()) {
                tableModel.addColumn(column, columnNames.get(column), getVisibleState(column), false);
            }
        } else {
            log.log(1, "No column defined: " + getTabName());
        }
        reportTablePanel.applyTableSettings();
    }

    private void createTable() {
        // Settings key is the class name plus the tab name, e.g. "...TrafficReport_Traffic", so
        // each report keeps its own column settings.
        reportTablePanel = new TablePanelImpl(this.getClass().getName() + "_" + getTabName(), true);
        reportTablePanel.setEditable(false);
        reportTablePanel.setAppendable(false);
        // The summary line under the table shows the row count.
        reportTablePanel.setSummaryVisible(true);
        reportTablePanel.getTableModel().addTableModelListener(new TableModelListener() {
            public void tableChanged(TableModelEvent e) {
                // Updates are skipped while totals are added, so 20 rows plus 1 total row still
                // read "Row count: 20".
                if (!summary) {
                    reportTablePanel.setSummaryText(resource.getString("Row count") + ": "
                            + reportTablePanel.getTable().getRowCount());
                }
            }
        });
        reportTablePanel.setTablePanelListener(new TablePanelAdapter() {
            @Override
            public JMenuItem[] getTableContextMenuItems(Map<String, Object>[] items) {
                JMenuItem refreshItem = new JMenuItem(resource.getString("Refresh"));
                refreshItem.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        refresh();
                    }
                });
                List<JMenuItem> menuItems = new ArrayList<JMenuItem>();
                menuItems.add(refreshItem);
                // Subclass items follow the built-in Refresh item.
                JMenuItem[] extra = getMenuItems(items);
                if (extra != null) {
                    for (JMenuItem item : extra) {
                        menuItems.add(item);
                    }
                }
                return menuItems.toArray(new JMenuItem[menuItems.size()]);
            }
        });
    }

    /**
     * The period starts at the beginning of the current month and ends at the beginning of
     * tomorrow, so today is included.
     */
    private void createPeriod() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        Date end = calendar.getTime();
        // Steps back a day before setting day 1. On the last day of a month the add rolled into
        // the next month, and without this step the start would be the next month's 1st. On the
        // 15th at 14:30 the period runs from the 1st 00:00 to the 16th 00:00.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        startDateTime = new JDateTime(true);
        startDateTime.setDate(calendar.getTime());
        endDateTime = new JDateTime(true);
        endDateTime.setDate(end);
    }

    private static GridBagConstraints cell(int x, int y, double weightx, int fill) {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.weightx = weightx;
        gbc.fill = fill;
        // Every cell is anchored west, so narrow components sit on the left.
        gbc.anchor = GridBagConstraints.WEST;
        return gbc;
    }

    /**
     * Adds a label, a spacer and the component as one row of the panel.
     */
    private void addRow(JPanel panel, int y, String labelKey, JComponent component) {
        // Column 0 holds the label, column 1 a spacer, and column 2 the component, which takes all
        // the extra width.
        panel.add(new JLabel(resource.getString(labelKey)), cell(0, y, 0, GridBagConstraints.NONE));
        JPanel spacer = new JPanel();
        panel.add(spacer, cell(1, y, 0, GridBagConstraints.VERTICAL));
        panel.add(component, cell(2, y, 1, GridBagConstraints.HORIZONTAL));
    }

    /**
     * Layout: the selectors and the buttons above, then the filter, the graph, the table and the
     * progress bar.
     */
    private void setupUI() {
        createTable();
        createPeriod();
        reportPanel = new JPanel(new BorderLayout(0, 0));

        JPanel upperPanel = new JPanel(new BorderLayout(0, 0));
        reportPanel.add(upperPanel, BorderLayout.NORTH);

        JPanel selectorsPanel = new JPanel(new GridBagLayout());
        upperPanel.add(selectorsPanel, BorderLayout.CENTER);

        JPanel periodPanel = new JPanel(new GridBagLayout());
        addRow(periodPanel, 0, "From", startDateTime);
        addRow(periodPanel, 1, "Till", endDateTime);
        selectorsPanel.add(periodPanel, cell(0, 0, 1, GridBagConstraints.HORIZONTAL));

        apPanel = new JPanel(new GridBagLayout());
        apComboBox = new JComboBox();
        addRow(apPanel, 0, "Accounting period", apComboBox);
        selectorsPanel.add(apPanel, cell(0, 1, 1, GridBagConstraints.HORIZONTAL));

        accountPanel = new JPanel(new GridBagLayout());
        accountComboBox = new JComboBox();
        addRow(accountPanel, 0, "Account", accountComboBox);
        newInvoiceButton = new JButton(resource.getString("New invoice"));
        newInvoiceButton.setVisible(false);
        // Column 3 places the invoice button to the right of the account box.
        accountPanel.add(newInvoiceButton, cell(3, 0, 0, GridBagConstraints.NONE));
        // Hidden until a constructor with a non-zero uid shows it.
        accountPanel.setVisible(false);
        selectorsPanel.add(accountPanel, cell(0, 2, 1, GridBagConstraints.HORIZONTAL));

        groupAndTypePanel = new JPanel(new GridBagLayout());
        groupComboBox = new JComboBox();
        addRow(groupAndTypePanel, 0, "Group", groupComboBox);
        typePanel = new JPanel(new GridBagLayout());
        typeComboBox = new JComboBox(new String[]{
                resource.getString("Summary"),
                resource.getString("Grouped by hour"),
                resource.getString("Grouped by day"),
                resource.getString("Grouped by month"),
                resource.getString("Grouped by IP (old)"),
                resource.getString("Groups"),
                resource.getString("Grouped by IP")});
        addRow(typePanel, 0, "Report type", typeComboBox);
        GridBagConstraints typeCell = cell(0, 1, 1, GridBagConstraints.HORIZONTAL);
        // The type row sits under the group row and spans its three columns.
        typeCell.gridwidth = 3;
        groupAndTypePanel.add(typePanel, typeCell);
        selectorsPanel.add(groupAndTypePanel, cell(0, 3, 1, GridBagConstraints.HORIZONTAL));

        JPanel buttonsPanel = new JPanel(new GridBagLayout());
        upperPanel.add(buttonsPanel, BorderLayout.EAST);
        additionalButtonsPanel = new JPanel(new BorderLayout(0, 0));
        buttonsPanel.add(additionalButtonsPanel, cell(0, 0, 0, GridBagConstraints.HORIZONTAL));
        refreshButton = new JButton(resource.getString("Refresh"));
        refreshButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/refresh16.png")));
        buttonsPanel.add(refreshButton, cell(0, 1, 0, GridBagConstraints.HORIZONTAL));
        exportButton = new JButton(resource.getString("Export"));
        buttonsPanel.add(exportButton, cell(0, 2, 0, GridBagConstraints.HORIZONTAL));

        filterPanel = new JPanel(new BorderLayout(0, 0));
        upperPanel.add(filterPanel, BorderLayout.SOUTH);

        JPanel centerPanel = new JPanel(new GridBagLayout());
        reportPanel.add(centerPanel, BorderLayout.CENTER);
        graphPanel = new JPanel(new BorderLayout(0, 0));
        graphPanel.setVisible(false);
        GridBagConstraints graphCell = cell(0, 0, 1, GridBagConstraints.BOTH);
        // Graph and table both have weighty 1, so they share the height equally once the graph is
        // shown.
        graphCell.weighty = 1;
        centerPanel.add(graphPanel, graphCell);
        GridBagConstraints tableCell = cell(0, 1, 1, GridBagConstraints.BOTH);
        tableCell.weighty = 1;
        centerPanel.add(reportTablePanel, tableCell);
        progressBar = new JProgressBar();
        centerPanel.add(progressBar, cell(0, 2, 1, GridBagConstraints.HORIZONTAL));
    }

    public TablePanelImpl getReportTablePanel() {
        return reportTablePanel;
    }

    /**
     * Every row the report received, also those the filter hides.
     */
    public Vector<Map<String, Object>> getDataTable() {
        return dataTable;
    }

    public JPanel getGraphPanel() {
        return graphPanel;
    }

    public JPanel getApPanel() {
        return apPanel;
    }

    public JPanel getGroupAndTypePanel() {
        return groupAndTypePanel;
    }

    public JPanel getAdditionalButtonsPanel() {
        return additionalButtonsPanel;
    }

    public JButton getExportButton() {
        return exportButton;
    }

    public JProgressBar getProgressBar() {
        return progressBar;
    }

    @Override
    public JComponent $$$getRootComponent$$$() {
        return reportPanel;
    }
}
