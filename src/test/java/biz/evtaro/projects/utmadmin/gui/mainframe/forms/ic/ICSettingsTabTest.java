package biz.evtaro.projects.utmadmin.gui.mainframe.forms.ic;

import static org.junit.Assert.assertEquals;

import biz.evtaro.control.transport.ssl.impl.SSLManagerImpl;
import biz.evtaro.control.transport.urfa.impl.CoreStandIn;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.Utils;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JButton;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The 1C settings tab against the billing core's stand-in: the settings it loads go back to the
 * core on Save, each in its own place.
 */
public class ICSettingsTabTest {

	private static final String SETTINGS = "int 1\nint 0\nint 1\nint 0\nint 1\nint 0\nint 1\nint 0\n"
			+ "int 1600000000\nint 1600000100\nint 1600000200\nint 1600000300\nint 1600000400\nint 1600000500\n";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private CoreStandIn core;

	private File log;

	private boolean admin;

	private UrfaManagerImpl manager;

	@BeforeClass
	public static void headless() {
		System.setProperty("java.awt.headless", "true");
	}

	@Before
	public void startCore() throws Exception {
		File settings = folder.newFile("settings.properties");
		Files.write(settings.toPath(), ("port=0\nlogin=admin\npassword=secret\nreplies=replies\nlog=core.log\n"
				+ "permitted.admin=0x14001 0x14002\n").getBytes(StandardCharsets.UTF_8));
		File replies = folder.newFolder("replies");
		// UrfaIcGetSettings reads eight flags, then since and till of users, invoices and payments
		Files.write(new File(replies, "14001.txt").toPath(), SETTINGS.getBytes(StandardCharsets.UTF_8));
		log = new File(folder.getRoot(), "core.log");
		core = new CoreStandIn(settings);
		int port = core.start();
		admin = Utils.isAdmin();
		Utils.setAdmin(true);
		SSLManagerImpl sslManager = new SSLManagerImpl();
		sslManager.init();
		manager = UrfaManagerImpl.getInstance();
		manager.setSSLManager(sslManager);
		manager.connect("127.0.0.1", port, "admin", "secret");
	}

	@After
	public void stopCore() throws Exception {
		Utils.setAdmin(admin);
		core.stop();
	}

	private static JButton button(Component component, String text) {
		if (component instanceof JButton && text.equals(((JButton) component).getText())) {
			return (JButton) component;
		}
		if (component instanceof Container) {
			for (Component child : ((Container) component).getComponents()) {
				JButton button = button(child, text);
				if (button != null) {
					return button;
				}
			}
		}
		return null;
	}

	@Test
	public void savesTheLoadedSettingsInTheirPlaces() throws Exception {
		button(new ICSettingsTab().getPanel(), Utils.getResource().getString("Save")).doClick();
		manager.disconnect();
		String sent = null;
		for (int i = 0; i < 100 && sent == null; i++) {
			for (String line : Files.readAllLines(log.toPath(), StandardCharsets.UTF_8)) {
				if (line.contains("0x14002")) {
					sent = line.substring(line.indexOf("0x14002"));
				}
			}
			Thread.sleep(50);
		}
		assertEquals("0x14002 " + SETTINGS.trim().replace('\n', ' '), sent);
	}
}
