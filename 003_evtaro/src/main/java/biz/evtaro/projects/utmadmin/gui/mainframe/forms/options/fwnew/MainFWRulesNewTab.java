/*
 * Configures a table tab that lists, deletes and opens firewall rules through URFA calls on the
 * shared UrfaManagerImpl instance. getColumnNames fixes the visible columns. setTableData fetches
 * every rule and turns each index of the reply's parallel arrays into one row map keyed like those
 * columns. removeItem and getItemDialog act on such a row. The constructor sets icons and
 * permission codes, and init puts checkbox renderers on the two flag columns.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.fwnew;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDelFwruleNew;
import biz.evtaro.control.transport.urfa.functions.UrfaGetFwrulesListNew;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.swing.table.CheckboxCellRenderer;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;

public class MainFWRulesNewTab extends TabPanelWithTable {
    public MainFWRulesNewTab() {
        super();
        setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/settings/firewall_rules.png")));
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/settings/firewall_rules_24.png")));
        // Each permission setter takes an array of numeric codes, and the add and edit permissions
        // both include code 72.
        setRefreshPermission(new int[]{20512});
        setAddPermission(new int[]{20513, 72});
        setEditPermission(new int[]{20514, 72});
        setDeletePermission(new int[]{20515});
    }

    @Override
    public int getTabType() {
        return 1;
    }

    @Override
    public String getTabName() {
        return "Firewall rules NEW";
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
        // A LinkedHashMap keeps insertion order, so the columns appear as listed, and each key
        // must match a key in the row maps built by setTableData.
        Map<String, String> list = new LinkedHashMap<String, String>();
        list.put("id", "ID");
        list.put("all_users", "All users");
        list.put("user_id", "User ID");
        list.put("group_id", "Group ID");
        list.put("tariff_id", "Tariff ID");
        list.put("firewall", "Firewall");
        list.put("all_parameters_match", "All parameters match");
        list.put("rule", "Rule");
        list.put("comment", "Comment");
        return list;
    }

    @Override
    public Vector<Map<String, Object>> setTableData() throws UrfaException {
        Vector<Map<String, Object>> data = new Vector<Map<String, Object>>();
        UrfaGetFwrulesListNew ugfln = new UrfaGetFwrulesListNew(UrfaManagerImpl.getInstance());
        ugfln.call();
        // Row i reads index i of every array returned by the call, for getRulesCount rows.
        for (int i = 0; i < ugfln.getRulesCount(); i++) {
            Map<String, Object> tmp = new HashMap<String, Object>();
            tmp.put("id", ugfln.getRuleId1()[i]);
            // One flags value feeds two 0/1 columns: 1 sets all_users, 2 sets
            // all_parameters_match, and any other value, such as 0 or 3, leaves both at 0.
            tmp.put("all_users",
                    ugfln.getFlags1()[i] == 1
                            ? 1
                            : 0);
            tmp.put("usecheckBoxNoder_id", ugfln.getUserId1()[i]);
            tmp.put("group_id", (ugfln.getGroupId1()[i]));
            tmp.put("user_id", (ugfln.getUserId1()[i]));
            tmp.put("tariff_id", ugfln.getTariffId1()[i]);
            tmp.put("firewall", ugfln.getRouterId1()[i]);
            tmp.put("rule", ugfln.getRule1()[i]);
            // The events entry is stored in the row, but no column in getColumnNames shows it.
            tmp.put("events", ugfln.getEvents1()[i]);
            tmp.put("comment", ugfln.getComment1()[i]);
            tmp.put("all_parameters_match",
                    ugfln.getFlags1()[i] == 2
                            ? 1
                            : 0);
            data.add(tmp);
        }
        return data;
    }

    @Override
    public void removeItem(Map<String, Object> item) throws UrfaException {
        UrfaDelFwruleNew udfn = new UrfaDelFwruleNew(UrfaManagerImpl.getInstance());
        // Expects a row map from setTableData; its id is cast to Integer, and only that id goes
        // into the delete request.
        udfn.setRuleId((Integer) item.get("id"));
        udfn.call();
    }

    @Override
    public DFModel getItemDialog(Map<String, Object> item) {
        return new FWRuleNewDialog(item);
    }

    @Override
    protected void init() {
        super.init();
        // The base setup runs first, then one renderer instance serves both flag columns, which
        // hold the 0 or 1 values set in setTableData.
        CheckboxCellRenderer checkboxCellRenderer = new CheckboxCellRenderer(false);
        getMainTablePanel().setCellRenderer("all_parameters_match", checkboxCellRenderer);
        getMainTablePanel().setCellRenderer("all_users", checkboxCellRenderer);
    }
}
