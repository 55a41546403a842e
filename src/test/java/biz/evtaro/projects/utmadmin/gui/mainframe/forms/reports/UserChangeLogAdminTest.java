package biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import biz.evtaro.control.transport.ssl.impl.SSLManagerImpl;
import biz.evtaro.control.transport.urfa.impl.CoreStandIn;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.Utils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The user change log against the billing core's stand-in: opening the tab loads the log only once
 * the tab is built, with its action selector in place.
 */
public class UserChangeLogAdminTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private CoreStandIn core;

	private boolean admin;

	private Thread.UncaughtExceptionHandler handler;

	private final List<Throwable> failures = Collections.synchronizedList(new ArrayList<Throwable>());

	@BeforeClass
	public static void headless() {
		System.setProperty("java.awt.headless", "true");
	}

	@Before
	public void startCore() throws Exception {
		File settings = folder.newFile("settings.properties");
		Files.write(settings.toPath(), ("port=0\nlogin=admin\npassword=secret\nreplies=replies\nlog=core.log\n"
				+ "permitted.admin=0x2136 0x2600 0x2400 0x2006\n").getBytes(StandardCharsets.UTF_8));
		File replies = folder.newFolder("replies");
		// UrfaGetUserLog: count, then user id, login, who, (unused), date, action, what, comment
		Files.write(new File(replies, "2136.txt").toPath(), ("int 1\n"
				+ "int 7\nstring ivanov\nint 0\nstring \nint 1600000000\nint 1\nstring login\nstring \n")
				.getBytes(StandardCharsets.UTF_8));
		core = new CoreStandIn(settings);
		int port = core.start();
		admin = Utils.isAdmin();
		Utils.setAdmin(true);
		SSLManagerImpl sslManager = new SSLManagerImpl();
		sslManager.init();
		UrfaManagerImpl manager = UrfaManagerImpl.getInstance();
		manager.setSSLManager(sslManager);
		manager.connect("127.0.0.1", port, "admin", "secret");
		handler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			public void uncaughtException(Thread t, Throwable e) {
				failures.add(e);
			}
		});
	}

	@After
	public void stopCore() throws Exception {
		Thread.setDefaultUncaughtExceptionHandler(handler);
		UrfaManagerImpl.getInstance().disconnect();
		Utils.setAdmin(admin);
		core.stop();
	}

	@Test
	public void opensAndThenLoadsTheLog() throws Exception {
		final UserChangeLogAdmin report = new UserChangeLogAdmin();
		final int[] rowsWhileOpening = new int[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				report.getPanel();
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					throw new IllegalStateException(e);
				}
				rowsWhileOpening[0] = report.getDataTable().size();
			}
		});
		for (int i = 0; i < 100 && report.getDataTable().isEmpty(); i++) {
			Thread.sleep(50);
		}
		assertEquals(0, rowsWhileOpening[0]);
		assertEquals(1, report.getDataTable().size());
		assertEquals("ivanov", report.getDataTable().get(0).get("login"));
		assertTrue(failures.toString(), failures.isEmpty());
	}
}
