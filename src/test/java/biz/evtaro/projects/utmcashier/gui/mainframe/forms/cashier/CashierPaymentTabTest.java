package biz.evtaro.projects.utmcashier.gui.mainframe.forms.cashier;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import biz.evtaro.control.storage.impl.StorageImpl;
import biz.evtaro.control.transport.urfa.impl.CoreSession;
import biz.evtaro.utmutils.control.Utils;

import java.awt.Component;
import java.awt.Container;
import java.awt.HeadlessException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/**
 * The cashier's payment tab against the billing core's stand-in on a free loopback port, logged in
 * as the cashier's StartAdmin does (admin and cashier flags). Needs no display.
 */
public class CashierPaymentTabTest {

	/**
	 * The session logs in as "cashier" and serves the listed call codes.
	 */
	@Rule
	public CoreSession core = new CoreSession("cashier", "0x2026 0x2006 0x3110");

	private boolean cashier;

	private String userHome;

	@Before
	public void logIn() throws Exception {
		// UrfaGetUserByAccount reads the user id; UrfaGetUserinfo reads the user id, the accounts,
		// login, password, basic account and full name first
		core.reply("2026", "int 7\n");
		core.reply("2006", "int 7\nint 1\nint 1001\nstring Main\nstring ivanov\n"
				+ "string\nint 1001\nstring Ivan Ivanov\n");
		// the tab's shortcut is looked up in the storage
		userHome = System.getProperty("user.home");
		// user.home must point to the temporary folder before StorageImpl.init, so the storage is
		// read from there.
		System.setProperty("user.home", core.newFolder("home").getPath());
		StorageImpl.init();
		// The cashier flag is static. Its old value is kept so that After can restore it for the
		// other tests.
		cashier = Utils.isCashier();
		Utils.setCashier(true);
		core.connect();
	}

	@After
	public void restoreCashierAndStorage() throws Exception {
		Utils.setCashier(cashier);
		System.setProperty("user.home", userHome);
		// The storage is initialised again so it follows the restored home.
		StorageImpl.init();
	}

	/** The stand-in's log line of a call, once the session ended */
	private String loggedCall(String code) throws Exception {
		// Padding the code with spaces keeps it from matching inside a longer token. The first
		// matching line is returned, or null if none matches.
		for (String line : core.loggedLines(" " + code + " ")) {
			if (line.contains(" " + code + " ")) {
				return line;
			}
		}
		return null;
	}

	@Test
	public void paymentGoesIntoTheAccountFoundWithTheAmountTyped() throws Exception {
		CashierPaymentTab tab = new CashierPaymentTab();
		// Spaces around the account number are ignored.
		assertTrue(tab.findUser(" 1001 "));
		tab.addPayment("150.25");
		// Ending the session completes the log before it is read.
		core.disconnect();
		assertTrue(loggedCall("0x2026").endsWith(" 0x2026 int 1001"));
		// account, unused, amount, currency (none chosen: the wrapper's own)
		String payment = loggedCall("0x3110");
		// The account 1001 is followed by 0 and then a long.
		assertTrue(payment, payment.contains(" 0x3110 int 1001 int 0 long "));
		// When no currency is chosen, 810 is sent.
		assertTrue(payment, payment.contains(" (double 150.25) int 810 "));
	}

	/** Sets the account and the sum as typed and presses "Add payment"; its message ends the click headless */
	private static void pay(CashierPaymentTab tab, String account, String sum) {
		// Indexes follow collect's order: 0 is the account, 4 the sum and 5 "Add payment". Any
		// layout change shifts them.
		List<Component> fields = new ArrayList<Component>();
		collect((Container) tab.getMainPanel(), fields);
		((JTextField) fields.get(0)).setText(account);
		((JTextField) fields.get(4)).setText(sum);
		// Headless, the tab's message throws HeadlessException and ends the click. No exception
		// means no message was shown.
		try {
			((JButton) fields.get(5)).doClick();
			fail("no message shown");
		} catch (HeadlessException e) {
			// the tab's message
		}
	}

	/** The text fields and buttons in their order on the tab: account, Find, login, full name, sum, Add payment */
	private static void collect(Container container, List<Component> fields) {
		for (Component child : container.getComponents()) {
			if (child instanceof JTextField || child instanceof JButton) {
				fields.add(child);
			} else if (child instanceof Container && !(child instanceof JComboBox)) {
				collect((Container) child, fields);
			}
		}
	}

	@Test
	public void paymentGoesOnlyIntoTheAccountShownWithACommaSum() throws Exception {
		CashierPaymentTab tab = new CashierPaymentTab();
		assertTrue(tab.findUser("1001"));
		// Account 2002 is not the one shown, 1001, so this payment is refused and makes no call.
		// The comma sum below is read as 12.5.
		pay(tab, "2002", "9");
		pay(tab, "1001", "12,5");
		// the first payment logged is the second one
		String payment = loggedCall("0x3110");
		assertTrue(payment, payment.contains(" 0x3110 int 1001 int 0 long "));
		assertTrue(payment, payment.contains(" (double 12.5) "));
	}

	@Test
	public void emptyOrNonNumericAmountIsRefusedBeforeAnyCall() throws Exception {
		CashierPaymentTab tab = new CashierPaymentTab();
		assertTrue(tab.findUser("1001"));
		// from here on any call would fail with the manager's own error
		core.disconnect();
		// "NaN" parses as a Java double but must still be refused.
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
