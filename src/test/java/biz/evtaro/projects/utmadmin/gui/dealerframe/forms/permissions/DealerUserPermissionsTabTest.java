/*
 * Checks that ticking one user row in the user permissions tab of dealer 5 sends exactly one
 * permission call, naming that dealer and that user. The rule lists the function codes the session
 * accepts. The test connects, queues the user list the tab reads, builds the tab, and compares the
 * recorded call as text.
 */
package biz.evtaro.projects.utmadmin.gui.dealerframe.forms.permissions;

import static org.junit.Assert.assertEquals;

import biz.evtaro.control.transport.urfa.impl.CoreSession;
import biz.evtaro.swing.table.MapTableModel;
import biz.evtaro.swing.table.impl.TablePanelImpl;
import biz.evtaro.utmutils.swing.Components;

import org.junit.Rule;
import org.junit.Test;

/**
 * A dealer card's permissions over users against the core's stand-in.
 */
public class DealerUserPermissionsTabTest {

    @Rule
    public CoreSession core = new CoreSession("0x2011 0x13027 0x1301b 0x1301a 0x1301c");

    @Test
    public void tickingOneUserGrantsOnlyThatUser() throws Exception {
        core.connect();
        // three users of no dealer: uid, login, full name, basic account, dealer
        core.reply("13027", "int 3\nint 7\nstring ivanov\nstring Ivanov\nint 1001\nint 0\n"
                + "int 8\nstring petrov\nstring Petrov\nint 1002\nint 0\n"
                + "int 9\nstring sidorov\nstring Sidorov\nint 1003\nint 0\n");
        DealerUserPermissionsTab tab = new DealerUserPermissionsTab(5);
        TablePanelImpl users = Components.first(tab.getPanel(), TablePanelImpl.class);
        MapTableModel model = users.getTableModel();
        // Two rows are selected, but only row 0 is ticked, so the call must name uid 7 alone.
        users.getTable().setRowSelectionInterval(0, 1);
        // Finds the column whose id is "check" instead of relying on its position.
        for (int column = 0; column < model.getColumnCount(); column++) {
            if ("check".equals(model.getColumnId(column))) {
                model.setValueAt(1, 0, column);
            }
        }
        // The "int 5" is the dealer id given to the tab, and the final "int 7" is the first user's
        // uid.
        assertEquals("0x1301a int 5 int 1 int 1 int 7", core.sent("0x1301a"));
    }
}
