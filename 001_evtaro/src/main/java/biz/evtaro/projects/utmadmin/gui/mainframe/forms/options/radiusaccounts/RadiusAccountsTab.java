/*
 * Lists RADIUS accounts in a table tab under Options and connects the tab's refresh, delete and
 * add/edit actions to URFA calls. setTableData fetches the id and name of every account. Each row
 * map then goes to removeItem for deletion or to RadiusAccountDialog for editing, with the keys
 * "id" and "name" tying them together and matching getColumnNames.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.radiusaccounts;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetRadiusAccountsList;
import biz.evtaro.control.transport.urfa.functions.UrfaRemoveRadiusAccount;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;

public class RadiusAccountsTab extends TabPanelWithTable {
    public RadiusAccountsTab() {
        setBigIcon(new ImageIcon(this.getClass().getResource("/biz/evtaro/utmutils/swing/resourses/settings/NAS_list.png")));
        setSmallIcon(new ImageIcon(this.getClass().getResource("/biz/evtaro/utmutils/swing/resourses/settings/NAS_list_24.png")));

        // Each action is gated by one permission code, and the numbers are passed to
        // TabPanelWithTable as they stand.
        setRefreshPermission(new int[] {65876});
        setAddPermission(new int[] {65874});
        setEditPermission(new int[] {65873});
        setDeletePermission(new int[] {65875});
    }

    public int getTabType(){
        return 1;
    }

    public String getTabName(){
         return "RADIUS accounts";
    }

    public String getGroupName(){
        return "Options";
    }

    public int getMode(){
        return 1;
    }

    public Map<String, String> getColumnNames(){
        Map<String, String> columns = new LinkedHashMap<String, String>();
        columns.put("id", "ID");
        columns.put("name", "Name");

        return columns;
    }

    public Vector<Map<String, Object>> setTableData() throws UrfaException{
        Vector<Map<String, Object>> data = new Vector<Map<String, Object>>();
        UrfaGetRadiusAccountsList function = new UrfaGetRadiusAccountsList(UrfaManagerImpl.getInstance());
        function.call();
        // Reads getSize entries from the parallel id and name arrays, keeping the server's order.
        for (int i = 0; i < function.getSize(); i++) {
            Map<String, Object> item = new HashMap<String, Object>();
            item.put("id", function.getId1()[i]);
            item.put("name", function.getName1()[i]);
            data.add(item);
        }
        return data;
    }
    public void removeItem(Map<String, Object> item) throws UrfaException {
        UrfaRemoveRadiusAccount function = new UrfaRemoveRadiusAccount(UrfaManagerImpl.getInstance());
        // The cast relies on the row coming from setTableData, where "id" holds an Integer.
        function.setId((Integer) item.get("id"));
        function.call();
    }

    public DFModel getItemDialog(Map<String, Object> item) {
         // The row map becomes the dialog's item; RadiusAccountDialog reads its "id" and "name"
         // when loading and checking.
         return new RadiusAccountDialog(item);
    }
}
