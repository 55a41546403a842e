/*
 * Lists custom charges for one user over the selected time range, fetched by
 * UrfaCustomChargesReport. Unlike the other report tabs, it keeps the user id in its own field
 * instead of passing it to the superclass constructor.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaCustomChargesReport;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.util.LinkedHashMap;
import java.util.Map;

public class CustomChargesReport extends ReportTab {
    /**
     * Passed as the user filter on every load; the no-arg constructor sets it to 0.
     */
    private int userId;

    public CustomChargesReport() {
        super();
        setRefreshPermission(new int[]{12564});
        userId = 0;
    }

    public CustomChargesReport(int userId) {
        super();
        setRefreshPermission(new int[]{12564});
        this.userId = userId;
    }

    @Override
    public int getMode() {
        return 1;
    }

    @Override
    public Map<String, String> getColumnNames() {
        final Map<String, String> cn = new LinkedHashMap<String, String>();
        cn.put("account_id", "Account ID");
        cn.put("login", "Login");
        cn.put("date", "Date");
        cn.put("mark", "Mark");
        cn.put("amount", "Amount");
        cn.put("amount_with_tax", "Amount with TAX");
        cn.put("service_name", "Service");
        cn.put("service_id", "Service ID");
        cn.put("revoked", "Revoked");
        return cn;
    }


    @Override
    public void setTableData() throws UrfaException {

        // Only userId and the time range are sent; no account, period or group filter applies
        // here.
        UrfaCustomChargesReport customChargesReport = new UrfaCustomChargesReport(UrfaManagerImpl.getInstance(), this);
        customChargesReport.setUserId(userId);
        customChargesReport.setTimeStart(getStartTime());
        customChargesReport.setTimeEnd(getEndTime());
        customChargesReport.call();

    }

    @Override
    public String getTabName() {
        return "Custom charges report";
    }

    @Override
    protected void init() {
        super.init();
        // Hides the panel from getApPanel; setTableData never reads a period value.
        getApPanel().setVisible(false);
    }

}
