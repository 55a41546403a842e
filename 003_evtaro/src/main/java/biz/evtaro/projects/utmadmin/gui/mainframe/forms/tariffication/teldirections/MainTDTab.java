/*
 * Lists telephone directions in a filterable Tariffication table tab and uses DirectionForm as the
 * item dialog. setTableData makes one server call and maps each direction into a row with id,
 * prefix, name and a creation date converted from seconds. removeItem deletes the selected
 * direction by id without checking whether it is in use.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.teldirections;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDelDir;
import biz.evtaro.control.transport.urfa.functions.UrfaGetDirections;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;

public class MainTDTab extends TabPanelWithTable {


    /**
     * Sets the tab icons and separate permission codes for refresh, read, add, edit and delete.
     */
    public MainTDTab() {
        setSmallIcon(new ImageIcon(this.getClass().getResource("/biz/evtaro/utmutils/swing/resourses/tariff/telephone_directions_24.png")));
        setBigIcon(new ImageIcon(this.getClass().getResource("/biz/evtaro/utmutils/swing/resourses/tariff/telephone_directions.png")));
        setRefreshPermission(new int[]{
                20560
        });
        setReadPermission(new int[]{
                20562
        });
        setAddPermission(new int[]{
                20570,
        });
        setEditPermission(new int[]{
                20561
        });
        setDeletePermission(new int[]{
               20569
        });
    }

    @Override
    public int getTabType() {
        return 1;
    }

    @Override
    protected boolean useFilter() {
        return true;
    }

    @Override
    public String getTabName() {
        return "Telephone Directions";
    }

    @Override
    public String getGroupName() {
        return "Tariffication";
    }

    @Override
    public int getMode() {
        return 1;
    }

    @Override
    public Map<String, String> getColumnNames() {
        // Insertion order fixes the column order, and each key matches a row-map key from
        // setTableData.
        Map<String, String> resultMap = new LinkedHashMap<>();
        resultMap.put("id", "ID");
        resultMap.put("prefix", "Prefix");
        resultMap.put("name", "Name");
        resultMap.put("created_on", "Created on");
        return resultMap;
    }

    @Override
    public Vector<Map<String, Object>> setTableData() throws UrfaException {
        Vector<Map<String, Object>> dataMap = new Vector<>();
        UrfaGetDirections getDirections = new UrfaGetDirections(UrfaManagerImpl.getInstance());
        getDirections.call();

        for (int i = 0; i < getDirections.getCount(); i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("id", getDirections.getId1()[i]);
            map.put("name", getDirections.getName1()[i]);
            // The server gives seconds and Date expects milliseconds. The long literal keeps the
            // multiplication in long arithmetic, so 86400 becomes 86400000 ms, one day after the
            // epoch.
            map.put("created_on", new Date(getDirections.getCreateDate1()[i] * 1000L));
            map.put("prefix", getDirections.getPrefix1()[i]);
            dataMap.add(map);
        }
        return dataMap;

    }

    @Override
    public void removeItem(Map<String, Object> itemMap) throws UrfaException {
        UrfaDelDir delDir = new UrfaDelDir(UrfaManagerImpl.getInstance());
        // The id is cast from the row map and deleted in one server call. No usage check and no
        // dialog come before it.
        delDir.setDirId((int) itemMap.get("id"));
        delDir.call();
    }

    @Override
    public DFModel getItemDialog(Map<String, Object> item) {
        // Each item gets a new DirectionForm made with the item constructor, so its panel is built
        // only when getForm is called.
        return new DirectionForm(item);
    }
}
