/*
 * Shows switch-tariff settings as a table tab and lets the user add, delete and reorder them
 * through remote calls. setTableData fetches every setting with one get call and builds one row
 * map per entry. While doing so it records the group ids in use and the next free priority, and
 * add() passes both to the item dialog. The up and down buttons locate the neighbouring row in the
 * table model, swap the pair's priorities with two edit calls in change(), then refresh so the
 * table is rebuilt from the server. The row keys "delete", "up" and "down" hold flags that the
 * button registrations in init() read.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.usersettings.switchtariff;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDeleteSwitchTariffSettings;
import biz.evtaro.control.transport.urfa.functions.UrfaEditSwitchTariffSettings;
import biz.evtaro.control.transport.urfa.functions.UrfaGetSwitchTariffSettings;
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

public class SwitchTariffTab extends TabPanelWithTable {

    /**
     * One more than the highest priority seen in the latest load. It is reset to 0 on each load,
     * so an empty list leaves it at 0.
     */
    private int priority = 0;
    /**
     * Group ids of every loaded row, rebuilt on each load. It stays null until setTableData has
     * run once.
     */
    private Set<Integer> groups;

    public SwitchTariffTab() {
        this.setRefreshPermission(new int[]{86016});
        this.setAddPermission(new int[]{86017, 9216});
        this.setEditPermission(new int[]{86018});
        this.setDeletePermission(new int[]{86019});
    }

    @Override
    public String getTabName() {
        return "Switch tariff";
    }

    @Override
    public int getTabType() {
        return 1;
    }

    @Override
    public String getGroupName() {
        return "User settings";
    }

    @Override
    public int getMode() {
        return 1;
    }

    @Override
    public Map<String, String> getColumnNames() {
        Map<String, String> usersColumns = new HashMap<String, String>();
        usersColumns.put("id", "ID");
        usersColumns.put("group_id", "Group ID");
        usersColumns.put("group_name", "Group name");
        usersColumns.put("priority", "Priority");
        usersColumns.put("is_enabled", "Is enabled");
        return usersColumns;
    }

    @Override
    public Vector<Map<String, Object>> setTableData() throws UrfaException {
        Vector<Map<String, Object>> usersData = new Vector<Map<String, Object>>();
        // Reset so the value reflects only this load; priorities 3 and 7, for example, end as 8.
        priority = 0;
        UrfaGetSwitchTariffSettings urfa = new UrfaGetSwitchTariffSettings(UrfaManagerImpl.getInstance());
        urfa.call();
        this.groups = new HashSet<Integer>();
        for (int i : urfa.getGroupId1()) {
            groups.add(i);
        }
        for (int i = 0; i < urfa.getCount(); i++) {
            Map<String, Object> rowData = new HashMap<String, Object>();
            rowData.put("id", urfa.getId1()[i]);
            rowData.put("group_id", urfa.getGroupId1()[i]);
            // Group id 0 is shown with the localized "All" name and gets a delete flag of 0, the
            // value the delete button's registration in init() is tied to.
            if (urfa.getGroupId1()[i] != 0)
            {
                rowData.put("group_name", Resolve.getGroupName(urfa.getGroupId1()[i]));
                rowData.put("delete", 1);
            }
            else
            {
                rowData.put("group_name", resource.getString("All"));
                rowData.put("delete", 0);
            }
            rowData.put("is_enabled", urfa.getIsEnabled1()[i]);
            rowData.put("instant_change", urfa.getInstantChange1()[i]);
            rowData.put("instant_change_count", urfa.getInstantChangeCount1()[i]);
            rowData.put("priority", urfa.getPriopity1()[i]);
            // Flags traced for a count of 4: "down" is 1 for rows 0 and 1, and "up" is 1 for rows
            // 1 and 2.
            if(i<urfa.getCount()-2) {
                rowData.put("down", 1);
            } else {
                rowData.put("down", 0);
            }           
            if(i<urfa.getCount()-1 && i!=0) {
                rowData.put("up", 1);
            } else {
                rowData.put("up", 0);
            }
            // Running maximum plus one; priorities 2, 5 and 4 give 6.
            if (priority < urfa.getPriopity1()[i] + 1) {
                priority = urfa.getPriopity1()[i] + 1;
            }
            // The array-valued fields stay as returned, so change() can send them back by casting
            // to int[] or double[].
            rowData.put("tps", urfa.getTpId2()[i]);
            rowData.put("service_id", urfa.getServiceId2()[i]);
            rowData.put("min_balance", urfa.getMinBalance2()[i]);
            rowData.put("use_min_balance", urfa.getUseMinBalance2()[i]);
            rowData.put("free_balance", urfa.getFreeBalance2()[i]);
            rowData.put("use_free_balance", urfa.getUseFreeBalance2()[i]);
            usersData.add(rowData);
        }
        return usersData;
    }

    @Override
    protected void init() {
        super.init();
        UpDownButtons upDown = new UpDownButtons();
        this.getAdditionalButtonPanel2().add(upDown.getButtonPanel());
        // Ties each button to a row field and the value 0, using the flags that setTableData
        // writes into every row.
        mainTablePanel.registerFieldButtonBlock(deleteButton, "delete",0);
        mainTablePanel.registerFieldButtonBlock(upDown.getUpButton(), "up",0);
        mainTablePanel.registerFieldButtonBlock(upDown.getDownButton(), "down",0);
        // up() and down() read only element 0 of the selected rows.
        mainTablePanel.registerOneRowButton(upDown.getUpButton());
        mainTablePanel.registerOneRowButton(upDown.getDownButton());
        upDown.getUpButton().addActionListener(new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent e) {
                up();
            }
        });
        upDown.getDownButton().addActionListener(new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent e) {
                down();
            }
        });

    }

    private void up()
    {
        Map currentMap=null;
        Map prevMap = null;
        // The rows are matched by identity (==), so the selected map must be the very object held
        // in the model's data.
        currentMap = mainTablePanel.getSelectedTableRows()[0];

        for (int i = 0 ; i < mainTablePanel.getTableModel().data.size(); i++)
        {
            if(mainTablePanel.getTableModel().data.get(i) == currentMap)
            {
                // Row 0 has no predecessor, so prevMap stays null and the click does nothing.
                if(i > 0)
                    prevMap = mainTablePanel.getTableModel().data.get(i - 1);
            }
        }
        if (prevMap == null)
            return;

        // The refresh reloads from the server, so the flags, the order and the next free priority
        // are all recomputed after the swap.
        change(currentMap, prevMap);
        refresh();
    }

    // Swaps the priorities of the two rows; a server error is shown to the user.
    private void change(Map<String, Object> currentMap, Map<String, Object> prevMap) {
        try {
            // The first call resends every field of the current row unchanged except its priority,
            // which is taken from the neighbour.
            UrfaEditSwitchTariffSettings urfa = new UrfaEditSwitchTariffSettings(UrfaManagerImpl.getInstance());
            urfa.setId((Integer)currentMap.get("id"));
            urfa.setGroupId((Integer)currentMap.get("group_id"));
            urfa.setIsEnabled((Integer)currentMap.get("is_enabled"));
            urfa.setPriopity((Integer)prevMap.get("priority"));
            urfa.setTpId1((int[])currentMap.get("tps"));
            urfa.setServiceId1((int[])currentMap.get("service_id"));
            urfa.setMinBalance1((double[])currentMap.get("min_balance"));
            urfa.setUseMinBalance1((int[])currentMap.get("use_min_balance"));
            urfa.setFreeBalance1((double[])currentMap.get("free_balance"));
            urfa.setUseFreeBalance1((int[])currentMap.get("use_free_balance"));

            urfa.call();
            // A new call object for the neighbour, which receives the current row's old priority.
            // If the first call throws, this one is not reached and the catch shows the message.
            urfa = new UrfaEditSwitchTariffSettings(UrfaManagerImpl.getInstance());
            urfa.setId((Integer)prevMap.get("id"));
            urfa.setGroupId((Integer)prevMap.get("group_id"));
            urfa.setIsEnabled((Integer)prevMap.get("is_enabled"));
            urfa.setPriopity((Integer)currentMap.get("priority"));
            urfa.setTpId1((int[])prevMap.get("tps"));
            urfa.setServiceId1((int[])prevMap.get("service_id"));
            urfa.setMinBalance1((double[])prevMap.get("min_balance"));
            urfa.setUseMinBalance1((int[])prevMap.get("use_min_balance"));
            urfa.setFreeBalance1((double[])prevMap.get("free_balance"));
            urfa.setUseFreeBalance1((int[])prevMap.get("use_free_balance"));
            urfa.call();
        }
        catch (UrfaException ex) {
            // The dialog title is the localized tab name.
            JOptionPane.showMessageDialog(null, ex.getMessage(), this.resource.getString(getTabName()), JOptionPane.ERROR_MESSAGE);
            }
    }

    private void down()
    {
        Map currentMap=null;
        Map prevMap = null;
        currentMap = mainTablePanel.getSelectedTableRows()[0];

        for (int i = 0 ; i < mainTablePanel.getTableModel().data.size(); i++)
        {
            if(mainTablePanel.getTableModel().data.get(i) == currentMap)
            {
                // A following row is taken only when the index is below size minus 2; with 4 rows,
                // only rows 0 and 1 move down.
                if(i < mainTablePanel.getTableModel().data.size() - 2)
                    prevMap = mainTablePanel.getTableModel().data.get(i + 1);
            }
        }
        if (prevMap == null)
            return;

        change(currentMap, prevMap);
        refresh();
    }

    @Override
    protected void add() {
        log.log(10, "Add element - " + getTabName());
        Map<String, Object> data = new HashMap<String, Object>();
        // Both values come from the most recent setTableData run.
        data.put("groups", this.groups);
        data.put("priority", priority);
        this.getItemDialog(data).run(this);
    }

    @Override
    public void removeItem(Map<String, Object> elem) throws UrfaException {
        UrfaDeleteSwitchTariffSettings urfa = new UrfaDeleteSwitchTariffSettings(UrfaManagerImpl.getInstance());
        urfa.setId((Integer)elem.get("id"));
        urfa.call();
        // A result of -1 becomes an UrfaException carrying the localized tab name and message.
        if (urfa.getResult() == -1) {
            throw new UrfaException(resource.getString(getTabName()) + ": " + resource.getString("Cannot delete item(s)"));
        }
    }

    @Override
    public DFModel getItemDialog(Map<String, Object> data) {
        // The same dialog class is built from whatever data map the caller supplies, such as the
        // groups and priority from add().
        return new SwitchTariffDialog(data);
    }

}
