package biz.evtaro.projects.utmadmin.gui.mainframe.forms.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import biz.evtaro.control.transport.ssl.impl.SSLManagerImpl;
import biz.evtaro.control.transport.urfa.functions.UrfaCheckLicense;
import biz.evtaro.control.transport.urfa.impl.CoreStandIn;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.Utils;

import java.awt.Component;
import java.awt.Container;
import java.awt.HeadlessException;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPasswordField;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The password tab against the billing core's stand-in: a confirmation that differs sends
 * nothing, a matching one sends the old and the new password with the admin call. Headless: the
 * message the tab shows afterwards ends the click with a HeadlessException.
 */
public class ChangePassTabTest {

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
				+ "permitted.admin=0x2124 0x102\n").getBytes(StandardCharsets.UTF_8));
		folder.newFolder("replies");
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
			buttons.get(0).doClick();
			fail("no message shown");
		} catch (HeadlessException e) {
			// the tab's message
		}
	}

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

	/**
	 * The core's log lines once the session is over and the line of the last call is written.
	 */
	private List<String> callsAfterDisconnect(String lastCall) throws Exception {
		manager.disconnect();
		for (int i = 0; i < 100; i++) {
			List<String> lines = Files.readAllLines(log.toPath(), StandardCharsets.UTF_8);
			for (String line : lines) {
				if (line.contains(lastCall)) {
					return lines;
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("the core did not log " + lastCall);
	}

	@Test
	public void aConfirmationThatDiffersSendsNothing() throws Exception {
		change("oldpass", "newpass12", "newpass13");
		new UrfaCheckLicense(manager).call();
		for (String line : callsAfterDisconnect("0x102")) {
			assertFalse(line, line.contains("0x2124"));
		}
	}

	@Test
	public void aMatchingConfirmationSendsOldAndNewPassword() throws Exception {
		change("oldpass", "newpass12", "newpass12");
		String sent = null;
		for (String line : callsAfterDisconnect("0x2124")) {
			if (line.contains("0x2124")) {
				sent = line.substring(line.indexOf("0x2124"));
			}
		}
		assertEquals("0x2124 string \"oldpass\" string \"newpass12\"", sent);
	}
}
