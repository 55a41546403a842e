/*
 * Shows the telephone number list as a table tab in the users-and-groups group. setTableData makes
 * one list request through the shared URFA manager and turns the parallel per-column arrays it
 * returns into one map per row. Each map is keyed by the same names that getColumnNames declares,
 * and getColumnNames uses a LinkedHashMap so the columns keep the order in which they are put.
 * removeItem does nothing and getItemDialog returns null.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.usersandgroups.telnumbers;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTelNumberList;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;

public class MainTelNumbersTab extends TabPanelWithTable {

    public MainTelNumbersTab() {
        super();
        // The leading slash makes getResource resolve these paths from the classpath root rather
        // than relative to this class's package.
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/tariff/telephone_directions_24.png")));
        setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/tariff/telephone_directions.png")));
    }

    public int getTabType() {
        return 1;
    }

    protected boolean useFilter() {
        return true;
    }

    public String getGroupName() {
        return "Users and groups";
    }

    public String getTabName() { return "Telephone numbers"; }

    public int getMode() {
        return 2;
    }

    public Map<String,String> getColumnNames() {
        Map<String, String> columns = new LinkedHashMap<String,String>();
        columns.put("id", "ID");
        columns.put("slink_id", "Slink ID");
        columns.put("login", "Login");
        columns.put("number", "Telephone");
        columns.put("incoming_trunk", "Incoming trunk");
        columns.put("outgoing_trunk", "Outgoing trunk");
        columns.put("pbx_id", "PBX ID");
        columns.put("allowed_cid", "Allowed CID");
        return columns;
    }

    /**
     * Builds a new Vector on every call, so a reload never keeps rows from an earlier load.
     */
    public Vector<Map<String,Object>> setTableData() throws UrfaException {
        Vector<Map<String,Object>> items = new Vector<Map<String, Object>>();

        UrfaGetTelNumberList func = new UrfaGetTelNumberList(UrfaManagerImpl.getInstance());
        func.call();

        // The loop reads index i from every array getter, so each array must hold at least
        // getCount() entries; a count of zero gives an empty table.
        for (int i = 0; i < func.getCount(); i++) {
            Map<String,Object> map = new HashMap<String, Object>();
            map.put("id", func.getNumId1()[i]);
            map.put("slink_id", func.getSlinkId1()[i]);
            map.put("login", func.getLogin1()[i]);
            map.put("number", func.getNumber1()[i]);
            map.put("incoming_trunk", func.getIncomingTrunk1()[i]);
            map.put("outgoing_trunk", func.getOutgoingTrunk1()[i]);
            map.put("pbx_id", func.getPbxId1()[i]);
            map.put("allowed_cid", func.getAllowedCid1()[i]);
            items.add(map);
        }

        return items;
    }

    public void removeItem(Map<String,Object> item) throws UrfaException {
    }

    public DFModel getItemDialog(Map<String,Object> item) {
        return null;
    }

    protected void init() {
        super.init();
    }
}
