/*
 * Supplies the buildings table to its TabPanelWithTable base. The constructor sets the icons and
 * permission codes, getColumnNames fixes column keys and order, setTableData takes its rows from
 * HouseFunctions.getHousesList, and removeItem deletes a house by its id through UrfaRemoveHouse.
 * The row maps have to carry the keys listed in getColumnNames, and removeItem needs an Integer
 * under "id".
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.buildings;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaRemoveHouse;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.functions.dealer.custom.HouseFunctions;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * Table tab listing the buildings (houses), with the row keys of HouseFunctions.getHousesList, so
 * it serves admins and dealers alike; the service link dialogs also pick a building from it.
 * Adding and editing go through HouseDialog.
 */
public class MainBuildingsTab extends TabPanelWithTable {

    /**
     * The same 24-pixel image serves as both the big and the small icon. Add and edit share one
     * permission code, while refresh, read and delete each have their own.
     */
    public MainBuildingsTab() {
        super();
        setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/dealer/buildings_24.png")));
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/dealer/buildings_24.png")));
        setRefreshPermission(new int[] { 10256 });
        setAddPermission(new int[] { 10257 });
        setReadPermission(new int[] { 10258 });
        setEditPermission(new int[] { 10257 });
        setDeletePermission(new int[] { 10261 });
    }

    @Override
    public int getTabType() {
        return 1;
    }

    @Override
    public String getTabName() {
        return "Buildings";
    }

    @Override
    public String getGroupName() {
        return "Reference book";
    }

    @Override
    public int getMode() {
        return 1;
    }

    @Override
    public Map<String, String> getColumnNames() {
        // LinkedHashMap keeps insertion order, so the columns appear in the order they are put
        // here. Each key must match a key of the rows returned by setTableData, and each value is
        // the header for that key.
        Map<String, String> columns = new LinkedHashMap<String, String>();
        columns.put("id", "ID");
        columns.put("zip_code", "ZIP code");
        columns.put("country", "Country");
        columns.put("province/state", "Province/State");
        columns.put("city", "City");
        columns.put("street", "Street");
        columns.put("building_#", "Building #");
        columns.put("constr.#", "Build. #");
        columns.put("connected_on", "Connected on");
        columns.put("ip_zone_id", "IP zone ID");
        return columns;
    }

    @Override
    public Vector<Map<String, Object>> setTableData() throws UrfaException {
        // Rows come from the shared HouseFunctions list and not from a core call made here. The
        // column keys above therefore have to follow the keys that method puts in each row.
        return HouseFunctions.getHousesList();
    }

    @Override
    public void removeItem(Map<String, Object> row) throws UrfaException {
        UrfaRemoveHouse function = new UrfaRemoveHouse(UrfaManagerImpl.getInstance());
        // The cast assumes the row's id is an Integer. A value of another type throws
        // ClassCastException before any call reaches the core.
        function.setHid((Integer) row.get("id"));
        function.call();
    }

    @Override
    public DFModel getItemDialog(Map<String, Object> row) {
        return new HouseDialog(row);
    }
}
