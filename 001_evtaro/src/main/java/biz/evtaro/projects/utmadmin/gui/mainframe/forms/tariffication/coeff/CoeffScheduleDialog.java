/*
 * Edits the periods of a coefficient schedule as rows of a table. getForm builds the form.
 * loadInfo then wires the buttons and, when editing, copies each period from the item's "items"
 * vector into the table. On OK, checkInfo requires every coefficient to parse as a number and the
 * periods to be valid and not overlapping, and only then is save called. saveInfo turns the rows
 * into parallel arrays of schedule ids, start and end seconds and coefficients, then sends them in
 * one add or edit call.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.coeff;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaAddCoeffSchedule;
import biz.evtaro.control.transport.urfa.functions.UrfaEditCoeffSchedule;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.swing.table.DateTimeCellEditor;
import biz.evtaro.swing.table.MapTableModel;
import biz.evtaro.swing.table.TablePanelAdapter;
import biz.evtaro.swing.table.impl.TablePanelImpl;
import biz.evtaro.utmutils.swing.dialog.DialogModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Add and edit dialog of a coefficient schedule: the periods (start date, end date) and the
 * coefficient applied within each. The rows come from the "items" of the schedule row of
 * {@link MainCoeffScheduleTab}.
 */
public class CoeffScheduleDialog extends DialogModel {
    private JPanel mainPanel;
    private JButton addItemButton;
    private JButton deleteItemButton;
    private TablePanelImpl itemsTablePanel;

    public CoeffScheduleDialog(Map<String, Object> item) {
        super(item);
    }

    @Override
    public Component getForm() {
        setupUI();
        return mainPanel;
    }

    @Override
    public String getItemName() {
        return resource.getString("Coefficient schedule");
    }

