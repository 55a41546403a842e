package biz.evtaro.projects.utmadmin.functions.dealer.user.tarification.sl;

import static org.junit.Assert.assertTrue;

import biz.evtaro.control.transport.urfa.impl.CoreSession;
import biz.evtaro.projects.utmadmin.functions.objects.DialupSL;
import biz.evtaro.projects.utmadmin.functions.objects.HotspotSL;
import biz.evtaro.projects.utmadmin.functions.objects.PeriodicSL;

import org.junit.Rule;
import org.junit.Test;

/**
 * Service links added as the user card's dialogs build them, against the billing core's stand-in.
 */
public class SLFunctionsTest {

	/**
	 * 0x2946 has no reply file, so only what it sent is checked, not an id.
	 */
	@Rule
	public CoreSession core = new CoreSession("0x2946 0x2943 0x2944 0x272f");

	@Test
	public void periodicHotspotAndDialupLinksAreAddedWithEmptyComments() throws Exception {
		// These replies carry the ids of the new hotspot and dialup links.
		core.reply("2943", "int 24\n");
		core.reply("2944", "int 25\n");
		// The result is not kept because SLFunctions works through the client connected here.
		core.connect();
		SLFunctions.addPeriodicSL(new PeriodicSL());
		// the dialogs set the login and password from their fields
		HotspotSL hotspot = new HotspotSL();
		hotspot.setHotspotLogin("alice");
		hotspot.setHotspotPassword("secret");
		SLFunctions.addHotspotSL(hotspot);
		DialupSL dialup = new DialupSL();
		dialup.setDialupLogin("alice");
		SLFunctions.addDialupSL(dialup);
		// the building comment and the comment follow the building id
		assertTrue(core.sent("0x2946").contains("int 0 string \"\" string \"\" int 0"));
		// Empty strings, not nulls, go out for both comments, though the test never sets them.
		assertTrue(core.sent("0x2943").contains("int 0 string \"\" string \"\""));
		assertTrue(core.sent("0x2944").contains("int 0 string \"\" string \"\""));
	}

	@Test
	public void anIpLinkReadsBackItsNoFirewallFlag() throws Exception {
		// the link of 272f.txt, its IP group with not-VPN 0 and no-firewall 1
		core.reply("272f", "int 0\nint 0\nint 1\nint 1700000000\nint 2000000000\nint 1\ndouble 1\nint 0\nint 0\nint 0\n"
				+ "string\nstring\nint 0\nint 0\nint 0\nint 0\nint 1\nint 13\nip 10.1.1.10\nint 32\n"
				+ "string\nstring ivanov\nstring\nstring\nstring\nint 0\nint 1\nint 0\nint 0\nint 0\nint 0\nint 0\nint 0\nint 0\nint 0\n");
		// getIPSL reads the long reply above in order, and the no-firewall flag of its first IP
		// group must come back true.
		core.connect();
		// as the add and edit calls send it
		assertTrue(SLFunctions.getIPSL(5).getDontUseFw1()[0]);
	}
}
