/*
 * Lets the user view and edit Alt-letter keyboard shortcuts for four groups of tabs, each group
 * shown as a two-column table on its own page of a tabbed pane. loadInfo reads each group's map of
 * tab name to character from the static Shortcuts.shortcutsMap under keys 1 to 4 and fills the
 * matching table with display strings such as "[Alt] + F". While the user edits, a listener on
 * each table compares the new shortcut with the other rows of that table and asks which of two
 * clashing rows should lose it. saveInfo turns each display string back into a character through
 * lettersMap, writes it through Shortcuts, commits storage and has the main frame reapply
 * shortcuts. The tables and lettersMap are created by $$$setupUI$$$, which must run before
 * loadInfo or saveInfo use them.
 */
package biz.evtaro.utmutils.control.shortcuts;

import biz.evtaro.control.storage.impl.StorageImpl;
import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.projects.utmadmin.gui.mainframe.MainFrame;
import biz.evtaro.swing.table.ComboBoxCellEditor;
import biz.evtaro.swing.table.MapTableModel;
import biz.evtaro.swing.table.impl.TablePanelImpl;
import biz.evtaro.utmutils.swing.dialog.DialogModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Group numbers map to tables as 1 main, 2 user, 3 dealer, 4 service, both in loadInfo and in
 * saveInfo.
 */
public class ShortcutsDialog extends DialogModel {
    private JTabbedPane tabbedPane1;
    private JPanel panel1;
    private TablePanelImpl mainTable;
    private TablePanelImpl userTable;
    private TablePanelImpl dealerTable;
    private TablePanelImpl serviceTable;
    private JPanel userPanel;
    private JPanel dealerPanel;
    private JPanel servicePanel;
    private JPanel mainWindowPanel;
    /**
     * Maps each combo box string to the character it stands for: "" to ' ' and "[Alt] + A" to 'A'
     * through "[Alt] + Z" to 'Z'; saveInfo needs it to turn edited cells back into characters.
     */
    private Map<String, Character> lettersMap;

    /**
     * Builds the form at once, so the table fields are set as soon as the object exists.
     */
    public ShortcutsDialog() {
        super();
        $$$setupUI$$$();
    }

    /**
     * Does not build the form here; the fields stay null until getForm runs $$$setupUI$$$.
     */
    public ShortcutsDialog(Map<String, Object> settings) {
        super(settings);
    }

    @Override
    public Component getForm() {
        // Every call builds new tables, tabs and a new lettersMap and replaces the fields, so
        // later loadInfo and saveInfo calls work on the components from the latest call.
        $$$setupUI$$$();
        return panel1;
    }

    @Override
    public String getItemName() {
        return "Shortcuts";
    }

