/*
 * Shows the LibURFA plugin modules known to the server in a table with module, version and path
 * columns. The base tab panel takes its column keys from getColumnNames and its rows from
 * setTableData. setTableData makes one UrfaLiburfaList call and turns its parallel arrays into one
 * map per module. No removal or edit dialog is offered: removeItem is empty and getItemDialog
 * returns null.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.additional.plugins;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaLiburfaList;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;

public class MainLibURFAPluginsTab extends TabPanelWithTable {
    public MainLibURFAPluginsTab() {
        // Both icon paths start with a slash, so getResource resolves them from the classpath root
        // rather than from this class's package.
        setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/additional/LibURFA_plugins.png")));
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/additional/LibURFA_plugins_24.png")));
        setRefreshPermission(new int[]{64});
    }
    
    public int getTabType() {
        return 1;
    }
    
    public String getTabName() {
        return "LibURFA Plugins";
    }

    public String getGroupName() {
        return "Additional features";
    }

    public int getMode() {
        return 2;
    }

    public Map<String,String> getColumnNames() {
        // LinkedHashMap keeps insertion order, which fixes the column order; the keys must match
        // those put into each row map in setTableData.
        Map<String,String> m = new LinkedHashMap<String,String>();
        m.put("module", "Module");
        m.put("version", "Version");
        m.put("path", "Path");
        return m;
    }

    protected void init() {
        super.init();
    }
    
    public Vector<Map<String, Object>> setTableData() throws UrfaException {
        Vector<Map<String, Object>> v = new Vector<Map<String, Object>>();
        UrfaLiburfaList liburfaList = new UrfaLiburfaList(UrfaManagerImpl.getInstance());
        liburfaList.call();
        int i = 0;
        // The module, version and path arrays are read at the same index i, so each must hold at
        // least getSize() entries; a size of zero gives an empty Vector.
        while (i < liburfaList.getSize()) {
            Map<String, Object> m = new HashMap<String, Object>();
            m.put("module", liburfaList.getModule1()[i]);
            m.put("version", liburfaList.getVersion1()[i]);
            m.put("path", liburfaList.getPath1()[i]);
            v.add(m);
            i++;
        }
        return v;
    }

    public void removeItem(Map<String, Object> item) throws UrfaException {
    }

    public DFModel getItemDialog(Map<String, Object> item) {
        return null;
    }

}
