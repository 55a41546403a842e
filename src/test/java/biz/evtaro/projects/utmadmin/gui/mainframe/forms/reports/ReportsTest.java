/*
 * Drives each report class against a connected CoreSession. Each test checks the rows the report
 * builds from canned replies and the exact argument line the session records for its call. An
 * expected line is the function code followed by each argument as its type and value. The period
 * helper takes the trailing start and end times from the report itself, so no test fixes those
 * dates. The @Before method connects before every test.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import biz.evtaro.control.transport.urfa.impl.CoreSession;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.permissions.Permissions;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/**
 * The reports against the billing core's stand-in: each sends its user, dealer, document type and
 * period in the order its call takes them, and shows the rows the core answers.
 */
public class ReportsTest {

	@Rule
	public CoreSession core = new CoreSession("0x1354 0x501c 0x13020 0x13022 0x13025 0x8041 0x2300 0x2400 0x2600 0x2910 0x3009 0x3025 0x3030 0x5014 0x5091 0x5092 0x5093 0x70000040 0x3006 0x10309 0x1031d 0x13028");

	@Before
	public void logIn() throws Exception {
		core.connect();
	}

	/**
	 * Renders the report's own start and end times as the session logs them. For example, a start
	 * of 100 and an end of 200 give "int 100 int 200".
	 */
	private static String period(ReportTab report) {
		return "int " + report.getStartTime() + " int " + report.getEndTime();
	}

	@Test
	public void leasesOfAUserForThePeriod() throws Exception {
		core.reply("1354", "int 1\nint 42\nstring alice\nip 10.0.0.5\nstring 00:11:22:33:44:55\nstring agent\n"
				+ "int 1600000000\nint 1600003600\n");
		DhcpLeasesReportAdmin report = new DhcpLeasesReportAdmin(42);
		report.setTableData();
		Map<String, Object> row = report.getDataTable().get(0);
		assertEquals("10.0.0.5", row.get("ip"));
		// The reply's last two ints are the lease start and expiry in seconds. The row's expired
		// value must be the Date for 1600003600 × 1000 milliseconds.
		assertEquals(new Date(1600003600000L), row.get("expired"));
		assertEquals("0x1354 int 42 int 0 int 0 " + period(report), core.sent("0x1354"));
	}

	@Test
	public void fundsFlowOfAUserForThePeriod() throws Exception {
		core.reply("501c", "int 1\nint 101\nint 102\ndouble 25.5\nint 1600000000\nint 42\nstring alice\nstring Alice Smith\n");
		FundsFlowReportAdmin report = new FundsFlowReportAdmin(42);
		report.setTableData();
		Map<String, Object> row = report.getDataTable().get(0);
		assertEquals(102, row.get("account_id_to"));
		assertEquals(25.5, (Double) row.get("amount"), 0);
		// Here the period comes before the user id, unlike the leases call, so a report that took
		// another call's argument order would fail.
		assertEquals("0x501c " + period(report) + " int 42", core.sent("0x501c"));
	}

	@Test
	public void dealersGeneralReportWithTotals() throws Exception {
		// Builds two accounts, each with an id, a login and 13 doubles valued account × 10 +
		// column. Account 1 gets 10 to 22 and account 2 gets 20 to 32.
		StringBuilder rows = new StringBuilder("int 2\n");
		for (int account = 1; account <= 2; account++) {
			rows.append("int ").append(account).append("\nstring user").append(account).append('\n');
			for (int column = 0; column < 13; column++) {
				rows.append("double ").append(account * 10 + column).append('\n');
			}
		}
		core.reply("13020", rows.toString());
		GeneralReportDealer report = new GeneralReportDealer(7, false);
		report.setTableData();
		report.addSummaryRows();
		// Row 2 is the first summary row after the two data rows. The expected sums are 10 + 20
		// for the first money column and 22 + 32 for the last.
		Map<String, Object> total = report.getReportTablePanel().getTableModel().getRow(2);
		// initial balance is the first money column, closing balance the last
		assertEquals(10.0 + 20.0, (Double) total.get("initial_balance"), 0);
		assertEquals(22.0 + 32.0, (Double) total.get("closing_balance"), 0);
		// Dealer 7 comes first, then four zero ints, then the period.
		assertEquals("0x13020 int 7 int 0 int 0 int 0 int 0 " + period(report), core.sent("0x13020"));
	}

