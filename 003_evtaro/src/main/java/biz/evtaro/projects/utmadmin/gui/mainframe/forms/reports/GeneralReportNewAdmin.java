/*
 * Shows a per-account general billing report as a report tab, close to the other general report
 * tab. The admin path (admin user, did 0) calls UrfaGeneralReportNew, and a did of 0 adds the
 * full_name and other_charges columns. Any other user or dealer goes through
 * UrfaDealerGeneralReport with the same shared columns. addSummaryRows adds the rows into one
 * totals row, and it adds other_charges only on the admin path. The refresh permission list for
 * did 0 ends in 12320+2, which is 12322, where the other tab uses 12320.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGeneralReport;
import biz.evtaro.control.transport.urfa.functions.UrfaGeneralReportNew;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.ImageIcon;

@SuppressWarnings("serial")
public class GeneralReportNewAdmin extends ReportTab {

	/**
	 * Fixed mode value 2, as in the other general report tab.
	 */
	@Override
	public int getMode() {
		return 2;
	}

	public GeneralReportNewAdmin() {
		super();
		setSmallIcon(new ImageIcon(this.getClass().getResource(
				"/biz/evtaro/utmutils/swing/resourses/report/general_report_24.png")));
		setBigIcon(new ImageIcon(this.getClass().getResource(
				"/biz/evtaro/utmutils/swing/resourses/report/general_report.png")));
		// A zero did gets four codes, the last computed as 12320+2 = 12322. A nonzero did gets the
		// same two codes as the other tab.
		if (did==0)
			setRefreshPermission(new int[] { 9216, 9728, 10512, 12320+2 });
		else
			setRefreshPermission(new int[] { 10512,77856 });
	}

	/**
	 * Tests this.did, set by super(did), because the parameter hides the field.
	 */
	public GeneralReportNewAdmin(int did) {
		super(did);
		setSmallIcon(new ImageIcon(this.getClass().getResource(
				"/biz/evtaro/utmutils/swing/resourses/report/general_report_24.png")));
		setBigIcon(new ImageIcon(this.getClass().getResource(
				"/biz/evtaro/utmutils/swing/resourses/report/general_report.png")));
		if (this.did==0)
			setRefreshPermission(new int[] { 9216, 9728, 10512, 12320+2 });
		else
			setRefreshPermission(new int[] { 10512,77856 });
	}
	
	/**
	 * subdid goes to the base constructor; everything else matches the other constructors.
	 */
	public GeneralReportNewAdmin(int did, boolean subdid) {
		super(did, subdid);
		setSmallIcon(new ImageIcon(this.getClass().getResource(
				"/biz/evtaro/utmutils/swing/resourses/report/general_report_24.png")));
		setBigIcon(new ImageIcon(this.getClass().getResource(
				"/biz/evtaro/utmutils/swing/resourses/report/general_report.png")));
		if (this.did==0)
			setRefreshPermission(new int[] { 9216, 9728, 10512, 12320+2 });
		else
			setRefreshPermission(new int[] { 10512,77856 });
	}
	
	@Override
	public Map<String, String> getColumnNames() {
		// Insertion order is display order. For did 0 the columns are account_id, login,
		// full_name, initial_balance and so on; for a nonzero did, full_name and other_charges are
		// left out.
		Map<String, String> columnNames = new LinkedHashMap<String, String>();
		columnNames.put("account_id", "Account ID");
		columnNames.put("login", "Login");
		if (did==0)
			columnNames.put("full_name", "Full name");
		columnNames.put("initial_balance", "Initial balance");
		columnNames.put("one_time_service_charges", "One time service charges");
		columnNames.put("periodic_service_charges", "Periodic service charges");
		columnNames.put("ip-traffic_service_charges",
				"IP-traffic service charges");
		columnNames.put("hotspot_service_charges", "Hotspot service charges");
		columnNames.put("dialup_service_charges", "Dialup service charges");
		columnNames.put("telephony_service_charges", "Telephony service charges");
		// Other charges is listed only when did is zero; addSummaryRows reads it only then.
		if (did==0)
			columnNames.put("other_charges", "Other charges");
		columnNames.put("tax", "Tax");
		columnNames.put("charges_total", "Charges total");
		columnNames.put("payments", "Payments");
		columnNames.put("closing_balance", "Closing balance");
		return columnNames;
	}

	@Override
	public void setTableData() throws UrfaException {
		// Admin with did 0 gets the new report filtered by group. Every other case falls back to
		// the dealer report, which is filtered by did.
		if (Utils.isAdmin() && did==0) {
			UrfaGeneralReportNew generalReportNew = new UrfaGeneralReportNew(
					UrfaManagerImpl.getInstance(), this);
			generalReportNew.setUserId(uid);
			generalReportNew.setStartDate(this.getStartTime());
			generalReportNew.setEndDate(this.getEndTime());
			generalReportNew.setAccountId(aid);
			generalReportNew.setDiscountPeriodId(this.getDiscountPeriodID());
			generalReportNew.setGroupId(this.getGroupId());
			// call() runs after all parameters are set; this tab is passed in as the report's
			// second constructor argument.
			generalReportNew.call();
		} else {
			UrfaDealerGeneralReport generalReport = new UrfaDealerGeneralReport(
					UrfaManagerImpl.getInstance(), this);
			generalReport.setUserId(uid);
			generalReport.setTimeStart(getStartTime());
			generalReport.setTimeEnd(getEndTime());
			generalReport.setDiscountPeriodId(this.getDiscountPeriodID());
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
		// Stays 0 unless the admin, did 0 case sums it below.
		double otherCharges = 0;
		// Every summed key must hold a Double in each row. Otherwise the cast or the unboxing
		// throws and no summary row is added.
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
			// Summed only for the admin report (did 0), whose rows carry the key as a Double.
			if (Utils.isAdmin() && did==0)
				otherCharges += (Double) row.get("other_charges");
		}
		// Keys match the column keys, so each total lands under its column. account_id holds the
		// localized "Summary" label.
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
		// other_charges is always put here. When did is not 0 its value is 0 and getColumnNames
		// lists no such column.
		summaryRow.put("other_charges", otherCharges);
		// Tags this row with X-SORT set to NO_SORT, which the data rows summed above don't carry.
		summaryRow.put("X-SORT", "NO_SORT");
		getReportTablePanel().getTableModel().addRow(summaryRow);
	}

	@Override
	public String getTabName() {
		// Same title as the other general report tab.
		return "General report";
	}
}
