/*
 * Shows the active RADIUS sessions from one UrfaRadiusGetActiveSessions call as table rows, and
 * adds Disconnect and Drop buttons that act on the selected rows. setTableData merges the two
 * groups the call returns, the Tel arrays first and then the Traf arrays, into one row list with
 * shared column ids. drop and disconnect read acct_session_id and nas_ip back out of those row
 * maps and turn the shown NAS IP into its raw form with Resolve.IpAddressFromView. The keys and
 * the display conversion in setTableData must therefore stay in step with those two methods.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.additional.MainRadiusSessionsTab;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaRadiusDisconnectSession;
import biz.evtaro.control.transport.urfa.functions.UrfaRadiusDropSession;
import biz.evtaro.control.transport.urfa.functions.UrfaRadiusGetActiveSessions;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.permissions.Permissions;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

public class MainRadiusSessionsTab extends TabPanelWithTable {

    public MainRadiusSessionsTab() {
        setRefreshPermission(new int[]{4211});
    }

    @Override
    protected void init() {
        // The base init runs before the additional buttons panel and the main table panel are used
        // below.
        super.init();
        AdditionalButtons additionalButtons = new AdditionalButtons();
        getAdditionalButtonsPanel().add(additionalButtons.getPanel1(), BorderLayout.CENTER);

        // Each button is passed to Permissions.apply with its own permission name before its
        // listener and multi-row registration are set up.
        Permissions.apply(additionalButtons.getDisconnectButton(), "radius_disconnect_session");
        additionalButtons.getDisconnectButton().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                try {
                    MainRadiusSessionsTab.this.disconnect();
                } catch (UrfaException e1) {
                }
            }
        });
        // Both buttons are registered as multi-row buttons, which matches drop and disconnect,
        // since each loops over every selected row.
        getMainTablePanel().registerMultiRowButton(additionalButtons.getDisconnectButton());

        Permissions.apply(additionalButtons.getDropButton(), "radius_drop_session");
        additionalButtons.getDropButton().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                try {
                    MainRadiusSessionsTab.this.drop();
                } catch (UrfaException e1) {
                }
            }
        });
        getMainTablePanel().registerMultiRowButton(additionalButtons.getDropButton());
    }

    @Override
    public String getTabName() {
        return "RADIUS Sessions";
    }

    @Override
    public int getTabType() {
        return 1;
    }

    @Override
    public String getGroupName() {
        return "Additional features";
    }

    @Override
    public int getMode() {
        return 2;
    }

    @Override
    public Map<String, String> getColumnNames() {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("id", "Session ID");
        params.put("acct_session_id", "NAS Session ID");
        params.put("user_name", "Username");
        params.put("nas_ip", "NAS IP");
        params.put("recv_date", "Start date");
        params.put("last_update_date", "Last update date");
        params.put("called_station_id", "Called station");
        params.put("calling_station_id", "Calling station");
        // Only traffic-group rows fill framed_ip4 and framed_ip6; rows from the Tel group have no
        // entry under these keys.
        params.put("framed_ip4", "IP-address");
        params.put("framed_ip6", "IP-address v6");
        return params;
    }

    /**
     * @return Returns data for jtable in vector(rows) of maps(cells) where keys is columns ids
     */
    @Override
    public Vector<Map<String, Object>> setTableData() throws UrfaException {
        UrfaRadiusGetActiveSessions sessions = new UrfaRadiusGetActiveSessions(UrfaManagerImpl.getInstance());
        sessions.call();
        Vector<Map<String, Object>> data = new Vector<Map<String, Object>>();
        // Tel rows are added first and traffic rows after them, so row order follows the two
        // groups and is not a merged sort.
        for (int i = 0; i < sessions.getTelSessionsCount(); i++) {
            Map<String, Object> tmp = new HashMap<String, Object>();
            tmp.put("id", sessions.getTelId1()[i]);
            tmp.put("acct_session_id", sessions.getTelAcctSessionId1()[i]);
            tmp.put("user_name", sessions.getTelUserName1()[i]);
            // The NAS IP is stored in its view form, and drop and disconnect parse it back with
            // Resolve.IpAddressFromView, so the two conversions must match.
            tmp.put("nas_ip", Resolve.IpAddressToView(sessions.getTelNasIp1()[i]));
            // Dates arrive in seconds and Date takes milliseconds. The long factor 1000L keeps the
            // product in long arithmetic, so 3,000,000 seconds gives 3,000,000,000 ms instead of
            // wrapping past the int limit of 2,147,483,647.
            tmp.put("recv_date", new Date(sessions.getTelRecvDate1()[i] * 1000L));
            tmp.put("last_update_date", new Date(sessions.getTelLastUpdateDate1()[i] * 1000L));
            tmp.put("called_station_id", sessions.getCalledStationId1()[i]);
            tmp.put("calling_station_id", sessions.getCallingStationId1()[i]);
            data.add(tmp);
        }
        // The traffic group uses its own count and the second set of station arrays,
        // CalledStationId2 and CallingStationId2, all read at the same index i.
        for (int i = 0; i < sessions.getTrafficSessionsCount(); i++) {
            Map<String, Object> tmp = new HashMap<String, Object>();
            tmp.put("id", sessions.getTrafId1()[i]);
            tmp.put("acct_session_id", sessions.getTrafAcctSessionId1()[i]);
            tmp.put("user_name", sessions.getTrafUserName1()[i]);
            tmp.put("nas_ip", Resolve.IpAddressToView(sessions.getTrafNasIp1()[i]));
            tmp.put("recv_date", new Date(sessions.getTrafRecvDate1()[i] * 1000L));
            tmp.put("last_update_date", new Date(sessions.getTrafLastUpdateDate1()[i] * 1000L));
            tmp.put("framed_ip4", Resolve.IpAddressToView(sessions.getFramedIp41()[i]));
            tmp.put("framed_ip6", Resolve.IpAddressToView(sessions.getFramedIp61()[i]));
            tmp.put("called_station_id", sessions.getCalledStationId2()[i]);
            tmp.put("calling_station_id", sessions.getCallingStationId2()[i]);
            data.add(tmp);
        }
        return data;
    }

    @Override
    public void removeItem(Map<String, Object> row) throws UrfaException {
    }

    @Override
    public DFModel getItemDialog(Map<String, Object> currentItem) {
        return null;
    }

    private void drop() throws UrfaException {
        // A new UrfaRadiusDropSession is built for each selected row. If a call throws
        // UrfaException, the loop ends there and the later selected rows are not sent.
        for (Map<String, Object> aim : mainTablePanel.getSelectedTableRows()) {
            UrfaRadiusDropSession dropSession = new UrfaRadiusDropSession(UrfaManagerImpl.getInstance());
            // The session is addressed by the NAS session id and the NAS IP taken from the row,
            // not by the Session ID column.
            dropSession.setAcctSessionId((String) (aim.get("acct_session_id")));
            dropSession.setNasIp(Resolve.IpAddressFromView((String) aim.get("nas_ip")));
            dropSession.call();
            dropSession.getErrorCode();
        }
    }

    private void disconnect() throws UrfaException  {
        // This follows the same per-row pattern as drop, using UrfaRadiusDisconnectSession; an
        // exception from one call likewise stops the remaining rows.
        for (Map<String, Object> aim : mainTablePanel.getSelectedTableRows()) {
            UrfaRadiusDisconnectSession disconnectSession = new UrfaRadiusDisconnectSession(UrfaManagerImpl.getInstance());
            disconnectSession.setAcctSessionId((String) aim.get("acct_session_id"));
            disconnectSession.setNasIp(Resolve.IpAddressFromView((String) aim.get("nas_ip")));
            disconnectSession.call();
            disconnectSession.getErrorCode();
        }
    }
}
