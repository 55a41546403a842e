/*
 * Lists the core's symbol table in a table. The constructor sets the icons from the shared
 * resource path and the permission needed to refresh, getColumnNames gives the keys id, name and
 * module in display order, and setTableData makes one symbol table call and builds one row per
 * entry. getItemDialog returns null, so no item dialog is offered.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.additional.symbols;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaLiburfaSymtab;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * Read-only tab listing the table of symbols the core's LibURFA plugins export: function id, name
 * and the module it comes from.
 */
public class MainTableOfSymbolsTab extends TabPanelWithTable {
    public MainTableOfSymbolsTab() {
        // Paths starting with "/" are resolved from the classpath root, not from this class's
        // package.
        setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/additional/LibURFA_plugins.png")));
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/additional/LibURFA_plugins_24.png")));
        setRefreshPermission(new int[]{68});
    }

    public int getTabType() {
        return 1;
    }

    public String getTabName() {
        return "Table of symbols";
    }

    public String getGroupName() {
        return "Additional features";
    }

    public int getMode() {
        return 2;
    }

    public Map<String, String> getColumnNames() {
        // Insertion order becomes the column order; the keys must match those put into each row by
        // setTableData.
        Map<String, String> m = new LinkedHashMap<String, String>();
        m.put("id", "ID");
        m.put("name", "Name");
        m.put("module", "Module");
        return m;
    }

    public Vector<Map<String, Object>> setTableData() throws UrfaException {
        Vector<Map<String, Object>> v = new Vector<Map<String, Object>>();
        UrfaLiburfaSymtab symtab = new UrfaLiburfaSymtab(UrfaManagerImpl.getInstance());
        symtab.call();
        // getSize bounds the three parallel arrays; entry i of each belongs to the same symbol.
        for (int i = 0; i < symtab.getSize(); i++) {
            Map<String, Object> m = new HashMap<String, Object>();
            m.put("id", symtab.getId1()[i]);
            m.put("name", symtab.getName1()[i]);
            m.put("module", symtab.getModule1()[i]);
            v.add(m);
        }
        return v;
    }

    /**
     * Left empty: symbols cannot be removed here.
     */
    public void removeItem(Map<String, Object> item) throws UrfaException {
    }

    public DFModel getItemDialog(Map<String, Object> item) {
        return null;
    }
}
