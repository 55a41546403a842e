/*
 * Shows a report of the users of one supplier within the time range chosen on the tab, with
 * fifteen fixed columns. The constructor only stores the supplier id and the icons and makes no
 * server call. Each call to setTableData builds a users request from the supplier id, the tab's
 * current start and end times, and this tab. In init the access-point panel and the group-and-type
 * panel are hidden, and getGroupName returns a fixed group label for the tab.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.provider;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaTelSupplierUsersReport;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.ImageIcon;

public class SupplierUsersReport extends ReportTab {

    private int supplierId;

    /**
     * Unlike the payments report, this constructor makes no server call and declares no exception;
     * the supplier id is the only state it keeps.
     */
    public SupplierUsersReport(int supplierId) {
        super(0);
        setSmallIcon(new ImageIcon(
                this.getClass().getResource(
                "/biz/evtaro/utmutils/swing/resourses/report/general_report_24.png")));
        setBigIcon(new ImageIcon(
                this.getClass().getResource(
                "/biz/evtaro/utmutils/swing/resourses/report/general_report.png")));
        this.supplierId = supplierId;
    }

    @Override
    public String getTabName() {
        return "Supplier users report";
    }

    @Override
    public String getGroupName() {
        return "Beeline reports";
    }

    @Override
    protected void init() {
        super.init();
        getApPanel().setVisible(false);
        getGroupAndTypePanel().setVisible(false);
    }

    @Override
    public int getMode() {
        return 2;
    }

    @Override
    public Map<String, String> getColumnNames() {
        // LinkedHashMap keeps the columns in insertion order; each key is the column identifier
        // and each value the header text.
        Map<String, String> res = new LinkedHashMap<String, String>();
        res.put("row number", "Row number");
        res.put("contract number", "Contract number");
        res.put("full name", "Full name");
        res.put("juridical address", "Juridical address");
        res.put("inn", "INN");
        res.put("kpp", "KPP");
        res.put("is diplomat", "Diplomat");
        res.put("is juridical", "Juridical status");
        res.put("is resident", "Resident");
        res.put("nationality", "Nationality");
        res.put("begin contract date", "Begin contract date");
        res.put("end contract date", "End contract date");
        res.put("contract type", "Contract type");
        res.put("contract place", "Contract place");
        res.put("agreement", "User agreement");
        return res;
    }

    @Override
    public void setTableData() throws UrfaException {
        // A new request is built on every refresh, and the start and end times are read from the
        // tab at that moment.
        UrfaTelSupplierUsersReport request = new UrfaTelSupplierUsersReport(UrfaManagerImpl.getInstance(), this);
        request.setSupplierId(supplierId);
        request.setStartDate(getStartTime());
        request.setEndDate(getEndTime());
        request.call();
    }

    /**
     * No totals row is added under this report.
     */
    @Override
    public void addSummaryRows() {
    }
}
