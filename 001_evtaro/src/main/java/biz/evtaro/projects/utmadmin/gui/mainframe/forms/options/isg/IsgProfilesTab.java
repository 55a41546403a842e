/*
 * Shows the ISG profiles as a table tab with ID and Name columns. Rows come from one URFA list
 * call, each row being a map keyed like the columns. Deleting a row sends its id in a URFA delete
 * call. Opening a row builds an IsgProfileDialog for it.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.isg;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDeleteIsgProfile;
import biz.evtaro.control.transport.urfa.functions.UrfaGetIsgProfilesList;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;

public class IsgProfilesTab extends TabPanelWithTable {

    public IsgProfilesTab() {
        super();
        setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/settings/NAS_list.png")));
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/settings/NAS_list_24.png")));
        // Each operation has its own one-element permission array, so refresh, add, read, edit and
        // delete can each be allowed separately.
        setRefreshPermission(new int[] { 5123 });
        setAddPermission(new int[] { 5122 });
        setReadPermission(new int[] { 5120 });
        setEditPermission(new int[] { 5121 });
        setDeletePermission(new int[] { 5124 });
    }

    @Override
    public int getTabType() {
        return 1;
    }

    @Override
    public String getGroupName() {
        return "Options";
    }

    @Override
    public String getTabName() {
        return "ISG profiles";
    }

    @Override
    public int getMode() {
        return 1;
    }

    @Override
    public Map<String, String> getColumnNames() {
        // The insertion order of the LinkedHashMap sets the column order, and its keys are the
        // ones setTableData and removeItem use.
        Map<String, String> names = new LinkedHashMap<String, String>();
        names.put("id", "ID");
        names.put("name", "Name");
        return names;
    }

    @Override
    public Vector<Map<String, Object>> setTableData() throws UrfaException {
        Vector<Map<String, Object>> vector = new Vector<Map<String, Object>>();
        UrfaGetIsgProfilesList getList =
                new UrfaGetIsgProfilesList(UrfaManagerImpl.getInstance());
        getList.call();
        int count = getList.getSize();
        for (int i=0; i < count; i++){
            Map<String, Object> item = new HashMap<String, Object>();
            // removeItem reads this value back and casts it to Integer.
            item.put("id", getList.getId1()[i]);
            item.put("name", getList.getName1()[i]);
            vector.add(item);
        }
        return vector;
    }

    @Override
    public void removeItem(Map<String, Object> item) throws UrfaException {
        UrfaDeleteIsgProfile deleteIsgProfile =
                new UrfaDeleteIsgProfile(UrfaManagerImpl.getInstance());
        deleteIsgProfile.setId((Integer)item.get("id"));
        deleteIsgProfile.call();
    }

    @Override
    protected void refreshTab() throws UrfaException { }

    @Override
    public DFModel getItemDialog(Map<String, Object> item) {
        return new IsgProfileDialog(item);
    }
}
