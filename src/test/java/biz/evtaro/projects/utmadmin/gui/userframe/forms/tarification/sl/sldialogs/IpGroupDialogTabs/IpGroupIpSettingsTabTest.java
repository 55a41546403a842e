/*
 * Tests parseSubnet, the static reader that turns a field's text into an AddressWithMask, and
 * load, which fills the IPv4 combo box with free addresses read from the core. parseSubnet returns
 * null for blank text and gives a full-length mask when no prefix is written. It drops any text
 * after a space. It throws IllegalArgumentException for the wrong family, an out-of-range prefix
 * or text that is not a literal address. The boolean argument picks the family the field accepts.
 */
package biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.sl.sldialogs.IpGroupDialogTabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import biz.evtaro.control.transport.urfa.impl.CoreSession;
import biz.evtaro.projects.utmadmin.functions.objects.AddressWithMask;

import java.awt.Component;

import javax.swing.JComboBox;

import org.junit.Rule;
import org.junit.Test;

/**
 * The IP group's subnets: each field takes an address of its own family with an optional prefix
 * length in range; a free address picked from the list brings its zone name after a space.
 */
public class IpGroupIpSettingsTabTest {

    @Rule
    public CoreSession core = new CoreSession("0x15101");

    @Test
    public void listsTheFreeAddressesOfTheHouseWithTheirZones() throws Exception {
        // The scripted reply is queued before connect; load reads it, and the combo box shows the
        // address followed by its zone.
        core.reply("15101", "int 1\nip 10.1.1.11\nint 32\nstring Center\nstring\n");
        core.connect();
        IpGroupIpSettingsTab tab = new IpGroupIpSettingsTab();
        tab.load(null, 1);
        // The IPv4 list is taken to be the last JComboBox found directly on the main panel.
        JComboBox<?> ipv4 = null;
        for (Component c : tab.getMainPanel().getComponents())
            if (c instanceof JComboBox)
                ipv4 = (JComboBox<?>) c;
        // the address as the core sends it, then its zone
        assertEquals("10.1.1.11 Center", ipv4.getItemAt(0));
    }

    @Test
    public void readsAnIpv4SubnetWithOrWithoutPrefix() {
        AddressWithMask subnet = IpGroupIpSettingsTab.parseSubnet("10.1.2.0/24", false);
        assertEquals("10.1.2.0", subnet.address.getHostAddress());
        assertEquals(24, subnet.mask);
        // Without a slash the address alone is the subnet, so an IPv4 mask is 32.
        assertEquals(32, IpGroupIpSettingsTab.parseSubnet("10.1.2.3", false).mask);
    }

    @Test
    public void dropsTheZoneOfAPickedFreeAddress() {
        AddressWithMask subnet = IpGroupIpSettingsTab.parseSubnet("192.168.0.7 Office", false);
        assertEquals("192.168.0.7", subnet.address.getHostAddress());
        assertEquals(32, subnet.mask);
    }

    @Test
    public void anEmptyFieldIsNoSubnet() {
        // Text of only whitespace counts as empty in either family.
        assertNull(IpGroupIpSettingsTab.parseSubnet("  ", false));
        assertNull(IpGroupIpSettingsTab.parseSubnet("", true));
    }

    @Test
    public void readsAnIpv6SubnetOnlyInTheIpv6Field() {
        assertEquals(64, IpGroupIpSettingsTab.parseSubnet("2001:db8::/64", true).mask);
        // The flag decides the family, so an IPv6 text in the IPv4 field is refused, and the
        // reverse is refused too.
        refused("2001:db8::/64", false);
        refused("10.0.0.1", true);
    }

    @Test
    public void refusesBadAddressesAndPrefixes() {
        refused("10.0.0.256", false);
        // Prefix bounds follow the family's width: 33 exceeds 32 bits and 129 exceeds 128.
        refused("10.0.0.1/33", false);
        refused("2001:db8::/129", true);
        // A host name is refused, not taken as an address.
        refused("host.example", false);
    }

    /**
     * Passes only when parseSubnet throws IllegalArgumentException; any other exception fails the
     * test.
     */
    private static void refused(String text, boolean ipv6) {
        try {
            IpGroupIpSettingsTab.parseSubnet(text, ipv6);
            fail(text + " accepted");
        } catch (IllegalArgumentException expected) {
        }
    }
}