	@Test
	public void dealersGeneralReportTabShowsNoOtherCharges() throws Exception {
		GeneralReportNewAdmin report = new GeneralReportNewAdmin(7, false);
		// The columns are checked only after getPanel. The count must be above zero, so the loop
		// below cannot pass on an empty model.
		report.getPanel();
		assertTrue(report.getReportTablePanel().getTableModel().getColumnCount() > 0);
		for (int i = 0; i < report.getReportTablePanel().getTableModel().getColumnCount(); i++) {
			assertFalse("other_charges".equals(report.getReportTablePanel().getTableModel().getColumnId(i)));
		}
	}

	@Test
	public void dealersGeneralReportTabAddsItsTotals() throws Exception {
		StringBuilder rows = new StringBuilder("int 1\nint 1\nstring user1\n");
		for (int column = 0; column < 13; column++) {
			rows.append("double ").append(10 + column).append('\n');
		}
		core.reply("13020", rows.toString());
		GeneralReportNewAdmin report = new GeneralReportNewAdmin(7, false);
		report.setTableData();
		report.addSummaryRows();
		// One account with values 10 to 22. The total row at index 1 must carry 22, the account's
		// last money column.
		assertEquals(22.0, (Double) report.getReportTablePanel().getTableModel().getRow(1).get("closing_balance"), 0);
	}

	@Test
	public void graphReportTabLoadsTrafficWhenOpened() throws Exception {
		GraphReport report = new GraphReport();
		report.getPanel();
		// the rows load on a thread of their own, once the tab's service type box is there
		for (int i = 0; i < 100 && !new String(Files.readAllBytes(core.log().toPath()), StandardCharsets.UTF_8).contains("0x5091"); i++) {
			Thread.sleep(50);
		}
		// The traffic call sends two zero ints before the period.
		assertEquals("0x5091 int 0 int 0 " + period(report), core.sent("0x5091"));
	}

	@Test
	public void graphReportOpensWithTheTrafficClassColumns() throws Exception {
		GraphReport report = new GraphReport();
		report.getPanel();
		assertEquals("id", report.getReportTablePanel().getTableModel().getColumnId(0));
		assertEquals("name", report.getReportTablePanel().getTableModel().getColumnId(1));
	}

	@Test
	public void paymentOffersUndoAndReceipt() throws Exception {
		core.reply("3030", "int 1\nint 1\nint 77\nint 101\nstring ivanov\nint 1600000000\nint 1600000000\n"
				+ "double 10\ndouble 10\nint 810\nint 1\nint 0\nstring\nstring\nstring\nstring\nint 0\n");
		// Adds the extra permissions before the report is built. With them, the menu for the
		// selected payment must offer exactly two items.
		Permissions.getInstance().addAdditionslPermissions();
		PaymentsReportAdmin report = new PaymentsReportAdmin();
		report.setTableData();
		@SuppressWarnings("unchecked")
		Map<String, Object>[] selected = new Map[] { report.getDataTable().get(0) };
		assertEquals(2, report.getMenuItems(selected).length);
		// a dealer card's payments report reads its rows through the dealer wrapper
		core.reply("13022", "int 1\nint 1\nint 78\nint 101\nstring ivanov\nint 1600000000\nint 1600000000\n"
				+ "double 10\ndouble 10\nint 810\nint 1\nint 0\nstring\nstring\nstring\nstring\nint 0\n");
		// Dealer 5's report reads its rows from 0x13022 rather than 0x3030. Its menu must still
		// offer the same two items.
		PaymentsReportAdmin dealers = new PaymentsReportAdmin(5, false);
		dealers.setTableData();
		selected[0] = dealers.getDataTable().get(0);
		assertEquals(2, dealers.getMenuItems(selected).length);
	}

	@Test
	public void trafficReportsSendTheChosenAccount() throws Exception {
		// aid is the account chosen in the account box of the user's report
		TrafficReportAdmin traffic = new TrafficReportAdmin(7) {{ aid = 1001; }};
		traffic.setTableData();
		DetailedTrafficReportAdmin detailed = new DetailedTrafficReportAdmin(7) {{ aid = 1001; }};
		detailed.setTableData();
		// Both calls must carry account 1001 right after user 7. The traffic call has one leading
		// zero int, and the detailed call has one zero int before the period.
		assertEquals("0x3009 int 0 int 7 int 1001 int 0 int 0 " + period(traffic), core.sent("0x3009"));
		assertEquals("0x5014 int 7 int 1001 int 0 " + period(detailed), core.sent("0x5014"));
	}

