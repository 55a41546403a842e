package biz.evtaro.projects.utmadmin.gui.mainframe.forms.usersandgroups.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * The password confirmation of the system user dialog.
 */
public class SysUserDialogTest {

    @Test
    public void passwordMustMatchItsConfirmationAndANewUserNeedsOne() {
        assertNull(SysUserDialog.checkPasswords("secret", "secret", true));
        assertEquals("Password mismatch", SysUserDialog.checkPasswords("secret", "secreT", true));
        assertEquals("Password mismatch", SysUserDialog.checkPasswords("secret", "", false));
        assertEquals("Password is empty", SysUserDialog.checkPasswords("", "", true));
        // an edit may leave the password as it is
        assertNull(SysUserDialog.checkPasswords("", "", false));
    }
}
