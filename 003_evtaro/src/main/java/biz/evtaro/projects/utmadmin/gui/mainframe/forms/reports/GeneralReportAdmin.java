/*
 * Shows a per-account general billing report as a report tab with fixed columns from account
 * balances through charges, tax and payments. The constructors set the tab icons and choose
 * refresh permission codes by whether did is zero. setTableData picks one of two URFA report
 * calls, and addSummaryRows adds the numbers in the table model's rows into one trailing totals
 * row. The row keys read there must match the column keys from getColumnNames.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGeneralReport;
import biz.evtaro.control.transport.urfa.functions.UrfaGeneralReport;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;

@SuppressWarnings("serial")
public class GeneralReportAdmin extends ReportTab {

	/**
	 * Returns the fixed mode value 2, the same value as the other general report tab.
	 */
	@Override
	public int getMode() {
		return 2;
	}

	/**
	 * No-arg form: did is read after super(), so the permission choice depends on whatever value
	 * the base constructor leaves in did.
	 */
	public GeneralReportAdmin() {
		super();
		setSmallIcon(new ImageIcon(getClass().getResource(
				"/biz/evtaro/utmutils/swing/resourses/report/general_report_24.png")));
		setBigIcon(new ImageIcon(getClass().getResource(
				"/biz/evtaro/utmutils/swing/resourses/report/general_report.png")));
		// A zero did gets four permission codes; any other did gets two codes.
		if (did==0)
			setRefreshPermission(new int[] { 9216, 9728, 10512, 12320 });
		else
			setRefreshPermission(new int[] { 10512,77856 });
	}

	/**
	 * Checks this.did, the field set by super(did), because the parameter hides the field name.
	 */
	public GeneralReportAdmin(int did) {
		super(did);
		setSmallIcon(new ImageIcon(getClass().getResource(
				"/biz/evtaro/utmutils/swing/resourses/report/general_report_24.png")));
		setBigIcon(new ImageIcon(getClass().getResource(
				"/biz/evtaro/utmutils/swing/resourses/report/general_report.png")));
		if (this.did==0)
			setRefreshPermission(new int[] { 9216, 9728, 10512, 12320 });
		else
			setRefreshPermission(new int[] { 10512,77856 });
	}
	
	/**
	 * Passes subdid to the base constructor; icons and permissions are chosen the same way as in
	 * the other constructors.
	 */
	public GeneralReportAdmin(int did, boolean subdid) {
		super(did, subdid);
		setSmallIcon(new ImageIcon(getClass().getResource(
				"/biz/evtaro/utmutils/swing/resourses/report/general_report_24.png")));
		setBigIcon(new ImageIcon(getClass().getResource(
				"/biz/evtaro/utmutils/swing/resourses/report/general_report.png")));
		if (this.did==0)
			setRefreshPermission(new int[] { 9216, 9728, 10512, 12320 });
		else
			setRefreshPermission(new int[] { 10512,77856 });
	}
	
	@Override
	public Map<String, String> getColumnNames() {
		// LinkedHashMap keeps insertion order, so columns show in the order they are put here. The
		// keys are also the row keys that addSummaryRows reads.
		Map<String, String> columnNames = new LinkedHashMap<String, String>();
		columnNames.put("account_id", "Account ID");
		columnNames.put("login", "Login");
		columnNames.put("initial_balance", "Initial balance");
		columnNames.put("one_time_service_charges", "One time service charges");
		columnNames.put("periodic_service_charges", "Periodic service charges");
		columnNames.put("ip-traffic_service_charges",
				"IP-traffic service charges");
		columnNames.put("hotspot_service_charges", "Hotspot service charges");
		columnNames.put("dialup_service_charges", "Dialup service charges");
		columnNames.put("telephony_service_charges", "Telephony service charges");
		columnNames.put("tax", "Tax");
		columnNames.put("charges_total", "Charges total");
		columnNames.put("payments", "Payments");
		columnNames.put("closing_balance", "Closing balance");
		return columnNames;
	}

	@Override
	public void setTableData() throws UrfaException {
		// Only an admin with did 0 gets the full report, which is filtered by group. Any other
		// case, such as an admin with did 3 or a non-admin with did 0, uses the dealer report,
		// which takes did and has no group filter.
		if (Utils.isAdmin() && did==0) {
			UrfaGeneralReport generalReport = new UrfaGeneralReport(
					UrfaManagerImpl.getInstance(), this);
			generalReport.setUserId(uid);
			generalReport.setStartDate(getStartTime());
			generalReport.setEndDate(getEndTime());
			generalReport.setAccountId(aid);
			generalReport.setDiscountPeriodId(getDiscountPeriodID());
			generalReport.setGroupId(getGroupId());
			// call() runs after every parameter is set, and this tab is handed to the report
			// object when it is built.
			generalReport.call();
		} else {
			Vector<String> servicesNames = new Vector<String>();
			UrfaDealerGeneralReport generalReport = new UrfaDealerGeneralReport(
					UrfaManagerImpl.getInstance(), this);
			generalReport.setUserId(uid);
			generalReport.setTimeStart(getStartTime());
			generalReport.setTimeEnd(getEndTime());
			generalReport.setDiscountPeriodId(getDiscountPeriodID());
			generalReport.setAccountId(aid);
			generalReport.setDid(did);
			generalReport.call();
		}
	}

	@Override
	public void addSummaryRows() {
		double oneTimeServiceCharges = 0;
		double periodicServiceCharges = 0;
		double ipTrafficServiceCharges = 0;
		double hotspotServiceCharges = 0;
		double dialupServiceCharges = 0;
		double telephonyServiceCharges = 0;
		double tax = 0;
		double chargesTotal = 0;
		double payments = 0;
		double initialBalance = 0;
		double closingBalance = 0;
		// Each row must hold a Double under every summed key, or the cast or unboxing throws. With
		// no rows, every total stays 0.
		for (Map<String, Object> row : getReportTablePanel().getTableModel().data) {
			oneTimeServiceCharges += (Double) row.get("one_time_service_charges");
			periodicServiceCharges += (Double) row.get("periodic_service_charges");
			ipTrafficServiceCharges += (Double) row.get("ip-traffic_service_charges");
			hotspotServiceCharges += (Double) row.get("hotspot_service_charges");
			dialupServiceCharges += (Double) row.get("dialup_service_charges");
			telephonyServiceCharges += (Double) row.get("telephony_service_charges");
			tax += (Double) row.get("tax");
			chargesTotal += (Double) row.get("charges_total");
			payments += (Double) row.get("payments");
			initialBalance += (Double) row.get("initial_balance");
			closingBalance += (Double) row.get("closing_balance");
		}
		// The summary row puts the localized "Summary" label in the account_id column and sets no
		// login.
		Map<String, Object> summaryRow = new HashMap<String, Object>();
		summaryRow.put("account_id", resource.getString("Summary"));
		summaryRow.put("initial_balance", initialBalance);
		summaryRow.put("one_time_service_charges", oneTimeServiceCharges);
		summaryRow.put("periodic_service_charges", periodicServiceCharges);
		summaryRow.put("ip-traffic_service_charges", ipTrafficServiceCharges);
		summaryRow.put("hotspot_service_charges", hotspotServiceCharges);
		summaryRow.put("dialup_service_charges", dialupServiceCharges);
		summaryRow.put("telephony_service_charges", telephonyServiceCharges);
		summaryRow.put("tax", tax);
		summaryRow.put("charges_total", chargesTotal);
		summaryRow.put("payments", payments);
		summaryRow.put("closing_balance", closingBalance);
		// Marks this row with X-SORT set to NO_SORT, a value that ordinary data rows built here
		// don't carry.
		summaryRow.put("X-SORT", "NO_SORT");
		getReportTablePanel().getTableModel().addRow(summaryRow);
	}

	@Override
	public String getTabName() {
		// The same tab title as the other general report tab.
		return "General report";
	}
}
