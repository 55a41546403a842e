/*
 * Dealer version of the general report. For each account in the chosen period, the table shows the
 * opening balance, charges by service type, tax, total charges, payments and closing balance. A
 * refresh sends one UrfaDealerGeneralReport call with every current filter plus did.
 * addSummaryRows can then append a totals row, built from whatever rows the table model holds at
 * that moment.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGeneralReport;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.ImageIcon;

/**
 * Dealer general report. It always queries the dealer call, passing did.
 */
public class GeneralReportDealer extends ReportTab {

    public int getMode() {
        return 2;
    }

    public GeneralReportDealer(int did, boolean load) {
        super(did, load);
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/general_report_24.png")));
        setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/general_report.png")));
        // When did is 0, no refresh permission is set here, and the tab keeps whatever the base
        // class set.
        if (this.did != 0) {
            setRefreshPermission(new int[]{0x2910, 0x13020});
        }
    }

    /**
     * Insertion order of this LinkedHashMap is the column order; the dealer call sends no full
     * name and no other charges.
     */
    public Map<String, String> getColumnNames() {
        Map<String, String> columnNames = new LinkedHashMap<String, String>();
        columnNames.put("account_id", "Account ID");
        columnNames.put("login", "Login");
        columnNames.put("initial_balance", "Initial balance");
        columnNames.put("one_time_service_charges", "One time service charges");
        columnNames.put("periodic_service_charges", "Periodic service charges");
        columnNames.put("ip-traffic_service_charges", "IP-traffic service charges");
        columnNames.put("hotspot_service_charges", "Hotspot service charges");
        columnNames.put("dialup_service_charges", "Dialup service charges");
        columnNames.put("telephony_service_charges", "Telephony service charges");
        columnNames.put("iptv_service_charges", "IPTV service charges");
        columnNames.put("vod_service_charges", "VOD service charges");
        columnNames.put("tax", "Tax sum");
        columnNames.put("charges_total", "Charges total");
        columnNames.put("payments", "Payments");
        columnNames.put("closing_balance", "Closing balance");
        return columnNames;
    }

    public void setTableData() throws UrfaException {
        UrfaDealerGeneralReport urfaSetTableData = new UrfaDealerGeneralReport(UrfaManagerImpl.getInstance(), this);
        urfaSetTableData.setUserId(uid);
        urfaSetTableData.setTimeStart(getStartTime());
        urfaSetTableData.setTimeEnd(getEndTime());
        urfaSetTableData.setDiscountPeriodId(getDiscountPeriodID());
        urfaSetTableData.setAccountId(aid);
        urfaSetTableData.setDid(did);
        urfaSetTableData.call();
    }

    /**
     * Adds one "Summary" row with the total of every money column. Every row needs a Double in
     * each of them.
     */
    public void addSummaryRows() {
        // This array lists every money column of getColumnNames but leaves out account_id and
        // login. A new money column must be added both here and there to be totalled.
        String[] columns = {"initial_balance", "one_time_service_charges", "periodic_service_charges",
                "ip-traffic_service_charges", "hotspot_service_charges", "dialup_service_charges",
                "telephony_service_charges", "iptv_service_charges", "vod_service_charges", "tax",
                "charges_total", "payments", "closing_balance"};
        Map<String, Object> totalRow = new HashMap<String, Object>();
        for (String column : columns) {
            // For each column the rows are summed in turn. For example, payments of 10.5 and 4.5
            // give 15.0, and an empty table gives 0.0 in every column.
            double total = 0.0;
            for (Map<String, Object> row : this.getReportTablePanel().getTableModel().data) {
                total += (Double) row.get(column);
            }
            totalRow.put(column, total);
        }
        // The label goes in the Account ID column, the first one shown, because the totals row
        // belongs to no account.
        totalRow.put("account_id", resource.getString("Summary"));
        totalRow.put("X-SORT", "NO_SORT");
        this.getReportTablePanel().getTableModel().addRow(totalRow);
    }

    public String getTabName() {
        return "General report";
    }
}
