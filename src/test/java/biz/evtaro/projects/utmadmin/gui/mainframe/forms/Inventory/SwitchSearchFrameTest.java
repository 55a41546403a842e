package biz.evtaro.projects.utmadmin.gui.mainframe.forms.Inventory;

import static org.junit.Assert.assertEquals;

import biz.evtaro.control.transport.urfa.impl.CoreSession;
import biz.evtaro.swing.table.impl.TablePanelImpl;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.swing.Components;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;

/**
 * The switch search against the core's stand-in. Needs a display.
 */
public class SwitchSearchFrameTest {

    @Rule
    public CoreSession core = new CoreSession("0x508 0x1156");

    @Test
    public void aRowTurnedFromNameToTypeSearchesByAType() throws Exception {
        // one switch type, id 3: name, volumes, then the start offset and twelve layout ints
        core.reply("508", "int 1\nint 3\nstring Access\nstring 8\nint 0\nint 0\nint 0\nint 0\nint 0\nint 0\nint 0\n"
                + "int 0\nint 0\nint 0\nint 0\nint 0\nint 0\n");
        // An empty result: the test needs only the request that was sent.
        core.reply("1156", "int 0\n");
        core.connect();
        final SwitchSearchFrame frame = new SwitchSearchFrame();
        try {
            // the first table is the conditions table: a Name row with a typed value, then its
            // field picked again as Type (the third field)
            final TablePanelImpl conditions = Components.first(frame.getContentPane(), TablePanelImpl.class);
            SwingUtilities.invokeAndWait(new Runnable() {
                @Override
                public void run() {
                    Map<String, Object> row = new HashMap<String, Object>();
                    // The field is set by its shown, localised name, so it matches whatever the
                    // resource bundle holds.
                    row.put("field", Utils.getResource().getString("Name"));
                    conditions.getTableModel().addRow(row);
                    JTable table = conditions.getTable();
                    table.setValueAt("abc", 0, conditions.getTableModel().getColumnIndex("value"));
                    // Picking in the open combo editor and then stopping the edit commits the
                    // change as a user's pick would; if the pick ended the edit already, there is
                    // nothing to stop.
                    table.editCellAt(0, conditions.getTableModel().getColumnIndex("field"));
                    ((JComboBox) table.getEditorComponent()).setSelectedIndex(2);
                    if (table.isEditing()) {
                        table.getCellEditor().stopCellEditing();
                    }
                }
            });
            // Called after invokeAndWait returns, so the edited row is already in the model.
            frame.search();
        } finally {
            frame.dispose();
        }
        // all conditions, one condition: field Type, criteria equals, the type's id
        assertEquals("0x1156 int 1 int 1 int 2 int 2 string \"3\"", core.sent("0x1156"));
    }
}
