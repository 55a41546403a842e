/*
 * Checks that the direction picker returns the ids of the ticked rows after the user reorders its
 * columns. The session's reply to 0x5050 holds two directions. The dialog is built with id 2
 * already chosen. The Select column is then moved to the front, and Ok is pressed after a search
 * for its localized label.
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
 * The direction picker against the billing core's stand-in. Needs a display.
 */
public class Dialog_SelectDirsTest {

	@Rule
	public CoreSession core = new CoreSession("0x5050");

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
	public void theTickedDirectionsAreReturnedAfterTheColumnsAreDragged() throws Exception {
		// UrfaGetDirections: count, then id, prefix, name and creation date
		core.reply("5050", "int 2\n"
				+ "int 1\nstring 812\nstring Saint Petersburg\nint 1600000000\n"
				+ "int 2\nstring 495\nstring Moscow\nint 1600000000\n");
		core.connect();
		// Each row has four fields (id, prefix, name and date), which puts Select at view index 4,
		// the column moved to 0 below.
		Dialog_SelectDirs dialog = new Dialog_SelectDirs((JFrame) null, "Directions", new Vector<Integer>(Arrays.asList(2)));
		// the user drags the Select column to the front
		Components.first(dialog, JTable.class).moveColumn(4, 0);
		button(dialog, Utils.getResource().getString("Ok")).doClick();
		// Only direction 2 was passed in as chosen, so the list after Ok must hold just that id.
		assertEquals(Arrays.asList(2), dialog.getDirs());
	}
}
