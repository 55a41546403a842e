package biz.evtaro.control.transport.urfa.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import biz.evtaro.control.transport.urfa.UrfaManagerException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetOnceServiceLink;
import biz.evtaro.control.transport.urfa.functions.UrfaGetPaymentMethodsList;
import biz.evtaro.control.transport.urfa.functions.UrfaPutNas;
import biz.evtaro.utmutils.control.Utils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/**
 * The client's login and one call through its own manager and a wrapper, against the billing
 * core's stand-in on a free loopback port (the JVM runs with the java.security override).
 */
public class UrfaManagerImplTest {

	@Rule
	public CoreSession core = new CoreSession("0x2704 0x3100 0x5103");

	/**
	 * Reply files are named by the code in hex without "0x"; 0x5103 gets none, because its test
	 * checks only the logged line.
	 */
	@Before
	public void replies() throws Exception {
		// UrfaGetOnceServiceLink reads an int and a double
		core.reply("2704", "int 1700000000\ndouble 0.75\n");
		// UrfaGetPaymentMethodsList reads a count, then an id and a name each
		core.reply("3100", "int 2\nint 1\nstring Cash\nint 2\nstring Wire transfer\n");
	}

	@Test
	public void logsInAndReadsTheReplyOfACall() throws Exception {
		UrfaManagerImpl manager = core.connect();
		UrfaGetOnceServiceLink link = new UrfaGetOnceServiceLink(manager);
		link.setSlinkId(12);
		link.call();
		assertEquals(1700000000, link.getDiscountDate());
		assertEquals(0.75, link.getCostCoef(), 0);
	}

	@Test
	public void readsTheRowsOfAListReply() throws Exception {
		UrfaManagerImpl manager = core.connect();
		UrfaGetPaymentMethodsList methods = new UrfaGetPaymentMethodsList(manager);
		methods.call();
		assertEquals(2, methods.getPaymentsListCount());
		assertArrayEquals(new int[] { 1, 2 }, methods.getId1());
		assertArrayEquals(new String[] { "Cash", "Wire transfer" }, methods.getName1());
	}

	@Test
	public void savesANasUnderItsOwnCodeNotTheVersionInfos() throws Exception {
		UrfaPutNas nas = new UrfaPutNas(core.connect());
		nas.setMode(1);
		nas.setId(1);
		nas.setNasId("nas");
		nas.setAuthSecret("secret");
		nas.setAcctSecret("secret");
		nas.call();
		// sent() returns the logged line from the code on, so startsWith checks the code and then
		// mode 1, id 1 and the NAS id string, in that order.
		assertTrue(core.sent("0x5103").startsWith("0x5103 int 1 int 1 string \"nas\""));
	}

	@Test
	public void dealerModuleRefusesAnAccountWithAdminFunctions() throws Exception {
		// With the admin flag off the client acts as the dealer module; CoreSession saved the flag
		// in before() and restores it in after().
		Utils.setAdmin(false);
		try {
			// manager() is used instead of core.connect(), so the rule's connected flag stays
			// false and after() does not try to end a session.
			core.manager().connect("127.0.0.1", core.port(), "admin", "secret");
			fail("the dealer module logged in with admin functions");
		} catch (UrfaManagerException e) {
			assertEquals("Use admin module", e.getMessage());
		}
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		try {
			core.manager().connect("127.0.0.1", core.port(), "admin", "wrong");
			fail("logged in with a wrong password");
		} catch (UrfaManagerException e) {
			assertEquals("Access rejected", e.getMessage());
		}
	}
}