    @Override
    protected void loadInfo() throws UrfaException {
        // Group 1 fills the main-window table; a group with no map leaves its table empty, which
        // later removes its tab.
        Map map = Shortcuts.shortcutsMap.get(1);
        if (map != null) {
            for (String key : (Set<String>) map.keySet()) {
                Map data = new HashMap();
                data.put("tab", key);
                // Both '-' and ' ' show as an empty cell; any other character becomes "[Alt] + "
                // plus the letter, the same format as the lettersMap keys that saveInfo looks up.
                if (((Character) map.get(key)).equals('-')) data.put("shortcut", "");
                else if (((Character) map.get(key)).equals(' ')) data.put("shortcut", "");
                else data.put("shortcut", "[Alt] + " + map.get(key));
                mainTable.getTableModel().addRow(data);
            }
        }
        map = Shortcuts.shortcutsMap.get(2);
        if (map != null) {
            for (String key : (Set<String>) map.keySet()) {
                Map data = new HashMap();
                data.put("tab", key);
                if (((Character) map.get(key)).equals('-')) data.put("shortcut", "");
                else if (((Character) map.get(key)).equals(' ')) data.put("shortcut", "");
                else data.put("shortcut", "[Alt] + " + map.get(key));
                userTable.getTableModel().addRow(data);
            }
        }

        // Group 4 goes to the service table and group 3 to the dealer table, matching tab indices
        // 3 and 2 below.
        map = Shortcuts.shortcutsMap.get(4);
        if (map != null) {
            for (String key : (Set<String>) map.keySet()) {
                Map data = new HashMap();
                data.put("tab", key);
                if (((Character) map.get(key)).equals('-')) data.put("shortcut", "");
                else if (((Character) map.get(key)).equals(' ')) data.put("shortcut", "");
                else data.put("shortcut", "[Alt] + " + map.get(key));
                serviceTable.getTableModel().addRow(data);
            }
        }
        map = Shortcuts.shortcutsMap.get(3);
        if (map != null) {
            for (String key : (Set<String>) map.keySet()) {
                Map data = new HashMap();
                data.put("tab", key);
                if (((Character) map.get(key)).equals('-')) data.put("shortcut", "");
                else if (((Character) map.get(key)).equals(' ')) data.put("shortcut", "");
                else data.put("shortcut", "[Alt] + " + map.get(key));
                dealerTable.getTableModel().addRow(data);
            }
        }
        // Empty tabs are removed from the highest index down, so removing one never shifts the
        // index of a tab still to be checked; with dealer and service both empty, index 3 goes
        // first, then 2.
        if (serviceTable.getTableModel().getRowCount() == 0) tabbedPane1.removeTabAt(3);
        if (dealerTable.getTableModel().getRowCount() == 0) tabbedPane1.removeTabAt(2);
        if (userTable.getTableModel().getRowCount() == 0) tabbedPane1.removeTabAt(1);
        if (mainTable.getTableModel().getRowCount() == 0) tabbedPane1.removeTabAt(0);
    }

    @Override
    protected void saveInfo() throws UrfaException {
        // Precondition: every shortcut cell must hold a key of lettersMap, because the lookup
        // result is unboxed with charValue.
        for (Map data : mainTable.getTableModel().data) {
            // The empty choice maps to ' ', which is stored as '-' in the else branch; loadInfo
            // shows both '-' and ' ' as an empty cell.
            if (' ' != lettersMap.get(data.get("shortcut")).charValue()) {
                // The storage key is built by string concatenation, the tab name followed by the
                // group digit, so tab "Accounts" in group 1 becomes "Accounts1".
                Shortcuts.writeShortcutToPerst("" + data.get("tab") + 1, lettersMap.get(data.get("shortcut")));
                Shortcuts.addShortcut(1, data.get("tab") + "", lettersMap.get(data.get("shortcut")));
            } else {
                // A cleared shortcut is written as '-' both to storage and to the in-memory group
                // map.
                Shortcuts.writeShortcutToPerst("" + data.get("tab") + 1, '-');
                Shortcuts.addShortcut(1, data.get("tab") + "", '-');
            }
        }
        for (Map data : userTable.getTableModel().data) {
            if (' ' != lettersMap.get(data.get("shortcut")).charValue()) {
                Shortcuts.writeShortcutToPerst("" + data.get("tab") + 2, lettersMap.get(data.get("shortcut")));
                Shortcuts.addShortcut(2, data.get("tab") + "", lettersMap.get(data.get("shortcut")));
            } else {
                Shortcuts.writeShortcutToPerst("" + data.get("tab") + 2, '-');
                Shortcuts.addShortcut(2, data.get("tab") + "", '-');
            }
        }
        for (Map data : dealerTable.getTableModel().data) {
            if (' ' != lettersMap.get(data.get("shortcut")).charValue()) {
                Shortcuts.writeShortcutToPerst("" + data.get("tab") + 3, lettersMap.get(data.get("shortcut")));
                Shortcuts.addShortcut(3, data.get("tab") + "", lettersMap.get(data.get("shortcut")));
            } else {
                Shortcuts.writeShortcutToPerst("" + data.get("tab") + 3, '-');
                Shortcuts.addShortcut(3, data.get("tab") + "", '-');
            }
        }
        for (Map data : serviceTable.getTableModel().data) {
            if (' ' != lettersMap.get(data.get("shortcut")).charValue()) {
                Shortcuts.writeShortcutToPerst("" + data.get("tab") + 4, lettersMap.get(data.get("shortcut")));
                Shortcuts.addShortcut(4, data.get("tab") + "", lettersMap.get(data.get("shortcut")));
            } else {
                Shortcuts.writeShortcutToPerst("" + data.get("tab") + 4, '-');
                Shortcuts.addShortcut(4, data.get("tab") + "", '-');
            }
        }
        // Commit and settings save run once, after all four groups are written, followed by the
        // main frame reapplying shortcuts from the updated groups.
        StorageImpl.getInstance().commit();
        StorageImpl.getInstance().saveSettings();
        MainFrame.getInstance().setShortcuts();
    }

