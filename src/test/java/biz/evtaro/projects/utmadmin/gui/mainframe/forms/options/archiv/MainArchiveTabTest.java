/*
 * Checks that MainArchiveTab.check changes its report table only on the Swing event thread. A
 * model listener records, for each change, whether it ran there. The test polls the row count on
 * that thread until the one archive entry appears.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.archiv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import biz.evtaro.control.transport.urfa.impl.CoreSession;

import java.util.List;
import java.util.Vector;

import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;

/**
 * The archive list against the billing core's stand-in.
 */
public class MainArchiveTabTest {

	@Rule
	public CoreSession core = new CoreSession("0xfb 0xfc 0xfd 0xfe");

	@Test
	public void checkFillsTheTableOnTheEventThread() throws Exception {
		core.connect();
		core.reply("fd", "int 1\nint 3\nstring 1700000000\nstring 1702592000\nint 0\n");
		final MainArchiveTab tab = new MainArchiveTab();
		// This is a Vector because the listener may add to it from any thread while the test
		// thread reads it.
		final List<Boolean> onEventThread = new Vector<Boolean>();
		tab.getReportTablePanel().getTableModel().addTableModelListener(e -> onEventThread.add(SwingUtilities.isEventDispatchThread()));
		tab.check();
		// the table is read on the event thread too, as reading it sorts it
		final int[] rows = new int[1];
		// The test polls at most 100 times, 50 ms apart, and stops once a row shows. A timeout
		// leaves 0, which fails the count check.
		for (int i = 0; i < 100 && rows[0] == 0; i++) {
			Thread.sleep(50);
			SwingUtilities.invokeAndWait(() -> rows[0] = tab.getReportTablePanel().getTableModel().getRowCount());
		}
		assertEquals(1, rows[0]);
		assertFalse("a table change off the event thread", onEventThread.contains(false));
	}
}
