/*
 * Shows the list of IP zones as a table tab. The tab fetches the zones from the server through one
 * URFA call and turns them into rows. Each row is a map whose keys match the column keys from
 * getColumnNames. Opening a row builds an IPZoneDialog for it.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.ipzones;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetIpzonesList;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;

public class MainIPZonesTab extends TabPanelWithTable{

    public MainIPZonesTab() {
        super();
        setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/settings/IP_zones.png")));
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/settings/IP_zones_24.png")));
        // Each permission is set as a one-element array of numeric codes. Add and edit share the
        // same code here, and no delete permission is set.
        setRefreshPermission(new int[] { 10240 });
        setAddPermission(new int[] { 10243 });
        setReadPermission(new int[] { 10244 });
        setEditPermission(new int[] { 10243 });
    }

    @Override
    public int getTabType() {
        return 1;
    }

    @Override
    public String getTabName() {
        return "IP zones";
    }

    @Override
    public String getGroupName() {
        return "Reference book";
    }

    @Override
    public int getMode() {
        return 3;
    }

    @Override
    public Map<String, String> getColumnNames() {
        // A LinkedHashMap keeps insertion order, so the ID column comes before Name; its keys must
        // match those put into each row map in setTableData.
        Map<String, String> names = new LinkedHashMap<String, String>();
        names.put("id", "ID");
        names.put("name", "Name");
        return names;
    }

    @Override
    public Vector<Map<String, Object>> setTableData() throws UrfaException {
        Vector<Map<String, Object>> vector = new Vector<Map<String, Object>>();
        UrfaGetIpzonesList getList =
                new UrfaGetIpzonesList(UrfaManagerImpl.getInstance());
        getList.call();
        // The id and name arrays are read as parallel arrays. The same index i picks one zone's id
        // and its name, for up to getZonesCount() entries.
        int count = getList.getZonesCount();
        for (int i=0; i < count; i++){
            Map<String, Object> item = new HashMap<String, Object>();
            item.put("id", getList.getZoneId1()[i]);
            item.put("name", getList.getZoneName1()[i]);
            vector.add(item);
        }
        return vector;
    }

    @Override
    public void removeItem(Map<String, Object> item) throws UrfaException {
    }

    @Override
    public DFModel getItemDialog(Map<String, Object> item) {
        return new IPZoneDialog(item);
    }

}
