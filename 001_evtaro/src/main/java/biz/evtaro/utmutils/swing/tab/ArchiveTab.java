/*
 * Builds a tab that shows rows of column-keyed maps in a table, under a row of Create, Check,
 * Verify and Refresh buttons, with a progress bar below. Subclasses supply the column map and the
 * data steps. Each button starts a new Thread that sets the progress bar to indeterminate,
 * registers the thread with the tray icon, runs the subclass step and reloads through
 * setTableData(), then resets both. clearData() empties the table model and the dataTable vector
 * together on the Swing event thread. The UI is built in the constructor and built again by
 * getMainPanel() when init() first runs, and init() then wires the buttons and starts the first
 * refresh.
 */
package biz.evtaro.utmutils.swing.tab;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.swing.table.MapTableModel;
import biz.evtaro.swing.table.impl.TablePanelImpl;
import biz.evtaro.utmutils.control.trayicon.UTMTrayIcon;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Subclasses must answer getColumnNames(), getTabName() and getTabType() before their own
 * constructors have run, because this class's and TabPanel's constructors call them.
 */
public abstract class ArchiveTab extends TabPanel {

	
    /**
     * Rows kept alongside the table model and handed to subclasses by getDataTable(). clearData()
     * empties it in the same event-thread task that removes the model rows.
     */
    private Vector<Map<String, Object>> dataTable = new Vector<Map<String, Object>>();

    /**
     * Root of this tab's own GridBag layout. It shadows TabPanel.mainPanel, the BorderLayout
     * holder that init() places this panel into.
     */
    private JPanel mainPanel;
    private JPanel upperPanel;
    private JButton createButton;
    private JButton refreshButton;
    private JPanel centerPanel;
    private TablePanelImpl reportTablePanel;
    private JProgressBar progressBar;
    /**
     * Built hidden and not shown anywhere in this class. GridBagLayout gives no space to an
     * invisible component, so the table row takes the area.
     */
    private JPanel graphPanel;
    private JButton checkButton;
    private JButton verifyButton;

    private Map<String,String> columnNames;
    /**
     * While false, the model listener rewrites the summary with the row count after every model
     * change. No code in this class sets it to true.
     */
    private boolean summary = false;

    /**
     * TabPanel's constructor runs first, building its holder panel, setting the splash status and
     * registering the shortcut. Then setupUI() builds this class's components, which calls
     * getColumnNames() before any subclass field initialiser has run.
     */
    public ArchiveTab() {
        super();
        setupUI();
    }

    abstract public int getMode();

    /**
     * Each key and its value are passed to addColumn in the map's key iteration order, so an
     * ordered map such as LinkedHashMap fixes the column order. Null leaves the table with no
     * columns and only logs a line.
     */
    abstract public Map<String,String> getColumnNames();

    /**
     * Every call in this class comes from a worker thread started here, not the event thread,
     * after a clearData() task has been queued.
     */
    abstract public void setTableData() throws UrfaException;
    
    /**
     * Called on check()'s worker thread. A UrfaException here skips the clear and the reload that
     * follow.
     */
    abstract public void checkTableData() throws UrfaException;
    
    abstract public void verifyTableData() throws UrfaException;


    /**
     * Called on createItem()'s worker thread. On success the table is cleared and reloaded; on
     * UrfaException the reload is skipped, but the Create button is still disabled afterwards.
     */
    abstract public void createTableItem() throws UrfaException;

    /**
     * Each call runs setupUI() again, replacing the table panel, the buttons and the progress bar
     * with new instances. init() adds its listeners after this call, so they land on the instances
     * built here.
     */
    @Override
    protected Component getMainPanel() {
        setupUI();
        return mainPanel;
    }

    @Override
    abstract public String getTabName();

    /**
     * Must run before the layout code in setupUI(), which places reportTablePanel into
     * centerPanel.
     */
    private void createUIComponents() {
        columnNames = getColumnNames();
        createTable();
    }

