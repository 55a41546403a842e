/*
 * Checks that the IP service groups tab disables its Add button while every traffic class read
 * from the core is already held by a row, and enables it again once the rows are cleared. The
 * rule's session gets a scripted reply naming one class, Internet, before it connects, and the tab
 * reads its class list from that reply. The private add helper walks the component tree to find
 * the button by its localised caption.
 */
package biz.evtaro.projects.utmadmin.gui.serviceframe.forms;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import biz.evtaro.control.transport.urfa.impl.CoreSession;
import biz.evtaro.utmutils.control.Utils;

import java.awt.Component;
import java.awt.Container;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.JButton;

import org.junit.Rule;
import org.junit.Test;

/**
 * The groups tab of an IP service offers to add a traffic class while one is left that no row
 * holds.
 */
public class ServiceIPGroupsTabTest {

    /** The traffic classes' list */
    @Rule
    public CoreSession core = new CoreSession("0x2300");

    /**
     * Depth-first search that returns the first JButton whose text equals the bundle's "Add"
     * string, descending into every Container. It returns null when no such button exists, and the
     * isEnabled calls below would then throw NullPointerException.
     */
    private static JButton add(Component component) {
        if (component instanceof JButton && Utils.getResource().getString("Add").equals(((JButton) component).getText())) {
            return (JButton) component;
        }
        if (component instanceof Container) {
            for (Component child : ((Container) component).getComponents()) {
                JButton found = add(child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void addingIsOfferedAgainOnceAClassIsFree() throws Exception {
        // The reply is queued before connect so that the tab's class list is read from it.
        core.reply("2300", "int 1\nint 1\nstring Internet\n");
        core.connect();
        ServiceIPGroupsTab tab = new ServiceIPGroupsTab();
        Map<String, Object> row = new HashMap<String, Object>();
        row.put("tclass", 1);
        row.put("tclass_name", "Internet");
        row.put("group_id", 1);
        row.put("group", "max");
        Vector<Map<String, Object>> rows = new Vector<Map<String, Object>>();
        rows.add(row);
        tab.setData(rows);
        // The one row holds class 1, so no class is free and adding is off.
        assertFalse(add(tab.getTab()).isEnabled());

        // With no rows the class is free again, so setData by itself must refresh the button
        // state.
        tab.setData(new Vector<Map<String, Object>>());
        assertTrue(add(tab.getTab()).isEnabled());
    }
}
