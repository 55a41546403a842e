package biz.evtaro.projects.utmadmin.gui.mainframe.forms.ic;

import static org.junit.Assert.assertEquals;

import biz.evtaro.control.transport.ssl.impl.SSLManagerImpl;
import biz.evtaro.control.transport.urfa.impl.CoreStandIn;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.Utils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;
import java.util.Map;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The 1C users tab against the billing core's stand-in: it asks for the whole list and shows each
 * user's sync status, with a never synced user's date as text.
 */
public class ICUsersTabTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private CoreStandIn core;

	private boolean admin;

	@BeforeClass
	public static void headless() {
		System.setProperty("java.awt.headless", "true");
	}

	@Before
	public void startCore() throws Exception {
		File settings = folder.newFile("settings.properties");
		Files.write(settings.toPath(), ("port=0\nlogin=admin\npassword=secret\nreplies=replies\nlog=core.log\n"
				+ "permitted.admin=0x14003\n").getBytes(StandardCharsets.UTF_8));
		File replies = folder.newFolder("replies");
		// UrfaIcUsersList reads a count, then id, login, full name, status, last sync date, 1C id
		Files.write(new File(replies, "14003.txt").toPath(), ("int 2\n"
				+ "int 5\nstring bob\nstring Bob B\nint 1\nint 0\nstring \n"
				+ "int 6\nstring eve\nstring Eve E\nint 2\nint 1600000000\nstring A-6\n").getBytes(StandardCharsets.UTF_8));
		core = new CoreStandIn(settings);
		int port = core.start();
		admin = Utils.isAdmin();
		Utils.setAdmin(true);
		SSLManagerImpl sslManager = new SSLManagerImpl();
		sslManager.init();
		UrfaManagerImpl manager = UrfaManagerImpl.getInstance();
		manager.setSSLManager(sslManager);
		manager.connect("127.0.0.1", port, "admin", "secret");
	}

	@After
	public void stopCore() throws Exception {
		UrfaManagerImpl.getInstance().disconnect();
		Utils.setAdmin(admin);
		core.stop();
	}

	@Test
	public void showsEachUsersSyncStatus() throws Exception {
		Vector<Map<String, Object>> rows = new ICUsersTab().setTableData();
		assertEquals(2, rows.size());
		assertEquals(Utils.getResource().getString("Syncronized"), rows.get(0).get("1c_status_name"));
		assertEquals(Utils.getResource().getString("Not defined"), rows.get(0).get("last_sync_date"));
		assertEquals(Utils.getResource().getString("Unsyncronized"), rows.get(1).get("1c_status_name"));
		assertEquals(new Date(1600000000000L), rows.get(1).get("last_sync_date"));
		assertEquals("A-6", rows.get(1).get("1c_id"));
	}
}
