/*
 * Checks that addNetwork on the hotspot allowed-networks tab stores each accepted network as a row
 * with a packed int address and mask plus their dotted text. It also checks that each refused
 * input throws IllegalArgumentException with a message naming the bad part and leaves no row
 * behind.
 */
package biz.evtaro.projects.utmadmin.gui.serviceframe.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Map;

import org.junit.Test;

/**
 * The hotspot allowed networks tab takes a network only with a valid address and mask.
 */
public class ServiceHotspotANTabTest {

    @Test
    public void networkIsKeptPackedAndAsText() {
        ServiceHotspotANTab tab = new ServiceHotspotANTab();
        // A mask given as "/16" is read as a prefix length and a dotted mask is accepted too; rows
        // land in getData in the order added.
        tab.addNetwork("10.1.0.0", "/16");
        tab.addNetwork("192.168.5.0", "255.255.255.0");

        assertEquals(2, tab.getData().size());
        Map<String, Object> row = tab.getData().get(0);
        assertEquals((10 << 24) + (1 << 16), row.get("network"));
        // A /16 prefix sets the top 16 bits, 0xFFFF0000, which is negative as an int and is
        // compared as a boxed Integer.
        assertEquals(0xFFFF0000, row.get("mask"));
        assertEquals("10.1.0.0", row.get("network_str"));
        assertEquals("255.255.0.0", row.get("mask_str"));
        assertEquals(0xFFFFFF00, tab.getData().get(1).get("mask"));
    }

    @Test
    public void badAddressOrMaskAddsNothing() {
        ServiceHotspotANTab tab = new ServiceHotspotANTab();
        // Each entry is address, mask and expected message; a non-contiguous mask, a prefix above
        // 32 or an empty field is refused.
        String[][] refused = {
            {"10.1.300.0", "16", "IP is incorrect"},
            {"", "16", "IP is incorrect"},
            {"10.1.0.0", "255.0.255.0", "Mask is incorrect"},
            {"10.1.0.0", "33", "Mask is incorrect"},
            {"10.1.0.0", "", "Mask is incorrect"},
        };
        for (String[] input : refused) {
            try {
                tab.addNetwork(input[0], input[1]);
                fail(input[0] + " " + input[1] + " was taken");
            } catch (IllegalArgumentException ex) {
                assertEquals(input[2], ex.getMessage());
            }
        }
        // Refused inputs must not have added any row.
        assertEquals(0, tab.getData().size());
    }
}
