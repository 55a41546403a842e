package biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.telzones;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import biz.evtaro.control.transport.ssl.impl.SSLManagerImpl;
import biz.evtaro.control.transport.urfa.impl.CoreStandIn;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.Utils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The telephone zones tab against the billing core's stand-in: each zone's row carries the ids of
 * its directions, which the zone's edit dialog starts from.
 */
public class MainTZTabTest {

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
				+ "permitted.admin=0x10309 0x5052\n").getBytes(StandardCharsets.UTF_8));
		File replies = folder.newFolder("replies");
		// UrfaTelZonesList: count, then id, supplier id, name, creation and update dates
		Files.write(new File(replies, "10309.txt").toPath(), ("int 2\n"
				+ "int 1\nint 0\nstring Local\nint 1600000000\nint 1600000000\n"
				+ "int 2\nint 0\nstring Long distance\nint 1600000000\nint 1600000000\n").getBytes(StandardCharsets.UTF_8));
		// UrfaGetTelZones: count, then id, name, creation date and the direction ids
		Files.write(new File(replies, "5052.txt").toPath(), ("int 2\n"
				+ "int 2\nstring Long distance\nint 1600000000\nint 0\n"
				+ "int 1\nstring Local\nint 1600000000\nint 2\nint 11\nint 12\n").getBytes(StandardCharsets.UTF_8));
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
	public void eachZoneCarriesItsDirections() throws Exception {
		Vector<Map<String, Object>> rows = new MainTZTab().setTableData();
		assertEquals(2, rows.size());
		assertEquals(1, rows.get(0).get("id"));
		assertArrayEquals(new int[] { 11, 12 }, (int[]) rows.get(0).get("directions_id_array"));
		assertArrayEquals(new int[0], (int[]) rows.get(1).get("directions_id_array"));
	}
}