	@Test
	public void burntPaymentsReportSendsTheChosenAccount() throws Exception {
		// The double braces make an anonymous subclass. Its instance initializer sets aid to 1001
		// after the constructor for user 7 has run.
		BurntPaymentReportAdmin report = new BurntPaymentReportAdmin(7) {{ aid = 1001; }};
		report.setTableData();
		assertEquals("0x3006 int 7 int 1001 int 0 int 0 " + period(report), core.sent("0x3006"));
	}

	@Test
	public void dealersTelephonyReportSendsTheChosenGroup() throws Exception {
		// Overriding getGroupId fixes the group at 2. The 2 must appear as the fourth argument,
		// after dealer 7 and two zero ints.
		TelephonyReportAdmin report = new TelephonyReportAdmin(7, false) {
			@Override
			public int getGroupId() {
				return 2;
			}
		};
		report.setTableData();
		assertEquals("0x13028 int 7 int 0 int 0 int 2 int 0 " + period(report), core.sent("0x13028"));
	}

	@Test
	public void trafficReportByIpShowsEachAddress() throws Exception {
		core.reply("3009", "double 1024\nint 1\nint 1\nint 1001\nstring ivanov\nint 167837962\nint 1\ndouble 2.5\nlong 3145728\ndouble 7.5\n");
		// Overriding getType forces type 6, the layout the reply is shaped for.
		TrafficReportAdmin report = new TrafficReportAdmin() {
			@Override
			public int getType() {
				return 6;
			}
		};
		report.setTableData();
		report.addSummaryRows();
		// The reply carries the address as an int. Both the data row and the summary row added
		// after it must show it in dotted form.
		assertEquals("10.1.1.10", report.getReportTablePanel().getTableModel().getRow(0).get("ip"));
		assertEquals("10.1.1.10", report.getReportTablePanel().getTableModel().getRow(1).get("ip"));
	}

	@Test
	public void dealersReportOpensWithoutTheAdminsGroupsList() throws Exception {
		// Switches the shared admin flag off before the panel is built. The report then opens as a
		// dealer's, and no line logged under 0x70000040 may name 0x2400.
		Utils.setAdmin(false);
		new PaymentsReportAdmin(7, false).getPanel();
		for (String line : core.loggedLines("0x70000040")) {
			assertFalse(line, line.contains("0x2400"));
		}
	}

	@Test
	public void dealersSessionsReportShowsTheBytesNotThePackets() throws Exception {
		// one account, one finished session; after its status come the input packets, bytes and
		// gigawords, the output packets, bytes and gigawords, session time, terminate cause and cost
		core.reply("13025", "int 1\nint 1\nint 701\nint 1001\nint 0\nint 1700010000\nint 1700013600\nstring\nstring\n"
				+ "int 167903247\nint 1\nstring 5e3a0001\nint 5\nstring ivanov-dial\nint 2\nint 1\nint 167968770\n"
				+ "string nas\nint 2\nlong 15000\nlong 12582912\nlong 0\nlong 11000\nlong 4194304\nlong 0\n"
				+ "long 3600\nint 1\ndouble 0\n");
		DHSReportAdmin report = new DHSReportAdmin(7, false);
		report.getColumnNames();
		report.setTableData();
		Map<String, Object> row = report.getDataTable().get(0);
		// The packet counts are 15000 in and 11000 out. The byte columns must hold 12582912 and
		// 4194304, so a field read one place off would show a packet count here.
		assertEquals(12582912L, row.get("input_bytes"));
		assertEquals(4194304L, row.get("output_bytes"));
	}

	@Test
	public void documentsListBillsFirst() throws Exception {
		DocumentReport report = new DocumentReport();
		report.setTableData();
		// Document type 0 comes before the period, and the ints 0 and 1 come after it, in exactly
		// this order.
		assertEquals("0x8041 int 0 " + period(report) + " int 0 int 1", core.sent("0x8041"));
	}
}
