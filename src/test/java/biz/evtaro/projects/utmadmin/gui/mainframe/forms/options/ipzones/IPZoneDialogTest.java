package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.ipzones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Map;

import org.junit.Test;

/**
 * A subnet of an IP zone is taken only as an address with a mask and a gateway of the same
 * family; an empty gateway is the unspecified address of that family.
 */
public class IPZoneDialogTest {

    @Test
    public void subnetsOfEitherFamilyAreTaken() {
        Map<String, Object> row = IPZoneDialog.networkRow("10.0.0.0/8", "");
        assertEquals("10.0.0.0/8", row.get("net"));
        assertEquals("0.0.0.0", row.get("gateway"));

        row = IPZoneDialog.networkRow("2001:db8::/32", "2001:db8::1");
        // IPv6 comes back in full form with every zero group written out, not as typed.
        assertEquals("2001:db8:0:0:0:0:0:0/32", row.get("net"));
        assertEquals("2001:db8:0:0:0:0:0:1", row.get("gateway"));
    }

    @Test
    public void badSubnetsAreRefused() {
        // A mask above 32, an address of three octets, and a gateway of the other family either
        // way.
        String[][] refused = {
                {"10.0.0.0/33", ""},
                {"10.0.0", ""},
                {"10.0.0.0/8", "2001:db8::1"},
                {"2001:db8::/32", "10.0.0.1"},
        };
        for (String[] subnet : refused) {
            try {
                IPZoneDialog.networkRow(subnet[0], subnet[1]);
                // fail throws an AssertionError, which the catch below does not take, so a taken
                // subnet ends the test.
                fail(subnet[0] + " via " + subnet[1] + " was taken");
            } catch (IllegalArgumentException expected) {
            }
        }
    }
}
