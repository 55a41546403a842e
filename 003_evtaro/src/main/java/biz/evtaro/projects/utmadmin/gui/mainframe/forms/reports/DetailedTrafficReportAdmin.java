/*
 * Report tab listing detailed traffic records for a user and account over the chosen period, with
 * one row per flow record. It has mode 1, unlike the other reports here. It uses one server call
 * for every user type, and the same permission pair applies whatever dealer id is given. `init`
 * hides the base tab's ap panel.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTrafficDetailed;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.ImageIcon;

public class DetailedTrafficReportAdmin extends ReportTab {
    @Override
    public int getMode() {
        // The other reports here return 2.
        return 1;
    }

    public DetailedTrafficReportAdmin() {
        super();
        setSmallIcon(new ImageIcon(
                getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/detailed_traffic_report_24.png")));
        setBigIcon(new ImageIcon(
                getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/detailed_traffic_report.png")));
        setRefreshPermission(new int[] { 8960, 20500 });
    }

    /**
     * `did` reaches the superclass only; `setTableData` does not send it.
     */
    public DetailedTrafficReportAdmin(int did) {
        super(did);
        setSmallIcon(new ImageIcon(
                getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/detailed_traffic_report_24.png")));
        setBigIcon(new ImageIcon(
                getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/detailed_traffic_report.png")));
        setRefreshPermission(new int[] { 8960, 20500 });
    }

    @Override
    public Map<String, String> getColumnNames() {
        // Insertion order sets the column order; keys must match the field names in the returned
        // rows.
        Map<String, String> cNames = new LinkedHashMap<String, String>();
        cNames.put("date", "Date");
        cNames.put("slink_id", "Slink_ID");
        cNames.put("account_id", "Account_ID");
        cNames.put("tclass", "TClass");
        cNames.put("srcaddr", "Srcaddr");
        cNames.put("dstaddr", "Dstaddr");
        cNames.put("packets", "Packets");
        cNames.put("bytes", "Bytes");
        cNames.put("srcport", "Srcport");
        cNames.put("dstport", "Dstport");
        cNames.put("tcpflags", "TCPFlags");
        cNames.put("proto", "Proto");
        cNames.put("tos", "Tos");
        return cNames;
    }

    @Override
    public void setTableData() throws UrfaException {
        // The call receives the tab itself; no group or dealer filter is sent.
        UrfaGetTrafficDetailed uGTD = new UrfaGetTrafficDetailed(UrfaManagerImpl.getInstance(), this);
        uGTD.setUserId(uid);
        uGTD.setTimeStart(getStartTime());
        uGTD.setTimeEnd(getEndTime());
        uGTD.setAccountId(aid);
        uGTD.setApid(getDiscountPeriodID());
        uGTD.call();
    }

    @Override
    public String getTabName() {
        return "Detailed traffic report";
    }

    @Override
    protected void init() {
        super.init();
        // Done after `super.init` so the panel exists; `getDiscountPeriodID()` is still sent
        // above.
        getApPanel().setVisible(false);
    }
}
