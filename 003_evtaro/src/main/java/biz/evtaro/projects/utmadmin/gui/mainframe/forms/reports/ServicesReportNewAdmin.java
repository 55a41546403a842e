/*
 * Reports service charges in a tab. The did value decides three things: the permission list,
 * whether a full_name column appears, and which request type loads the data. Constructors set
 * icons and permissions. setTableData sends either the admin request, with a group filter, or the
 * dealer request, with did, and passes this tab to it. addSummaryRows then walks the loaded table
 * model and appends one row per service type plus a grand total. The string keys in getColumnNames
 * must match those used in addSummaryRows and in the rows the request produces.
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

    /**
     * A fixed mode of 2 is handed to the base tab, the same value the other service report
     * returns.
     */
    @Override
    public int getMode() {
        return 2;
    }

    /**
     * did is checked after super() completes, so the list depends on the value the base
     * constructor sets; did 0 gets five codes, one written in hex, and any other value gets two.
     */
    public ServicesReportNewAdmin() {
        super();
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/services_report_24.png")));
        setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/services_report.png")));
        if (did == 0) {
            setRefreshPermission(new int[]{9216, 9728, 10512, 12290, 0x3021});
        } else {
            setRefreshPermission(new int[]{10512, 77859});
        }
    }

    /**
     * Identical setup to the no-argument constructor apart from the super call.
     */
    public ServicesReportNewAdmin(int i) {
        super(i);
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/services_report_24.png")));
        setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/services_report.png")));
        if (did == 0) {
            setRefreshPermission(new int[]{9216, 9728, 10512, 12290, 0x3021});
        } else {
            setRefreshPermission(new int[]{10512, 77859});
        }
    }

    /**
     * The dealer flag is handed to the base constructor before did is examined.
     */
    public ServicesReportNewAdmin(int i, boolean dealer) {
        super(i, dealer);
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/services_report_24.png")));
        setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/services_report.png")));
        if (did == 0) {
            setRefreshPermission(new int[]{9216, 9728, 10512, 12290, 0x3021});
        } else {
            setRefreshPermission(new int[]{10512, 77859});
        }
    }

    @Override
    public Map<String, String> getColumnNames() {
        // Insertion order is kept, so the columns appear in the order they are put here.
        Map<String, String> columns = new LinkedHashMap<String, String>();
        columns.put("account_id", "Account ID");
        columns.put("login", "Login");
        // full_name is shown only when did is 0; otherwise the map has six columns instead of
        // seven.
        if (did == 0) {
            columns.put("full_name", "Full name");
        }
        columns.put("service_name", "Service name");
        columns.put("service_type", "Service type");
        columns.put("charged_on", "Time of charge");
        columns.put("accounting_period", "Accounting period");
        columns.put("amount", "Amount");
        return columns;
    }

    @Override
    public void setTableData() throws UrfaException {
        // Called on both branches before a request object is created.
        Resolve.updateCurList();
        // Admin rights and did 0 are both needed for the admin request; any other combination,
        // including a non-admin with did 0, uses the dealer request, which carries did and no
        // group id.
        if (Utils.isAdmin() && did == 0) {
            UrfaServiceReportNew task = new UrfaServiceReportNew(UrfaManagerImpl.getInstance(), this);
            task.setUserId(uid);

            task.setTimeStart(getStartTime());
            task.setTimeEnd(getEndTime());
            task.setApid(getDiscountPeriodID());
            task.setAccountId(aid);
            task.setGroupId(getGroupId());
            // Invoked directly here; an UrfaException is not caught and goes to the caller.
            task.call();
        } else {
            UrfaDealerServiceReport task = new
                    UrfaDealerServiceReport(UrfaManagerImpl.getInstance(), this);
            task.setUserId(uid);
            task.setTimeStart(getStartTime());
            task.setTimeEnd(getEndTime());
            task.setApid(getDiscountPeriodID());
            task.setAccountId(aid);
            task.setDid(did);
            task.call();
        }
    }

    @Override
    public void addSummaryRows() {
        // Builds one running sum per service type and one overall; e.g. amounts 3.0 and 4.0 of
        // type X plus 1.0 of type Y yield summary rows X=7.0 and Y=1.0 and a total of 8.0.
        Map<String, Double> total = new HashMap<String, Double>();
        Double finalTotal = 0.0D;
        String summaryBy = "service_type";
        for (Map row : getReportTablePanel().getTableModel().data) {
            finalTotal = finalTotal + (Double) row.get("amount");
            // The key is built with "" + value, so a missing service type becomes the string
            // "null" and those rows are summed together.
            if (total.containsKey("" + row.get(summaryBy))) {
                total.put("" + row.get(summaryBy), total.get("" + row.get(summaryBy)) + (Double) row.get("amount"));
            } else {
                total.put("" + row.get(summaryBy), (Double) row.get("amount"));
            }
        }
        // Because total is a HashMap, summary rows are appended in unspecified order; each is
        // tagged X-SORT NO_SORT and fills only account_id, amount and service_type.
        for (String key : total.keySet()) {
            Map<String, Object> row = new HashMap<String, Object>();
            row.put("account_id", resource.getString("Summary"));
            row.put("amount", total.get(key));
            row.put(summaryBy, key);
            row.put("X-SORT", "NO_SORT");
            getReportTablePanel().getTableModel().addRow(row);
        }
        // Added last, so it sits below every summary row; the rows just added are not in
        // finalTotal because the loop had ended before they existed.
        Map<String, Object> row = new HashMap<String, Object>();
        row.put("account_id", resource.getString("Total"));
        row.put("amount", finalTotal);
        row.put("X-SORT", "NO_SORT");
        getReportTablePanel().getTableModel().addRow(row);
    }

    @Override
    public String getTabName() {
        return "Report on Services";
    }
}
