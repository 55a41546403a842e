package biz.evtaro.projects.utmadmin.gui.searchframe;

import static org.junit.Assert.assertEquals;

import biz.evtaro.control.transport.urfa.impl.CoreSession;
import biz.evtaro.swing.table.impl.TablePanelImpl;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.permissions.Permissions;
import biz.evtaro.utmutils.swing.Components;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JButton;
import javax.swing.JTabbedPane;
import javax.swing.JTable;

import org.junit.Rule;
import org.junit.Test;

/**
 * The user search window against the core's stand-in. A window: it runs with a display (pom).
 */
public class SearchFrameTest {

    @Rule
    public CoreSession core = new CoreSession("0x1206 0x2600");

    /** The first button showing the key's text */
    private static JButton button(Component component, String key) {
        // Only buttons are searched, depth first. The first one whose text equals the localized
        // key is returned.
        if (component instanceof JButton && Utils.getResource().getString(key).equals(((JButton) component).getText())) {
            return (JButton) component;
        }
        if (component instanceof Container) {
            for (Component child : ((Container) component).getComponents()) {
                JButton found = button(child, key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void choosingTheAccountingPeriodClearsTheValueTypedBefore() throws Exception {
        core.connect();
        // the permissions the main frame builds at start, which the window's buttons look up
        Permissions.getInstance().addAdditionslPermissions();
        SearchFrame frame = new SearchFrame();
        try {
            JTabbedPane tabs = Components.first(frame.getContentPane(), JTabbedPane.class);
            // Tab 1 holds the custom conditions.
            tabs.setSelectedIndex(1);
            Component custom = tabs.getComponentAt(1);
            // the conditions table, with one row added: field, condition, value
            button(custom, "Add").doClick();
            JTable conditions = Components.first(custom, TablePanelImpl.class).getTable();
            // The value is typed first and the field changed afterwards. Changing the field must
            // clear the value, so swapping these two lines would test nothing.
            conditions.setValueAt("5", 0, 2);
            conditions.setValueAt(Utils.getResource().getString("Accounting period"), 0, 0);
            frame.refreshTable();
        } finally {
            frame.dispose();
        }
        // field 4, "equals" (3), no period chosen yet
        assertEquals("0x1206 int 0 int 0 int 1 int 4 int 3 string \"\"", core.sent("0x1206"));
    }
}
