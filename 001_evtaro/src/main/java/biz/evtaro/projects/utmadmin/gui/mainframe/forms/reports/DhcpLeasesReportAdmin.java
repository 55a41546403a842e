/*
 * Defines a report tab that lists DHCP leases. Each constructor sets the tab's icons and its
 * refresh permission. The columns are declared in getColumnNames. On refresh, setTableData sends a
 * UrfaGetLeasesLog call that carries the user, the account, the accounting period and the time
 * range, and the call is given this tab as well.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetLeasesLog;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.ImageIcon;

/**
 * Report of the DHCP leases handed out over the chosen period, for all users or for one user and
 * account.
 */
public class DhcpLeasesReportAdmin extends ReportTab {

    public int getMode() {
        return 1;
    }

    /**
     * Default constructor
     */
    public DhcpLeasesReportAdmin() {
        super();
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/settings/IP_pools_24.png")));
        setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/settings/IP_pools.png")));
        setRefreshPermission(new int[]{4948});
    }

    public DhcpLeasesReportAdmin(int uid) {
        super(uid);
        // These are the same icons and refresh permission as in the default constructor, so a
        // change to one constructor must be made to the other too.
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/settings/IP_pools_24.png")));
        setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/settings/IP_pools.png")));
        setRefreshPermission(new int[]{4948});
    }

    public String getTabName() {
        return "DHCP leases report";
    }

    public Map<String, String> getColumnNames() {
        // Each key names a row field and each value is a column header, and the insertion order
        // gives the column order.
        Map<String, String> columnNames = new LinkedHashMap<String, String>();
        columnNames.put("user_id", "User ID");
        columnNames.put("user_login", "Login");
        columnNames.put("ip", "IP");
        columnNames.put("mac", "MAC");
        columnNames.put("relay_agent_info", "Relay agent info");
        columnNames.put("updated", "Updated");
        columnNames.put("expired", "Expired");
        return columnNames;
    }

    public void setTableData() throws UrfaException {
        // The user id, account id, accounting period and time bounds are read when the refresh
        // runs, so the current filter choices are what gets sent. call() may throw UrfaException
        // back to the caller.
        UrfaGetLeasesLog urfaSetTableData = new UrfaGetLeasesLog(UrfaManagerImpl.getInstance(), this);
        urfaSetTableData.setUserId(uid);
        urfaSetTableData.setAccountId(aid);
        urfaSetTableData.setApid(getDiscountPeriodID());
        urfaSetTableData.setTimeStart(getStartTime());
        urfaSetTableData.setTimeEnd(getEndTime());
        urfaSetTableData.call();
    }
}
