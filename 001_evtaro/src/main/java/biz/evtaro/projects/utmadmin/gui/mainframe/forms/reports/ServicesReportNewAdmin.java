/*
 * Shows a table of service charges, with full_name always among its columns. setTableData picks
 * UrfaServiceReportNew, which has a group filter, for admins with did 0. Everyone else gets
 * UrfaDealerServiceReport, scoped by did. After loading, addSummaryRows appends one subtotal row
 * per service type and a grand total of amount. Each constructor sets the same four refresh
 * permission codes, whatever did is.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerServiceReport;
import biz.evtaro.control.transport.urfa.functions.UrfaServiceReportNew;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.ImageIcon;

public class ServicesReportNewAdmin extends ReportTab {

    public int getMode() {
        return 2;
    }

    /**
     * Default constructor
     */
    public ServicesReportNewAdmin() {
        super();
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/services_report_24.png")));
        setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/services_report.png")));
        setRefreshPermission(new int[]{0x2400, 0x2600, 0x2910, 0x3021});
    }

    /**
     * Same setup as the default constructor, with aid forwarded to the base class as the account
     * filter used in setTableData.
     */
    public ServicesReportNewAdmin(int aid) {
        super(aid);
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/services_report_24.png")));
        setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/services_report.png")));
        setRefreshPermission(new int[]{0x2400, 0x2600, 0x2910, 0x3021});
    }

    /**
     * Same setup, with aid and load forwarded to the base constructor.
     */
    public ServicesReportNewAdmin(int aid, boolean load) {
        super(aid, load);
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/services_report_24.png")));
        setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/services_report.png")));
        setRefreshPermission(new int[]{0x2400, 0x2600, 0x2910, 0x3021});
    }

    /**
     * Insertion order is the column order. The keys must match those in the rows from either
     * report call, and "amount" and "service_type" are also read by addSummaryRows.
     */
    public Map<String, String> getColumnNames() {
        Map<String, String> columnNames = new LinkedHashMap<String, String>();
        columnNames.put("account_id", "Account ID");
        columnNames.put("login", "Login");
        columnNames.put("full_name", "Full name");
        columnNames.put("service_name", "Service name");
        columnNames.put("service_type", "Service type");
        columnNames.put("charged_on", "Time of charge");
        columnNames.put("accounting_period", "Accounting period");
        columnNames.put("amount", "Amount");
        return columnNames;
    }

    /**
     * Only the admin branch with did 0 sends getGroupId(). The dealer branch sends did instead and
     * ignores the group selection.
     */
    public void setTableData() throws UrfaException {
        Resolve.updateCurList();
        if (Utils.isAdmin() && did == 0) {
            UrfaServiceReportNew usrn = new UrfaServiceReportNew(UrfaManagerImpl.getInstance(), this);
            usrn.setUserId(uid);
            usrn.setTimeStart(getStartTime());
            usrn.setTimeEnd(getEndTime());
            usrn.setApid(getDiscountPeriodID());
            usrn.setAccountId(aid);
            usrn.setGroupId(getGroupId());
            usrn.call();
        } else {
            UrfaDealerServiceReport urfaSetTableData = new UrfaDealerServiceReport(UrfaManagerImpl.getInstance(), this);
            urfaSetTableData.setUserId(uid);
            urfaSetTableData.setTimeStart(getStartTime());
            urfaSetTableData.setTimeEnd(getEndTime());
            urfaSetTableData.setApid(getDiscountPeriodID());
            urfaSetTableData.setAccountId(aid);
            urfaSetTableData.setDid(did);
            urfaSetTableData.call();
        }
    }

    /**
     * Sums amount over all loaded rows and per service_type string. Example: types s1 with amounts
     * 2 and 3 plus s2 with 7 give Summary rows s1=5 and s2=7 and a Total of 12. Summing finishes
     * before any row is appended.
     */
    public void addSummaryRows() {
        Map<String, Double> total = new HashMap<String, Double>();
        Double summary = 0D;
        String c0Name = "service_type";
        for (Map<String, Object> row : this.getReportTablePanel().getTableModel().data) {
            summary = summary + (Double) row.get("amount");
            // A missing service_type is concatenated into the key "null" and is shown that way in
            // its Summary row.
            if (total.containsKey("" + row.get(c0Name))) {
                total.put("" + row.get(c0Name), total.get("" + row.get(c0Name)) + (Double) row.get("amount"));
            } else {
                total.put("" + row.get(c0Name), (Double) row.get("amount"));
            }
        }
        // Summary rows follow HashMap key order, so their sequence is not sorted by type.
        for (String key : total.keySet()) {
            Map<String, Object> row = new HashMap<String, Object>();
            row.put("account_id", resource.getString("Summary"));
            row.put("amount", total.get(key));
            row.put(c0Name, key);
            row.put("X-SORT", "NO_SORT");
            this.getReportTablePanel().getTableModel().addRow(row);
        }
        // The Total row carries only the grand sum of amount.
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
