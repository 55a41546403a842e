/*
 * Checks that MapTableModel still removes the right row after the column it is sorted by has been
 * hidden.
 */
package biz.evtaro.swing.table;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * The table model behind the table panels: its sorted column when columns are hidden.
 */
public class MapTableModelTest {

    private static Map<String, Object> row(String name, Object sum) {
        Map<String, Object> row = new HashMap<String, Object>();
        row.put("name", name);
        row.put("sum", sum);
        return row;
    }

    @Test
    public void aRowIsRemovedAfterTheSortedColumnIsHidden() {
        MapTableModel model = new MapTableModel();
        model.addColumn("name", "name", true, false);
        model.addColumn("sum", "sum", true, false);
        Map<String, Object> first = row("a", 1L);
        model.addRow(first);
        model.addRow(row("b", 2L));
        // Column 1 is sum, and descending order puts b (2) above a (1).
        model.setColumnSortOrder(1, MapTableModel.DESCENDING);
        // Hiding sum leaves name as the only visible column, so column 0 below is name.
        model.setColumnVisible("sum", false);
        model.removeRow(first);
        // Only b remains, at row 0.
        assertEquals("b", model.getValueAt(0, 0));
    }
}
