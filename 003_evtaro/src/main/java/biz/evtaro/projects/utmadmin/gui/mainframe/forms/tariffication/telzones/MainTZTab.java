/*
 * A tab that lists telephone zones fetched from the server over URFA, with one row map per zone.
 * It can delete a zone by its id and opens a ZoneForm dialog for a given row. Rows are built by
 * setTableData, and the column map picks which row keys are shown and in what order.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.telzones;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDelZone;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTelZones;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;

public class MainTZTab extends TabPanelWithTable {

    public MainTZTab() {
        // Both icons are loaded from the classpath, so these image paths must exist there.
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/tariff/telephone_zones_24.png")));
        setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/tariff/telephone_zones.png")));
        // Each action is gated by its own array of permission ids.
        setRefreshPermission(new int[]{20562});
        setAddPermission(new int[]{20571});
        setReadPermission(new int[]{20560});
        setEditPermission(new int[]{20563, 20564, 20576});
        setDeletePermission(new int[]{20567});
    }

    public int getTabType() {
        return 1;
    }

    @Override
    protected boolean useFilter() {
        return true;
    }

    public String getTabName() {
        return "Telephone Zones";
    }

    public String getGroupName() {
        return "Tariffication";
    }

    @Override
    public int getMode() {
        return 1;
    }


    public Map<String, String> getColumnNames() {
        // LinkedHashMap keeps insertion order, so columns appear in exactly this order; each key
        // must match a key that setTableData puts into every row.
        Map<String, String> columns = new LinkedHashMap<String, String>();
        columns.put("id", "ID");
        columns.put("name", "Name");
        columns.put("created_on", "Created on");
        columns.put("directions_included", "Directions included");
        return columns;
    }

    /**
     * A new URFA query runs on each refresh, and row i reads element i of each parallel array
     * returned.
     */
    public Vector<Map<String, Object>> setTableData() throws UrfaException {
        Vector<Map<String, Object>> vector = new Vector<Map<String, Object>>();
        UrfaGetTelZones urfaGetZones = new UrfaGetTelZones(UrfaManagerImpl.getInstance());
        urfaGetZones.call();
        for (int i = 0; i < urfaGetZones.getZonesCount(); i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("id", urfaGetZones.getId1()[i]);
            map.put("name", urfaGetZones.getName1()[i]);
            // The stored time is in seconds and is scaled to milliseconds as a long, e.g. 60
            // becomes 60000 ms.
            map.put("created_on", new Date(urfaGetZones.getCreateDate1()[i] * 1000L));
            map.put("directions_included", urfaGetZones.getDirsSizeArray1()[i]);
            // This key has no column, so it rides along in the row unseen.
            map.put("directions_id_array", urfaGetZones.getDirsId2()[i]);
            vector.add(map);
        }
        return vector;
    }

    public void removeItem(Map<String, Object> map) throws UrfaException {
        UrfaDelZone urfaDelZone = new UrfaDelZone(UrfaManagerImpl.getInstance());
        // The cast expects the row's id to be an Integer.
        urfaDelZone.setZoneId((Integer) map.get("id"));
        urfaDelZone.call();
    }

    public DFModel getItemDialog(Map<String, Object> map) {
        // The dialog gets the whole row map, hidden keys included.
        return new ZoneForm(map);
    }
}
