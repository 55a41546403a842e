package biz.evtaro.projects.utmadmin.gui.mainframe.forms.usersandgroups.users;

import static org.junit.Assert.assertEquals;

import biz.evtaro.control.transport.urfa.impl.CoreSession;
import biz.evtaro.utmutils.control.permissions.Permissions;
import biz.evtaro.utmutils.control.resolvers.Resolve;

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
        core.reply("2044", "int 1\nint 7\nstring ivanov\nint 1001\nstring Ivan Ivanov\nint 0\ndouble 0\nint 0\nint 1\n");
        core.connect();
        // the permissions the main frame builds at start, which the tab's buttons look up
        Permissions.getInstance().addAdditionslPermissions();
    }

    @Test
    public void theListedUsersLoginsAreKnownWithoutACall() throws Exception {
        new MainUsersTab(false).refreshTable();
        // UrfaGetUserinfo has no reply: a call would read no login
        assertEquals("ivanov (7)", Resolve.getUserName(7));
    }
}
