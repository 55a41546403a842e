/*
 * A settings tab that lists ISG authorization attributes in a table, deletes them by id and opens
 * IsgCustomLoginDialog for one row. Each row is a map built in setTableData whose keys match the
 * column keys and the "id" key that the dialog and removeItem read. Every action is gated by its
 * own permission code.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.isgcustomlogin;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDeleteIsgAuthAttr;
import biz.evtaro.control.transport.urfa.functions.UrfaGetIsgAuthAttrsList;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;

public class IsgCustomLoginTab extends TabPanelWithTable {

    public IsgCustomLoginTab() {
        setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/settings/NAS_list.png")));
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/settings/NAS_list_24.png")));
        // Each action (refresh, add, read, edit, delete) gets a separate single-element array
        // holding one permission code.
        int[] permissions = {5126};
        setRefreshPermission(permissions);
        int [] addPermissions = {5127};
        setAddPermission(addPermissions);
        int [] readPermissions = {5125};
        setReadPermission(readPermissions);
        int []editPermissions = {5128};
        setEditPermission(editPermissions);
        int [] deletePermissions= {5129};
        setDeletePermission(deletePermissions);
    }

    @Override
    public String getTabName() {
        return "ISG attributes";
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
    public int getMode() {
        return 1;
    }

    @Override
    public Map<String, String> getColumnNames() {

        // A LinkedHashMap keeps insertion order, so columns appear as ID, Name, Attribute id,
        // Vendor id, and each key must match a row key put in setTableData.
        Map<String, String> names = new LinkedHashMap<String, String>();
        names.put("id","ID");
        names.put("name", "Name");
        names.put("attr_id", "Attribute id");
        names.put("vendor_id", "Vendor id");

        return names;
    }

    @Override
    public Vector<Map<String, Object>> setTableData() throws UrfaException {
        Vector<Map<String, Object>> items = new Vector<Map<String, Object>>();
        UrfaGetIsgAuthAttrsList getIsgAuthAttrs = new UrfaGetIsgAuthAttrsList(UrfaManagerImpl.getInstance());
        getIsgAuthAttrs.call();
        // The server reply holds parallel arrays; index i across the id, name, attr_id and
        // vendor_id arrays describes one record, and getSize gives the record count.
        for (int i=0;i<getIsgAuthAttrs.getSize();i++)
        {
            Map<String,Object> item = new HashMap<String, Object>();
            item.put("id",getIsgAuthAttrs.getId1()[i]);
            item.put("name",getIsgAuthAttrs.AttrName1()[i]);
            item.put("attr_id",getIsgAuthAttrs.getAttrId1()[i]);
            item.put("vendor_id",getIsgAuthAttrs.getVendorId1()[i]);
            items.add(item);
        }
        return items;
    }

    @Override
    public void removeItem(Map<String, Object> item) throws UrfaException {
        UrfaDeleteIsgAuthAttr deleteIsgAuthAttr = new UrfaDeleteIsgAuthAttr(UrfaManagerImpl.getInstance());
        // Only the row's "id" is used, and it must be an Integer since it is cast before it is
        // sent.
        deleteIsgAuthAttr.setId((Integer) item.get("id"));
        deleteIsgAuthAttr.call();
    }

    @Override
    public DFModel getItemDialog(Map<String, Object> item) {
        // The dialog gets the same row map, so in edit mode it reads the "id" stored by
        // setTableData.
        return new IsgCustomLoginDialog(item);
    }
}
