/*
 * Checks that a setting written twice and a login saved the way the login dialogs save one are
 * both found again after StorageImpl.init() runs a second time. The test points the user.home
 * property at a JUnit temporary folder before the first init, and the finally block puts the old
 * value back and calls init once more, so the swap ends even when an assertion fails. The second
 * init stands for a restart: every value asserted after it must have been kept by commit() and
 * saveSettings().
 */
package biz.evtaro.control.storage.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import biz.evtaro.control.storage.Storage;
import biz.evtaro.projects.utmcashier.gui.logindialog.LoginData;
import biz.evtaro.utmutils.control.Settings;
import biz.evtaro.utmutils.control.types.UtmSetting;

import java.util.Iterator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StorageImplTest {
	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	@Test
	public void settingAndSavedLoginSurviveRestart() {
		String userHome = System.getProperty("user.home");
		System.setProperty("user.home", home.getRoot().getPath());
		try {
			StorageImpl.init();
			Settings.writeValueToPerst("Language", "EN");
			// The second write must replace the first: after the restart the value is "RU" and
			// only one UtmSetting row matches name='Language'.
			Settings.writeValueToPerst("Language", "RU");
			// as the login dialogs save a login
			Storage st = StorageImpl.getInstance();
			LoginData ld = new LoginData();
			ld.host = "127.0.0.1";
			ld.port = "11758";
			ld.login = new String[] {"init"};
			ld.password = new String[] {"secret"};
			st.add(ld);
			st.commit();
			((StorageImpl) st).saveSettings();

			StorageImpl.init();
			assertEquals("RU", Settings.getValueFromPerst("Language"));
			Iterator<UtmSetting> settings = StorageImpl.getInstance().select(UtmSetting.class, "name='Language'");
			settings.next();
			// Exactly one row is expected; a duplicate left by the first write would make
			// hasNext() true.
			assertFalse(settings.hasNext());
			Iterator it = StorageImpl.getInstance().select(LoginData.class, "host='127.0.0.1'");
			LoginData loaded = (LoginData) it.next();
			assertEquals("11758", loaded.port);
			assertArrayEquals(new String[] {"init"}, loaded.login);
			assertArrayEquals(new String[] {"secret"}, loaded.password);
			// Another host finds nothing, so the select does filter on host and does not just
			// return the one stored login.
			assertFalse(StorageImpl.getInstance().select(LoginData.class, "host='127.0.0.2'").hasNext());
		} finally {
			System.setProperty("user.home", userHome);
			StorageImpl.init();
		}
	}
}
