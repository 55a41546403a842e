/*
 * Lists telephony sessions in a report tab and adds per-zone and grand-total rows. Constructors
 * set icons and a permission list chosen by did. init shows the group-and-type panel and hides the
 * type panel. setTableData picks the admin or dealer request from Utils.isAdmin() and did, passes
 * this tab to it, and calls it. addSummaryRows reads the filled table model and appends summaries
 * of session time, rounded session time and total cost to the same model.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerTelReport;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTelReport;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.ImageIcon;

/**
 * Telephony session report; mode 1, and its admin request, unlike the other reports here, sends no
 * group id.
 */
public class TelephonyReportAdmin extends ReportTab {

    /**
     * The base tab receives mode 1 here, while the service reports return 2 and the traffic report
     * 3.
     */
    @Override
    public int getMode() {
        return 1;
    }

    /**
     * did is read after super() returns, so the permission list depends on the value the base
     * constructor leaves: did 0 selects two codes, and anything else selects three.
     */
    public TelephonyReportAdmin() {
        super();
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/telephony_report_24.png")));
        setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/telephony_report.png")));
        if (did == 0) {
            setRefreshPermission(new int[]{9728, 20504});
        } else {
            setRefreshPermission(new int[]{20562, 20560, 77857});
        }
    }

    /**
     * Same icons and permission choice as the no-argument constructor; only the super call
     * differs.
     */
    public TelephonyReportAdmin(int i) {
        super(i);
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/telephony_report_24.png")));
        setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/telephony_report.png")));
        if (did == 0) {
            setRefreshPermission(new int[]{9728, 20504});
        } else {
            setRefreshPermission(new int[]{20562, 20560, 77857});
        }
    }

    /**
     * The dealer flag is passed to the base constructor first, and did is tested afterwards.
     */
    public TelephonyReportAdmin(int i, boolean dealer) {
        super(i, dealer);
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/telephony_report_24.png")));
        setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/telephony_report.png")));
        if (did == 0) {
            setRefreshPermission(new int[]{9728, 20504});
        } else {
            setRefreshPermission(new int[]{20562, 20560, 77857});
        }
    }

    @Override
    public Map<String, String> getColumnNames() {
        // A LinkedHashMap keeps the twenty columns in the order written; several keys, such as
        // nas-port and session_time_(rounded), contain characters that must be matched exactly by
        // the row maps and by addSummaryRows.
        Map<String, String> columns = new LinkedHashMap<String, String>();
        columns.put("session_id", "Session ID");
        columns.put("account_id", "Account ID");
        columns.put("start_date", "Start date");
        columns.put("end_date", "End date");
        columns.put("called_station", "Called station");
        columns.put("calling_station", "Calling station");
        columns.put("nas-port", "NAS-Port");
        columns.put("nas_session_id", "NAS Session ID");
        columns.put("username", "Username");
        columns.put("nas_ip", "NAS IP");
        columns.put("status", "Status");
        columns.put("input_bytes", "Input bytes");
        columns.put("output_bytes", "Output bytes");
        columns.put("zone", "Zone");
        columns.put("direction", "Direction");
        columns.put("session_time", "Session time");
        columns.put("session_time_(rounded)", "Session time (rounded)");
        columns.put("cost_per_unit", "Cost per unit");
        columns.put("total_cost", "Total cost");
        columns.put("disconnect_cause", "Disconnect cause");
        return columns;
    }

    /**
     * Returns true for every column name, so every column listed above is reported visible.
     */
    @Override
    protected boolean getVisibleState(String column) {
        return true;
    }

