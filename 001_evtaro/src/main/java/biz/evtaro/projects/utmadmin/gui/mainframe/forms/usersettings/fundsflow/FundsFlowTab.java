/*
 * Table tab of funds-flow settings per group, in the order the server returns them, with up and
 * down buttons that swap the priorities of neighbouring rows. Each setTableData call rebuilds two
 * fields: the set of group ids already configured and priority, which is one more than the highest
 * priority seen. add passes both to FundsFlowDialog, so a new record can only pick an unused group
 * and gets a priority above every existing one. Each row carries "delete", "up" and "down" flags,
 * which init registers with the table panel against the delete and arrow buttons. A move writes
 * the swapped priorities to the server, then reloads.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.usersettings.fundsflow;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDeleteFundsFlowSettings;
import biz.evtaro.control.transport.urfa.functions.UrfaEditFundsFlowSettings;
import biz.evtaro.control.transport.urfa.functions.UrfaGetFundsFlowSettings;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.usersettings.UpDownButtons;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.JOptionPane;

public class FundsFlowTab extends TabPanelWithTable {
    /**
     * Priority for the next added record. It stays 0 until data loads and also stays 0 when the
     * list is empty.
     */
    private int priority = 0;
    /**
     * Stays null until the first setTableData call.
     */
    private Set<Integer> groups;

    public FundsFlowTab() {
        super();
        setRefreshPermission(new int[]{86052});
        setAddPermission(new int[]{1376849, 9216});
        setEditPermission(new int[]{86054});
        setDeletePermission(new int[]{86055});
    }

    @Override
    public String getTabName() {
        return "Funds Flow";
    }

    public int getTabType() {
        return 1;
    }

    public String getGroupName() {
        return "User settings";
    }

    public int getMode() {
        return 1;
    }

    public Map<String, String> getColumnNames() {
        // Unlike LinkedHashMap, a HashMap does not keep the insertion order of these columns.
        Map<String, String> columns = new HashMap<String, String>();
        columns.put("id", "ID");
        columns.put("group_id", "Group ID");
        columns.put("group_name", "Group name");
        columns.put("priority", "Priority");
        columns.put("is_enabled", "Is enabled");
        return columns;
    }

    public Vector<Map<String, Object>> setTableData() throws UrfaException {
        Vector<Map<String, Object>> items = new Vector<Map<String, Object>>();
        priority = 0;
        UrfaGetFundsFlowSettings func = new UrfaGetFundsFlowSettings(UrfaManagerImpl.getInstance());
        func.call();
        // Collects every group id returned, including 0, so the dialog never offers a group that
        // already has a record.
        groups = new HashSet<Integer>();
        for(int id : func.getGroupId1()){
            groups.add(id);
        }

        for (int i = 0; i < func.getCount(); i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("id", func.getId1()[i]);
            map.put("group_id", func.getGroupId1()[i]);
            // Group id 0 is the "All" row. Its name comes from the resource bundle and its delete
            // flag is 0. Other rows get their group name resolved and are deletable.
            if (func.getGroupId1()[i] != 0) {
                map.put("group_name", Resolve.getGroupName(func.getGroupId1()[i]));
                map.put("delete", 1);
            } else {
                map.put("group_name", resource.getString("All"));
                map.put("delete", 0);
            }
            map.put("is_enabled", func.getIsEnabled1()[i]);
            map.put("priority", func.getPriopity1()[i]);
            // the last row stays at the bottom: it cannot move up and nothing moves below it
            if(i < func.getCount() - 2) {
                map.put("down", 1);
            } else {
                map.put("down", 0);
            }
            // Example with 4 rows, i = 0..3: "down" is 1 only for i 0 and 1, and "up" is 1 only
            // for i 1 and 2.
            if(i < func.getCount() -1 && i !=0) {
                map.put("up", 1);
            } else {
                map.put("up", 0);
            }
            // Example: priorities 2, 7 and 5 leave priority at 8.
            if(priority < func.getPriopity1()[i] + 1) {
                priority = func.getPriopity1()[i] +1;
            }
            items.add(map);
        }

        return items;
    }

    protected void init() {
        super.init();
        UpDownButtons udbtn  = new UpDownButtons();
        getAdditionalButtonPanel2().add(udbtn.getButtonPanel());
        mainTablePanel.registerFieldButtonBlock(deleteButton,"delete",0);
        mainTablePanel.registerFieldButtonBlock(udbtn.getUpButton(),"up",0);
        mainTablePanel.registerFieldButtonBlock(udbtn.getDownButton(),"down",0);
        // up and down read only the first selected row, so the arrows are registered as one-row
        // buttons.
        mainTablePanel.registerOneRowButton(udbtn.getUpButton());
        mainTablePanel.registerOneRowButton(udbtn.getDownButton());
        udbtn.getUpButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                up();
            }
        });
        udbtn.getDownButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                down();
            }
        });
    }

    /**
     * Swaps priorities: item1 is saved with item2's priority and item2 with item1's, with other
     * fields unchanged. These are two separate calls, and an UrfaException from either one is
     * shown to the user.
     */
    private void change(Map<String, Object> item1, Map<String, Object> item2) {
        try{
            UrfaEditFundsFlowSettings func1 = new UrfaEditFundsFlowSettings(UrfaManagerImpl.getInstance());
            func1.setId((Integer) item1.get("id"));
            func1.setGroupId((Integer) item1.get("group_id"));
            func1.setIsEnabled((Integer) item1.get("is_enabled"));
            func1.setPriopity((Integer) item2.get("priority"));
            func1.call();
            UrfaEditFundsFlowSettings func2 = new UrfaEditFundsFlowSettings(UrfaManagerImpl.getInstance());
            func2.setId((Integer) item2.get("id"));
            func2.setGroupId((Integer) item2.get("group_id"));
            func2.setIsEnabled((Integer) item2.get("is_enabled"));
            func2.setPriopity((Integer) item1.get("priority"));
            func2.call();
        }catch(UrfaException e) {
            JOptionPane.showMessageDialog(null, e.getMessage(), getTabName(), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Finds the row just above the selection by identity (==) in the table model's data, so the
     * selected map must be the very object held there. On the first row item2 stays null and
     * nothing happens.
     */
    private void up() {
        Map<String,Object> item1 = mainTablePanel.getSelectedTableRows()[0];
        Map<String,Object> item2 = null;
        for(int i =0; i<mainTablePanel.getTableModel().data.size(); i++) {
            if(mainTablePanel.getTableModel().data.get(i)==item1 && i>0) {
                item2 = mainTablePanel.getTableModel().data.get(i-1);
            }
        }
        if(item2 == null) {
            return;
        }
        change(item1, item2);
        // Reloads even when change reported an error, so flags and order always come back from the
        // server.
        refresh();
    }

    private void down() {
        Map<String,Object> item1 = mainTablePanel.getSelectedTableRows()[0];
        Map<String,Object> item2 = null;
        for(int i =0; i<mainTablePanel.getTableModel().data.size(); i++) {
            // The bound size-2 keeps the second-to-last and last rows from moving down, matching
            // the "down" flag. Example: with 4 rows, i = 2 finds no partner.
            if(mainTablePanel.getTableModel().data.get(i)==item1 && i<mainTablePanel.getTableModel().data.size()-2) {
                item2 = mainTablePanel.getTableModel().data.get(i+1);
            }
        }
        if(item2 == null) {
            return;
        }
        change(item1, item2);
        refresh();
    }

    @Override
    protected void add() {
        log.log(10, "Add element - " + getTabName());
        Map<String, Object> newItem = new HashMap<String, Object>();
        newItem.put("groups", groups);
        newItem.put("priority", priority);
        getItemDialog(newItem).run(this);
    }


    public void removeItem(Map<String, Object> item) throws UrfaException {
        UrfaDeleteFundsFlowSettings func = new UrfaDeleteFundsFlowSettings(UrfaManagerImpl.getInstance());
        func.setId((Integer) item.get("id"));
        func.call();
        // Only a result of exactly -1 counts as failure here, while the dialog treats any result
        // of zero or below as failure.
        if (func.getResult() == -1) {
            throw new UrfaException(resource.getString(getTabName()) + ": "
                    + resource.getString("Cannot delete item(s)"));
        }
    }

    public DFModel getItemDialog(Map<String, Object> item) {
        return new FundsFlowDialog(item);
    }
}
