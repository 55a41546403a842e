package biz.evtaro.projects.utmadmin.gui.mainframe.forms.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import biz.evtaro.control.transport.urfa.functions.UrfaCheckLicense;
import biz.evtaro.control.transport.urfa.impl.CoreSession;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;

import java.awt.Component;
import java.awt.Container;
import java.awt.HeadlessException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPasswordField;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/**
 * The password tab against the billing core's stand-in: a confirmation that differs sends
 * nothing, a matching one sends the old and the new password with the admin call. Headless: the
 * message the tab shows afterwards ends the click with a HeadlessException.
 */
public class ChangePassTabTest {

	/**
	 * Only these calls are answered: the password change and the licence check the first test
	 * makes.
	 */
	@Rule
	public CoreSession core = new CoreSession("0x2124 0x102");

	private UrfaManagerImpl manager;

	@Before
	public void logIn() throws Exception {
		manager = core.connect();
	}

	/**
	 * Types into the three password fields in their order on the tab and presses Change.
	 */
	private void change(String oldPassword, String newPassword, String confirmation) {
		List<JPasswordField> fields = new ArrayList<JPasswordField>();
		List<JButton> buttons = new ArrayList<JButton>();
		collect(new ChangePassTab().getPanel(), fields, buttons);
		fields.get(0).setText(oldPassword);
		fields.get(1).setText(newPassword);
		fields.get(2).setText(confirmation);
		try {
			// Every case ends in a message, so a click that returns normally means the tab showed
			// none.
			buttons.get(0).doClick();
			fail("no message shown");
		} catch (HeadlessException e) {
			// the tab's message
		}
	}

	/**
	 * Buttons are not searched inside; fields come in depth-first order, which change relies on
	 * for old, new and confirmation.
	 */
	private static void collect(Component component, List<JPasswordField> fields, List<JButton> buttons) {
		if (component instanceof JPasswordField) {
			fields.add((JPasswordField) component);
		} else if (component instanceof JButton) {
			buttons.add((JButton) component);
		} else if (component instanceof Container) {
			for (Component child : ((Container) component).getComponents()) {
				collect(child, fields, buttons);
			}
		}
	}

	@Test
	public void aConfirmationThatDiffersSendsNothing() throws Exception {
		change("oldpass", "newpass12", "newpass13");
		// Sent after the click, so a password call, had one gone out, would be logged before this
		// one.
		new UrfaCheckLicense(manager).call();
		for (String line : core.loggedLines("0x102")) {
			assertFalse(line, line.contains("0x2124"));
		}
	}

	@Test
	public void aMatchingConfirmationSendsOldAndNewPassword() throws Exception {
		change("oldpass", "newpass12", "newpass12");
		String sent = core.sent("0x2124");
		// Both passwords go as typed, old first; the confirmation itself is not sent.
		assertEquals("0x2124 string \"oldpass\" string \"newpass12\"", sent);
	}
}
