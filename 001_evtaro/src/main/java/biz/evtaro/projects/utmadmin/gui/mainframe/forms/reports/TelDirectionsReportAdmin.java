/*
 * Shows a table of aggregate duration, cost and call counts for each telephony direction. It loads
 * the table through UrfaGetTelDirectionsReport, filtered by user, account, time range, discount
 * period and group. It returns mode 1, where the other report tabs return 2. init shows the group
 * selector without the type selector, every column is always visible, and no summary rows are
 * added.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTelDirectionsReport;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.ImageIcon;

public class TelDirectionsReportAdmin extends ReportTab {

    public int getMode() {
        return 1;
    }

    /**
     * Default constructor
     */
    public TelDirectionsReportAdmin() {
        super();
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/telephony_report_24.png")));
        setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/telephony_report.png")));
        setRefreshPermission(new int[]{0x2600, 0x5060});
    }

    /**
     * Same setup as the default constructor, with aid forwarded to the base class as the account
     * filter used in setTableData.
     */
    public TelDirectionsReportAdmin(int aid) {
        super(aid);
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/telephony_report_24.png")));
        setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/telephony_report.png")));
        setRefreshPermission(new int[]{0x2600, 0x5060});
    }

    /**
     * Same setup, with aid and load forwarded to the base constructor.
     */
    public TelDirectionsReportAdmin(int aid, boolean load) {
        super(aid, load);
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/telephony_report_24.png")));
        setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/telephony_report.png")));
        setRefreshPermission(new int[]{0x2600, 0x5060});
    }

    public String getTabName() {
        return "Telephony directions report";
    }

    /**
     * initGroup runs after super.init() and before the panel visibility changes. groupAndTypePanel
     * is shown while typePanel, inside the same selector, stays hidden, so only the group choice
     * that getGroupId reads is offered.
     */
    @Override
    protected void init() {
        super.init();
        initGroup();
        groupAndTypePanel.setVisible(true);
        typePanel.setVisible(false);
    }

    /**
     * Insertion order is the column order, and the keys must match those in the rows from the
     * directions report.
     */
    public Map<String, String> getColumnNames() {
        Map<String, String> columnNames = new LinkedHashMap<String, String>();
        columnNames.put("direction_id", "Direction ID");
        columnNames.put("direction_name", "Direction Name");
        columnNames.put("aggregate_duration", "Aggregate Duration");
        columnNames.put("aggregate_cost", "Aggregate Cost");
        columnNames.put("calls_count", "Calls Count");
        columnNames.put("nonzero_duration_calls_count", "Calls Count with nonzero duration");
        return columnNames;
    }

    /**
     * Returns true for every column name, so none of these columns can be hidden through this
     * check.
     */
    @Override
    protected boolean getVisibleState(String name) {
        return true;
    }

    /**
     * Unlike the payment and service reports, this does not call Resolve.updateCurList first.
     * getGroupId() is always sent.
     */
    public void setTableData() throws UrfaException {
        UrfaGetTelDirectionsReport urfaSetTableData = new UrfaGetTelDirectionsReport(UrfaManagerImpl.getInstance(), this);
        urfaSetTableData.setUserId(uid);
        urfaSetTableData.setTimeStart(getStartTime());
        urfaSetTableData.setTimeEnd(getEndTime());
        urfaSetTableData.setApid(getDiscountPeriodID());
        urfaSetTableData.setAccountId(aid);
        urfaSetTableData.setGroupId(getGroupId());
        urfaSetTableData.call();
    }

    /**
     * Left empty, so the table shows only the rows the report returned, with no Summary or Total
     * rows.
     */
    public void addSummaryRows() {
    }
}
