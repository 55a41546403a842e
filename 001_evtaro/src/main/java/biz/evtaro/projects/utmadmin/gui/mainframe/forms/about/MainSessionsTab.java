/*
 * Builds a table tab of the sessions returned by one UrfaGetSessionList call, with one row per
 * session. getColumnNames fixes the column ids, and setTableData fills each row map under exactly
 * those ids, so a key added to one must also be added to the other. The constructor loads both
 * icons from resources beside this class and sets the refresh permission.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.about;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetSessionList;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;

public class MainSessionsTab extends TabPanelWithTable {

    public MainSessionsTab() {
        setSmallIcon(new ImageIcon(getClass().getResource("sessions_24.png")));
        setBigIcon(new ImageIcon(getClass().getResource("sessions.png")));
        setRefreshPermission(new int[]{8483});
    }

    @Override
    public int getTabType() {
        return 1;
    }

    @Override
    public String getTabName() {
        return "Connections";
    }

    @Override
    public String getGroupName() {
        return "Additional features";
    }

    @Override
    public int getMode() {
        return 2;
    }

    public Map<String, String> getColumnNames() {
        // A LinkedHashMap keeps the put order, so iterating these columns always yields id, type,
        // staff, host, port in that sequence.
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("id", "ID");
        params.put("type", "Type");
        params.put("staff", "User");
        params.put("host", "Host");
        params.put("port", "Port");
        return params;
    }

    public Vector<Map<String, Object>> setTableData() throws UrfaException {
        Vector<Map<String, Object>> rows = new Vector<Map<String, Object>>();

        UrfaGetSessionList list = new UrfaGetSessionList(UrfaManagerImpl.getInstance());
        // call() must run before getCount or any getter is read; the getters return parallel
        // arrays that are all read at the same index i.
        list.call();
        for (int i = 0; i < list.getCount(); i++) {
            Map<String, Object> row = new HashMap<String, Object>();
            row.put("id", list.getSid1()[i]);
            row.put("type", Resolve.getSessionType(list.getType1()[i]));
            // Only type codes below 2 get a name from Resolve.getUserName; any other type shows
            // the raw staff id, so a staff id of 17 becomes "*** (17)".
            if (list.getType1()[i] < 2) {
                row.put("staff", Resolve.getUserName(list.getStaffId1()[i]));
            } else {
                row.put("staff", "*** (" + list.getStaffId1()[i] + ")");
            }
            row.put("host", list.getHost1()[i]);
            row.put("port", list.getPort1()[i]);
            rows.add(row);
        }
        return rows;
    }

    @Override
    public void removeItem(Map<String, Object> row) throws UrfaException {
    }

    public DFModel getItemDialog(Map<String, Object> currentItem) {
        return null;
    }
}