    /**
     * Accepts any input; clashes inside a table are handled while editing by the checkDuplicate
     * methods.
     */
    @Override
    protected void checkInfo() throws IllegalArgumentException {
    }

    /**
     * Called first in $$$setupUI$$$ so the four tables exist before they are put onto tab panels.
     */
    private void createUIComponents() {
        createTable();
    }

    private void createTable() {
        // Each table gets a settings name made from this class name and a group suffix, so the
        // four tables keep separate table settings.
        mainTable = new TablePanelImpl(this.getClass().getName() + "_shortcuts_main", true);
        MapTableModel model = mainTable.getTableModel();
        model.addColumn("tab", "Tab name", true, false);
        // Column index 1 is "shortcut", the index the listeners below test for.
        model.addColumn("shortcut", "Shortcut", true, true);
        mainTable.setEditable(true);
        mainTable.setAppendable(false);
        mainTable.applyTableSettings();
        Character[] letters = new Character[] {
                'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H',
                'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P',
                'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X',
                'Y', 'Z'
        };
        // LinkedHashMap keeps insertion order, so the combo box lists the empty choice first, then
        // the 26 letters from A to Z, 27 entries in all.
        lettersMap = new LinkedHashMap<>();
        lettersMap.put("", ' ');
        for(Character letter : letters)
            lettersMap.put("[Alt] + " + letter, letter);
        // One combo box instance backs the cell editors of all four tables.
        JComboBox jComboBox = new JComboBox();
        for (String key : lettersMap.keySet())
            jComboBox.addItem(key);
        mainTable.setCellEditor("shortcut", new ComboBoxCellEditor(jComboBox, true, false));
        mainTable.getTableModel().addTableModelListener(new TableModelListener() {
            @Override
            public void tableChanged(TableModelEvent event) {
                // Reacts only to changes reported for column 1; events for column 0 or for all
                // columns (TableModelEvent.ALL_COLUMNS, -1) are ignored.
                if(event.getColumn() == 1)
                    checkDuplicateMain(event);
            }
        });

        userTable = new TablePanelImpl(this.getClass().getName() + "_shortcuts_user", true);
        model = userTable.getTableModel();
        model.addColumn("tab", "Tab name", true, false);
        model.addColumn("shortcut", "Shortcut", true, true);
        userTable.setEditable(true);
        userTable.setAppendable(false);
        userTable.applyTableSettings();
        // The user, dealer and service tables repeat the main table's set-up, each with its own
        // settings name and its own duplicate check.
        userTable.setCellEditor("shortcut", new ComboBoxCellEditor(jComboBox, true, false));
        userTable.getTableModel().addTableModelListener(new TableModelListener() {
            @Override
            public void tableChanged(TableModelEvent event) {
                if(event.getColumn() == 1)
                    checkDuplicateUser(event);
            }
        });

        dealerTable = new TablePanelImpl(this.getClass().getName() + "_shortcuts_dealer", true);
        model = dealerTable.getTableModel();
        model.addColumn("tab", "Tab name", true, false);
        model.addColumn("shortcut", "Shortcut", true, true);
        dealerTable.setEditable(true);
        dealerTable.setAppendable(false);
        dealerTable.applyTableSettings();
        dealerTable.setCellEditor("shortcut", new ComboBoxCellEditor(jComboBox, true, false));
        dealerTable.getTableModel().addTableModelListener(new TableModelListener() {
            @Override
            public void tableChanged(TableModelEvent event) {
                if(event.getColumn() == 1)
                    checkDuplicateDealer(event);
            }
        });

        serviceTable = new TablePanelImpl(this.getClass().getName() + "_shortcuts_service", true);
        model = serviceTable.getTableModel();
        model.addColumn("tab", "Tab name", true, false);
        model.addColumn("shortcut", "Shortcut", true, true);
        serviceTable.setEditable(true);
        serviceTable.setAppendable(false);
        serviceTable.applyTableSettings();
        serviceTable.setCellEditor("shortcut", new ComboBoxCellEditor(jComboBox, true, false));
        serviceTable.getTableModel().addTableModelListener(new TableModelListener() {
            @Override
            public void tableChanged(TableModelEvent event) {
                if(event.getColumn() == 1)
                    checkDuplicateService(event);
            }
        });
    }

