/*
 * Provides a Swing dialog form for editing a named time range made of weekday/time-of-day
 * intervals and calendar days, and sends it through a URFA add or save function. Two views of the
 * intervals share state: a 7×24 grid of hour cells on the Simple tab and an editable table of
 * from/to rows on the Custom tab. Editing the grid rebuilds the rows through fillTimeTable, and
 * selecting the Simple tab rebuilds the grid from the rows through fillSmartTable. The
 * label-to-number maps built by fillCombo back the combo editors and turn displayed names into the
 * integers that are saved. $$$setupUI$$$ must build the components before loadInfo wires listeners
 * and loads the item.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.timeranges;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaAddTimeRange;
import biz.evtaro.control.transport.urfa.functions.UrfaSaveTimeRange;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.swing.table.ComboBoxCellEditor;
import biz.evtaro.swing.table.MapTableModel;
import biz.evtaro.swing.table.TablePanelAdapter;
import biz.evtaro.swing.table.impl.TablePanelImpl;
import biz.evtaro.utmutils.control.ArrayFromVector;
import biz.evtaro.utmutils.swing.dialog.DialogModel;
import biz.evtaro.utmutils.swing.dialogs.Dialogs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * Uses members it does not declare, namely item, resource, isAddMode, checkName and
 * settingListeners, which come from DialogModel.
 */
public class TRDialog extends DialogModel {
    private JTabbedPane tabbedPane1;
    private JPanel weekTimePanel;
    private JTable table;
    private JPanel mainPanel;
    private JButton deleteDayButton;
    private JButton addDayButton;
    private TablePanelImpl daysTablePanel;
    private JButton deleteTimeButton;
    private TablePanelImpl timesTablePanel;
    private JButton addTimeButton;
    private JTextField nameTextField;

    /**
     * Label-to-number lookups rebuilt by fillCombo. The keys are the strings shown in the combo
     * editors and stored in table rows, and the values are the integers used by the grid and sent
     * on save. Looking up a label that is not present yields null, and unboxing that into an int
     * throws NullPointerException.
     */
    private Map<String, Integer> dayData;
    private Map<String, Integer> monthData;
    private Map<String, Integer> weekDayData;
    private Map<String, Integer> hourData;
    private Map<String, Integer> minuteData;
    /**
     * Header labels for the 24 hour columns of the grid, "00" through "23".
     */
    String columnNames[];
    /**
     * Boolean per grid cell, indexed [weekday 0–6][hour 0–23]. The grid's table model reads and
     * writes it, and fillTimeTable builds interval rows from it.
     */
    Object data[][];
    /**
     * Display code per grid cell, indexed like data: 0 for an unselected hour, 1 for a whole
     * selected hour, and 2 for an hour only partly covered by a row's minutes or seconds. Only the
     * cell renderer reads it.
     */
    int data_model[][];


    /**
     * Builds the components at once, so the component fields are set right after construction;
     * getForm builds them again when called.
     */
    public TRDialog() {
        super();
        $$$setupUI$$$();
    }

    /**
     * Leaves the components unbuilt. getForm creates them, and loadInfo needs that done first
     * because it adds listeners to the button and tab fields.
     */
    public TRDialog(final Map<String, Object> item) {
        super(item);
    }

    /**
     * Resets the grid to all-unselected: 7 weekday rows by 24 hour columns, with data holding
     * Boolean false and data_model holding 0 in each cell.
     */
    private void initData() {
        columnNames = new String[]{"00", "01", "02", "03",
                "04", "05", "06", "07",
                "08", "09", "10", "11",
                "12", "13", "14", "15",
                "16", "17", "18", "19",
                "20", "21", "22", "23"};
        data = new Object[7][];
        data_model = new int[7][];
        for (int i = 0; i < 7; i++) {
            data[i] = new Object[24];
            data_model[i] = new int[24];
            for (int j = 0; j < 24; j++) {
                data[i][j] = false;
                data_model[i][j] = 0;
            } //for j
        } //for i
    }

    /**
     * Creates the grid JTable over a fixed 7×24 model that reads and writes the data and
     * data_model arrays directly.
     */
    private void createTable() {
        initData();
        table = new JTable(new TableModel() {
            public int getRowCount() {
                return 7;
            }

            public int getColumnCount() {
                return 24;
            }

            public String getColumnName(int columnIndex) {
                return columnNames[columnIndex];
            }

            public Class<?> getColumnClass(int columnIndex) {
                return Boolean.class;
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return true;
            }

            public Object getValueAt(int rowIndex, int columnIndex) {
                return data[rowIndex][columnIndex];
            }

            // Ignores rowIndex and columnIndex and applies the value to every cell in the cross
            // product of the selected rows and selected columns, so one checkbox toggle fills a
            // whole selected block. For example, selecting rows 1–2 and columns 9–10 and setting
            // true gives four cells the value true and the code 1.
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                for (int row : table.getSelectedRows())
                    for (int column : table.getSelectedColumns()) {
                        data[row][column] = aValue;
                        data_model[row][column] = ((Boolean) aValue) ? 1 : 0;
                        // The time rows are rebuilt from the whole grid after each cell, so after
                        // the last cell they match the full selection.
                        fillTimeTable();
                    } //for column
                // The repaint is done by hand because the listener methods below keep no
                // listeners, so the table receives no model change events.
                table.repaint();
            }

            // Listeners passed in are dropped, so nothing that observes this model is notified of
            // changes.
            public void addTableModelListener(TableModelListener l) {
            }

            public void removeTableModelListener(TableModelListener l) {
            }

        });

