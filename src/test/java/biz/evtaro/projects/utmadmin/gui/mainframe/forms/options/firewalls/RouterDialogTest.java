package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.firewalls;

import static org.junit.Assert.assertEquals;

import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.swing.dialog.OkMessage;

import org.junit.Test;

/**
 * A firewall's address is checked before the save. A dialog: it runs with a display (pom).
 */
public class RouterDialogTest {

    /**
     * 300 is above 255, the largest IPv4 octet, so the address is the field refused.
     */
    @Test
    public void aBadAddressIsRefusedWithAMessage() throws Exception {
        // id, name, login, comments, address
        assertEquals(Utils.getResource().getString("IP") + " " + Utils.getResource().getString("field is invalid"),
                OkMessage.of(new RouterDialog(null), "", "Border router", "", "", "300.1.2.3"));
    }
}
