/*
 * Builds the pick dialog with one column and one row, leaves every row unchosen, and presses its
 * default button.
 */
package biz.evtaro.utmutils.swing.dialog;

import static org.junit.Assert.assertFalse;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.junit.Test;

/**
 * The pick-from-a-list dialog (the turbo modes of an IP service link). Needs a display.
 */
public class SelectFromDataDialogModelTest {

    @Test
    public void okWithNoRowChosenIsNoChoice() {
        Map<String, String> columns = new HashMap<String, String>();
        columns.put("name", "Name");
        Vector<Map<String, Object>> data = new Vector<Map<String, Object>>();
        Map<String, Object> row = new HashMap<String, Object>();
        row.put("name", "Turbo");
        data.add(row);
        SelectFromDataDialogModel dialog = new SelectFromDataDialogModel("Turbo modes", columns, data);
        // The default button is the one Enter triggers; with no row selected, pressing it must not
        // count as OK.
        dialog.getRootPane().getDefaultButton().doClick();
        assertFalse(dialog.isOkPressed());
        dialog.dispose();
    }
}
