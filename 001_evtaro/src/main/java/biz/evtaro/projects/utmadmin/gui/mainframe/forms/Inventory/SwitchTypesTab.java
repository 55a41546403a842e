/*
 * Lists switch types in a table tab with id and name columns, reading them from the server each
 * time the table is filled. Deleting a type first asks the server how many switches use it, and
 * the type is removed only when that count is zero. Opening an item builds a SwitchTypeDialog from
 * its row map. Each table action is gated by the permission codes set in the constructor.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.Inventory;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaCountSwitches;
import biz.evtaro.control.transport.urfa.functions.UrfaGetSwitchTypesList;
import biz.evtaro.control.transport.urfa.functions.UrfaRemoveSwitchType;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.dialogs.Dialogs;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;

public class SwitchTypesTab extends TabPanelWithTable
{
    public SwitchTypesTab() {
        super();
        setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/settings/additional_parameters.png")));
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/settings/additional_parameters_24.png")));
        setRefreshPermission(new int[]{1288});
        setAddPermission(new int[]{1287});
        setReadPermission(new int[]{1285});
        setEditPermission(new int[]{1287});
        setDeletePermission(new int[]{1282, 4439});
    }

    @Override
    public int getTabType() {
        return 1;
    }

    @Override
    public int getMode() {
        return 1;
    }

    @Override
    public String getTabName() {
        return "Switch types";
    }

    @Override
    public String getGroupName() {
        return "Inventory";
    }

    @Override
    public Map<String, String> getColumnNames() {
        // LinkedHashMap keeps the column order as id, then name; these keys match the row map keys
        // built in setTableData().
        Map<String,String> data = new LinkedHashMap<String, String>();
        data.put("id", "ID");
        data.put("name", "Name");
        return data;
    }

    @Override
    public Vector<Map<String, Object>> setTableData() throws UrfaException {
        Vector<Map<String, Object>> data = new Vector<Map<String, Object>>();
        UrfaGetSwitchTypesList ugstl = new UrfaGetSwitchTypesList(UrfaManagerImpl.getInstance());
        ugstl.call();
        int size = ugstl.getSize();
        for (int i = 0; i < size; i++){
            Map<String,Object> sw = new HashMap<String, Object>();
            sw.put("id", ugstl.getId1()[i]);
            sw.put("name", ugstl.getName1()[i]);
            data.add(sw);
        }
        return data;
    }

    @Override
    public void removeItem(Map<String, Object> map) throws UrfaException {
        // A row without an id is ignored without any message.
        if(map.get("id")!=null){
            int id = (Integer) map.get("id");
            UrfaCountSwitches ucs = new UrfaCountSwitches(UrfaManagerImpl.getInstance());
            // count switches by type
            ucs.setField(2);
            ucs.setValue(id+"");
            ucs.call();
            // A count of -1 means the count could not be taken, so nothing is removed.
            if(ucs.getCount()==-1){
                Dialogs.showErrorDialog("error while checking deleting possibility");
                return;
            }
            if (ucs.getCount()>0){
                Dialogs.showErrorDialog("there are switches of this type. Delete them first");
                return;
            }
            // Reached only when the count is exactly 0. Call failures throw UrfaException to the
            // caller; the server echoes the removed id, and any other value is reported as a
            // failed delete.
            UrfaRemoveSwitchType urst = new UrfaRemoveSwitchType(UrfaManagerImpl.getInstance());
            urst.setId(id);
            urst.call();
            if (urst.getId()!=id)
                Dialogs.showErrorDialog("cant delete switch type");
        }
    }

    @Override
    public DFModel getItemDialog(Map<String, Object> map) {
        return new SwitchTypeDialog(map);
    }
}
