/*
 * Shows promised-payment settings loaded from URFA as rows of a table tab, and lets the user add,
 * delete and reorder them. setTableData turns each setting into a row map and, while doing so,
 * records the group ids in use and the next free priority, which add() passes to the dialog. The
 * up and down buttons set up in init call up() or down(), which find the neighbouring row and swap
 * the two priorities through two edit calls in change(); refresh() then reloads everything. The
 * per-row "delete", "up" and "down" flags computed during loading are tied to those buttons in
 * init.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.usersettings.promisedpayment;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDeletePromisedPaymentSettings;
import biz.evtaro.control.transport.urfa.functions.UrfaEditPromisedPaymentSettings;
import biz.evtaro.control.transport.urfa.functions.UrfaGetPromisedPaymentSettings;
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

/**
 * Promised payment TabPanel with table.
 * @see TabPanelWithTable
 */
public class PromisedPaymentTab extends TabPanelWithTable {

    /**
     * Default priority for adding new promised payment.
     */
    private int priority = 0;

    /**
     * Default groups list for new promised payment.
     */
    private Set<Integer> groups;

    /**
     * Create and prepare new tab.
     */
    public PromisedPaymentTab() {
        setRefreshPermission(new int[]{86048});
        setAddPermission(new int[]{86049, 9216});
        setEditPermission(new int[]{86050});
        setDeletePermission(new int[]{86051});
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getTabName() {
        return "Promised payments";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getTabType() {
        return 1;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getGroupName() {
        return "User settings";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getMode() {
        return 1;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Map<String, String> getColumnNames() {
        // Keys are the row-map field names filled in setTableData and values are the captions; row
        // fields not listed, such as service_id and the delete/up/down flags, get no caption here.
        Map<String, String> colnames = new HashMap<String, String>();
        colnames.put("id", "ID");
        colnames.put("group_id", "Group ID");
        colnames.put("group_name", "Group name");
        colnames.put("priority", "Priority");
        colnames.put("is_enabled", "Is enabled");
        colnames.put("max_value", "Max value");
        colnames.put("max_duration", "Max duration");
        colnames.put("interval_duration", "Interval duration");
        colnames.put("min_balance", "Min balance");
        colnames.put("use_min_balance", "Use min balance");
        colnames.put("free_balance", "Free balance");
        colnames.put("use_free_balance", "Use free balance");
        colnames.put("service_name", "Service");
        return colnames;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Vector<Map<String, Object>> setTableData() throws UrfaException {
        Vector<Map<String, Object>> items = new Vector<Map<String, Object>>();
        // Reset so the value reflects only this load; it ends as the highest priority plus one, or
        // 0 when there are no rows, e.g. priorities 3, 5, 1 give 6.
        priority = 0;
        UrfaGetPromisedPaymentSettings action = new UrfaGetPromisedPaymentSettings(UrfaManagerImpl.getInstance());
        action.call();
        // Rebuilt on every load from all returned group ids, including 0; the set collapses
        // duplicates.
        groups = new HashSet<Integer>();
        for (int i : action.getGroupId1()) {
            groups.add(i);
        }
        for (int i = 0; i < action.getCount(); i++) {
            Map<String, Object> record = new HashMap<String, Object>();
            record.put("id", action.getId1()[i]);
            record.put("group_id", action.getGroupId1()[i]);
            // Group id 0 marks the setting that applies to all groups: it is shown with the
            // localized "All" caption and gets delete flag 0, the value init registers against the
            // delete button.
            if (action.getGroupId1()[i] != 0) {
                record.put("group_name", Resolve.getGroupName(action.getGroupId1()[i]));
                record.put("delete", 1);
            } else {
                record.put("group_name", resource.getString("All"));
                record.put("delete", 0);
            }
            record.put("is_enabled", action.getIsEnabled1()[i]);
            record.put("priority", action.getPriopity1()[i]);
            // With count 4, only rows 0 and 1 get down=1, so the last two rows get 0; this matches
            // the size-2 bound in down().
            if (i < action.getCount()-2) {
                record.put("down", 1);
            } else {
                record.put("down", 0);
            }
            // With count 4, only rows 1 and 2 get up=1: the first row and the last row both get 0.
            if (i < action.getCount()-1 && i != 0) {
                record.put("up", 1);
            } else {
                record.put("up", 0);
            }
            record.put("max_duration", action.getMaxDuration1()[i]);
            record.put("interval_duration", action.getIntervalDuration1()[i]);
            record.put("max_value", action.getMaxValue1()[i]);
            record.put("min_balance", action.getMinBalance1()[i]);
            record.put("use_min_balance", action.getUseMinBalance1()[i]);
            record.put("free_balance", action.getFreeBalance1()[i]);
            record.put("use_free_balance", action.getUseFreeBalance1()[i]);
            record.put("service_id", action.getServiceId1()[i]);
            record.put("service_name", Resolve.getServiceName(action.getServiceId1()[i]));
            // Keeps priority one above the largest priority seen so far, for use as the default in
            // add().
            if (priority < action.getPriopity1()[i]+1)
                priority = action.getPriopity1()[i]+1;
            items.add(record);
        }
        return items;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void init() {
        // Runs first; the registrations below use mainTablePanel and deleteButton from the base
        // class.
        super.init();
        UpDownButtons bridge = new UpDownButtons();
        getAdditionalButtonPanel2().add(bridge.getButtonPanel());
        // Each button is paired with a row field filled in setTableData and the value 0, so the
        // delete, up and down flags computed there control these buttons.
        this.mainTablePanel.registerFieldButtonBlock(this.deleteButton, "delete", 0);
        this.mainTablePanel.registerFieldButtonBlock(bridge.getUpButton(), "up", 0);
        this.mainTablePanel.registerFieldButtonBlock(bridge.getDownButton(), "down", 0);
        // Up and down act on a single row, and up() and down() read only the first selected row.
        this.mainTablePanel.registerOneRowButton(bridge.getUpButton());
        this.mainTablePanel.registerOneRowButton(bridge.getDownButton());
        bridge.getUpButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                up();
            }
        });
        bridge.getDownButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                down();
            }
        });
    }

    /**
     * Swap priorities of two records via
     * {@link UrfaEditPromisedPaymentSettings}.
     * @param record1 first record
     * @param record2 second record
     */
    private void change(Map<String, Object> record1, Map<String, Object> record2) {
        // Swaps priorities: record1 is sent with all its own fields but record2's priority, then
        // record2 with record1's priority. Every field is re-sent, and the casts require the
        // Integer and Double values the row maps hold, otherwise a ClassCastException escapes this
        // method because only UrfaException is caught.
        try {
            UrfaEditPromisedPaymentSettings edit = new UrfaEditPromisedPaymentSettings(UrfaManagerImpl.getInstance());
            edit.setId((Integer)record1.get("id"));
            edit.setGroupId(((Integer)record1.get("group_id")).intValue());
            edit.setIsEnabled(((Integer)record1.get("is_enabled")).intValue());
            edit.setIntervalDuration(((Integer)record1.get("interval_duration")).intValue());
            edit.setMaxDuration(((Integer)record1.get("max_duration")).intValue());
            edit.setMinBalance(((Double)record1.get("min_balance")).doubleValue());
            edit.setFreeBalance(((Double)record1.get("free_balance")).doubleValue());
            edit.setUseMinBalance(((Integer)record1.get("use_min_balance")).intValue());
            edit.setUseFreeBalance(((Integer)record1.get("use_free_balance")).intValue());
            edit.setMaxValue(((Double)record1.get("max_value")).doubleValue());
            edit.setServiceId(((Integer)record1.get("service_id")).intValue());
            edit.setPriopity(((Integer)record2.get("priority")).intValue());
            edit.call();
            // A fresh edit object for the second record; if this call throws, the first edit has
            // already been sent and both records then hold record2's old priority.
            edit = new UrfaEditPromisedPaymentSettings(UrfaManagerImpl.getInstance());
            edit.setId((Integer)record2.get("id"));
            edit.setGroupId(((Integer)record2.get("group_id")).intValue());
            edit.setIsEnabled(((Integer)record2.get("is_enabled")).intValue());
            edit.setIntervalDuration(((Integer)record2.get("interval_duration")).intValue());
            edit.setMaxDuration(((Integer)record2.get("max_duration")).intValue());
            edit.setMinBalance(((Double)record2.get("min_balance")).doubleValue());
            edit.setFreeBalance(((Double)record2.get("free_balance")).doubleValue());
            edit.setUseMinBalance(((Integer)record2.get("use_min_balance")).intValue());
            edit.setUseFreeBalance(((Integer)record2.get("use_free_balance")).intValue());
            edit.setMaxValue(((Double)record2.get("max_value")).doubleValue());
            edit.setServiceId(((Integer)record2.get("service_id")).intValue());
            edit.setPriopity(((Integer)record1.get("priority")).intValue());
            edit.call();
        } catch (UrfaException ex) {
            // Errors are shown in a modal dialog with no parent component, titled with the
            // localized tab name.
            JOptionPane.showMessageDialog(null, ex.getMessage(), this.resource.getString(getTabName()), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Increase item priority and send changes
     * to URFA.
     */
    private void up() {
        // Finds the selected row by identity (==) in the model data and takes the row just before
        // it; when the selected row is first, one stays null and nothing is sent.
        Map<String,Object> one = null;
        Map<String,Object> two = mainTablePanel.getSelectedTableRows()[0];
        for(int i=0; i<this.mainTablePanel.getTableModel().data.size() ; i++) {
            if (this.mainTablePanel.getTableModel().data.get(i) == two) {
                if (i>0) {
                    one = this.mainTablePanel.getTableModel().data.get(i-1);
                }
            }
        }
        if (one == null)
            return;
        // The selected row receives the previous row's priority and vice versa, e.g. priorities 5
        // and 3 become 3 and 5; refresh then reloads the rows, the flags and the next priority.
        change(two, one);
        refresh();
    }

    /**
     * Decrease item priority and send changes
     * to URFA.
     */
    private void down() {
        Map<String,Object> one = mainTablePanel.getSelectedTableRows()[0];
        Map<String,Object> two = null;
        for(int i=0; i<this.mainTablePanel.getTableModel().data.size() ; i++) {
            if (this.mainTablePanel.getTableModel().data.get(i) == one) {
                // A next row is taken only when the index is below size-2, so for the last two
                // rows two stays null and down() returns without sending anything.
                if (i<this.mainTablePanel.getTableModel().data.size()-2) {
                    two = this.mainTablePanel.getTableModel().data.get(i+1);
                }
            }
        }
        if (two == null)
            return;
        change(one, two);
        refresh();
    }

    /**
     * {@inheritDoc}
     * @see DFModel
     */
    @Override
    protected void add() {
        log.log(10, "Add element - "+getTabName());
        // The dialog receives the group set and next priority from the latest load; before any
        // load groups is still null and priority 0.
        Map<String,Object> hash = new HashMap<String,Object>();
        hash.put("groups", groups);
        hash.put("priority", priority);
        getItemDialog(hash).run(PromisedPaymentTab.this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removeItem(Map<String, Object> item) throws UrfaException {
        // Deletes by id; a result of -1 is turned into an UrfaException with a localized message,
        // and any other result counts as success.
        UrfaDeletePromisedPaymentSettings action = new UrfaDeletePromisedPaymentSettings(UrfaManagerImpl.getInstance());
        action.setId(((Integer)item.get("id")).intValue());
        action.call();
        if (action.getResult() == -1) {
            throw new UrfaException(this.resource.getString(getTabName())+": "+this.resource.getString("Cannot delete item(s)"));
        }
    }

    /**
     * {@inheritDoc}
     * @return promised payment dialog.
     */
    @Override
    public DFModel getItemDialog(Map<String, Object> item) {
        // Used for both adding and editing: add() passes the groups/priority map, editing passes a
        // table row.
        return new PromisedPaymentDialog(item);
    }
        
}
