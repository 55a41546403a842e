package biz.evtaro.projects.utmadmin.gui.mainframe.forms.ic;

import static org.junit.Assert.assertEquals;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.impl.CoreSession;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.resolvers.Resolve;

import java.util.Date;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/**
 * The 1C users tab against the billing core's stand-in: it asks for the whole list and shows each
 * user's sync status, with a never synced user's date as text. The 1C payments report names each
 * payment's currency.
 */
public class ICUsersTabTest {

	@Rule
	public CoreSession core = new CoreSession("0x14003 0x14005 0x2910");

	@Before
	public void logIn() throws Exception {
		// UrfaIcUsersList reads a count, then id, login, full name, status, last sync date, 1C id
		core.reply("14003", "int 2\n"
				+ "int 5\nstring bob\nstring Bob B\nint 1\nint 0\nstring \n"
				+ "int 6\nstring eve\nstring Eve E\nint 2\nint 1600000000\nstring A-6\n");
		core.connect();
	}

	@Test
	public void showsEachUsersSyncStatus() throws Exception {
		// Bob has status 1 and last sync 0; Eve has status 2 and last sync 1600000000.
		Vector<Map<String, Object>> rows = new ICUsersTab().setTableData();
		assertEquals(2, rows.size());
		// The resource keys are spelled as the bundle has them.
		assertEquals(Utils.getResource().getString("Syncronized"), rows.get(0).get("1c_status_name"));
		// A zero last sync date shows as text, not as a date at 0.
		assertEquals(Utils.getResource().getString("Not defined"), rows.get(0).get("last_sync_date"));
		assertEquals(Utils.getResource().getString("Unsyncronized"), rows.get(1).get("1c_status_name"));
		// Seconds from the core become milliseconds: 1600000000 s is 1600000000000 ms.
		assertEquals(new Date(1600000000000L), rows.get(1).get("last_sync_date"));
		assertEquals("A-6", rows.get(1).get("1c_id"));
	}

	@Test
	public void refreshAsksTheCoreOffTheEventThread() throws Exception {
		// One slot: only the first setTableData's thread is kept.
		final BlockingQueue<Boolean> onEventThread = new ArrayBlockingQueue<Boolean>(1);
		new ICUsersTab() {
			public Vector<Map<String, Object>> setTableData() throws UrfaException {
				// Taken before the call to the core, on the thread that runs it.
				boolean eventThread = SwingUtilities.isEventDispatchThread();
				Vector<Map<String, Object>> rows = super.setTableData();
				onEventThread.add(eventThread);
				return rows;
			}
		}.refresh();
		// Waits up to 10 s; null, when setTableData never ran, also fails.
		assertEquals(Boolean.FALSE, onEventThread.poll(10, TimeUnit.SECONDS));
	}

	@Test
	public void paymentsReportNamesTheCurrencyAsTheFirstTabOpened() throws Exception {
		// UrfaIcPaymentsList: a count, then id, login, full name, date, account, sum, currency,
		// 1C status, last sync date, 1C id
		core.reply("14005", "int 1\nint 9001\nstring ivanov\nstring Ivan Ivanov\nint 1700000000\nint 1001\n"
				+ "double 150\nint 810\nint 1\nint 1700003600\nstring PAY-1C-9001\n");
		// UrfaGetCurrencyList: a count, then id, brief and full name, percent, rate
		core.reply("2910", "int 1\nint 810\nstring RUB\nstring Russian rouble\ndouble 0\ndouble 1\n");
		// no tab has read the currencies yet
		Resolve.curList = null;
		ICPaymentsReport report = new ICPaymentsReport();
		// Only 810 is in the currency list, so "RUB" shows the report read the list itself.
		report.setTableData();
		assertEquals("RUB", report.getDataTable().get(0).get("currency"));
	}
}
