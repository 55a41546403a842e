/*
 * Checks that the zone picker returns the ids of the ticked rows after the user reorders its
 * columns. The session's reply to 0x5052 holds two zones. The dialog is built with id 2 already
 * chosen. The Select column is then moved to the front, and Ok is pressed after a search for its
 * localized label.
 */
package biz.evtaro.projects.utmadmin.gui.custom.tel;

import static org.junit.Assert.assertEquals;

import biz.evtaro.control.transport.urfa.impl.CoreSession;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.swing.Components;

import java.awt.Component;
import java.awt.Container;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTable;

import org.junit.Rule;
import org.junit.Test;

/**
 * The zone picker against the billing core's stand-in. Needs a display.
 */
public class Dialog_SelectZonesTest {

	@Rule
	public CoreSession core = new CoreSession("0x5052");

	/**
	 * Depth-first search for the first JButton whose text matches exactly. It returns null if none
	 * matches, so a renamed label fails the test at the click.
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
	public void theTickedZonesAreReturnedAfterTheColumnsAreDragged() throws Exception {
		// UrfaGetTelZones: count, then id, name, creation date and the direction ids
		core.reply("5052", "int 2\n"
				+ "int 1\nstring Local\nint 1600000000\nint 0\n"
				+ "int 2\nstring Long distance\nint 1600000000\nint 0\n");
		core.connect();
		// Each zone has three fields (id, name and date) and then an empty direction list, its
		// trailing int 0. That puts Select at view index 3, the column moved to 0 below.
		Dialog_SelectZones dialog = new Dialog_SelectZones((JFrame) null, "Zones", new Vector<Integer>(Arrays.asList(2)));
		// the user drags the Select column to the front
		Components.first(dialog, JTable.class).moveColumn(3, 0);
		button(dialog, Utils.getResource().getString("Ok")).doClick();
		// Only zone 2 was passed in as chosen, so the list after Ok must hold just that id.
		assertEquals(Arrays.asList(2), dialog.getZones());
	}
}
