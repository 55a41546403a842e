/*
 * Defines the funds flow report tab. It sets icons and a refresh permission and declares seven
 * columns. On refresh it sends a UrfaGetFundsFlowReport call with the user and the time range.
 * Because that call takes no accounting period, init hides the accounting period panel so the
 * filter cannot be chosen.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetFundsFlowReport;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.ImageIcon;

/**
 * Report of the funds moved between accounts over the chosen period, for all users or for one
 * user.
 */
public class FundsFlowReportAdmin extends ReportTab {

    public int getMode() {
        return 1;
    }

    /**
     * Default constructor
     */
    public FundsFlowReportAdmin() {
        super();
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/payments_report_24.png")));
        setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/payments_report.png")));
        setRefreshPermission(new int[]{20508});
    }

    public FundsFlowReportAdmin(int uid) {
        // This repeats the default constructor's icon and permission setup, so keep the two
        // constructors in step.
        super(uid);
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/payments_report_24.png")));
        setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/payments_report.png")));
        setRefreshPermission(new int[]{20508});
    }

    public String getTabName() {
        return "Funds flow report";
    }

    public Map<String, String> getColumnNames() {
        // The columns appear in insertion order. Each key must be the row field that the column
        // shows.
        Map<String, String> columnNames = new LinkedHashMap<String, String>();
        columnNames.put("date", "Date");
        columnNames.put("account_id_from", "From account");
        columnNames.put("account_id_to", "To account");
        columnNames.put("amount", "Amount");
        columnNames.put("uid", "User ID");
        columnNames.put("login", "Login");
        columnNames.put("full_name", "Full name");
        return columnNames;
    }

    /**
     * Only the user and the period filter this report; the account and the accounting period are
     * not sent.
     */
    public void setTableData() throws UrfaException {
        UrfaGetFundsFlowReport urfaSetTableData = new UrfaGetFundsFlowReport(UrfaManagerImpl.getInstance(), this);
        urfaSetTableData.setUid(uid);
        urfaSetTableData.setTimeStart(getStartTime());
        urfaSetTableData.setTimeEnd(getEndTime());
        urfaSetTableData.call();
    }

    @Override
    protected void init() {
        // The base tab builds its layout first, and only then can its accounting period panel be
        // hidden.
        super.init();
        getApPanel().setVisible(false);
    }
}
