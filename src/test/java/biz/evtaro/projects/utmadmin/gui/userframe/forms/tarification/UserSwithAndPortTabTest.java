package biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import biz.evtaro.control.transport.urfa.impl.CoreSession;
import biz.evtaro.projects.utmadmin.functions.dealer.user.user.UserFunctions;
import biz.evtaro.projects.utmadmin.functions.objects.UTMUser;

import org.junit.Rule;
import org.junit.Test;

/**
 * The user card's save against the billing core's stand-in, in UserFrame's order: the user edit,
 * then this tab's save; and the tab's lists, asked only where permitted.
 */
public class UserSwithAndPortTabTest {

	@Rule
	public CoreSession core = new CoreSession("0x2126 0x2006 0x440b");

	@Test
	public void saveWritesTheUserOnceWithSwitchPortAndCurrency() throws Exception {
		core.connect();
		UTMUser user = new UTMUser();
		user.uid = 7;
		user.login = "petrov";
		user.password = "secret";
		user.switchId = 3;
		user.portNumber = 12;
		user.bindedCurrencyId = 978;
		// The user edit comes first and the tab's save second, the same order UserFrame uses.
		UserFunctions.editUser(user);
		new UserSwithAndPortTab(7).save();
		int edits = 0;
		for (String line : core.loggedLines("0x2126")) {
			// no stored record is read back to be written again
			assertFalse(line, line.contains("0x2006"));
			if (line.contains("0x2126")) {
				edits++;
				// Login and password go out as consecutive quoted strings. Switch, port and
				// currency go out as consecutive ints 3, 12 and 978.
				assertTrue(line, line.contains(" string \"petrov\" string \"secret\" "));
				assertTrue(line, line.contains(" int 3 int 12 int 978 "));
			}
		}
		// Both steps together must send exactly one user edit.
		assertEquals(1, edits);
	}

	@Test
	public void aNewUserAsksNoListTheAccountMayNotCall() throws Exception {
		core.connect();
		// AddUserFrame's tab, for a dealer too: no switch, currency or profile call is permitted
		UserSwithAndPortTab tab = new UserSwithAndPortTab(0);
		tab.refreshTab();
		// A single item means no switch list was read into the combo box.
		assertEquals(1, tab.getRemoteSwitchComboBox().getItemCount());
	}
}
