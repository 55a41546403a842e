/*
 * Shows a table of service charges. setTableData always loads it through UrfaDealerServiceReport,
 * scoped by did, user, account aid, time range and discount period. getColumnNames sets the shown
 * keys and their order. After loading, addSummaryRows appends one subtotal row per service type
 * and a grand total of amount. A refresh permission is set only when did is non-zero.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerServiceReport;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.ImageIcon;

public class ServicesReportDealer extends ReportTab {

    public int getMode() {
        return 2;
    }

    /**
     * Default constructor
     */
    public ServicesReportDealer() {
        super();
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/services_report_24.png")));
        setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/services_report.png")));
        // With did 0, no refresh permission is set here, and whatever ReportTab set remains.
        if (did != 0) {
            setRefreshPermission(new int[]{0x2910, 0x13023});
        }
    }

    /**
     * Same setup as the default constructor, with aid forwarded to the base class as the account
     * filter used in setTableData.
     */
    public ServicesReportDealer(int aid) {
        super(aid);
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/services_report_24.png")));
        setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/services_report.png")));
        if (did != 0) {
            setRefreshPermission(new int[]{0x2910, 0x13023});
        }
    }

    /**
     * Same setup, with aid and load forwarded to the base constructor.
     */
    public ServicesReportDealer(int aid, boolean load) {
        super(aid, load);
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/services_report_24.png")));
        setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/services_report.png")));
        if (did != 0) {
            setRefreshPermission(new int[]{0x2910, 0x13023});
        }
    }

    /**
     * LinkedHashMap insertion order is the column order. The keys must match those in the report
     * rows, and "amount" and "service_type" are also read by addSummaryRows.
     */
    public Map<String, String> getColumnNames() {
        Map<String, String> columnNames = new LinkedHashMap<String, String>();
        columnNames.put("account_id", "Account ID");
        columnNames.put("login", "Login");
        columnNames.put("service_name", "Service name");
        columnNames.put("service_type", "Service type");
        columnNames.put("charged_on", "Time of charge");
        columnNames.put("accounting_period", "Accounting period");
        columnNames.put("amount", "Amount");
        return columnNames;
    }

    /**
     * Uses the dealer call even when did is 0, and passes no group filter.
     */
    public void setTableData() throws UrfaException {
        Resolve.updateCurList();
        UrfaDealerServiceReport urfaSetTableData = new UrfaDealerServiceReport(UrfaManagerImpl.getInstance(), this);
        urfaSetTableData.setUserId(uid);
        urfaSetTableData.setTimeStart(getStartTime());
        urfaSetTableData.setTimeEnd(getEndTime());
        urfaSetTableData.setApid(getDiscountPeriodID());
        urfaSetTableData.setAccountId(aid);
        urfaSetTableData.setDid(did);
        urfaSetTableData.call();
    }

    /**
     * Sums amount over all loaded rows and, per service_type, keyed by its string form. Example:
     * amounts 4 and 6 of type s1 and 5 of type s2 give Summary rows s1=10 and s2=5 and a Total of
     * 15. Summing ends before the first addRow, so the appended rows are never counted.
     */
    public void addSummaryRows() {
        Map<String, Double> total = new HashMap<String, Double>();
        Double summary = 0D;
        String c0Name = "service_type";
        for (Map<String, Object> row : this.getReportTablePanel().getTableModel().data) {
            summary = summary + (Double) row.get("amount");
            // Concatenating with "" turns a missing service_type into the key "null", which then
            // appears as the type in its Summary row.
            if (total.containsKey("" + row.get(c0Name))) {
                total.put("" + row.get(c0Name), total.get("" + row.get(c0Name)) + (Double) row.get("amount"));
            } else {
                total.put("" + row.get(c0Name), (Double) row.get("amount"));
            }
        }
        // Summary rows are added in HashMap key order, so their sequence is not sorted by type.
        for (String key : total.keySet()) {
            Map<String, Object> row = new HashMap<String, Object>();
            row.put("account_id", resource.getString("Summary"));
            row.put("amount", total.get(key));
            row.put(c0Name, key);
            row.put("X-SORT", "NO_SORT");
            this.getReportTablePanel().getTableModel().addRow(row);
        }
        // The Total row holds only the grand sum, with no service type.
        Map<String, Object> row = new HashMap<String, Object>();
        row.put("account_id", resource.getString("Total"));
        row.put("amount", summary);
        row.put("X-SORT", "NO_SORT");
        this.getReportTablePanel().getTableModel().addRow(row);
    }

    public String getTabName() {
        return "Report on Services";
    }
}