        // Row selection is on by default, and allowing column selection as well lets the user
        // select rectangular blocks of cells, which setValueAt then fills.
        table.setColumnSelectionAllowed(true);

        // Paints each cell from data_model alone, ignoring value, selection and focus. A code of 1
        // gets the (0, 204, 204) colour, 0 gets white, and any other code, such as the
        // partial-hour 2, gets magenta.
        table.setDefaultRenderer(Boolean.class,
                new TableCellRenderer() {
                    @Override
                    public Component getTableCellRendererComponent(JTable table,
                                                                   Object value,
                                                                   boolean isSelected, boolean hasFocus,
                                                                   int row, int column) {
                        // A new panel is made for each painted cell, and it carries only a
                        // background colour, so no checkbox is drawn.
                        JPanel panel = new JPanel();
                        if (data_model[row][column] == 1)
                            panel.setBackground(new Color(0, 204, 204));
                        else if (data_model[row][column] == 0)
                            panel.setBackground(Color.WHITE);
                        else
                            panel.setBackground(Color.MAGENTA);
                        return panel;
                    } //getTableCellRenderComponent
                } //TableCellRender
        );
    } //createTable

    /**
     * Creates the three custom components before $$$setupUI$$$ places them. The two table panels
     * also call fillCombo, so the lookup maps exist once this returns.
     */
    private void createUIComponents() {
        createTable();
        createDaysTable();
        createWeekTable();
    }

    /**
     * Builds the Custom tab's interval table with eight from/to columns, each edited through a
     * combo box whose choices come from the lookup maps.
     */
    private void createWeekTable() {

        timesTablePanel = new TablePanelImpl(this.getClass().getName() + "_times", true);
        MapTableModel model = timesTablePanel.getTableModel();
        model.addColumn("day_from", "From day", true, true);
        model.addColumn("hour_from", "From hour", true, true);
        model.addColumn("minute_from", "From minute", true, true);
        model.addColumn("second_from", "From second", true, true);
        model.addColumn("day_to", "To day", true, true);
        model.addColumn("hour_to", "To hour", true, true);
        model.addColumn("minute_to", "To minute", true, true);
        model.addColumn("second_to", "To second", true, true);
        timesTablePanel.setEditable(true);
        timesTablePanel.setAppendable(false);
        timesTablePanel.setTablePanelListener(new TablePanelAdapter() {
            // The context menu always offers Add and adds Remove only when at least one row is
            // selected. Both items call the same methods as the buttons.
            public JMenuItem[] getTableContextMenuItems(final Map<String, Object>[] currentSelection) {
                JMenuItem removeItem = new JMenuItem(resource.getString("Remove"));
                JMenuItem addItem = new JMenuItem(resource.getString("Add"));
                removeItem.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        deleteTime();
                    }
                });
                addItem.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        addTime();
                    }
                });
                if (currentSelection.length < 1)
                    return new JMenuItem[]{addItem};
                else
                    return new JMenuItem[]{addItem, removeItem};
            }

            // Any edit to a row clears that row's X-STATUS entry.
            public void performRowModified(Map<String, Object> rowData) {
                rowData.put("X-STATUS", null);
            }

        });

        // Rebuilds the lookup maps so the combo boxes below can be filled from them.
        fillCombo();

        JComboBox daysBox = new JComboBox();
        JComboBox hoursBox = new JComboBox();
        JComboBox minutesBox = new JComboBox();
        JComboBox secondsBox = new JComboBox();
        // Items follow the maps' insertion order: Sunday to Saturday for days, 0–23 for hours, and
        // 0–59 for minutes and seconds. The seconds box reuses the minute labels because both run
        // from 0 to 59.
        for (String str : weekDayData.keySet()) {
            daysBox.addItem(str);
        }
        for (String str : hourData.keySet()) {
            hoursBox.addItem(str);
        }
        for (String str : minuteData.keySet()) {
            minutesBox.addItem(str);
            secondsBox.addItem(str);
        }
        timesTablePanel.applyTableSettings();
        // Each combo box instance is shared by the matching from and to editors, so both columns
        // offer the same choices.
        timesTablePanel.setCellEditor("day_to", new ComboBoxCellEditor(daysBox, true, false));
        timesTablePanel.setCellEditor("hour_to", new ComboBoxCellEditor(hoursBox, true, false));
        timesTablePanel.setCellEditor("minute_to", new ComboBoxCellEditor(minutesBox, true, false));
        timesTablePanel.setCellEditor("second_to", new ComboBoxCellEditor(secondsBox, true, false));
        timesTablePanel.setCellEditor("day_from", new ComboBoxCellEditor(daysBox, true, false));
        timesTablePanel.setCellEditor("hour_from", new ComboBoxCellEditor(hoursBox, true, false));
        timesTablePanel.setCellEditor("minute_from", new ComboBoxCellEditor(minutesBox, true, false));
        timesTablePanel.setCellEditor("second_from", new ComboBoxCellEditor(secondsBox, true, false));
    }

    /**
     * Builds the Days table with day-of-month and month columns, edited through combo boxes that
     * hold 1–31 and the localized month names.
     */
    private void createDaysTable() {
        daysTablePanel = new TablePanelImpl(this.getClass().getName() + "_days", true);
        MapTableModel model = daysTablePanel.getTableModel();
        model.addColumn("day", "Day", true, true);
        model.addColumn("month", "Month", true, true);
        daysTablePanel.setEditable(true);
        daysTablePanel.setAppendable(false);
        daysTablePanel.setTablePanelListener(new TablePanelAdapter() {
            public JMenuItem[] getTableContextMenuItems(final Map<String, Object>[] currentSelection) {
                JMenuItem removeItem = new JMenuItem(resource.getString("Remove"));
                JMenuItem addItem = new JMenuItem(resource.getString("Add"));
                removeItem.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        deleteDay();
                    }
                });
                addItem.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        addDay();
                    }
                });
                if (currentSelection.length < 1)
                    return new JMenuItem[]{addItem};
                else
                    return new JMenuItem[]{addItem, removeItem};
            }

            public void performRowModified(Map<String, Object> rowData) {
                rowData.put("X-STATUS", null);
            }

        });

        // Called again here, replacing the maps with new ones of identical content, so whichever
        // table is built first, the maps are ready before its combos are filled.
        fillCombo();

        JComboBox daysBox = new JComboBox();
        JComboBox monthsBox = new JComboBox();
        for (String str : dayData.keySet()) {
            daysBox.addItem(str);
        }
        for (String str : monthData.keySet()) {
            monthsBox.addItem(str);
        }

        daysTablePanel.applyTableSettings();
        daysTablePanel.setCellEditor("day", new ComboBoxCellEditor(daysBox, true, false));
        daysTablePanel.setCellEditor("month", new ComboBoxCellEditor(monthsBox, true, false));

    }

    /**
     * Builds the five lookup maps in a fixed insertion order, which LinkedHashMap keeps and which
     * fixes the order of the combo items. Week days and months take their keys from the localized
     * resource strings, so the stored labels depend on the active language.
     */
    private void fillCombo() {
        //ДНИ
        dayData = new LinkedHashMap<String, Integer>();
        for (int i = 1; i <= 31; i++)
            dayData.put("" + i, i);
        //ДНИ НЕДЕЛИ
        weekDayData = new LinkedHashMap<String, Integer>();
        hourData = new LinkedHashMap<String, Integer>();
        minuteData = new LinkedHashMap<String, Integer>();
        for (int i = 0; i <= 23; i++)
            hourData.put("" + i, i);
        for (int i = 0; i <= 59; i++)
            minuteData.put("" + i, i);
        // Sunday is 0 and Saturday is 6, matching grid rows 0–6.
        weekDayData.put(resource.getString("Sunday"), 0);
        weekDayData.put(resource.getString("Monday"), 1);
        weekDayData.put(resource.getString("Tuesday"), 2);
        weekDayData.put(resource.getString("Wednesday"), 3);
        weekDayData.put(resource.getString("Thursday"), 4);
        weekDayData.put(resource.getString("Friday"), 5);
        weekDayData.put(resource.getString("Saturday"), 6);
        monthData = new LinkedHashMap<String, Integer>();
        // Months are zero-based, from January 0 to December 11. checkDaysValid relies on this when
        // it tests index 1 and indices 3, 5, 8 and 10.
        monthData.put(resource.getString("January"), 0);
        monthData.put(resource.getString("February"), 1);
        monthData.put(resource.getString("March"), 2);
        monthData.put(resource.getString("April"), 3);
        monthData.put(resource.getString("May"), 4);
        monthData.put(resource.getString("June"), 5);
        monthData.put(resource.getString("July"), 6);
        monthData.put(resource.getString("August"), 7);
        monthData.put(resource.getString("September"), 8);
        monthData.put(resource.getString("October"), 9);
        monthData.put(resource.getString("November"), 10);
        monthData.put(resource.getString("December"), 11);
    }

    /**
     * Runs $$$setupUI$$$ on each call, which creates fresh components and replaces the component
     * fields, then returns the root panel.
     */
    public Component getForm() {
        $$$setupUI$$$();
        return mainPanel;
    }

    public String getItemName() {
        return "Time range";
    }

    /**
     * Wires the add/delete buttons and the tab switch. When editing an existing item, it then
     * fills both tables and the grid from that item. The component fields must already exist, so
     * getForm or the no-arg constructor has to run first. The grid is filled after the time rows
     * because fillSmartTable reads those rows.
     */
    protected void loadInfo() throws UrfaException {
        addDayButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                addDay();
            }
        });
        deleteDayButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                deleteDay();
            }
        });
        addTimeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                addTime();
            }
        });
        deleteTimeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                deleteTime();
            }
        });
        // Index 0 is the Simple tab, the first one added, so returning to it redraws the grid from
        // whatever the Custom rows now hold.
        tabbedPane1.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                if (tabbedPane1.getSelectedIndex() == 0)
                    fillSmartTable();
            }
        });
        daysTablePanel.registerMultiRowButton(deleteDayButton);
        timesTablePanel.registerMultiRowButton(deleteTimeButton);
        if (!isAddMode()) {
            fillDaysTablePanel();
            fillTimesTablePanel();
            fillSmartTable();
            // String concatenation turns a missing name into the text "null" rather than an empty
            // field.
            nameTextField.setText("" + item.get("name"));
        } //if
    } //loadInfo

    /**
     * Rebuilds the grid from the time rows: it clears every cell, then marks each row's weekday
     * span crossed with its hour span. For example, Monday 09:00:00 to Tuesday 17:59:59 sets hours
     * 9–17 on both Monday and Tuesday to 1. With 09:30:00 as the start instead, hour 9 on both
     * days becomes 2 and the grid is disabled.
     */
    private void fillSmartTable() {
        for (int i = 0; i < 7; i++)
            for (int j = 0; j < 24; j++) {
                data_model[i][j] = 0;
                data[i][j] = false;
            } //for j
        // Each rebuild starts with the grid enabled. Only a partial-hour row below disables it,
        // and nothing later in the loop enables it again.
        setSimpleParseMode(true);
        for (Map<String, Object> row : timesTablePanel.getTableModel().data) {
            // Day and hour spans are inclusive and are crossed, not chained: the hours apply to
            // every day in the span rather than running from the first day's start to the last
            // day's end. If day_from is after day_to, the row marks nothing.
            for (int day_from = weekDayData.get(row.get("day_from")); day_from <= weekDayData.get(row.get("day_to")); day_from++) {
                for (int hour_from = hourData.get(row.get("hour_from")); hour_from <= hourData.get(row.get("hour_to")); hour_from++) {
                    data_model[day_from][hour_from] = 1;
                    data[day_from][hour_from] = true;
                } //for
            } //for day_from
            // A from-minute or from-second above zero marks the start hour as partial. Seconds are
            // looked up in minuteData because both range over the labels 0–59.
            if (minuteData.get(row.get("minute_from")) != 0 ||
                    minuteData.get(row.get("second_from")) != 0) {
                for (int day_from = weekDayData.get(row.get("day_from")); day_from <= weekDayData.get(row.get("day_to")); day_from++) {
                    data_model[day_from][hourData.get(row.get("hour_from"))] = 2;
                } //for
                setSimpleParseMode(false);
            }
            if ((minuteData.get(row.get("minute_to")) != 59) ||
                    (minuteData.get(row.get("second_to")) != 59)) {
                for (int day_from = weekDayData.get(row.get("day_from")); day_from <= weekDayData.get(row.get("day_to")); day_from++) {
                    data_model[day_from][hourData.get(row.get("hour_to"))] = 2;
                } //for
                setSimpleParseMode(false);
            }
        } //for row
        table.repaint();
    }

    // Rebuilds the time rows from the week grid: every run of selected hours within one day becomes a row
    private void fillTimeTable() {
        // Starts from an empty table, so any rows typed in the Custom tab, and the ids of loaded
        // rows, are replaced by rows that have no id.
        timesTablePanel.getTableModel().removeAllRows();
        boolean flag = false;
        Map<String, Object> mapping = null;
        // Walks the 168 grid cells in row-major order with index i, where day = floor(i/24) and
        // hour = i − 24·day. flag tells whether a run is open, and mapping holds that run's row.
        // The extra step i == 168 reads no cell.
        for (int i = 0; i < 169; i++) {
            if (i == 168) {
                if (flag == true) {
                    if (mapping != null) {
                        for (String str : weekDayData.keySet()) {
                            if (weekDayData.get(str) == ((int) Math.floor((i - 1) / 24.0f))) {
                                mapping.put("day_to", str);
                                mapping.put("day_to_id", ((int) Math.floor((i - 1) / 24.0f)));
                            } //if
                        } //for
                        mapping.put("hour_to", (i - 1 - 24 * ((int) Math.floor((i - 1) / 24.0f))));
                        timesTablePanel.getTableModel().addRow(mapping);
                    } //if
                    flag = false;
                } //if flag
            } else {
                // Example: i = 33 is day 1, hour 9, the Monday 09:00 cell.
                if ((Boolean) data[(int) Math.floor(i / 24.0f)][i - 24 * ((int) Math.floor(i / 24.0f))] == true) {
                    if (!flag) {
                        // A selected cell with no open run starts a new row at this day and hour.
                        // The day label is found by scanning weekDayData for the matching day
                        // number.
                        mapping = new HashMap<String, Object>();
                        for (String str : weekDayData.keySet())
                            if (weekDayData.get(str) == ((int) Math.floor(i / 24.0f))) {
                                mapping.put("day_from_id", ((int) Math.floor(i / 24.0f)));
                                mapping.put("day_from", str);
                            } //if
                        mapping.put("hour_from", "" + (i - 24 * ((int) Math.floor(i / 24.0f))));
                        // Grid rows always cover whole hours, from minute 0 second 0 to minute 59
                        // second 59, which is exactly what fillSmartTable treats as not partial.
                        mapping.put("minute_from", "0");
                        mapping.put("second_from", "0");
                        mapping.put("minute_to", "59");
                        mapping.put("second_to", "59");
                        flag = true;
                    } //if
                } else { //data
                    // An unselected cell closes the open run at the previous cell, i − 1.
                    if (flag == true) {
                        if (mapping != null) {
                            for (String str : weekDayData.keySet()) {
                                if (weekDayData.get(str) == ((int) Math.floor((i - 1) / 24.0f))) {
                                    mapping.put("day_to", str);
                                    mapping.put("day_to_id", ((int) Math.floor((i - 1) / 24.0f)));
                                } //if
                            } //for
                            // Example: with Monday hours 9–11 selected, the run opens at i = 33
                            // and closes at i = 36. That gives day floor(35/24) = 1 and hour_to 35
                            // − 24 = 11, so the row is Monday 9:00:00 to Monday 11:59:59.
                            mapping.put("hour_to", "" + (i - 1 - 24 * ((int) Math.floor((i - 1) / 24.0f))));
                            timesTablePanel.getTableModel().addRow(mapping);
                        } //if
                        flag = false;
                    } //if flag
                }
            } //else
            // At the last hour of each day, an open run is closed at hour 23 of that day, so runs
            // never cross midnight. Example: Saturday hours 22–23 open at i = 166 and close at i =
            // 167, with day floor(166/24) = 6 and hour_to 167 − 144 = 23. A selected Sunday 23:00
            // followed by a selected Monday 00:00 gives two rows.
            if (((i + 1) % 24 == 0) && (flag == true)) {
                for (String str : weekDayData.keySet()) {
                    if (weekDayData.get(str) == ((int) Math.floor((i - 1) / 24.0f))) {
                        mapping.put("day_to", str);
                        mapping.put("day_to_id", ((int) Math.floor((i - 1) / 24.0f)));
                    } //if
                } //for
                mapping.put("hour_to", "" + (i - 24 * ((int) Math.floor((i - 1) / 24.0f))));
                timesTablePanel.getTableModel().addRow(mapping);
                flag = false;
            } //if ((i+1)%24 == 0)
        } //for i
    }

    /**
     * Toggles whether the grid accepts edits.
     */
    private void setSimpleParseMode(boolean enabled) {
        table.setEnabled(enabled);
    }

    /**
     * Copies the item's "times" rows into the Custom table, converting numbers to label strings so
     * they match the combo items and lookup keys. For example, hour 9 becomes "9", and weekday 1
     * becomes the localized Monday label with day_from_id 1. The "times" value must be a Vector of
     * maps.
     */
    private void fillTimesTablePanel() {
        for (Map<String, Object> row : (Vector<Map<String, Object>>) item.get("times")) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("id", row.get("id"));
            map.put("hour_to", "" + row.get("hour_to"));
            map.put("minute_to", "" + row.get("minute_to"));
            map.put("second_to", "" + row.get("second_to"));
            map.put("hour_from", "" + row.get("hour_from"));
            map.put("minute_from", "" + row.get("minute_from"));
            map.put("second_from", "" + row.get("second_from"));
            // A weekday number with no match leaves that row's day label unset, and
            // fillSmartTable's lookup of a missing label then throws NullPointerException on
            // unboxing.
            for (String str : weekDayData.keySet()) {
                if (weekDayData.get(str) == row.get("day_to")) {
                    map.put("day_to", str);
                    map.put("day_to_id", row.get("day_to"));
                }
                if (weekDayData.get(str) == row.get("day_from")) {
                    map.put("day_from", str);
                    map.put("day_from_id", row.get("day_from"));
                }
            } //for
            timesTablePanel.getTableModel().addRow(map);
        } //for row
    }

    /**
     * Copies the item's "days" rows into the Days table, turning the day number into its string
     * and the zero-based month number into the localized month label plus month_id.
     */
    private void fillDaysTablePanel() {
        for (Map<String, Object> row : (Vector<Map<String, Object>>) item.get("days")) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("id", row.get("id"));
            map.put("day", row.get("day").toString());
            for (String str : monthData.keySet())
                if (monthData.get(str) == row.get("month")) {
                    map.put("month", str);
                    map.put("month_id", row.get("month"));
                }
            daysTablePanel.getTableModel().addRow(map);
        }
    }

    /**
     * Appends a default row for 1 January, which the user then edits through the combo editors.
     */
    private void addDay() {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("day", "1");
        data.put("month", resource.getString("January"));
        data.put("month_id", 0);
        daysTablePanel.getTableModel().addRow(data);
    }

    private void deleteDay() {
        for (Map<String, Object> row : daysTablePanel.getSelectedTableRows()) {
            daysTablePanel.getTableModel().removeRow(row);
        }
    }

    /**
     * Appends a default row from Sunday 0:00:00 to Sunday 0:00:00. Because minute_to and second_to
     * are 0 rather than 59, fillSmartTable marks Sunday hour 0 as partial (code 2) and disables
     * the grid while this row exists.
     */
    private void addTime() {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("day_to", resource.getString("Sunday"));
        data.put("day_to_id", 0);
        data.put("hour_to", "0");
        data.put("minute_to", "0");
        data.put("second_to", "0");
        data.put("day_from", resource.getString("Sunday"));
        data.put("day_from_id", 0);
        data.put("hour_from", "0");
        data.put("minute_from", "0");
        data.put("second_from", "0");
        timesTablePanel.getTableModel().addRow(data);
    }

    /**
     * Removes each selected interval row from the model.
     */
    private void deleteTime() {
        for (Map<String, Object> row : timesTablePanel.getSelectedTableRows()) {
            timesTablePanel.getTableModel().removeRow(row);
        }
    }

    /**
     * Sends the form through UrfaAddTimeRange when adding or UrfaSaveTimeRange when editing. Both
     * fill parallel arrays with one entry per table row, in the order name, time intervals,
     * calendar days, and then call(). Array sizes come from the view tables' row counts while
     * values are read from the model data by index, so the two counts must agree.
     */
    protected void saveInfo() throws UrfaException {
        if (isAddMode()) {
            UrfaAddTimeRange function = new UrfaAddTimeRange(UrfaManagerImpl.getInstance());
            function.setTrName(nameTextField.getText());
            //TIME
            function.setSizeTrd(timesTablePanel.getTable().getRowCount());
            // Each time field is passed as one array over all rows, taken from the row maps by
            // column key.
            function.setHourStart1(ArrayFromVector.getIntArrayFromData(timesTablePanel.getTableModel().data, "hour_from"));
            function.setHourStop1(ArrayFromVector.getIntArrayFromData(timesTablePanel.getTableModel().data, "hour_to"));
            function.setMinStart1(ArrayFromVector.getIntArrayFromData(timesTablePanel.getTableModel().data, "minute_from"));
            function.setMinStop1(ArrayFromVector.getIntArrayFromData(timesTablePanel.getTableModel().data, "minute_to"));
            function.setSecStart1(ArrayFromVector.getIntArrayFromData(timesTablePanel.getTableModel().data, "second_from"));
            function.setSecStop1(ArrayFromVector.getIntArrayFromData(timesTablePanel.getTableModel().data, "second_to"));
            // Weekday labels are mapped back to 0–6 through weekDayData. A label missing from the
            // map throws NullPointerException on unboxing.
            int[] wDayStart = new int[timesTablePanel.getTable().getRowCount()];
            int[] wDayStop = new int[timesTablePanel.getTable().getRowCount()];
            for (int i = 0; i < timesTablePanel.getTable().getRowCount(); i++) {
                wDayStart[i] = weekDayData.get(timesTablePanel.getTableModel().data.get(i).get("day_from"));
                wDayStop[i] = weekDayData.get(timesTablePanel.getTableModel().data.get(i).get("day_to"));
            }
            function.setWdayStart1(wDayStart);
            function.setWdayStop1(wDayStop);

            //DATE
            function.setDaysSize(daysTablePanel.getTable().getRowCount());
            function.setMday1(ArrayFromVector.getIntArrayFromData(daysTablePanel.getTableModel().data, "day"));
            // Month labels are mapped back to 0–11 through monthData, and each day row is given
            // its position 0, 1, 2 and so on as its internal id.
            int months[] = new int[daysTablePanel.getTable().getRowCount()];
            int internalData[] = new int[daysTablePanel.getTable().getRowCount()];
            for (int i = 0; i < daysTablePanel.getTable().getRowCount(); i++) {
                months[i] = monthData.get(daysTablePanel.getTableModel().data.get(i).get("month"));
                internalData[i] = i;
            } //for
            function.setMonth1(months);
            function.setInternalId1(internalData);
            function.call();
        } //isAddMode()
        else {
            //isEditMode()
            UrfaSaveTimeRange function = new UrfaSaveTimeRange(UrfaManagerImpl.getInstance());
            // The item's id must be an Integer, or the cast fails.
            function.setTrId((Integer) item.get("id"));
            function.setTrName(nameTextField.getText());
            //TIME
            function.setSizeTrd(timesTablePanel.getTable().getRowCount());
            function.setHourStart1(ArrayFromVector.getIntArrayFromData(timesTablePanel.getTableModel().data, "hour_from"));
            function.setHourStop1(ArrayFromVector.getIntArrayFromData(timesTablePanel.getTableModel().data, "hour_to"));
            function.setMinStart1(ArrayFromVector.getIntArrayFromData(timesTablePanel.getTableModel().data, "minute_from"));
            function.setMinStop1(ArrayFromVector.getIntArrayFromData(timesTablePanel.getTableModel().data, "minute_to"));
            function.setSecStart1(ArrayFromVector.getIntArrayFromData(timesTablePanel.getTableModel().data, "second_from"));
            function.setSecStop1(ArrayFromVector.getIntArrayFromData(timesTablePanel.getTableModel().data, "second_to"));
            int[] wDayStart = new int[timesTablePanel.getTable().getRowCount()];
            int[] wDayStop = new int[timesTablePanel.getTable().getRowCount()];
            int[] timeIds = new int[timesTablePanel.getTable().getRowCount()];
            for (int i = 0; i < timesTablePanel.getTable().getRowCount(); i++) {
                wDayStart[i] = weekDayData.get(timesTablePanel.getTableModel().data.get(i).get("day_from"));
                wDayStop[i] = weekDayData.get(timesTablePanel.getTableModel().data.get(i).get("day_to"));
                // Every interval is sent with entry id 0, whatever id the row was loaded with.
                timeIds[i] = 0;
            }
            function.setWdayStart1(wDayStart);
            function.setWdayStop1(wDayStop);
            function.setTrEntryId1(timeIds);
            //DATE
            function.setDaysSize(daysTablePanel.getTable().getRowCount());
            function.setMday1(ArrayFromVector.getIntArrayFromData(daysTablePanel.getTableModel().data, "day"));
            int months[] = new int[daysTablePanel.getTable().getRowCount()];
            int internalData[] = new int[daysTablePanel.getTable().getRowCount()];
            for (int i = 0; i < daysTablePanel.getTable().getRowCount(); i++) {
                months[i] = monthData.get(daysTablePanel.getTableModel().data.get(i).get("month"));
                internalData[i] = i;
            } //for
            function.setMonth1(months);
            function.setInternalId1(internalData);
            function.call();
        } //isEditMode()
    }

    /**
     * Checks each Days row against the month's length. February (index 1) allows at most 29,
     * April, June, September and November (3, 5, 8, 10) allow at most 30, and other months allow
     * up to the combo's 31. The first invalid row shows an error with the localized "No day" text
     * and the month label, then throws IllegalArgumentException, so later rows are not checked.
     * Example: 31 with April fails, while 29 with February passes whatever the year.
     */
    private void checkDaysValid() throws IllegalArgumentException {
        for (int i = 0; i < daysTablePanel.getTable().getRowCount(); i++) {
            int index = monthData.get(daysTablePanel.getTableModel().data.get(i).get("month"));
            if (index == 1) {
                if (dayData.get(daysTablePanel.getTableModel().data.get(i).get("day")) > 29) {
                    Dialogs.showErrorDialog(resource.getString("No day") + " " + daysTablePanel.getTableModel().data.get(i).get("month"));
                    throw new IllegalArgumentException();
                }
            } else if ((index == 3) || (index == 5) || (index == 8) || (index == 10)) {
                if (dayData.get(daysTablePanel.getTableModel().data.get(i).get("day")) > 30) {
                    Dialogs.showErrorDialog(resource.getString("No day") + " " + daysTablePanel.getTableModel().data.get(i).get("month"));
                    throw new IllegalArgumentException();
                }
            }
        }
    }

    /**
     * Validates the name field through the inherited checkName, then checks the calendar days.
     */
    protected void checkInfo() throws IllegalArgumentException {
        checkName(nameTextField, "Name");
        // Day validation is skipped while the inherited settingListeners flag is true.
        if (!settingListeners)
            checkDaysValid();
    }

    /**
     * @noinspection ALL
     */
    private void $$$setupUI$$$() {
        // The custom components must exist before the layout adds them, so createUIComponents runs
        // first.
        createUIComponents();
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        tabbedPane1 = new JTabbedPane();
        GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.gridwidth = 3;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        mainPanel.add(tabbedPane1, gbc);
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new BorderLayout(0, 0));
        // The Simple tab is index 0, which the tab listener in loadInfo tests for.
        tabbedPane1.addTab(ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Simple"), panel1);
        weekTimePanel = new JPanel();
        weekTimePanel.setLayout(new GridBagLayout());
        panel1.add(weekTimePanel, BorderLayout.NORTH);
        final JLabel label1 = new JLabel();
        // Day labels sit in column 0 at layout rows 1–7, from Sunday at row 1 to Saturday at row
        // 7, so their order matches weekDayData's numbering from Sunday 0 to Saturday 6.
        this.$$$loadLabelText$$$(label1, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Saturday"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 7;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        weekTimePanel.add(label1, gbc);
        final JLabel label2 = new JLabel();
        this.$$$loadLabelText$$$(label2, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Friday"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 6;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        weekTimePanel.add(label2, gbc);
        final JLabel label3 = new JLabel();
        this.$$$loadLabelText$$$(label3, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Thursday"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 5;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        weekTimePanel.add(label3, gbc);
        final JLabel label4 = new JLabel();
        this.$$$loadLabelText$$$(label4, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Wednesday"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 4;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        weekTimePanel.add(label4, gbc);
        final JLabel label5 = new JLabel();
        this.$$$loadLabelText$$$(label5, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Tuesday"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        weekTimePanel.add(label5, gbc);
        final JLabel label6 = new JLabel();
        this.$$$loadLabelText$$$(label6, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Monday"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        weekTimePanel.add(label6, gbc);
        final JLabel label7 = new JLabel();
        this.$$$loadLabelText$$$(label7, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Sunday"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        weekTimePanel.add(label7, gbc);
        final JScrollPane scrollPane1 = new JScrollPane();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.gridheight = 8;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        // The scroll pane spans all eight layout rows, beside the row-0 spacer and the seven day
        // labels.
        weekTimePanel.add(scrollPane1, gbc);
        // The grid is held at 450×140 pixels for its preferred, maximum and viewport sizes.
        table.setMaximumSize(new Dimension(450, 140));
        table.setOpaque(false);
        table.setPreferredScrollableViewportSize(new Dimension(450, 140));
        table.setPreferredSize(new Dimension(450, 140));
        scrollPane1.setViewportView(table);
        final JPanel panel2 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        gbc.ipady = 3;
        weekTimePanel.add(panel2, gbc);
        final JPanel panel3 = new JPanel();
        panel3.setLayout(new GridBagLayout());
        // The Custom tab, index 1, holds the Add/Delete time buttons and the interval table panel.
        tabbedPane1.addTab(ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Custom"), panel3);
        deleteTimeButton = new JButton();
        deleteTimeButton.setEnabled(true);
        this.$$$loadButtonText$$$(deleteTimeButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Delete"));
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel3.add(deleteTimeButton, gbc);
        addTimeButton = new JButton();
        this.$$$loadButtonText$$$(addTimeButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Add"));
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel3.add(addTimeButton, gbc);
        final JPanel panel4 = new JPanel();
        panel4.setLayout(new BorderLayout(0, 0));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.gridwidth = 5;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        panel3.add(panel4, gbc);
        panel4.add(timesTablePanel, BorderLayout.CENTER);
        final JPanel panel5 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel3.add(panel5, gbc);
        final JPanel panel6 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel3.add(panel6, gbc);
        final JPanel panel7 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel3.add(panel7, gbc);
        final JPanel panel8 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel3.add(panel8, gbc);
        final JPanel panel9 = new JPanel();
        panel9.setLayout(new GridBagLayout());
        panel9.setMinimumSize(new Dimension(171, 350));
        panel9.setPreferredSize(new Dimension(171, 350));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.gridwidth = 3;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        // The Days box sits on the main panel below the tabs rather than inside either tab, so it
        // stays visible whichever tab is selected.
        mainPanel.add(panel9, gbc);
        panel9.setBorder(BorderFactory.createTitledBorder(ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Days")));
        deleteDayButton = new JButton();
        deleteDayButton.setEnabled(true);
        this.$$$loadButtonText$$$(deleteDayButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Delete"));
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel9.add(deleteDayButton, gbc);
        addDayButton = new JButton();
        this.$$$loadButtonText$$$(addDayButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Add"));
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel9.add(addDayButton, gbc);
        final JPanel panel10 = new JPanel();
        panel10.setLayout(new BorderLayout(0, 0));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.gridwidth = 5;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        panel9.add(panel10, gbc);
        panel10.add(daysTablePanel, BorderLayout.CENTER);
        final JPanel panel11 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel9.add(panel11, gbc);
        final JPanel panel12 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel9.add(panel12, gbc);
        final JPanel panel13 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel9.add(panel13, gbc);
        final JLabel label8 = new JLabel();
        this.$$$loadLabelText$$$(label8, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Name"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.WEST;
        mainPanel.add(label8, gbc);
        // The name field shares row 0 with its label. checkInfo validates its text and saveInfo
        // sends it as the range name.
        nameTextField = new JTextField();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(nameTextField, gbc);
        final JPanel panel14 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(panel14, gbc);
        final JPanel panel15 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(panel15, gbc);
        // Links the label to the field, so the label's mnemonic, if its text has one, moves focus
        // to the name field.
        label8.setLabelFor(nameTextField);
    }

    /**
     * @noinspection ALL
     */
    private void $$$loadLabelText$$$(JLabel component, String text) {
        // Sets the label text, with the first single ampersand marking the mnemonic character.
        // "&&" yields a literal "&", a trailing "&" is dropped, and later single ampersands are
        // removed without setting another mnemonic. Example: "Sa&ve" shows "Save" with mnemonic
        // 'v' at index 2.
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
        // Applies the same ampersand parsing as $$$loadLabelText$$$ to a button, which gets its
        // mnemonic through setMnemonic.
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
        // Returns the root panel, which is null until $$$setupUI$$$ has run.
        return mainPanel;
    }

}
