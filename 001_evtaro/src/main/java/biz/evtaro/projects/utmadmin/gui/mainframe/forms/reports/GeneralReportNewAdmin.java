/*
 * Builds a general account report tab that lists per-account charges, payments and balances over a
 * period, with one column per key in an ordered map. setTableData picks between two URFA report
 * calls by whether the user is an admin with did 0, handing each call the tab itself along with
 * the current user, account, period and discount-period filters. addSummaryRows then walks the
 * rows already in the table model and appends one extra row holding the column totals. The row
 * maps are keyed by the same strings that getColumnNames defines, so those keys must stay
 * identical across both methods.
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

/**
 * Class to display the general report
 *
 *
 */
public class GeneralReportNewAdmin extends ReportTab{

	/**
	 * Get the mode of the ReportTab
	 */
	@Override
	public int getMode() {
		// Always reports mode 2, whatever mode value was passed to a constructor.
		return 2;
	}
	


	/**
	 * Constructor
	 */
	public GeneralReportNewAdmin(){
		// The icon and refresh-permission setup is repeated in all three constructors, so a change
		// here must be copied to the other two.
		setSmallIcon(new ImageIcon(this.getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/general_report_24.png")));
		setBigIcon(new ImageIcon(this.getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/general_report.png")));
		setRefreshPermission(new int[]{0x2400,0x2600,0x2910,0x3025});
	}

	/**
	 * Constructor
	 * @param mode Mode of the ReportTab
	 */
	public GeneralReportNewAdmin(int mode){
		// The base constructor runs first, and the icons and permissions are applied after it.
		super(mode);
		setSmallIcon(new ImageIcon(this.getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/general_report_24.png")));
		setBigIcon(new ImageIcon(this.getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/general_report.png")));
		setRefreshPermission(new int[]{0x2400,0x2600,0x2910,0x3025});
	}
	
	/**
	 * Constructor
	 * @param mode Mode of ReportTab
	 * @param loadData If true, init function will execute automatically after ReportTab creating
	 */
	public GeneralReportNewAdmin(int mode,boolean loadData){
		super(mode,loadData);
		setSmallIcon(new ImageIcon(this.getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/general_report_24.png")));
		setBigIcon(new ImageIcon(this.getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/general_report.png")));
		setRefreshPermission(new int[]{0x2400,0x2600,0x2910,0x3025});
	}

	/**
	 * Returns column names for report table
	 * @return Column names list
	 */
	@Override
	public Map<String,String> getColumnNames() {
		// A LinkedHashMap keeps the insertion order, so the columns appear in exactly this order.
		// The same keys are read back in addSummaryRows.
		Map<String,String> colNames=new LinkedHashMap<String,String>();
		colNames.put("account_id",		"Account ID");
		colNames.put("login",			"Login");
		colNames.put("full_name",		"Full name");
		colNames.put("initial_balance", 	"Initial balance");
		colNames.put("one_time_service_charges", 		"One time service charges");
		colNames.put("periodic_service_charges", 		"Periodic service charges");
		colNames.put("ip-traffic_service_charges", 		"IP-traffic service charges");
		colNames.put("hotspot_service_charges", "Hotspot service charges");
		colNames.put("dialup_service_charges", 		"Dialup service charges");
		colNames.put("telephony_service_charges", 		"Telephony service charges");
		colNames.put("iptv_service_charges", 	"IPTV service charges");
		colNames.put("vod_service_charges", "VOD service charges");
		// The other_charges column exists only when did is 0. addSummaryRows still writes
		// other_charges into the total row in every case, and that value stays 0.0 when the sum
		// was skipped.
		if (did==0) colNames.put("other_charges","Other charges report");
		colNames.put("tax",						"Tax sum" );
		colNames.put("charges_total",			"Charges total" );
		colNames.put("payments",		"Payments");
		colNames.put("closing_balance",		"Closing balance");
		return colNames;
	}
	
	/**
	 * Override setTableData() function. Sets and calls UrfaGeneralReportNew for admins, UrfaDealerGeneralReport otherwise
	 */
	@Override
	public void setTableData() throws UrfaException {
		// Example: an admin with did 0 gets the general report, filtered by group id. Any other
		// combination, such as an admin with did 5, gets the dealer report, which takes did but no
		// group id.
		if (Utils.isAdmin()&&did==0){
			UrfaGeneralReportNew generalRep=new UrfaGeneralReportNew(UrfaManagerImpl.getInstance(), this);
			generalRep.setUserId(uid);
			generalRep.setStartDate(getStartTime());
			generalRep.setEndDate(getEndTime());
			generalRep.setAccountId(aid);
			generalRep.setDiscountPeriodId(getDiscountPeriodID());
			generalRep.setGroupId(getGroupId());
			generalRep.call();} else {
		// The dealer call uses setTimeStart and setTimeEnd, not setStartDate and setEndDate, and
		// it receives did in place of a group id.
		UrfaDealerGeneralReport dealerGen=new UrfaDealerGeneralReport(UrfaManagerImpl.getInstance(),this);
				dealerGen.setUserId(uid);
				dealerGen.setTimeStart(getStartTime());
				dealerGen.setTimeEnd(getEndTime());
				dealerGen.setDiscountPeriodId(getDiscountPeriodID());
				dealerGen.setAccountId(aid);
				dealerGen.setDid(did);
				dealerGen.call();
				}
	}

	/**
	 * Adds summary raws to the bottom of the table
	 */
	@Override
	public void addSummaryRows() {

	// Every sum starts at zero, so an empty table still gets a summary row of zeros.
	double oneTimeSum  = 0.0;
	double periodicSum = 0.0;
	double ipTrafSum = 0.0;
	double hotspotSum =0.0;
	double dialupSum =0.;
	double telephonySum=0.;
	double iptvSum=0.;
	double vodSum=0.;
	double	paymentsSum  = 0.0;
	double	taxesSum  = 0.0;
	double	chargesTotalSum  = 0.0;
	double initialBalanceSum =0.0;
	double closingBalanceSum =0.0;
	double oth=0.;

	//count summary values
	for (Map<String,Object> row:getReportTablePanel().getTableModel().data) {
		// Each cast unboxes the cell, so a row whose value is null or is not a Double throws here
		// and no summary row is added.
		oneTimeSum +=(Double)row.get("one_time_service_charges");
		periodicSum+=(Double)row.get("periodic_service_charges");
		ipTrafSum+=(Double)row.get("ip-traffic_service_charges");
		hotspotSum+=(Double)row.get("hotspot_service_charges");
		dialupSum+=(Double)row.get("dialup_service_charges");
		telephonySum+=(Double)row.get("telephony_service_charges");
		iptvSum+=(Double)row.get("iptv_service_charges");
		vodSum+=(Double)row.get("vod_service_charges");
		taxesSum	 +=(Double)row.get("tax");
		chargesTotalSum+=(Double)row.get("charges_total");
		paymentsSum+=(Double)row.get("payments");	
		initialBalanceSum+=(Double)row.get("initial_balance");
		closingBalanceSum+=(Double)row.get("closing_balance");	
			// Other charges are summed only for the admin report (did 0), where the column is
			// listed; every row must then carry a Double under other_charges
			// or the unboxing throws.
			if (Utils.isAdmin()&&did==0) oth+=(Double)row.get("other_charges");
			}

	// Key order does not matter in this map, because the column order comes from getColumnNames.
	Map<String,Object> totalMap=new HashMap<String,Object>();

	// The account_id column carries the localized "Summary" label instead of an ID.
	totalMap.put("account_id",resource.getString("Summary"));
	totalMap.put("initial_balance",initialBalanceSum);
	totalMap.put("one_time_service_charges",oneTimeSum);
	totalMap.put("periodic_service_charges",periodicSum);
	totalMap.put("ip-traffic_service_charges",ipTrafSum);
	totalMap.put("hotspot_service_charges",hotspotSum);
	totalMap.put("dialup_service_charges",dialupSum);
	totalMap.put("telephony_service_charges",telephonySum);
	totalMap.put("iptv_service_charges",iptvSum);
	totalMap.put("vod_service_charges",vodSum);
	totalMap.put("tax",						taxesSum );
	totalMap.put("charges_total",			chargesTotalSum );
	totalMap.put("payments",		paymentsSum);
	totalMap.put("closing_balance",		closingBalanceSum);
	totalMap.put("other_charges", oth);
	// X-SORT is not a displayed column; it sets a NO_SORT marker on the total row.
	totalMap.put("X-SORT",				"NO_SORT");
	getReportTablePanel().getTableModel().addRow(totalMap);
	}
	
	@Override
	public String getTabName() {
		return "General report";
	}
}
