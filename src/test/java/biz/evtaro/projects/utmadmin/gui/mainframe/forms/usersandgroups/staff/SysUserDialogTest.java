package biz.evtaro.projects.utmadmin.gui.mainframe.forms.usersandgroups.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.swing.dialog.OkMessage;

import org.junit.Test;

/**
 * The checks of the system user dialog. Pressing OK needs a display: the pom runs this class in
 * the JVM that has one.
 */
public class SysUserDialogTest {

    @Test
    public void passwordMustMatchItsConfirmationAndANewUserNeedsOne() {
        // The third argument marks a new user. The result is a resource key, or null when the
        // passwords pass.
        assertNull(SysUserDialog.checkPasswords("secret", "secret", true));
        assertEquals("Password mismatch", SysUserDialog.checkPasswords("secret", "secreT", true));
        // On an edit, a typed password must still match its confirmation.
        assertEquals("Password mismatch", SysUserDialog.checkPasswords("secret", "", false));
        assertEquals("Password is empty", SysUserDialog.checkPasswords("", "", true));
        // an edit may leave the password as it is
        assertNull(SysUserDialog.checkPasswords("", "", false));
    }

    /**
     * The first case fails only on the subnet, because 300 is out of range for an IPv4 octet. The
     * second case fails only on the passwords.
     */
    @Test
    public void aBadSubnetOrPasswordIsRefusedWithAMessage() throws Exception {
        // ID, login, password, confirmation, IPv4 subnet
        assertEquals(Utils.getResource().getString("IP4 Subnet") + " " + Utils.getResource().getString("field is invalid"),
                OkMessage.of(new SysUserDialog(null), "", "operator", "secret", "secret", "10.0.0.300/24"));
        // checkPasswords returns the key, and OK shows its localized text.
        assertEquals(Utils.getResource().getString("Password mismatch"),
                OkMessage.of(new SysUserDialog(null), "", "operator", "secret", "secreT", "10.0.0.0/24"));
    }
}
