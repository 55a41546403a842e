/*
 * Shows dial-up and VPN sessions for a time range, colours rows by per-session status and appends
 * a totals row. setTableData first clears the column renderers and loads rows through one of two
 * server calls, chosen by admin rights and did. It then stores the returned session-to-status map
 * in statuses and installs one CustomCellRenderer on every column. getColumnNames builds the
 * column map cn and setTableData reuses it, so getColumnNames must run before the first load.
 * addSummaryRows sums the numeric columns of the loaded rows into one extra row.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerDhsReport;
import biz.evtaro.control.transport.urfa.functions.UrfaGetDhsReport;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.awt.Color;
import java.awt.Component;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class DHSReportAdmin extends ReportTab {
    /**
     * Draws each cell in black, with a green background for sessions whose status is true and
     * alternating stripes otherwise.
     */
    class CustomCellRenderer extends DefaultTableCellRenderer {

        /**
         * Outside setForeground and setBackground calls are ignored, so only the explicit super
         * calls inside getTableCellRendererComponent pick the colours.
         */
        @Override
        public void setForeground(Color fg) {
        }

        @Override
        public void setBackground(Color bg) {
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            // The row index fetches the row map from the table model, and that row's session_id is
            // the key into statuses.
            Object sessionId = getReportTablePanel().getTableModel().getRow(row).get("session_id");
            super.setForeground(Color.BLACK);
            if (sessionId != null && statuses != null) {
                if (statuses.get(sessionId)) {
                    super.setBackground(new Color(153, 255, 153));
                } else {
                    // Odd rows get the beige tint and even rows white, so row 3 (3 % 2 == 1) is
                    // beige and row 4 is white. Rows without a session_id, such as the summary
                    // row, also fall back to this striping.
                    super.setBackground(row % 2 == 1 ? new Color(242, 242, 220) : Color.WHITE);
                }
            } else {
                super.setBackground(row % 2 == 1 ? new Color(242, 242, 220) : Color.WHITE);
            }
            return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        }
    }

    private Map<String, String> cn;
    /**
     * Maps a session id to a status flag; each load replaces it with the map the report call
     * returns, and the renderer reads it.
     */
    private Map<Integer, Boolean> statuses;

    @Override
    public int getMode() {
        return 2;
    }

    public DHSReportAdmin() {
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/dial-up_report_24.png")));
        setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/dial-up_report.png")));
        if (did == 0) {
            setRefreshPermission(new int[]{9728, 10512, 20505});
        } else {
            setRefreshPermission(new int[]{10512, 77861});
        }
    }

    public DHSReportAdmin(int uid) {
        super(uid);
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/dial-up_report_24.png")));
        setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/dial-up_report.png")));
        if (did == 0) {
            setRefreshPermission(new int[]{9728, 10512, 20505});
        } else {
            setRefreshPermission(new int[]{10512, 77861});
        }
    }

    public DHSReportAdmin(int uid, boolean end) {
        super(uid, end);
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/dial-up_report_24.png")));
        setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/dial-up_report.png")));
        if (did == 0) {
            setRefreshPermission(new int[]{9728, 10512, 20505});
        } else {
            setRefreshPermission(new int[]{10512, 77861});
        }
    }

    @Override
    public Map<String, String> getColumnNames() {
        // Builds a new map on each call and keeps it in cn for setTableData to iterate.
        cn = new LinkedHashMap<String, String>();
        cn.put("session_id", "Session ID");
        cn.put("account_id", "Account ID");
        cn.put("start_date", "Start date");
        cn.put("end_date", "End date");
        cn.put("called_station", "Called station");
        cn.put("calling_station", "Calling station");
        cn.put("ip-address", "IP-address");
        cn.put("ip-address6", "IP-address v6");
        cn.put("nas-port", "NAS-Port");
        cn.put("nas_session_id", "NAS Session ID");
        cn.put("username", "Username");
        cn.put("nas_ip", "NAS IP");
        cn.put("status", "Status");
        cn.put("input_bytes", "Input bytes");
        cn.put("input_gigawords", "Input gigawords");
        cn.put("output_bytes", "Output bytes");
        cn.put("output_gigawords", "Output gigawords");
        cn.put("session_time", "Session time");
        cn.put("terminate_cause", "Terminate cause");
        cn.put("total_cost", "Total cost");
        cn.put("flags", "Telephony Dialup/VPN Flags");
        return cn;
    }

    @Override
    public void setTableData() throws UrfaException {
        // Every column's renderer is reset to null before the load, and the colouring renderer is
        // installed only after statuses holds the new map.
        Resolve.updateCurList();
        for (String column : cn.keySet()) {
            getReportTablePanel().setCellRenderer(column, null);
        }
        // Same split as the blockings report: only an admin with did zero uses UrfaGetDhsReport,
        // and everyone else gets the dealer call, which also sends did.
        if (Utils.isAdmin() && did == 0) {
            UrfaGetDhsReport dhsReport = new UrfaGetDhsReport(UrfaManagerImpl.getInstance(), this);
            dhsReport.setUserId(uid);
            dhsReport.setTStart(getStartTime());
            dhsReport.setTEnd(getEndTime());
            dhsReport.setAccountId(aid);
            dhsReport.setApid(getDiscountPeriodID());
            dhsReport.call();
            statuses = dhsReport.getStatuses();
        } else {
            UrfaDealerDhsReport dhsReport = new UrfaDealerDhsReport(UrfaManagerImpl.getInstance(), this);
            dhsReport.setUserId(uid);
            dhsReport.setTimeStart(getStartTime());
            dhsReport.setTimeEnd(getEndTime());
            dhsReport.setApid(getDiscountPeriodID());
            dhsReport.setAccountId(aid);
            dhsReport.setDid(did);
            dhsReport.call();
            statuses = dhsReport.getStatuses();
        }

        // One renderer instance is shared by every column.
        CustomCellRenderer customCellRenderer = new CustomCellRenderer();

        for (String column: cn.keySet()) {
            getReportTablePanel().setCellRenderer(column, customCellRenderer);
        }
    }

    @Override
    public void addSummaryRows() {
        double totalcost = 0;
        Long sessionTime = 0L;
        Long inputBytes = 0L;
        Long inputGW = 0L;
        Long outputBytes = 0L;
        Long outputGW = 0L;
        // Each row must hold a Double total_cost and Long values in the five counters, since the
        // casts unbox them; for example, session_time values of 60 and 120 in two rows give 180 in
        // the summary.
        for (Map<String, Object> row : getReportTablePanel().getTableModel().data) {
            totalcost += (Double) row.get("total_cost");
            sessionTime += (Long) row.get("session_time");
            inputBytes += (Long) row.get("input_bytes");
            inputGW += (Long) row.get("input_gigawords");
            outputBytes += (Long) row.get("output_bytes");
            outputGW += (Long) row.get("output_gigawords");
        }

        final Map<String, Object> summaryRow = new HashMap<String, Object>();
        // The label goes in the account_id column, and columns not set here, including session_id,
        // stay empty in this row.
        summaryRow.put("account_id", resource.getString("Summary"));
        summaryRow.put("total_cost", totalcost);
        summaryRow.put("session_time", sessionTime);
        summaryRow.put("input_bytes", inputBytes);
        summaryRow.put("input_gigawords", inputGW);
        summaryRow.put("output_bytes", outputBytes);
        summaryRow.put("output_gigawords", outputGW);
        summaryRow.put("X-SORT", "NO_SORT");
        getReportTablePanel().getTableModel().addRow(summaryRow);
    }

    @Override
    public String getTabName() {
        return "Dial-up and VPN Report";
    }
}