    @Override
    protected void loadInfo() throws UrfaException {
        // This uses the buttons and table created by setupUI, so getForm must have run first or
        // these fields are still null.
        addItemButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                addItem();
            }
        });
        deleteItemButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                deleteItem();
            }
        });
        itemsTablePanel.registerMultiRowButton(deleteItemButton);
        if (!isAddMode()) {
            // The cast expects "items" to hold a Vector of maps. Each period is copied into a new
            // map with only three keys, so editing the table leaves the item's own maps untouched.
            Vector<Map<String, Object>> items = (Vector<Map<String, Object>>) item.get("items");
            for (Map<String, Object> period : items) {
                Map<String, Object> row = new HashMap<String, Object>();
                row.put("start_date", period.get("start_date"));
                row.put("end_date", period.get("end_date"));
                row.put("coefficient", period.get("coefficient"));
                itemsTablePanel.getTableModel().addRow(row);
            }
        }
    }

    /**
     * A new period starts where the last one ends (or now, for the first) and lasts one day.
     */
    private void addItem() {
        Map<String, Object> row = new HashMap<String, Object>();
        // With no rows, last is -1 and the new period starts now. Otherwise it starts at the end
        // date of the last row by table position, which need not be the latest end date.
        int last = itemsTablePanel.getTableModel().getRowCount() - 1;
        Date start = last < 0 ? new Date() : (Date) itemsTablePanel.getTableModel().data.get(last).get("end_date");
        row.put("start_date", start);
        // 24L * 3600 * 1000 is 86,400,000 ms, so each new period spans one day.
        row.put("end_date", new Date(start.getTime() + 24L * 3600 * 1000));
        row.put("coefficient", 1.0);
        itemsTablePanel.getTableModel().addRow(row);
    }

    private void deleteItem() {
        // Each selected row is removed in turn. With no selection, nothing changes.
        for (Map<String, Object> row : itemsTablePanel.getSelectedTableRows()) {
            itemsTablePanel.getTableModel().removeRow(row);
        }
    }

    @Override
    protected void saveInfo() throws UrfaException {
        int size = itemsTablePanel.getTableModel().data.size();
        int[] scheduleId = new int[size];
        int[] startDate = new int[size];
        int[] endDate = new int[size];
        double[] coefficient = new double[size];
        // Periods of a schedule being edited carry its id, those of a new one carry 0.
        int id = isAddMode() ? 0 : (Integer) item.get("id");
        for (int i = 0; i < size; i++) {
            Map<String, Object> row = itemsTablePanel.getTableModel().data.get(i);
            scheduleId[i] = id;
            // Milliseconds are cut to whole seconds and cast to int. For example,
            // 1,700,000,000,999 ms gives 1,700,000,000.
            startDate[i] = (int) (((Date) row.get("start_date")).getTime() / 1000L);
            endDate[i] = (int) (((Date) row.get("end_date")).getTime() / 1000L);
            // The cell may hold a Double or typed text, so the value is parsed from its string
            // form. onOK runs checkInfo, which has already made sure it parses.
            coefficient[i] = Double.parseDouble(row.get("coefficient").toString());
        }
        // UrfaAddCoeffSchedule is a subtype of UrfaEditCoeffSchedule, so one variable and the same
        // setters serve both modes.
        UrfaEditCoeffSchedule cmd = isAddMode() ? new UrfaAddCoeffSchedule(UrfaManagerImpl.getInstance())
                : new UrfaEditCoeffSchedule(UrfaManagerImpl.getInstance());
        cmd.setId(id);
        cmd.setItemsSize(size);
        cmd.setScheduleId1(scheduleId);
        cmd.setStartDate1(startDate);
        cmd.setEndDate1(endDate);
        cmd.setCoeff1(coefficient);
        cmd.call();
    }

    @Override
    protected void checkInfo() throws IllegalArgumentException {
        // No check is made while settingListeners is set.
        if (settingListeners) {
            return;
        }
        Vector<Map<String, Object>> rows = itemsTablePanel.getTableModel().data;
        long[] start = new long[rows.size()];
        long[] end = new long[rows.size()];
        for (int i = 0; i < rows.size(); i++) {
            try {
                Double.parseDouble(rows.get(i).get("coefficient").toString());
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException(resource.getString("Coefficient") + " " + resource.getString("field is invalid"));
            }
            // Both date cells must hold Date values, or the casts throw.
            start[i] = ((Date) rows.get(i).get("start_date")).getTime();
            end[i] = ((Date) rows.get(i).get("end_date")).getTime();
        }
        if (!isScheduleCorrect(start, end)) {
            throw new IllegalArgumentException(resource.getString("Schedule is incorrect"));
        }
    }

    /**
     * Every period must end after it starts, and no two periods may overlap; a period may start
     * where another ends.
     */
    static boolean isScheduleCorrect(long[] start, long[] end) {
        // A period with start equal to end also fails this test. For example, [5,5) is rejected.
        for (int i = 0; i < start.length; i++) {
            if (start[i] >= end[i]) {
                return false;
            }
            for (int j = 0; j < start.length; j++) {
                // Two periods overlap when each starts before the other ends. [0,10) and [10,20)
                // pass, since 10 < 10 is false, but [0,10) and [5,15) fail. Every pair is compared
                // both ways, so row order does not matter, and an empty table is correct.
                if (i != j && start[i] < end[j] && start[j] < end[i]) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * A failed check is shown in a message box; the dialog stays open.
     */
    @Override
    protected void onOK() {
        try {
            log.log(10, "Dialog " + getItemName() + " OK pressed");
            checkInfo();
            save();
        } catch (IllegalArgumentException ex) {
            // Only IllegalArgumentException is caught here. Any other exception from checkInfo or
            // save passes to the caller.
            JOptionPane.showMessageDialog(null, ex.getMessage());
        }
    }

    private void createItemsTable() {
        itemsTablePanel = new TablePanelImpl(getClass().getName() + "_items", true);
        MapTableModel model = itemsTablePanel.getTableModel();
        model.addColumn("start_date", "Start date", true, true);
        model.addColumn("end_date", "End date", true, true);
        model.addColumn("coefficient", "Coefficient", true, true);
        itemsTablePanel.setEditable(true);
        itemsTablePanel.setAppendable(false);
        itemsTablePanel.setCellEditor("start_date", new DateTimeCellEditor(""));
        itemsTablePanel.setCellEditor("end_date", new DateTimeCellEditor(""));
        itemsTablePanel.setTablePanelListener(new TablePanelAdapter() {
            @Override
            public JMenuItem[] getTableContextMenuItems(Map<String, Object>[] selectedRows) {
                JMenuItem add = new JMenuItem(resource.getString("Add"));
                JMenuItem remove = new JMenuItem(resource.getString("Remove"));
                add.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        addItem();
                    }
                });
                remove.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        deleteItem();
                    }
                });
                // Remove is offered only when at least one row is selected.
                if (selectedRows.length < 1) {
                    return new JMenuItem[]{add};
                } else {
                    return new JMenuItem[]{add, remove};
                }
            }

            @Override
            public void performRowModified(Map<String, Object> row) {
                row.put("X-STATUS", null);
            }
        });
    }

    private void setupUI() {
        createItemsTable();
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new GridBagLayout());
        // Fixed preferred size of the schedule panel, which also bounds the table shown below the
        // buttons.
        panel1.setPreferredSize(new Dimension(360, 330));
        panel1.setBorder(BorderFactory.createTitledBorder(resource.getString("Coefficient")));
        GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        mainPanel.add(panel1, gbc);
        addItemButton = new JButton();
        addItemButton.setText(resource.getString("Add"));
        gbc = new GridBagConstraints();
        // The add and delete buttons sit in columns 2 and 4. spacer1 in column 1 takes the spare
        // width and pushes them right, and the table in row 2 spans all five columns.
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(addItemButton, gbc);
        deleteItemButton = new JButton();
        deleteItemButton.setText(resource.getString("Delete"));
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(deleteItemButton, gbc);
        final JPanel spacer1 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(spacer1, gbc);
        final JPanel spacer2 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel1.add(spacer2, gbc);
        final JPanel panel2 = new JPanel();
        panel2.setLayout(new BorderLayout(0, 0));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.gridwidth = 5;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        panel1.add(panel2, gbc);
        panel2.add(itemsTablePanel, BorderLayout.CENTER);
    }
}
