package biz.evtaro.projects.utmadmin.gui.searchframe;

import static org.junit.Assert.assertEquals;

import biz.evtaro.control.transport.urfa.impl.CoreSession;
import biz.evtaro.swing.table.impl.TablePanelImpl;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.swing.Components;


import javax.swing.JTable;

import org.junit.Rule;
import org.junit.Test;

/**
 * The card search window against the core's stand-in. A window: it runs with a display (pom).
 */
public class SearchCardFrameTest {

    @Rule
    public CoreSession core = new CoreSession("0x1201");

    @Test
    public void sendsThePeriodOfUseAsTyped() throws Exception {
        core.connect();
        SearchCardFrame frame = new SearchCardFrame();
        try {
            // the conditions table, with the one row the window opens with: field, condition, value
            JTable conditions = Components.first(frame.getContentPane(), TablePanelImpl.class).getTable();
            // The field is chosen by its localized name, as a user picks it from the combo.
            conditions.setValueAt(Utils.getResource().getString("Period of use"), 0, 0);
            conditions.setValueAt("30", 0, 2);
            // The search is sent here, before dispose; the assertion reads what this call sent.
            frame.refreshTable();
        } finally {
            frame.dispose();
        }
        // field 7, "equals" (3), the days as typed
        assertEquals("0x1201 int 0 int 1 int 7 int 3 string \"30\"", core.sent("0x1201"));
    }
}
