package biz.evtaro.projects.utmcashier.gui.mainframe.forms.cashier;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import biz.evtaro.control.storage.impl.StorageImpl;
import biz.evtaro.control.transport.ssl.impl.SSLManagerImpl;
import biz.evtaro.control.transport.urfa.impl.CoreStandIn;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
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
 * The cashier's payment tab against the billing core's stand-in on a free loopback port, logged in
 * as the cashier's StartAdmin does (admin and cashier flags). Needs no display.
 */
public class CashierPaymentTabTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private CoreStandIn core;

	private File log;

	private boolean admin;

	private boolean cashier;

	private String userHome;

	private boolean connected;

	@Before
	public void startCoreAndLogIn() throws Exception {
		File settings = folder.newFile("settings.properties");
		Files.write(settings.toPath(), ("port=0\nlogin=cashier\npassword=secret\nreplies=replies\nlog=core.log\n"
				+ "permitted.admin=0x2026 0x2006 0x3110\n").getBytes(StandardCharsets.UTF_8));
		File replies = folder.newFolder("replies");
		// UrfaGetUserByAccount reads the user id; UrfaGetUserinfo reads the user id, the accounts,
		// login, password, basic account and full name first
		Files.write(new File(replies, "2026.txt").toPath(), "int 7\n".getBytes(StandardCharsets.UTF_8));
		Files.write(new File(replies, "2006.txt").toPath(), ("int 7\nint 1\nint 1001\nstring Main\nstring ivanov\n"
				+ "string\nint 1001\nstring Ivan Ivanov\n").getBytes(StandardCharsets.UTF_8));
		log = new File(folder.getRoot(), "core.log");
		core = new CoreStandIn(settings);
		int port = core.start();
		// the tab's shortcut is looked up in the storage
		userHome = System.getProperty("user.home");
		System.setProperty("user.home", folder.newFolder("home").getPath());
		StorageImpl.init();
		admin = Utils.isAdmin();
		cashier = Utils.isCashier();
		Utils.setAdmin(true);
		Utils.setCashier(true);
		SSLManagerImpl sslManager = new SSLManagerImpl();
		sslManager.init();
		UrfaManagerImpl.getInstance().setSSLManager(sslManager);
		UrfaManagerImpl.getInstance().connect("127.0.0.1", port, "cashier", "secret");
		connected = true;
	}

	@After
	public void logOutAndStopCore() throws Exception {
		if (connected) {
			UrfaManagerImpl.getInstance().disconnect();
		}
		Utils.setAdmin(admin);
		Utils.setCashier(cashier);
		System.setProperty("user.home", userHome);
		StorageImpl.init();
		core.stop();
	}

	/** The stand-in writes a call's line once the session ends; waits for the line of a code */
	private String loggedCall(String code) throws Exception {
		for (int i = 0; i < 100; i++) {
			if (log.exists()) {
				for (String line : Files.readAllLines(log.toPath(), StandardCharsets.UTF_8)) {
					if (line.contains(" " + code + " ")) {
						return line;
					}
				}
			}
			Thread.sleep(100);
		}
		fail("no call " + code + " in the stand-in's log");
		return null;
	}

	@Test
	public void paymentGoesIntoTheAccountFoundWithTheAmountTyped() throws Exception {
		CashierPaymentTab tab = new CashierPaymentTab();
		assertTrue(tab.findUser(" 1001 "));
		tab.addPayment("150.25");
		UrfaManagerImpl.getInstance().disconnect();
		connected = false;
		assertTrue(loggedCall("0x2026").endsWith(" 0x2026 int 1001"));
		// account, unused, amount, currency (none chosen: the wrapper's own)
		String payment = loggedCall("0x3110");
		assertTrue(payment, payment.contains(" 0x3110 int 1001 int 0 long "));
		assertTrue(payment, payment.contains(" (double 150.25) int 810 "));
	}

	@Test
	public void emptyOrNonNumericAmountIsRefusedBeforeAnyCall() throws Exception {
		CashierPaymentTab tab = new CashierPaymentTab();
		assertTrue(tab.findUser("1001"));
		// from here on any call would fail with the manager's own error
		UrfaManagerImpl.getInstance().disconnect();
		connected = false;
		for (String amount : new String[] {"", "  ", "12a", "abc", "NaN"}) {
			try {
				tab.addPayment(amount);
				fail("payment of \"" + amount + "\" not refused");
			} catch (NumberFormatException expected) {
				// refused
			}
		}
	}
}
