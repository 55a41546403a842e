/*
 * Configures a table tab that lists IP pools, deletes them and opens IPPoolDialog for one, using
 * URFA calls on the shared UrfaManagerImpl instance. setTableData turns the parallel arrays of the
 * list reply into row maps keyed like getColumnNames. removeItem and getItemDialog each take one
 * of those rows.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.ippools;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDelIppool;
import biz.evtaro.control.transport.urfa.functions.UrfaGetIppoolsList;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;

public class MainIPPoolsTab extends TabPanelWithTable {
    public MainIPPoolsTab() {
        super();
        setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/settings/IP_pools.png")));
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/settings/IP_pools_24.png")));
        // Besides the refresh, add, edit and delete codes, this tab also sets a read permission.
        setRefreshPermission(new int[]{4199});
        setAddPermission(new int[]{4200});
        setReadPermission(new int[]{4198});
        setEditPermission(new int[]{4201});
        setDeletePermission(new int[]{4196});
    }

    @Override
    public int getTabType() {
        return 1;
    }

    @Override
    public String getTabName() {
        return "IP Pools";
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
        // The insertion order of the LinkedHashMap is the column order, and each key must match a
        // key of the row maps.
        Map<String, String> list = new LinkedHashMap<String, String>();
        list.put("id", "ID");
        list.put("name", "Name");
        list.put("address", "Address");
        list.put("mask", "Mask");
        return list;
    }

    @Override
    public Vector<Map<String, Object>> setTableData() throws UrfaException {
        Vector<Map<String, Object>> data = new Vector<Map<String, Object>>();
        UrfaGetIppoolsList ugipl = new UrfaGetIppoolsList(UrfaManagerImpl.getInstance());
        ugipl.call();
        for (int i = 0; i < ugipl.getSize(); i++) {
            Map<String, Object> tmp = new HashMap<String, Object>();
            tmp.put("id", ugipl.getId1()[i]);
            tmp.put("name", ugipl.getName1()[i]);
            // Address and mask are stored as display text from Resolve, while id stays as the list
            // call returned it.
            tmp.put("address", Resolve.IpAddressToView(ugipl.getAddress1()[i]));
            tmp.put("mask", Resolve.ip_toString(ugipl.getMask1()[i]));
            data.add(tmp);
        }
        return data;
    }

    @Override
    public void removeItem(Map<String, Object> item) throws UrfaException {
        UrfaDelIppool udipl = new UrfaDelIppool(UrfaManagerImpl.getInstance());
        udipl.setId((Integer) item.get("id"));
        udipl.setName((String) item.get("name"));
        udipl.setAddress(Resolve.IpAddressFromView("0.0.0.0"));
        udipl.setMask(-1);
        udipl.call();
    }

    @Override
    public DFModel getItemDialog(Map<String, Object> item) {
        // The row map becomes the dialog's item, whose id the dialog casts to Integer.
        return new IPPoolDialog(item);
    }
}
