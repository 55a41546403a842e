/*
 * Checks TablePanelImpl in two ways: a Boolean column keeps its checkbox renderer after being
 * dragged to a new position, and disabling the panel also disables its JTable.
 */
package biz.evtaro.swing.table.impl;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JTable;

import org.junit.Test;

/**
 * The table panel's cell renderers and enabled state.
 */
public class TablePanelImplTest {

    @Test
    public void aMovedYesNoColumnKeepsItsCheckboxes() {
        TablePanelImpl panel = new TablePanelImpl();
        panel.getTableModel().addColumn("name", "name", true, false);
        panel.getTableModel().addColumn("blocked", "blocked", true, false);
        Map<String, Object> row = new HashMap<String, Object>();
        row.put("name", "ivanov");
        row.put("blocked", Boolean.TRUE);
        panel.getTableModel().addRow(row);
        JTable table = panel.getTable();
        // Moves blocked from view index 1 to 0, so view cell (0, 0) now shows model column 1. The
        // renderer there must still be a checkbox for that column's Boolean value.
        table.moveColumn(1, 0);
        assertTrue(table.prepareRenderer(table.getCellRenderer(0, 0), 0, 0) instanceof JCheckBox);
    }

    @Test
    public void aDisabledPanelDisablesItsTable() {
        TablePanelImpl panel = new TablePanelImpl();
        panel.setEnabled(false);
        assertFalse(panel.isEnabled());
        // Disabling must reach the inner table, not only the panel.
        assertFalse(panel.getTable().isEnabled());
    }
}
