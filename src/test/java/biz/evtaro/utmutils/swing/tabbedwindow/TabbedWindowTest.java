/*
 * Saves a shortcut for the change-password tab and builds a minimal TabbedWindow holding only that
 * tab. It then saves a new shortcut and calls setShortcuts again, checking that the content pane's
 * key map drops the old Alt key and binds the new one to the tab's name.
 */
package biz.evtaro.utmutils.swing.tabbedwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import biz.evtaro.projects.utmadmin.gui.mainframe.forms.about.ChangePassTab;
import biz.evtaro.swing.plaf.utm.UtmLookAndFeel;
import biz.evtaro.utmutils.control.shortcuts.Shortcuts;
import biz.evtaro.utmutils.swing.tab.TabPanel;

import java.awt.Dimension;
import java.util.Vector;

import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A tab's shortcut changed as the shortcuts dialog changes it. Needs a display.
 */
public class TabbedWindowTest {

	@BeforeClass
	public static void lookAndFeel() throws Exception {
		// Runs before each test instance is built, so the tab and window created afterwards use
		// this look and feel.
		UIManager.setLookAndFeel(new UtmLookAndFeel());
	}

	private final TabPanel tab = new ChangePassTab();

	/** As the shortcuts dialog saves a tab's key */
	private void setShortcut(char c) {
		// The key is stored under the tab's name with 1 appended, the same 1 that is passed to
		// addShortcut next.
		Shortcuts.writeShortcutToPerst(tab.getTabName() + 1, c);
		Shortcuts.addShortcut(1, tab.getTabName(), c);
	}

	@Test
	public void aChangedShortcutLeavesNoOldKey() {
		setShortcut('U');
		TabbedWindow window = new TabbedWindow() {
			protected void init() {
			}

			protected Dimension getWindowSize() {
				return new Dimension(400, 300);
			}

			protected String getWindowTitle() {
				return "Window";
			}

			protected Vector<TabPanel> getTabPanels() {
				Vector<TabPanel> tabs = new Vector<TabPanel>();
				tabs.add(tab);
				return tabs;
			}
		};
		InputMap keys = ((JComponent) window.getContentPane()).getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		// Alt plus the saved letter maps to the tab's name, which serves as the action key.
		assertEquals(tab.getTabName(), keys.get(KeyStroke.getKeyStroke("alt U")));
		setShortcut('Q');
		window.setShortcuts();
		assertNull(keys.get(KeyStroke.getKeyStroke("alt U")));
		assertEquals(tab.getTabName(), keys.get(KeyStroke.getKeyStroke("alt Q")));
		window.dispose();
	}
}