    @Override
    public void setTableData() throws UrfaException {
        // An admin with did 0 gets the request without a group filter; everyone else, including a
        // non-admin with did 0, gets the dealer request, which sends the group id via setGid and
        // also sends did.
        if (Utils.isAdmin() && did == 0) {
            UrfaGetTelReport task = new
                    UrfaGetTelReport(UrfaManagerImpl.getInstance(), this);
            task.setUserId(uid);

            task.setTimeStart(getStartTime());
            task.setTimeEnd(getEndTime());
            task.setApid(getDiscountPeriodID());
            task.setAccountId(aid);
            // Called directly; an UrfaException propagates out of setTableData.
            task.call();
        } else {
            UrfaDealerTelReport task = new
                    UrfaDealerTelReport(UrfaManagerImpl.getInstance(), this);
            task.setUserId(uid);
            task.setTimeStart(getStartTime());
            task.setTimeEnd(getEndTime());
            task.setApid(getDiscountPeriodID());
            task.setAccountId(aid);
            task.setGid(getGroupId());
            task.setDid(did);
            // Unlike the service reports, this method does not call Resolve.updateCurList before
            // either request.
            task.call();
        }
    }

    @Override
    public void addSummaryRows() {
        // Three parallel maps keyed by zone hold session_time, rounded session time and
        // total_cost; e.g. two zone "1" rows with times 60 and 30, rounded 60 and 60, costs 0.5
        // and 0.5 give 90, 120 and 1.0.
        Map<String, Long> total = new HashMap<String, Long>();
        Map<String, Long> total1 = new HashMap<String, Long>();
        Map<String, Double> total2 = new HashMap<String, Double>();
        Long finalTotal = 0L;
        Long finalTotal1 = 0L;
        Double finalTotal2 = 0.0D;
        String summaryBy = "zone";
        for (Map row : getReportTablePanel().getTableModel().data) {
            finalTotal = finalTotal + (Long) row.get("session_time");
            finalTotal1 = finalTotal1 + (Long) row.get("session_time_(rounded)");
            finalTotal2 = finalTotal2 + (Double) row.get("total_cost");
            // All three maps are written together in both branches, so they always share the same
            // key set, and checking only total is enough.
            if (total.containsKey("" + row.get(summaryBy))) {
                // The zone is stringified with "" + value, so a missing zone becomes the key
                // "null".
                total.put("" + row.get(summaryBy), total.get("" + row.get(summaryBy)) + (Long) row.get("session_time"));
                total1.put("" + row.get(summaryBy), total1.get("" + row.get(summaryBy)) + (Long) row.get("session_time_(rounded)"));
                total2.put("" + row.get(summaryBy), total2.get("" + row.get(summaryBy)) + (Double) row.get("total_cost"));
            } else {
                total.put("" + row.get(summaryBy), (Long) row.get("session_time"));
                total1.put("" + row.get(summaryBy), (Long) row.get("session_time_(rounded)"));
                total2.put("" + row.get(summaryBy), (Double) row.get("total_cost"));
            }
        }
        // Only total's keys are iterated, which is enough because total1 and total2 share them;
        // HashMap order means zone rows appear in unspecified order.
        for (String key : total.keySet()) {
            Map<String, Object> row = new HashMap<String, Object>();
            row.put("session_id", resource.getString("Summary"));
            row.put("session_time", total.get(key));
            row.put("session_time_(rounded)", total1.get(key));
            row.put("total_cost", total2.get(key));
            row.put(summaryBy, key);
            row.put("X-SORT", "NO_SORT");
            getReportTablePanel().getTableModel().addRow(row);
        }
        // The grand total sums every original row and is added after the zone rows; the zone rows
        // are not counted because they were appended after the loop.
        Map<String, Object> row = new HashMap<String, Object>();
        row.put("session_id", resource.getString("Total"));
        row.put("session_time", finalTotal);
        row.put("session_time_(rounded)", finalTotal1);
        row.put("total_cost", finalTotal2);
        row.put("X-SORT", "NO_SORT");
        getReportTablePanel().getTableModel().addRow(row);
    }

    @Override
    public String getTabName() {
        return "Telephony report";
    }

    @Override
    protected void init() {
        super.init();
        initGroup();
        groupAndTypePanel.setVisible(true);
        typePanel.setVisible(false);
    }
}
