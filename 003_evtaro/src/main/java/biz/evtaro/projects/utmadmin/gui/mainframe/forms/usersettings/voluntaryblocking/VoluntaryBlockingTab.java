/*
 * Shows the voluntary suspension settings as a table tab. setTableData loads every setting through
 * one URFA get call and turns each into a row map. Each row also carries "delete", "up" and "down"
 * flags, which init ties to the delete, up and down buttons. The up and down buttons swap the
 * priority of the selected row with its neighbour through two edit calls, then reload the table.
 * The last load also fills the group ID set and the next free priority, and add hands both to the
 * item dialog.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.usersettings.voluntaryblocking;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDeleteVoluntarySuspensionSettings;
import biz.evtaro.control.transport.urfa.functions.UrfaEditVoluntarySuspensionSettings;
import biz.evtaro.control.transport.urfa.functions.UrfaGetVoluntarySuspensionSettings;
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

public class VoluntaryBlockingTab extends TabPanelWithTable {

    /**
     * One more than the highest priority seen in the last load, or 0 when nothing was loaded. For
     * example, priorities 0, 3 and 1 give 4. add passes it to the dialog.
     */
    private int priority = 0;
    /**
     * Group IDs from the last load, with duplicates collapsed by the set. It stays null until
     * setTableData has run once, and add passes it to the dialog as it is.
     */
    private Set<Integer> groups;

    public VoluntaryBlockingTab() {
        super();
        this.setRefreshPermission(new int[]{86032});
        this.setAddPermission(new int[]{86033, 9216});
        this.setEditPermission(new int[]{86034});
        this.setDeletePermission(new int[]{86035});
    }

    @Override
    public String getTabName() {
        return "Voluntary suspension";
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
        Map<String, String> names;
        names = new HashMap<String, String>();
        names.put("id", "ID");
        names.put("group_id", "Group ID");
        names.put("group_name", "Group name");
        names.put("priority", "Priority");
        names.put("is_enabled", "Is enabled");
        names.put("min_duration", "Min duration");
        names.put("max_duration", "Max duration");
        names.put("interval_duration", "Interval duration");
        names.put("block_type", "Block type");
        names.put("self_unlock", "Self unlock");
        names.put("min_balance", "Min balance");
        names.put("use_min_balance", "Use min balance");
        names.put("free_balance", "Free balance");
        names.put("use_free_balance", "Use free balance");
        names.put("service_name", "Service");
        return names;
    }

    @Override
    public Vector<Map<String, Object>> setTableData() throws UrfaException {
        Vector<Map<String, Object>> data = new Vector<Map<String, Object>>();
        // Reset before each load so that an empty result yields 0 rather than the value from an
        // earlier load.
        priority = 0;
        UrfaGetVoluntarySuspensionSettings gr = new UrfaGetVoluntarySuspensionSettings(UrfaManagerImpl.getInstance());
        gr.call();
        // Rebuilt from scratch on each load so that groups from deleted settings drop out.
        groups = new HashSet<Integer>();
        for (int g : gr.getGroupId1()) {
            groups.add(g);
        }
        for (int i = 0; i < gr.getCount(); i++) {
            Map<String, Object> values = new HashMap<String, Object>();
            values.put("id", gr.getId1()[i]);
            values.put("group_id", gr.getGroupId1()[i]);
            // Group ID 0 is shown as the localized "All". Such a row gets "delete" = 0, the value
            // init registers against the delete button for that field.
            if (gr.getGroupId1()[i] != 0) {
                values.put("group_name", Resolve.getGroupName(gr.getGroupId1()[i]));
                values.put("delete", 1);
            } else {
                values.put("group_name", this.resource.getString("All"));
                values.put("delete", 0);
            }
            values.put("is_enabled", gr.getIsEnabled1()[i]);
            values.put("priority", gr.getPriopity1()[i]);
            // With 4 rows, only indexes 0 and 1 get "down" = 1. The bound matches the neighbour
            // check in down().
            if (i < (gr.getCount() - 2)) {
                values.put("down", 1);
            } else {
                values.put("down", 0);
            }
            // With 4 rows, only indexes 1 and 2 get "up" = 1: the first row is excluded by i != 0
            // and the last by count - 1.
            if (i < (gr.getCount() - 1) && i != 0) {
                values.put("up", 1);
            } else {
                values.put("up", 0);
            }
            values.put("min_duration", gr.getMinDuration1()[i]);
            values.put("max_duration", gr.getMaxDuration1()[i]);
            values.put("block_type", gr.getBlockType1()[i]);
            values.put("self_unlock", gr.getSelfUnlock1()[i]);
            values.put("min_balance", gr.getMinBalance1()[i]);
            values.put("use_min_balance", gr.getUseMinBalance1()[i]);
            values.put("free_balance", gr.getFreeBalance1()[i]);
            values.put("use_free_balance", gr.getUseFreeBalance1()[i]);
            values.put("interval_duration", gr.getIntervalDuration1()[i]);
            values.put("service_id", gr.getServiceId1()[i]);
            values.put("service_name", Resolve.getServiceName(gr.getServiceId1()[i]));
            // Keeps the running maximum plus one. Priorities 2 then 5 leave 6 whatever their
            // order.
            if (priority < (gr.getPriopity1()[i] + 1)) {
                priority = gr.getPriopity1()[i] + 1;
            }
            data.add(values);
        }
        return data;
    }

    @Override
    protected void init() {
        super.init();
        UpDownButtons upDown = new UpDownButtons();
        this.getAdditionalButtonPanel2().add(upDown.getButtonPanel());
        // Each button is tied to a row field and the value 0. The up and down buttons are also
        // registered as one-row buttons, since up() and down() read only the first selected row.
        mainTablePanel.registerFieldButtonBlock(deleteButton, "delete", 0);
        mainTablePanel.registerFieldButtonBlock(upDown.getUpButton(), "up", 0);
        mainTablePanel.registerFieldButtonBlock(upDown.getDownButton(), "down", 0);
        mainTablePanel.registerOneRowButton(upDown.getUpButton());
        mainTablePanel.registerOneRowButton(upDown.getDownButton());
        upDown.getUpButton().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent event) {
                up();
            }
        });
        upDown.getDownButton().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent event) {
                down();
            }
        });
    }

    // Swaps the priorities of the two rows by saving each with the other's priority.
    private void change(Map<String, Object> m1, Map<String, Object> m2) {
        // Rewrites both settings in full, taking every field from its own row map except the
        // priority, which is taken from the other map. Fields other than priority are sent back as
        // they were loaded. If the first call throws, the second is skipped, so only the first
        // setting may have changed.
        try {
            UrfaEditVoluntarySuspensionSettings ur = new UrfaEditVoluntarySuspensionSettings(UrfaManagerImpl.getInstance());
            ur.setId((Integer) m1.get("id"));
            ur.setGroupId((Integer) m1.get("group_id"));
            ur.setIsEnabled((Integer) m1.get("is_enabled"));
            ur.setBlockType((Integer) m1.get("block_type"));
            ur.setIntervalDuration((Integer) m1.get("interval_duration"));
            ur.setMaxDuration((Integer) m1.get("max_duration"));
            ur.setMinDuration((Integer) m1.get("min_duration"));
            ur.setSelfUnlock((Integer) m1.get("self_unlock"));
            ur.setMinBalance((Double) m1.get("min_balance"));
            ur.setFreeBalance((Double) m1.get("free_balance"));
            ur.setUseMinBalance((Integer) m1.get("use_min_balance"));
            ur.setUseFreeBalance((Integer) m1.get("use_free_balance"));
            ur.setServiceId((Integer) m1.get("service_id"));
            ur.setPriopity((Integer) m2.get("priority"));
            ur.call();
            UrfaEditVoluntarySuspensionSettings ur2 = new UrfaEditVoluntarySuspensionSettings(UrfaManagerImpl.getInstance());
            ur2.setId((Integer) m2.get("id"));
            ur2.setGroupId((Integer) m2.get("group_id"));
            ur2.setIsEnabled((Integer) m2.get("is_enabled"));
            ur2.setBlockType((Integer) m2.get("block_type"));
            ur2.setIntervalDuration((Integer) m2.get("interval_duration"));
            ur2.setMaxDuration((Integer) m2.get("max_duration"));
            ur2.setMinDuration((Integer) m2.get("min_duration"));
            ur2.setSelfUnlock((Integer) m2.get("self_unlock"));
            ur2.setMinBalance((Double) m2.get("min_balance"));
            ur2.setFreeBalance((Double) m2.get("free_balance"));
            ur2.setUseMinBalance((Integer) m2.get("use_min_balance"));
            ur2.setUseFreeBalance((Integer) m2.get("use_free_balance"));
            ur2.setServiceId((Integer) m2.get("service_id"));
            ur2.setPriopity((Integer) m1.get("priority"));
            ur2.call();
        } catch (UrfaException ue) {
            // The error is only shown, not rethrown, so the caller still refreshes afterwards.
            JOptionPane.showMessageDialog(null, this.resource.getString(this.getTabName()) + ": " + ue.getMessage(), this.getTabName(), JOptionPane.ERROR_MESSAGE);
        }
    }

    private void up() {
        // The row is found by reference (==) in the model's data rather than by equal content.
        // This picks out the exact map the table holds even when two rows have equal values.
        Map<String, Object> row1 = mainTablePanel.getSelectedTableRows()[0];
        Map<String, Object> row2 = null;
        for (int i = 0; i < mainTablePanel.getTableModel().data.size(); i++) {
            if (mainTablePanel.getTableModel().data.get(i) == row1) {
                // The neighbour is the row just above. For a selection at index 3, index 2 is
                // used.
                if (i > 0) {
                    row2 = mainTablePanel.getTableModel().data.get(i - 1);
                }
            }
        }
        // No neighbour means the row is first or was not found. Nothing is sent and the table is
        // not reloaded.
        if (row2 == null) {
            return;
        }
        change(row1, row2);
        // Reloading rebuilds the rows from the server, so the new order, flags and priority field
        // match what was saved.
        this.refresh();
    }

    private void down() {
        Map<String, Object> row1 = mainTablePanel.getSelectedTableRows()[0];
        Map<String, Object> row2 = null;
        for (int i = 0; i < mainTablePanel.getTableModel().data.size(); i++) {
            if (mainTablePanel.getTableModel().data.get(i) == row1) {
                // The neighbour is taken only when i < size - 2. With 5 rows, index 2 swaps with
                // index 3, but index 3 finds none and returns without a call.
                if (i < (mainTablePanel.getTableModel().data.size() - 2)) {
                    row2 = mainTablePanel.getTableModel().data.get(i + 1);
                }
            }
        }
        if (row2 == null) {
            return;
        }
        change(row1, row2);
        this.refresh();
    }

    @Override
    protected void add() {
        log.log(10, "Add element - " + this.getTabName());
        // add starts from a new map rather than a selected row. It carries only the loaded group
        // set and the next free priority for the dialog to use.
        Map<String, Object> selectedData = new HashMap<String, Object>();
        selectedData.put("groups", groups);
        selectedData.put("priority", priority);
        // The dialog is built through getItemDialog, so it receives this map and runs with this
        // tab passed in.
        getItemDialog(selectedData).run(this);
    }

    @Override
    public void removeItem(Map<String, Object> selectedItem) throws UrfaException {
        UrfaDeleteVoluntarySuspensionSettings dg = new UrfaDeleteVoluntarySuspensionSettings(UrfaManagerImpl.getInstance());
        dg.setId((Integer) selectedItem.get("id"));
        dg.call();
        // Only a result of -1 counts as failure. It is turned into an UrfaException with a
        // localized message, and any other result is treated as success.
        if (dg.getResult() == -1) {
            throw new UrfaException(this.resource.getString(this.getTabName()) + ": " + this.resource.getString("Cannot delete item(s)"));
        }
    }

    @Override
    public DFModel getItemDialog(Map<String, Object> selectedData) {
        // A new dialog is made on each call from the map it is given, so nothing carries over
        // between dialogs.
        return new VoluntaryBlockingDialog(selectedData);
    }
}
