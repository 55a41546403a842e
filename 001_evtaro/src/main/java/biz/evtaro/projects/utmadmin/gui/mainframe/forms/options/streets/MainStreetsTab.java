/*
 * Fills the table from one UrfaGetStreetsList call, reading its parallel arrays at the same index
 * for each row. It deletes a street by the row's id with UrfaRemoveStreet, and opens StreetDialog
 * with the row for adding and editing. Each action is gated by a permission code set in the
 * constructor.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.streets;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetStreetsList;
import biz.evtaro.control.transport.urfa.functions.UrfaRemoveStreet;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * Table tab listing the streets of the address book; adding and editing go through StreetDialog.
 */
public class MainStreetsTab extends TabPanelWithTable {

    public MainStreetsTab() {
        super();
        // The same 24-pixel image serves as both the big and the small icon.
        setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/dealer/buildings_24.png")));
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/dealer/buildings_24.png")));
        setRefreshPermission(new int[] { 10262 });
        setAddPermission(new int[] { 10263 });
        setReadPermission(new int[] { 10264 });
        // Editing is gated by the same code as adding.
        setEditPermission(new int[] { 10263 });
        setDeletePermission(new int[] { 10265 });
    }

    @Override
    public int getTabType() {
        return 1;
    }

    @Override
    public String getTabName() {
        return "Streets";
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
        Map<String, String> columns = new LinkedHashMap<String, String>();
        columns.put("id", "ID");
        columns.put("country", "Country");
        columns.put("region", "Region");
        columns.put("city", "City");
        columns.put("street", "Street");
        return columns;
    }

    @Override
    public Vector<Map<String, Object>> setTableData() throws UrfaException {
        Vector<Map<String, Object>> data = new Vector<Map<String, Object>>();
        UrfaGetStreetsList function = new UrfaGetStreetsList(UrfaManagerImpl.getInstance());
        function.call();
        // The arrays hold getStreetsSize entries each, and index i in every array belongs to the
        // same street; an empty list gives an empty table.
        for (int i = 0; i < function.getStreetsSize(); i++) {
            Map<String, Object> row = new HashMap<String, Object>();
            row.put("id", function.getStreetId1()[i]);
            row.put("country", function.getCountry1()[i]);
            row.put("region", function.getRegion1()[i]);
            row.put("city", function.getCity1()[i]);
            row.put("street", function.getStreet1()[i]);
            data.add(row);
        }
        return data;
    }

    @Override
    public void removeItem(Map<String, Object> row) throws UrfaException {
        UrfaRemoveStreet function = new UrfaRemoveStreet(UrfaManagerImpl.getInstance());
        // Only the id is sent; the cast requires that setTableData stored the id as an Integer.
        function.setStreetId((Integer) row.get("id"));
        function.call();
    }

    @Override
    public DFModel getItemDialog(Map<String, Object> row) {
        // The row goes straight to StreetDialog, which in edit mode takes only its id.
        return new StreetDialog(row);
    }
}
