package biz.evtaro.projects.utmadmin.gui.mainframe.forms.ic;

import static org.junit.Assert.assertEquals;

import biz.evtaro.control.transport.urfa.impl.CoreSession;
import biz.evtaro.utmutils.control.Utils;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JButton;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/**
 * The 1C settings tab against the billing core's stand-in: the settings it loads go back to the
 * core on Save, each in its own place.
 */
public class ICSettingsTabTest {

	/**
	 * Flags alternate and the six times differ by 100, so any two values sent in each other's
	 * place change the string and fail the test.
	 */
	private static final String SETTINGS = "int 1\nint 0\nint 1\nint 0\nint 1\nint 0\nint 1\nint 0\n"
			+ "int 1600000000\nint 1600000100\nint 1600000200\nint 1600000300\nint 1600000400\nint 1600000500\n";

	@Rule
	public CoreSession core = new CoreSession("0x14001 0x14002");

	@Before
	public void logIn() throws Exception {
		// UrfaIcGetSettings reads eight flags, then since and till of users, invoices and payments
		core.reply("14001", SETTINGS);
		core.connect();
	}

	/**
	 * Depth-first search for the first button with exactly this text; null when none.
	 */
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
		// The panel is built and Save pressed without ever showing it; the button is found by its
		// localised text.
		button(new ICSettingsTab().getPanel(), Utils.getResource().getString("Save")).doClick();
		String sent = core.sent("0x14002");
		// The sent call must be the reply flattened: trim drops the last newline and each other
		// one becomes a space.
		assertEquals("0x14002 " + SETTINGS.trim().replace('\n', ' '), sent);
	}
}
