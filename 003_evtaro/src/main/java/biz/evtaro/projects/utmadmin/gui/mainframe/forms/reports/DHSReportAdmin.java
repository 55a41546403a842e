/*
 * Report tab for dial-up and VPN sessions: addresses, NAS data, byte and gigaword counters,
 * duration, terminate cause and cost. `setTableData` refreshes resolver data, then runs the admin
 * call when the user is an admin and `did` is 0, otherwise a dealer-scoped call. `addSummaryRows`
 * then totals the numeric columns into one extra row.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerDhsReport;
import biz.evtaro.control.transport.urfa.functions.UrfaGetDhsReport;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;

public class DHSReportAdmin extends ReportTab {
    @Override
    public int getMode() {
        return 2;
    }

    public DHSReportAdmin() {
        super();
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/dial-up_report_24.png")));
        setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/dial-up_report.png")));

        // With `did` 0 three permissions apply; otherwise 10512 plus the dealer permission 77861
        // apply.
        if (did == 0) {
            setRefreshPermission(new int[] { 9728, 10512, 20501 });
        } else {
            setRefreshPermission(new int[] { 10512, 77861 });
        }
    }

    public DHSReportAdmin(int dealerId) {
        super(dealerId);
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/dial-up_report_24.png")));
        setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/dial-up_report.png")));

        if (did == 0) {
            setRefreshPermission(new int[] { 9728, 10512, 20501 });
        } else {
            setRefreshPermission(new int[] { 10512, 77861 });
        }
    }

    public DHSReportAdmin(int dealerId, boolean onlyFinance) {
        super(dealerId, onlyFinance);
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/dial-up_report_24.png")));
        setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/dial-up_report.png")));

        if (did == 0) {
            setRefreshPermission(new int[] { 9728, 10512, 20501 });
        } else {
            setRefreshPermission(new int[] { 10512, 77861 });
        }
    }

    @Override
    public Map<String, String> getColumnNames() {
        // Gigaword columns sit beside the byte columns; both pairs are summed in `addSummaryRows`.
        Map<String, String> cNames = new LinkedHashMap<String, String>();
        cNames.put("session_id", "Session ID");
        cNames.put("account_id", "Account ID");
        cNames.put("start_date", "Start date");
        cNames.put("end_date", "End date");
        cNames.put("called_station", "Called station");
        cNames.put("calling_station", "Calling station");
        cNames.put("ip-address", "IP-address");
        cNames.put("nas-port", "NAS-Port");
        cNames.put("nas_session_id", "NAS Session ID");
        cNames.put("username", "Username");
        cNames.put("nas_ip", "NAS IP");
        cNames.put("status", "Status");
        cNames.put("input_bytes", "Input bytes");
        cNames.put("input_gigawords", "Input gigawords");
        cNames.put("output_bytes", "Output bytes");
        cNames.put("output_gigawords", "Output gigawords");
        cNames.put("session_time", "Session time");
        cNames.put("terminate_cause", "Terminate cause");
        cNames.put("total_cost", "Total cost");
        return cNames;
    }

    @Override
    public void setTableData() throws UrfaException {
        // Refreshed before either query runs.
        Resolve.updateCurList();
        // The admin query needs both conditions; a dealer or a non-admin falls through to the
        // dealer call.
        if (Utils.isAdmin() && did == 0) {
            UrfaGetDhsReport uDHS = new UrfaGetDhsReport(UrfaManagerImpl.getInstance(), this);
            uDHS.setUserId(uid);
            uDHS.setTStart(getStartTime());
            uDHS.setTEnd(getEndTime());
            uDHS.setAccountId(aid);
            uDHS.setApid(getDiscountPeriodID());
            uDHS.call();
        } else {
            Vector<Map<String, Object>> data = new Vector<Map<String, Object>>();

            UrfaDealerDhsReport ddr = new UrfaDealerDhsReport(UrfaManagerImpl.getInstance(), this);
            ddr.setUserId(uid);
            ddr.setTimeStart(getStartTime());
            ddr.setTimeEnd(getEndTime());
            ddr.setApid(getDiscountPeriodID());
            ddr.setAccountId(aid);
            // The dealer call is limited to this dealer id.
            ddr.setDid(did);
            ddr.call();
        }
    }

    @Override
    public void addSummaryRows() {
        double costS = 0;
        Long timeS = 0l;
        Long ibS = 0l;
        Long igS = 0l;
        Long obS = 0l;
        Long ogS = 0l;

        Map<String, Object> row = new HashMap<String, Object>();

        for (Map<String, Object> m : getReportTablePanel().getTableModel().data) {
            costS += (Double) m.get("total_cost");
            timeS += (Long) m.get("session_time");
            ibS += (Long) m.get("input_bytes");
            igS += (Long) m.get("input_gigawords");
            obS += (Long) m.get("output_bytes");
            ogS += (Long) m.get("output_gigawords");
        }
        // The label goes in the `account_id` column; the other columns hold no value in this row.
        row.put("account_id", resource.getString("Summary"));
        row.put("total_cost", costS);
        row.put("session_time", timeS);
        row.put("input_bytes", ibS);
        row.put("input_gigawords", igS);
        row.put("output_bytes", obS);
        row.put("output_gigawords", ogS);
        // Tagged `NO_SORT` under `X-SORT`.
        row.put("X-SORT", "NO_SORT");
        // Appended after the loop, so the list being iterated is not changed mid-loop.
        getReportTablePanel().getTableModel().addRow(row);
    }

    @Override
    public String getTabName() {
        return "Dial-up and VPN Report";
    }
}