    /**
     * Clears both the visible rows and the backing vector, on the event thread, as the background
     * threads also call this.
     */
    public void clearData() {
        // Queued, not immediate: code after a call still sees the old rows until the event thread
        // runs this task.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                reportTablePanel.getTableModel().removeAllRows();
                dataTable.clear();
            }
        });
    }

    /**
     * Runs the progress bar on the event thread, as the operations run on threads of their own.
     */
    private void setIndeterminate(final boolean indeterminate) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                progressBar.setIndeterminate(indeterminate);
            }
        });
    }

    /**
     * Clears on the event thread, then runs check, a second clear and a reload on a worker
     * thread. The second clear drops any rows the check step itself added, so only the rows
     * from setTableData() stay. A failure is logged and the progress bar and tray entry are still
     * reset, because the cleanup runs after the catch.
     */
    public void check() throws UrfaException {
        clearData();
        new Thread() {
            public void run() {
                // The tray entry is set from the worker thread, the progress bar on the Swing
                // event thread.
                setIndeterminate(true);
                UTMTrayIcon.getInstance()
                        .addProcess(this,
                                "Report - " + resource.getString(getTabName()),
                                refreshButton);
                try {
                	checkTableData();
                	clearData();
                	setTableData();

                } catch (UrfaException e) {
                    e.printStackTrace();
                    log.error(
                            "Cannot get data",
                            e);
                }
                // Reached after success or after a logged UrfaException. Any other exception ends
                // the thread before this point, leaving the bar spinning and the tray entry
                // registered.
                setIndeterminate(false);
                UTMTrayIcon.getInstance().removeProcess(this);
            }
        }.start();

    }
    
    /**
     * Same sequence as check(), but with verifyTableData(). It returns as soon as the thread
     * starts, and failures inside the thread are logged there rather than thrown to the caller.
     */
    public void verify() throws UrfaException {
        clearData();
        new Thread() {
            public void run() {
                setIndeterminate(true);
                UTMTrayIcon.getInstance()
                        .addProcess(this,
                                "Report - " + resource.getString(getTabName()),
                                refreshButton);
                try {
                	// If this throws, the clear and the reload below are skipped.
                	verifyTableData();
                	clearData();
                	setTableData();

                } catch (UrfaException e) {
                    e.printStackTrace();
                    log.error(
                            "Cannot get data",
                            e);
                }
                setIndeterminate(false);
                UTMTrayIcon.getInstance().removeProcess(this);
            }
        }.start();

    }
    

    /**
     * Called by TabPanel.refresh(). It clears the table, then loads on a new thread and returns at
     * once, so refresh()'s "complete" log line is written before the data arrives.
     */
    @Override
    protected void refreshTab() throws UrfaException {
        clearData();
        new Thread() {
            public void run() {
                setIndeterminate(true);
                // Inside the anonymous Thread, `this` is the thread itself, so the same object is
                // the key for removeProcess() below. The label is "Report - " followed by the
                // localised tab name, and refreshButton is passed along with it.
                UTMTrayIcon.getInstance()
                        .addProcess(this,
                                "Report - " + resource.getString(getTabName()),
                                refreshButton);
                try {
                    setTableData();
                } catch (UrfaException e) {
                    e.printStackTrace();
                    log.error(
                            "Cannot get data",
                            e);
                }
                setIndeterminate(false);
                UTMTrayIcon.getInstance().removeProcess(this);
            }
        }.start();

    }

	/**
	 * Unlike the other operations, nothing is cleared before the thread starts, so existing rows
	 * stay visible while createTableItem() runs. The tray entry carries createButton instead of
	 * refreshButton.
	 */
	protected void createItem() throws UrfaException {
        new Thread() {
            public void run() {
                setIndeterminate(true);
                UTMTrayIcon.getInstance()
                        .addProcess(this,
                                "Report - "
                                        + resource.getString(getTabName()),
                                createButton);
                try {
                    createTableItem();
                    clearData();
                    setTableData();
                } catch (UrfaException e) {
                    e.printStackTrace();
                    log.error(
                            "Cannot add data",
                            e);
                }
                setIndeterminate(false);
                UTMTrayIcon.getInstance().removeProcess(this);
                // Runs after success or after a logged failure, so each creation leaves Create
                // disabled until other code enables it again, for example through
                // getCreateButton().
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        createButton.setEnabled(false);
                    }
                });
            }
        }.start();
    }

    /**
     * The second log line is written once the thread has started, not once the item exists. The
     * catch covers only the createItem() call itself.
     */
    public void create() {
        log.log(10,"Create item  " + getTabName());
        try {
        	createItem();
        } catch (UrfaException e) {
            log.error(resource.getString(getTabName())
                    + ": "
                    + resource
                            .getString("Cannot add data"), e);
        }
        log.log(10,"Create item " + getTabName() + " complete");
    }

    /**
     * Replaces TabPanel.init() without calling it. It puts the rebuilt panel into TabPanel's
     * holder (super.mainPanel, because this class has its own field of that name), sets init
     * before the first refresh, and does not call applyPermissions().
     */
    @Override
    protected void init() {
        super.mainPanel.add(getMainPanel(), BorderLayout.CENTER);
        init = true;
        // Listeners go on the buttons made by the getMainPanel() call above. The buttons from the
        // constructor's build are never wired.
        refreshButton.addActionListener(new ActionListener() {
            public void actionPerformed(
                    ActionEvent actionEvent) {
                refresh();
            }
        });
        createButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                create();
            }
        });
        checkButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                try {
                	check();
                } catch (UrfaException e) {
                    log.error(resource.getString(getTabName())
                            + ": "
                            + resource
                                    .getString("Cannot check data"), e);
                }
            }
        });
        verifyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                try {
                	verify();
                } catch (UrfaException e) {
                    log.error(resource.getString(getTabName())
                            + ": "
                            + resource
                                    .getString("Cannot verify data"), e);
                }
            }
        });
        // Create starts disabled, and createItem() disables it again after each run.
        createButton.setEnabled(false);
        refresh();
    }

    private void createTable() {
        // The table panel's name joins the concrete class name and the tab name. For example, a
        // subclass com.x.Foo whose tab name is "Old" gives "com.x.Foo_Old". Columns are added
        // before applyTableSettings() is called.
        reportTablePanel = new TablePanelImpl(this.getClass().getName() + "_" + getTabName(),
                true);
        MapTableModel tableModel = reportTablePanel.getTableModel();
        if (columnNames != null) {
            for (String column : columnNames.keySet()) {
                tableModel.addColumn(column, columnNames.get(column),
                        getVisibleState(column), false);
            }
        } else {
            log.log(1,"No column defined: "+getTabName());
        }
        reportTablePanel.setEditable(false);
        reportTablePanel.setAppendable(false);
        reportTablePanel.applyTableSettings();
        reportTablePanel.setSummaryVisible(true);
        // Recomputes the summary from the table's row count on each model change, giving for
        // example the localised "Row count" label followed by ": 12".
        reportTablePanel.getTableModel().addTableModelListener(new TableModelListener() {
            public void tableChanged(TableModelEvent e) {
                if (!summary) {
                    reportTablePanel
                            .setSummaryText(resource
                                    .getString("Row count")
                                    + ": "
                                    + reportTablePanel.getTable().getRowCount());
                }
            }
        });

    }

    /**
     * The default shows every column. Subclasses override it to hide a column by its key when
     * createTable() adds it.
     */
    protected boolean getVisibleState(String column) {
        return true;
    }

    /**
     * The default supplies no menu items and returns null.
     */
    protected JMenuItem[] getMenuItems(final Map<String, Object>[] data) {
        return null;
    }

    public TablePanelImpl getReportTablePanel() {
        return reportTablePanel;
    }

    /**
     * Returns the live vector itself; clearData() empties it on the event thread.
     */
    public Vector<Map<String, Object>> getDataTable() {
        return dataTable;
    }

    /**
     * Returns the button from the latest setupUI() run. Only the one built by init()'s
     * getMainPanel() call has a listener.
     */
    public JButton getCreateButton() {
        return createButton;
    }

    public JProgressBar getProgressBar() {
        return progressBar;
    }

    /**
     * @noinspection ALL
     */
    private void setupUI() {
        // mainPanel puts contentPanel at (0,0), taking all spare space, above a vertical spacer.
        // contentPanel holds upperPanel at the top and tablePanel in the centre. Every field is
        // reassigned on each call.
        createUIComponents();
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        final JPanel contentPanel;
        contentPanel = new JPanel();
        contentPanel.setLayout(new BorderLayout(0, 0));
        GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        mainPanel.add(contentPanel, gbc);
        upperPanel = new JPanel();
        upperPanel.setLayout(new GridBagLayout());
        contentPanel.add(upperPanel, BorderLayout.NORTH);
        final JPanel topLeftSpacer;
        topLeftSpacer = new JPanel();
        GridBagConstraints gbc1;
        gbc1 = new GridBagConstraints();
        gbc1.gridx = 0;
        gbc1.gridy = 0;
        gbc1.fill = GridBagConstraints.HORIZONTAL;
        upperPanel.add(topLeftSpacer, gbc1);
        final JPanel bottomLeftSpacer;
        bottomLeftSpacer = new JPanel();
        GridBagConstraints gbc2;
        gbc2 = new GridBagConstraints();
        gbc2.gridx = 0;
        gbc2.gridy = 2;
        gbc2.fill = GridBagConstraints.HORIZONTAL;
        upperPanel.add(bottomLeftSpacer, gbc2);
        final JPanel buttonPanel;
        buttonPanel = new JPanel();
        buttonPanel.setLayout(new GridBagLayout());
        GridBagConstraints gbc3;
        gbc3 = new GridBagConstraints();
        gbc3.gridx = 1;
        gbc3.gridy = 1;
        gbc3.fill = GridBagConstraints.BOTH;
        // Spacers at (0,0), (0,2), (3,0), (3,2) and (2,1) surround the button panel at (1,1).
        upperPanel.add(buttonPanel, gbc3);
        refreshButton = new JButton();
        // getResource returns null for a missing path, and ImageIcon then throws
        // NullPointerException, so a missing icon stops construction.
        refreshButton.setIcon(new ImageIcon(getClass().getResource(
                "/biz/evtaro/utmutils/swing/resourses/icons/refresh16.png")));
        // Labels come straight from the Language bundle rather than the resource wrapper. A
        // missing key throws MissingResourceException, and a '&' in the text marks the mnemonic.
        loadButtonText(
                refreshButton,
                ResourceBundle
                        .getBundle(
                                "biz/evtaro/utmutils/swing/localization/Language")
                        .getString("Refresh"));
        GridBagConstraints gbc4;
        gbc4 = new GridBagConstraints();
        gbc4.gridx = 6;
        gbc4.gridy = 0;
        gbc4.fill = GridBagConstraints.HORIZONTAL;
        buttonPanel.add(refreshButton, gbc4);
        // Button row columns are create 0, check 2, verify 4 and refresh 6, with empty spacers at
        // 1, 3 and 5. Create, check and verify carry weight 1.0 and share the spare width; refresh
        // carries none.
        createButton = new JButton();
        createButton.setIcon(new ImageIcon(getClass().getResource(
                "/biz/evtaro/utmutils/swing/resourses/icons/add16.png")));
        loadButtonText(createButton, ResourceBundle.getBundle(
                "biz/evtaro/utmutils/swing/localization/Language").getString(
                "Create"));
        GridBagConstraints gbc5;
        gbc5 = new GridBagConstraints();
        gbc5.gridx = 0;
        gbc5.gridy = 0;
        gbc5.weightx = 1.0;
        gbc5.weighty = 1.0;
        gbc5.fill = GridBagConstraints.HORIZONTAL;
        buttonPanel.add(createButton, gbc5);
        final JPanel verifySpacer;
        verifySpacer = new JPanel();
        GridBagConstraints gbc6;
        gbc6 = new GridBagConstraints();
        gbc6.gridx = 5;
        gbc6.gridy = 0;
        gbc6.fill = GridBagConstraints.HORIZONTAL;
        buttonPanel.add(verifySpacer, gbc6);
        checkButton = new JButton();
        checkButton.setIcon(new ImageIcon(getClass().getResource(
                "/biz/evtaro/utmutils/swing/resourses/icons/find16.png")));
        loadButtonText(checkButton, ResourceBundle.getBundle(
                "biz/evtaro/utmutils/swing/localization/Language").getString(
                "Check button"));
        GridBagConstraints gbc7;
        gbc7 = new GridBagConstraints();
        gbc7.gridx = 2;
        gbc7.gridy = 0;
        gbc7.weightx = 1.0;
        gbc7.weighty = 1.0;
        gbc7.fill = GridBagConstraints.HORIZONTAL;
        buttonPanel.add(checkButton, gbc7);
        verifyButton = new JButton();
        verifyButton.setIcon(new ImageIcon(getClass().getResource(
                "/biz/evtaro/utmutils/swing/resourses/icons/edit16.png")));
        loadButtonText(verifyButton, ResourceBundle.getBundle(
                "biz/evtaro/utmutils/swing/localization/Language").getString(
                "Verify button"));
        GridBagConstraints gbc8;
        gbc8 = new GridBagConstraints();
        gbc8.gridx = 4;
        gbc8.gridy = 0;
        gbc8.weightx = 1.0;
        gbc8.weighty = 1.0;
        gbc8.fill = GridBagConstraints.HORIZONTAL;
        buttonPanel.add(verifyButton, gbc8);
        final JPanel createSpacer;
        createSpacer = new JPanel();
        GridBagConstraints gbc9;
        gbc9 = new GridBagConstraints();
        gbc9.gridx = 1;
        gbc9.gridy = 0;
        gbc9.fill = GridBagConstraints.HORIZONTAL;
        buttonPanel.add(createSpacer, gbc9);
        final JPanel checkSpacer;
        checkSpacer = new JPanel();
        GridBagConstraints gbc10;
        gbc10 = new GridBagConstraints();
        gbc10.gridx = 3;
        gbc10.gridy = 0;
        gbc10.fill = GridBagConstraints.HORIZONTAL;
        buttonPanel.add(checkSpacer, gbc10);
        final JPanel topRightSpacer;
        topRightSpacer = new JPanel();
        GridBagConstraints gbc11;
        gbc11 = new GridBagConstraints();
        gbc11.gridx = 3;
        gbc11.gridy = 0;
        gbc11.fill = GridBagConstraints.HORIZONTAL;
        upperPanel.add(topRightSpacer, gbc11);
        final JPanel bottomRightSpacer;
        bottomRightSpacer = new JPanel();
        GridBagConstraints gbc12;
        gbc12 = new GridBagConstraints();
        gbc12.gridx = 3;
        gbc12.gridy = 2;
        gbc12.fill = GridBagConstraints.HORIZONTAL;
        upperPanel.add(bottomRightSpacer, gbc12);
        final JPanel middleRightSpacer;
        middleRightSpacer = new JPanel();
        GridBagConstraints gbc13;
        gbc13 = new GridBagConstraints();
        gbc13.gridx = 2;
        gbc13.gridy = 1;
        gbc13.fill = GridBagConstraints.HORIZONTAL;
        upperPanel.add(middleRightSpacer, gbc13);
        final JPanel tablePanel;
        tablePanel = new JPanel();
        tablePanel.setLayout(new GridBagLayout());
        contentPanel.add(tablePanel, BorderLayout.CENTER);
        centerPanel = new JPanel();
        centerPanel.setLayout(new BorderLayout(0, 0));
        GridBagConstraints gbc15;
        gbc15 = new GridBagConstraints();
        gbc15.gridx = 0;
        gbc15.gridy = 1;
        gbc15.weightx = 1.0;
        gbc15.weighty = 1.0;
        gbc15.fill = GridBagConstraints.BOTH;
        // tablePanel rows are the hidden graphPanel at 0, the table at 1 and the progress bar at
        // 2. The bar has no vertical weight, so it keeps its preferred height.
        tablePanel.add(centerPanel, gbc15);
        centerPanel.add(reportTablePanel, BorderLayout.CENTER);
        progressBar = new JProgressBar();
        progressBar.setVisible(true);
        GridBagConstraints gbc16;
        gbc16 = new GridBagConstraints();
        gbc16.gridx = 0;
        gbc16.gridy = 2;
        gbc16.weightx = 1.0;
        gbc16.fill = GridBagConstraints.HORIZONTAL;
        tablePanel.add(progressBar, gbc16);
        graphPanel = new JPanel();
        graphPanel.setLayout(new BorderLayout(0, 0));
        graphPanel.setVisible(false);
        GridBagConstraints gbc17;
        gbc17 = new GridBagConstraints();
        gbc17.gridx = 0;
        gbc17.gridy = 0;
        gbc17.weightx = 1.0;
        gbc17.weighty = 1.0;
        gbc17.fill = GridBagConstraints.BOTH;
        tablePanel.add(graphPanel, gbc17);
        final JPanel bottomSpacer;
        bottomSpacer = new JPanel();
        GridBagConstraints gbc18;
        gbc18 = new GridBagConstraints();
        gbc18.gridx = 0;
        gbc18.gridy = 1;
        gbc18.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(bottomSpacer, gbc18);
    }

    /**
     * A '&' marks the next character as the mnemonic and is dropped; "&&" gives a literal '&', and
     * only the first marker counts. Example: "Save && &Exit" gives the text "Save & Exit" with
     * mnemonic 'E' at index 7. A trailing '&' is dropped.
     */
    private void loadButtonText(AbstractButton component, String text) {
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '&') {
                i++;
                if (i == text.length()) {
                    break;
                }
                if (!haveMnemonic && text.charAt(i) != '&') {
                    haveMnemonic = true;
                    mnemonic = text.charAt(i);
                    // This is an index into the output, not the input, because dropped '&'
                    // characters shift the positions.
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
