package biz.evtaro.control.transport.urfa.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import biz.evtaro.control.transport.ssl.impl.SSLManagerImpl;
import biz.evtaro.control.transport.urfa.UrfaManagerException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetOnceServiceLink;
import biz.evtaro.control.transport.urfa.functions.UrfaGetPaymentMethodsList;
import biz.evtaro.utmutils.control.Utils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The client's login and one call through its own manager and a wrapper, against the billing
 * core's stand-in on a free loopback port (the JVM runs with the java.security override).
 */
public class UrfaManagerImplTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private CoreStandIn core;

	private int port;

	private boolean admin;

	@Before
	public void startCore() throws Exception {
		File settings = folder.newFile("settings.properties");
		Files.write(settings.toPath(), ("port=0\nlogin=admin\npassword=secret\nreplies=replies\nlog=core.log\n"
				+ "permitted.admin=0x2704 0x3100\n").getBytes(StandardCharsets.UTF_8));
		File replies = folder.newFolder("replies");
		// UrfaGetOnceServiceLink reads an int and a double
		Files.write(new File(replies, "2704.txt").toPath(),
				"int 1700000000\ndouble 0.75\n".getBytes(StandardCharsets.UTF_8));
		// UrfaGetPaymentMethodsList reads a count, then an id and a name each
		Files.write(new File(replies, "3100.txt").toPath(),
				"int 2\nint 1\nstring Cash\nint 2\nstring Wire transfer\n".getBytes(StandardCharsets.UTF_8));
		core = new CoreStandIn(settings);
		port = core.start();
		admin = Utils.isAdmin();
		Utils.setAdmin(true);
	}

	@After
	public void stopCore() throws Exception {
		Utils.setAdmin(admin);
		core.stop();
	}

	private UrfaManagerImpl manager() throws Exception {
		SSLManagerImpl sslManager = new SSLManagerImpl();
		sslManager.init();
		UrfaManagerImpl manager = UrfaManagerImpl.getInstance();
		manager.setSSLManager(sslManager);
		return manager;
	}

	@Test
	public void logsInAndReadsTheReplyOfACall() throws Exception {
		UrfaManagerImpl manager = manager();
		manager.connect("127.0.0.1", port, "admin", "secret");
		try {
			UrfaGetOnceServiceLink link = new UrfaGetOnceServiceLink(manager);
			link.setSlinkId(12);
			link.call();
			assertEquals(1700000000, link.getDiscountDate());
			assertEquals(0.75, link.getCostCoef(), 0);
		} finally {
			manager.disconnect();
		}
	}

	@Test
	public void readsTheRowsOfAListReply() throws Exception {
		UrfaManagerImpl manager = manager();
		manager.connect("127.0.0.1", port, "admin", "secret");
		try {
			UrfaGetPaymentMethodsList methods = new UrfaGetPaymentMethodsList(manager);
			methods.call();
			assertEquals(2, methods.getPaymentsListCount());
			assertArrayEquals(new int[] { 1, 2 }, methods.getId1());
			assertArrayEquals(new String[] { "Cash", "Wire transfer" }, methods.getName1());
		} finally {
			manager.disconnect();
		}
	}

	@Test
	public void dealerModuleRefusesAnAccountWithAdminFunctions() throws Exception {
		Utils.setAdmin(false);
		try {
			manager().connect("127.0.0.1", port, "admin", "secret");
			fail("the dealer module logged in with admin functions");
		} catch (UrfaManagerException e) {
			assertEquals("Use admin module", e.getMessage());
		}
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		try {
			manager().connect("127.0.0.1", port, "admin", "wrong");
			fail("logged in with a wrong password");
		} catch (UrfaManagerException e) {
			assertEquals("Access rejected", e.getMessage());
		}
	}
}
