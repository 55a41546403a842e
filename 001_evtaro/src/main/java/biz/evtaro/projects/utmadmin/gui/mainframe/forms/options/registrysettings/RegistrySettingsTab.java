/*
 * Lists registry setting groups in a one-column table and opens a RegistrySettingsDialog for a
 * chosen row. setTableData asks the server for the groups of component 1 and builds one map per
 * group with the keys the dialog reads: "ids", "description" and "object_id".
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.registrysettings;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetRegistrySettingGroups;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;

public class RegistrySettingsTab extends TabPanelWithTable
{
	public RegistrySettingsTab() {
		super();
		setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/settings/parameters.png")));
		setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/settings/parameters_24.png")));
        setRefreshPermission(new int[]{259});
    }

    @Override
    public int getTabType() {
        return 1;
    }

    @Override
    public String getTabName()
    {
        return "Parameters";
    }
    @Override
    public String getGroupName()
    {
        return "Options";
    }
    @Override
    public int getMode()
    {
        return 6;
    }

    @Override
    public Map<String, String> getColumnNames()
    {
        // LinkedHashMap keeps the column order; the key 'description' selects the row value shown
        // under the header.
        Map<String, String> columns = new LinkedHashMap<String, String>();
        columns.put("description", "Settings group");
        return columns;
    }

    @Override
    public Vector<Map<String, Object>> setTableData() throws UrfaException
    {
        Vector<Map<String, Object>> v = new Vector<Map<String, Object>>();
        UrfaGetRegistrySettingGroups registrySettingGroups = new UrfaGetRegistrySettingGroups(UrfaManagerImpl.getInstance());
        registrySettingGroups.setComponentId(1);
		registrySettingGroups.call();
        for(int i = 0; i < registrySettingGroups.getCount(); i++){
            Map<String, Object> m = new HashMap<String, Object>();
            // The dialog accepts several group ids, but each row carries exactly one.
            int[] int_array = new int[1];
            int_array[0] = registrySettingGroups.getGroupIdArray1()[i];
            m.put("ids", int_array);
            // Group names are localized from the keys the server returns.
            m.put("description", resource.getString(registrySettingGroups.getDescriptionArray1()[i]));
            // The dialog passes this object id to the server when it loads and saves settings.
            m.put("object_id", 0);
            v.add(m);
        }
        return v;
    }


    @Override
    public void removeItem(Map<String, Object> item) throws UrfaException {}
    
    @Override
    public DFModel getItemDialog(Map<String, Object> item)
    {
        // Builds a new dialog on each call from the row's map.
        return new RegistrySettingsDialog(item);
    }
}
