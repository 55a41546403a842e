package biz.evtaro.projects.utmadmin.gui.mainframe.forms.ic;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaIcUsersList;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Table tab listing the users with their 1C sync status; editing a row opens ICDialog to set the
 * user's 1C status and 1C ID. Users are neither added nor deleted here.
 */
public class ICUsersTab extends TabPanelWithTable {

    public ICUsersTab() {
        setRefreshPermission(new int[]{81923});
        setEditPermission(new int[]{81926});
    }

    @Override
    public int getTabType() {
        return 1;
    }

    @Override
    public String getTabName() {
        return "1C Users";
    }

    @Override
    public String getGroupName() {
        return "1C";
    }

    @Override
    public int getMode() {
        return EDIT_MODE;
    }

    /**
     * The keys must match the row keys of setTableData, and the LinkedHashMap keeps them in column
     * order. "1c_status" is stored in each row but has no column.
     */
    public Map<String, String> getColumnNames() {
        Map<String, String> map = new LinkedHashMap<String, String>();
        map.put("id", "ID");
        map.put("login", "Login");
        map.put("full_name", "Full name");
        map.put("last_sync_date", "Last sync date");
        map.put("1c_id", "1C ID");
        map.put("1c_status_name", "1C Status");
        return map;
    }

    /**
     * Asks for the whole list, from the first row to the last.
     */
    public Vector<Map<String, Object>> setTableData() throws UrfaException {
        Vector<Map<String, Object>> rows = new Vector<Map<String, Object>>();
        UrfaIcUsersList list = new UrfaIcUsersList(UrfaManagerImpl.getInstance());
        list.setFrom(0);
        list.setTo(Integer.MAX_VALUE);
        list.call();
        for (int i = 0; i < list.getCount(); i++) {
            Map<String, Object> row = new HashMap<String, Object>();
            row.put("id", list.getId1()[i]);
            row.put("login", list.getLogin1()[i]);
            row.put("full_name", list.getFullname1()[i]);
            // Zero means never synced and is shown as a text instead of the 1970 date.
            if (list.getLastSyncDate1()[i] == 0) {
                row.put("last_sync_date", resource.getString("Not defined"));
            } else {
                // Seconds from the core are turned into milliseconds.
                row.put("last_sync_date", new Date(list.getLastSyncDate1()[i] * 1000L));
            }
            row.put("1c_id", list.getIcId1()[i]);
            row.put("1c_status", list.getIcStatus1()[i]);
            row.put("1c_status_name", Resolve.getICUserStatus(list.getIcStatus1()[i]));
            rows.add(row);
        }
        return rows;
    }

    @Override
    public void removeItem(Map<String, Object> item) throws UrfaException {
    }

    /**
     * Type 1 is the entity type of a user for ICDialog and the status call.
     */
    public DFModel getItemDialog(Map<String, Object> item) {
        // The type is written into the passed row map itself, so that row keeps the key after the
        // dialog closes.
        item.put("type", 1);
        return new ICDialog(item);
    }
}
