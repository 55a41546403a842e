package biz.evtaro.projects.utmadmin.gui.mainframe.forms.usersandgroups.users;

import static org.junit.Assert.assertEquals;

import biz.evtaro.control.transport.urfa.impl.CoreSession;
import biz.evtaro.projects.utmadmin.gui.cardclear.CardClearWizard;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.permissions.Permissions;
import biz.evtaro.utmutils.control.resolvers.Resolve;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/**
 * The users and card users tabs against the core's stand-in. The card users' Clear opens a
 * wizard: the class runs with a display (pom).
 */
public class MainUsersTabTest {

    @Rule
    public CoreSession core = new CoreSession("0x2011 0x2001 0x2044 0x200e 0x2006");

    @Before
    public void logIn() throws Exception {
        // UrfaGetUsersCount, and UrfaGetUsersList: id, login, account, full name, blocked,
        // balance, no IP groups, internet status
        core.reply("2011", "int 1\n");
        // One user: id 7, login ivanov, account 1001.
        core.reply("2044", "int 1\nint 7\nstring ivanov\nint 1001\nstring Ivan Ivanov\nint 0\ndouble 0\nint 0\nint 1\n");
        core.connect();
        // the permissions the main frame builds at start, which the tab's buttons look up
        Permissions.getInstance().addAdditionslPermissions();
    }

    /** The first component of the type; for a button, the one showing the key's text */
    private static <T extends Component> T find(Component component, Class<T> type, String key) {
        // A null key matches any instance of the type. A non-null key casts to AbstractButton, so
        // only button types may be searched with a key. The walk is depth first and returns the
        // first match.
        if (type.isInstance(component) && (key == null
                || Utils.getResource().getString(key).equals(((AbstractButton) component).getText()))) {
            return type.cast(component);
        }
        if (component instanceof Container) {
            for (Component child : ((Container) component).getComponents()) {
                T found = find(child, type, key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theListedUsersLoginsAreKnownWithoutACall() throws Exception {
        // Listing the users caches each login by id. Resolve then formats it as "login (id)".
        new MainUsersTab(false).refreshTable();
        // UrfaGetUserinfo has no reply: a call would read no login
        assertEquals("ivanov (7)", Resolve.getUserName(7));
    }

    @Test
    public void clearListsOnlyTheCardUsersLeft() throws Exception {
        // The true argument opens the card users tab.
        final MainUsersTab tab = new MainUsersTab(true);
        final Component panel = tab.getPanel();
        assertEquals(1, tab.mainTable.getTableModel().getRowCount());
        // The click runs later on the event thread, because Clear does not return until the wizard
        // closes. The test thread must stay free to find the wizard.
        SwingUtilities.invokeLater(() -> find(panel, AbstractButton.class, "Clear").doClick());
        Window wizard = null;
        // The loop polls for up to ten seconds (100 × 100 ms). If no wizard shows, shown stays
        // null and the next block fails.
        for (int i = 0; i < 100 && wizard == null; i++) {
            Thread.sleep(100);
            for (Window window : Window.getWindows()) {
                if (window instanceof CardClearWizard && window.isShowing()) {
                    wizard = window;
                }
            }
        }
        // the core deletes the user
        core.reply("2011", "int 0\n");
        core.reply("2044", "int 0\n");
        final Window shown = wizard;
        SwingUtilities.invokeAndWait(() -> {
            find(shown, JTable.class, null).setRowSelectionInterval(0, 0);
            find(shown, AbstractButton.class, "Next").doClick();
            find(shown, AbstractButton.class, "Finish").doClick();
        });
        // Clear goes on once the wizard is gone
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(0, tab.mainTable.getTableModel().getRowCount());
    }
}