    private void checkDuplicateMain(TableModelEvent event) {
        // A negative first row, such as TableModelEvent.HEADER_ROW, has no row to check.
        if (event.getFirstRow() < 0) return;
        // Precondition: the edited row's "shortcut" value is not null, since toString is called on
        // it.
        String shortCut = mainTable.getTableModel().getRow(event.getFirstRow()).get("shortcut").toString();
        // Clearing a shortcut never clashes, so the empty string skips the search.
        if ("".equals(shortCut)) return;
        for(int i = 0; i < mainTable.getTableModel().getRowCount(); i++)
            if((i != event.getFirstRow()) && shortCut.equals(mainTable.getTableModel().getRow(i).get("shortcut"))) {
                // Example: row 0 holds "[Alt] + F" and the user sets row 1 to "[Alt] + F"; at i =
                // 0 the dialog names row 0's tab, Yes clears row 0 and keeps row 1, No clears row
                // 1. The loop goes on with the local shortCut value after a match.
                if (JOptionPane.showConfirmDialog(this,
                        resource.getString("Shortcut") + " " + shortCut + " " + resource.getString("Shortcut used") +
                                " " + mainTable.getTableModel().getRow(i).get("tab") + ". " + resource.getString("Duplicate shortcut"),
                        resource.getString("Warning"),
                        JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
                    mainTable.getTableModel().getRow(i).put("shortcut", "");
                else mainTable.getTableModel().getRow(event.getFirstRow()).put("shortcut", "");

            }
    }

    /**
     * Same check as checkDuplicateMain, applied to the user table.
     */
    private void checkDuplicateUser(TableModelEvent event) {
        if (event.getFirstRow() < 0) return;
        String shortCut = userTable.getTableModel().getRow(event.getFirstRow()).get("shortcut").toString();
        if ("".equals(shortCut)) return;
        for(int i = 0; i < userTable.getTableModel().getRowCount(); i++)
            if((i != event.getFirstRow()) && shortCut.equals(userTable.getTableModel().getRow(i).get("shortcut"))) {
                if (JOptionPane.showConfirmDialog(this,
                        resource.getString("Shortcut") + " " + shortCut + " " + resource.getString("Shortcut used") +
                                " " + userTable.getTableModel().getRow(i).get("tab") + ". " + resource.getString("Duplicate shortcut"),
                        resource.getString("Warning"),
                        JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
                    userTable.getTableModel().getRow(i).put("shortcut", "");
                else userTable.getTableModel().getRow(event.getFirstRow()).put("shortcut", "");

            }
    }

    /**
     * Same check as checkDuplicateMain, applied to the dealer table.
     */
    private void checkDuplicateDealer(TableModelEvent event) {
        if (event.getFirstRow() < 0) return;
        String shortCut = dealerTable.getTableModel().getRow(event.getFirstRow()).get("shortcut").toString();
        if ("".equals(shortCut)) return;
        for(int i = 0; i < dealerTable.getTableModel().getRowCount(); i++)
            if((i != event.getFirstRow()) && shortCut.equals(dealerTable.getTableModel().getRow(i).get("shortcut"))) {
                if (JOptionPane.showConfirmDialog(this,
                                resource.getString("Shortcut") + " " + shortCut + " " + resource.getString("Shortcut used") +
                                        " " + dealerTable.getTableModel().getRow(i).get("tab") + ". " + resource.getString("Duplicate shortcut"),
                                resource.getString("Warning"),
                                JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
                    dealerTable.getTableModel().getRow(i).put("shortcut", "");
                else dealerTable.getTableModel().getRow(event.getFirstRow()).put("shortcut", "");

            }
    }

    /**
     * Same check as checkDuplicateMain, applied to the service table.
     */
    private void checkDuplicateService(TableModelEvent event) {
        if (event.getFirstRow() < 0) return;
        String shortCut = serviceTable.getTableModel().getRow(event.getFirstRow()).get("shortcut").toString();
        if ("".equals(shortCut)) return;
        for(int i = 0; i < serviceTable.getTableModel().getRowCount(); i++)
            if((i != event.getFirstRow()) && shortCut.equals(serviceTable.getTableModel().getRow(i).get("shortcut"))) {
                if (JOptionPane.showConfirmDialog(this,
                        resource.getString("Shortcut") + " " + shortCut + " " + resource.getString("Shortcut used") +
                                " " + serviceTable.getTableModel().getRow(i).get("tab") + ". " + resource.getString("Duplicate shortcut"),
                        resource.getString("Warning"),
                        JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
                    serviceTable.getTableModel().getRow(i).put("shortcut", "");
                else serviceTable.getTableModel().getRow(event.getFirstRow()).put("shortcut", "");

            }
    }

    /**
     * Builds the tabbed form with one shortcut table per group.
     *
     * @noinspection ALL
     */
    private void $$$setupUI$$$() {
        // Must run before the panels are built, since the tables are added to them below.
        createUIComponents();
        panel1 = new JPanel();
        panel1.setLayout(new BorderLayout(0, 0));
        panel1.setMinimumSize(new Dimension(350, 400));
        panel1.setPreferredSize(new Dimension(350, 400));
        tabbedPane1 = new JTabbedPane();
        tabbedPane1.setEnabled(true);
        panel1.add(tabbedPane1, BorderLayout.CENTER);
        mainWindowPanel = new JPanel();
        mainWindowPanel.setLayout(new BorderLayout(0, 0));
        // Tabs are added in the order main, user, dealer, service, giving indices 0 to 3 that
        // loadInfo relies on when it removes empty tabs.
        tabbedPane1.addTab(ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Main window"), mainWindowPanel);
        mainWindowPanel.add(mainTable, BorderLayout.CENTER);
        userPanel = new JPanel();
        userPanel.setLayout(new BorderLayout(0, 0));
        tabbedPane1.addTab(ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("User"), userPanel);
        userPanel.add(userTable, BorderLayout.CENTER);
        dealerPanel = new JPanel();
        dealerPanel.setLayout(new BorderLayout(0, 0));
        tabbedPane1.addTab(ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Dealer"), dealerPanel);
        dealerPanel.add(dealerTable, BorderLayout.CENTER);
        servicePanel = new JPanel();
        servicePanel.setLayout(new BorderLayout(0, 0));
        tabbedPane1.addTab(ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Service"), servicePanel);
        servicePanel.add(serviceTable, BorderLayout.CENTER);
    }

    /**
     * @noinspection ALL
     */
    @Override
    public JComponent $$$getRootComponent$$$() {
        // Returns the panel from the latest $$$setupUI$$$ run, or null if the form was never
        // built.
        return panel1;
    }
}
