/*
 * Report tab listing burnt payments per account: first and last payment dates, burn date, amount,
 * and whether it was already discounted. On refresh, one server call gets the user, account,
 * group, period and time-range filters and the tab itself. The same permission pair applies
 * whatever dealer id is given. `init` hides the base tab's ap panel.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaPaymentsTimedReport;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.ImageIcon;

public class BurntPaymentReportAdmin extends ReportTab {
    @Override
    public int getMode() {
        return 2;
    }

    /**
     * Unlike the blocks and dial-up reports, permissions do not depend on `did`.
     */
    public BurntPaymentReportAdmin() {
        super();
        setSmallIcon(new ImageIcon(
                getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/burnt_payments_report_24.png")));
        setBigIcon(new ImageIcon(
                getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/burnt_payments_report.png")));
        setRefreshPermission(new int[] { 9216, 12294 });
    }

    /**
     * `did` is passed to the superclass but not sent by `setTableData`.
     */
    public BurntPaymentReportAdmin(int did) {
        super(did);
        setSmallIcon(new ImageIcon(
                getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/burnt_payments_report_24.png")));
        setBigIcon(new ImageIcon(
                getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/burnt_payments_report.png")));
        setRefreshPermission(new int[] { 9216, 12294 });
    }

    @Override
    public Map<String, String> getColumnNames() {
        // Insertion order sets the column order; keys must match the field names in the returned
        // rows.
        Map<String, String> cNames = new LinkedHashMap<String, String>();
        cNames.put("account_id", "Account ID");
        cNames.put("login", "Login");
        cNames.put("first_payment_date", "First payment date");
        cNames.put("last_payment_date", "Last payment date");
        cNames.put("burn_date", "Burn date");
        cNames.put("amount", "Amount");
        cNames.put("already_discounted", "Already discounted");
        return cNames;
    }

    @Override
    public void setTableData() throws UrfaException {
        // There is a single query for every user type, with no dealer branch.
        UrfaPaymentsTimedReport getTimedPaymentReport = new UrfaPaymentsTimedReport(UrfaManagerImpl.getInstance(),
                this);
        getTimedPaymentReport.setUserId(uid);
        getTimedPaymentReport.setTimeStart(getStartTime());
        getTimedPaymentReport.setTimeEnd(getEndTime());
        getTimedPaymentReport.setAccountId(aid);
        getTimedPaymentReport.setGroupId(getGroupId());
        getTimedPaymentReport.setApid(getDiscountPeriodID());
        getTimedPaymentReport.call();
    }

    @Override
    public String getTabName() {
        return "Report on burnt payments";
    }

    @Override
    protected void init() {
        // Done after `super.init` so the panel exists when it is hidden.
        super.init();
        getApPanel().setVisible(false);
    }
}
