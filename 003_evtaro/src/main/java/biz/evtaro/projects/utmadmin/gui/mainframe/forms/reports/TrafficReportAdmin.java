/*
 * Reports traffic in a tab whose columns, grouping key and summaries change with getType().
 * Constructors set icons and a permission list chosen by did. setTableData refreshes resolver
 * data, then sends either the admin request or the dealer request with the type, passing this tab
 * to it. addSummaryRows reads the loaded model and appends sorted per-key sums of mbytes and
 * discount. It adds an overall total only when the type is not 5. getColumnNames and
 * addSummaryRows branch on the same type values, 0, 4, 5 and the rest, so both switches have to
 * change together.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerTrafficReport;
import biz.evtaro.control.transport.urfa.functions.UrfaTrafficReportEx;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.ImageIcon;

public class TrafficReportAdmin extends ReportTab {

    /**
     * A fixed mode of 3 goes to the base tab; the telephony report returns 1 and the service
     * reports 2.
     */
    @Override
    public int getMode() {
        return 3;
    }

    /**
     * did is examined after super() returns, so the permission list follows the value left by the
     * base constructor: five codes for did 0 and three otherwise.
     */
    public TrafficReportAdmin() {
        super();
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/traffic_report_24.png")));
        setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/traffic_report.png")));
        if (did == 0) {
            setRefreshPermission(new int[]{9216, 9728, 10512, 8960, 12297});
        } else {
            setRefreshPermission(new int[]{10512, 8960, 77860});
        }
    }

    /**
     * Builds the same icons and permissions as the no-argument constructor; only the super call
     * differs.
     */
    public TrafficReportAdmin(int i) {
        super(i);
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/traffic_report_24.png")));
        setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/traffic_report.png")));
        if (did == 0) {
            setRefreshPermission(new int[]{9216, 9728, 10512, 8960, 12297});
        } else {
            setRefreshPermission(new int[]{10512, 8960, 77860});
        }
    }

    /**
     * The dealer flag reaches the base constructor before did is read.
     */
    public TrafficReportAdmin(int i, boolean dealer) {
        super(i, dealer);
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/traffic_report_24.png")));
        setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/traffic_report.png")));
        if (did == 0) {
            setRefreshPermission(new int[]{9216, 9728, 10512, 8960, 12297});
        } else {
            setRefreshPermission(new int[]{10512, 8960, 77860});
        }
    }

    @Override
    public Map<String, String> getColumnNames() {
        Map<String, String> columns = new LinkedHashMap<String, String>();
        // Every type gets the same five metric columns; type 4 adds ip, type 5 replaces login with
        // group, and any type other than 0, 4 or 5 adds date.
        switch (getType()) {
            case 0:
                columns.put("id", "Account ID");
                columns.put("login", "Login");
                columns.put("tclass", "TClass");
                columns.put("mbytes", "MBytes");
                columns.put("base_cost", "Base cost");
                columns.put("discount", "Discount");
                break;
            case 4:
                columns.put("id", "Account ID");
                columns.put("login", "Login");
                columns.put("tclass", "TClass");
                columns.put("mbytes", "MBytes");
                columns.put("base_cost", "Base cost");
                columns.put("discount", "Discount");
                columns.put("ip", "IP");
                break;
            case 5:
                columns.put("id", "ID");
                columns.put("group", "Group");
                columns.put("tclass", "TClass");
                columns.put("mbytes", "MBytes");
                columns.put("base_cost", "Base cost");
                columns.put("discount", "Discount");
                break;
            default:
                columns.put("id", "Account ID");
                columns.put("login", "Login");
                columns.put("tclass", "TClass");
                columns.put("mbytes", "MBytes");
                columns.put("base_cost", "Base cost");
                columns.put("discount", "Discount");
                columns.put("date", "Date");
                break;
        }

        return columns;
    }

    @Override
    public void setTableData() throws UrfaException {
        // Both resolver updates run before either request is built, on every call.
        Resolve.updateCurList();
        Resolve.updateTClasses();
        // Admin rights and did 0 select the extended request; any other combination, including a
        // non-admin with did 0, goes to the dealer request, which sends did and the type but no
        // group id.
        if (Utils.isAdmin() && did == 0) {
            UrfaTrafficReportEx task = new
                    UrfaTrafficReportEx(UrfaManagerImpl.getInstance(), this, getType());
            task.setUserId(uid);
            task.setTimeStart(getStartTime());
            task.setTimeEnd(getEndTime());
            // The account id, group id and discount period each narrow the report.
            task.setAccountId(aid);            
            task.setGroupId(getGroupId());
            task.setApid(getDiscountPeriodID());
            task.setType(getType());
            // call() runs here, and an UrfaException is passed on to the caller.
            task.call();
        } else {
            UrfaDealerTrafficReport task = new
                    UrfaDealerTrafficReport(UrfaManagerImpl.getInstance(), this);
            task.setUserId(uid);
            task.setTimeStart(getStartTime());
            task.setTimeEnd(getEndTime());
            task.setApid(getDiscountPeriodID());
            task.setAccountId(aid);
            task.setDid(did);
            task.setType(getType());
            task.call();
        }
    }

    @Override
    public void addSummaryRows() {
        // TreeMap keeps keys in string order, so summary rows come out sorted by key; e.g. dates
        // compare as text, not as times.
        Map<String, Double> total = new TreeMap<String, Double>();
        Map<String, Double> total1 = new TreeMap<String, Double>();
        Double finalTotal = 0D;
        Double finalTotal1 = 0D;
        String summaryBy = "date";
        // The grouping key follows the same type values as getColumnNames: tclass for 0, ip for 4,
        // group for 5, and date otherwise, so the key is always a column shown for that type.
        switch (getType()) {
            case 0:
                summaryBy = "tclass";
                break;
            case 4:
                summaryBy = "ip";
                break;
            case 5:
                summaryBy = "group";
                break;
            default:
                break;
        }
        // Only mbytes and discount are summed; base_cost is left out of both the per-key and the
        // overall sums.
        for (Map row : getReportTablePanel().getTableModel().data) {
            finalTotal = finalTotal + (Double) row.get("mbytes");
            finalTotal1 = finalTotal1 + (Double) row.get("discount");
            // Keys are built with "" + value, so a row lacking the grouping field is counted under
            // "null"; e.g. mbytes 1.5 and 2.0 for tclass "web" give a summary of 3.5.
            if (total.containsKey("" + row.get(summaryBy))) {
                total.put("" + row.get(summaryBy), total.get("" + row.get(summaryBy)) + (Double) row.get("mbytes"));
                total1.put("" + row.get(summaryBy), total1.get("" + row.get(summaryBy)) + (Double) row.get("discount"));
            } else {
                total.put("" + row.get(summaryBy), (Double) row.get("mbytes"));
                total1.put("" + row.get(summaryBy), (Double) row.get("discount"));
            }
        }
        // total and total1 are filled together, so they share keys; each summary row carries id,
        // mbytes, discount, the grouping field and the NO_SORT marker.
        for (String key : total.keySet()) {
            Map<String, Object> row = new HashMap<String, Object>();
            row.put("id", resource.getString("Summary"));
            row.put("mbytes", total.get(key));
            row.put("discount", total1.get(key));
            row.put(summaryBy, key);
            row.put("X-SORT", "NO_SORT");
            getReportTablePanel().getTableModel().addRow(row);
        }
        // the group report gets no overall total row
        if (getType() != 5) {
            // finalTotal and finalTotal1 cover only the rows present before the summaries were
            // appended.
            Map<String, Object> row = new HashMap<String, Object>();
            row.put("id", resource.getString("Total"));
            row.put("mbytes", finalTotal);
            row.put("discount", finalTotal1);
            row.put("X-SORT", "NO_SORT");
            getReportTablePanel().getTableModel().addRow(row);
        }
    }

    @Override
    public String getTabName() {
        return "Traffic report";
    }
}
