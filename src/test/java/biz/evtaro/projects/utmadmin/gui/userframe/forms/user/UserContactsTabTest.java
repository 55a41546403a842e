package biz.evtaro.projects.utmadmin.gui.userframe.forms.user;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The user card's contacts tab, headless: typing is done on the event thread, as a person's is.
 */
public class UserContactsTabTest {

	@Test
	public void typingAnEmailEnablesSendInvoicesAndClearingItUnticksAndDisablesThem() throws Exception {
		final UserContactsTab tab = new UserContactsTab();
		// invokeAndWait returns only after the edits and their listeners have run, so the
		// assertions see the result.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// as UserFrame leaves a card loaded with no e-mail
				tab.setEmailTextField("");
				tab.sendInvoices().setEnabled(false);
				// replaceSelection inserts text the way typing does, which fires the document
				// listeners.
				tab.getEmailTextField().replaceSelection("ivanov@example.com");
			}
		});
		assertTrue(tab.sendInvoices().isEnabled());
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// The box is ticked first so that clearing the e-mail has something to untick.
				tab.sendInvoices().doClick();
				tab.getEmailTextField().selectAll();
				tab.getEmailTextField().replaceSelection("");
			}
		});
		assertFalse(tab.sendInvoices().isSelected());
		assertFalse(tab.sendInvoices().isEnabled());
	}
}
