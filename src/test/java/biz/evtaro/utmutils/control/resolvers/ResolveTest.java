/*
 * Parses an empty and a blank address field with Resolve.SubnetFromView, sends both as a new
 * system user's IPv4 and IPv6 addresses and masks through the core session, and checks the call
 * parameters it logged.
 */
package biz.evtaro.utmutils.control.resolvers;

import static org.junit.Assert.assertTrue;

import biz.evtaro.control.transport.urfa.functions.UrfaAddSysUser;
import biz.evtaro.control.transport.urfa.impl.CoreSession;
import biz.evtaro.projects.utmadmin.functions.objects.AddressWithMask;

import org.junit.Rule;
import org.junit.Test;

/**
 * Address fields read by Resolve, sent as the system user dialog sends them.
 */
public class ResolveTest {

	@Rule
	public CoreSession core = new CoreSession("0x4415");

	@Test
	public void anEmptyAddressFieldIsSentAsNoAddress() throws Exception {
		AddressWithMask ip4 = Resolve.SubnetFromView("");
		AddressWithMask ip6 = Resolve.SubnetFromView(" ");
		UrfaAddSysUser add = new UrfaAddSysUser(core.connect());
		add.setLogin("operator");
		add.setPassword("secret");
		add.setAddress4(ip4.address);
		add.setMask4(ip4.mask);
		add.setAddress6(ip6.address);
		add.setMask6(ip6.mask);
		add.setGroupId1(new int[0]);
		add.call();
		// The parameter log writes a five-byte value as hex, so each address appears as family
		// byte 04 and four zero bytes, followed by mask int 0; both fields go out the same way.
		assertTrue(core.sent("0x4415").contains("\"secret\" bytes 04 00 00 00 00 int 0 bytes 04 00 00 00 00 int 0"));
	}
}
