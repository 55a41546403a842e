package biz.evtaro.projects.utmadmin.gui.logindialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import biz.evtaro.control.transport.urfa.impl.CoreStandIn;
import biz.evtaro.projects.utmadmin.Start;
import biz.evtaro.projects.utmadmin.gui.mainframe.MainFrame;
import biz.evtaro.utmutils.control.Utils;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The admin client's start as StartAdmin runs it, against the billing core's stand-in with its
 * shipped settings and replies on a free loopback port. Needs a display (.ci/run starts Xvfb);
 * the pom runs it in a JVM of its own, as the other tests run headless.
 */
public class LoginDialogTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private CoreStandIn core;

	private int port;

	private String password;

	private String userHome;

	/** What each dialog closed while waiting showed */
	private final List<String> shown = new ArrayList<String>();

	@Before
	public void startCoreAndClient() throws Exception {
		Properties settings = new Properties();
		try (InputStream in = new FileInputStream("stubs/core/settings.properties")) {
			settings.load(in);
		}
		// Port 0 lets the system pick a free port; start's result becomes the port that logIn
		// types into the dialog.
		settings.setProperty("port", "0");
		settings.setProperty("replies", new File("stubs/core/replies").getAbsolutePath());
		settings.setProperty("log", "core.log");
		File settingsFile = folder.newFile("settings.properties");
		try (OutputStream out = new FileOutputStream(settingsFile)) {
			settings.store(out, null);
		}
		// Read from the same settings the core loads, so the test has no password of its own.
		password = settings.getProperty("password");
		core = new CoreStandIn(settingsFile);
		port = core.start();
		// The real home is kept for the @After method, and the new one is set before Start.run.
		userHome = System.getProperty("user.home");
		System.setProperty("user.home", folder.newFolder("home").getPath());
		Utils.setAdmin(true);
		Start.run(new String[0]);
	}

	@After
	public void stopClientAndCore() throws Exception {
		// Runs on the event thread and waits, so every window is gone before user.home is restored
		// and the core stops.
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				for (Window window : Window.getWindows()) {
					window.dispose();
				}
			}
		});
		System.setProperty("user.home", userHome);
		core.stop();
	}

	/**
	 * Walks the tree depth first, adding each label's or text component's text plus a space. A
	 * label "A" above a field "B" gives "A B ", which callers trim.
	 */
	private static String text(Component component) {
		String text = "";
		if (component instanceof JLabel) {
			text = ((JLabel) component).getText() + " ";
		} else if (component instanceof JTextComponent) {
			text = ((JTextComponent) component).getText() + " ";
		}
		if (component instanceof Container) {
			for (Component child : ((Container) component).getComponents()) {
				text += text(child);
			}
		}
		return text;
	}

	/**
	 * Returns the component that a label with exactly this text was set for with setLabelFor, or
	 * null. type.cast throws if that component is of another type.
	 */
	private static <T> T find(Container container, Class<T> type, String label) {
		for (Component child : container.getComponents()) {
			if (child instanceof JLabel && label.equals(((JLabel) child).getText())) {
				return type.cast(((JLabel) child).getLabelFor());
			}
			if (child instanceof Container) {
				T found = find((Container) child, type, label);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Waits until a window of the type shows, closing every dialog shown meanwhile and keeping
	 * its text.
	 */
	private <T extends Window> T waitFor(final Class<T> type) throws Exception {
		final List<T> found = new ArrayList<T>();
		// 600 tries, 100 ms apart, wait about 60 seconds before failing.
		for (int i = 0; i < 600 && found.isEmpty(); i++) {
			Thread.sleep(100);
			SwingUtilities.invokeAndWait(new Runnable() {
				@Override
				public void run() {
					for (Window window : Window.getWindows()) {
						// Windows of the wanted type are kept open. Any other showing JDialog has
						// its text recorded in shown and is then disposed.
						if (type.isInstance(window) && window.isShowing()) {
							found.add(type.cast(window));
						} else if (window instanceof JDialog && window.isShowing()) {
							shown.add(text(window).trim());
							window.dispose();
						}
					}
				}
			});
		}
		if (found.isEmpty()) {
			fail("no " + type.getSimpleName() + " shown; dialogs: " + shown);
		}
		// If several windows match, the first one in getWindows order is returned.
		return found.get(0);
	}

	private void logIn(final LoginDialog dialog, final String password) throws Exception {
		// Waits for the fields to be filled before the click is queued.
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				find(dialog, JComboBox.class, "Host port").setSelectedItem("127.0.0.1:" + port);
				find(dialog, JComboBox.class, "Login").setSelectedItem("admin");
				find(dialog, JPasswordField.class, "Password").setText(password);
			}
		});
		final JButton ok = dialog.getRootPane().getDefaultButton();
		// the login runs on the event thread until its dialogs are closed
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				ok.doClick();
			}
		});
	}

	/**
	 * Called from the test thread and only reads the window list.
	 */
	private static boolean mainFrameExists() {
		for (Window window : Window.getWindows()) {
			if (window instanceof MainFrame) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void wrongPasswordIsRefusedAndTheRightOneOpensTheMainFrame() throws Exception {
		LoginDialog dialog = waitFor(LoginDialog.class);
		logIn(dialog, password + "x");
		// The refused login leaves the same dialog showing rather than a new one.
		assertSame(dialog, waitFor(LoginDialog.class));
		// The wrong password produces exactly one message.
		assertEquals(1, shown.size());
		assertTrue(shown.get(0), shown.get(0).startsWith("Connection error"));
		assertFalse(mainFrameExists());

		// Cleared so that only the second login's messages are checked below.
		shown.clear();
		logIn(dialog, password);
		MainFrame frame = waitFor(MainFrame.class);
		assertSame(MainFrame.getInstance(), frame);
		// The title is login@host followed by the role in brackets.
		assertEquals("admin@127.0.0.1 (Administrator)", frame.getTitle());
		assertFalse(dialog.isShowing());
		// the stand-in refuses the licence check
		for (String text : shown) {
			// The loop also passes when no dialog was shown.
			assertTrue(shown.toString(), text.startsWith("Your have no license key"));
		}
	}
}
