/*
 * Defines the Groups tab. Its table lists group ids and names from GroupFunctions.getGroupsList,
 * and deleting a row sends UrfaDelGroup with that row's id. GroupDialog is returned as the dialog
 * for an item. init adds a Group operations button that opens GODialog for the first selected row.
 * The constructor sets the tab's icons and the arrays of permission codes for refresh, add, read,
 * edit and delete, with two codes for edit.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.usersandgroups.groups;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDelGroup;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.functions.dealer.main.usersandgroups.groups.GroupFunctions;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;

public class MainGroupsTab extends TabPanelWithTable {

    private JButton groupOperationsButton;

    public MainGroupsTab() {
        super();
        // These icons are looked up relative to this class's package, whereas init uses an
        // absolute resource path.
        setSmallIcon(new ImageIcon(getClass().getResource("groups_24.png")));
        setBigIcon(new ImageIcon(getClass().getResource("groups.png")));
        setRefreshPermission(new int[]{9216});
        setAddPermission(new int[]{9217});
        setReadPermission(new int[]{9225});
        setEditPermission(new int[]{9218, 9224});
        setDeletePermission(new int[]{9227});
    }

    @Override
    public char getShortcut() {
        return 'G';
    }
    
    @Override
    public int getTabType(){
        return 1;
    }

    @Override
    public String getGroupName() {
        return "Users and groups";
    }

    private void groupOperations(){
       // The selected row map becomes GODialog's item, so its "id" names the group the operation
       // targets.
       new GODialog(getMainTablePanel().getSelectedTableRows()[0]).load();
    }

    @Override
    protected void init() {
        // The base setup runs first. The button is then placed on the second additional button
        // panel and tied to the main table as a one-row button.
        super.init();
        groupOperationsButton = new JButton();
        groupOperationsButton.setText(resource.getString("Group operations"));
        groupOperationsButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/" + "groups16.png")));
        getAdditionalButtonPanel2().add(groupOperationsButton);
        groupOperationsButton.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        groupOperations();
                    }
                }
        );
        getMainTablePanel().registerOneRowButton(groupOperationsButton);
    }

    @Override
    public String getTabName() {
        return "Groups";
    }

    @Override
    public int getMode() {
        return 1;
    }

    @Override
    public Map<String, String> getColumnNames() {
        // A LinkedHashMap keeps insertion order, so ID is shown before Name. The "id" key is the
        // one that removeItem and GroupDialog read from a row.
        Map<String, String> result = new LinkedHashMap<String, String>();
        result.put("id", "ID");
        result.put("name", "Name");
        return result;
    }

    @Override
    public Vector<Map<String, Object>> setTableData() throws UrfaException {
        return GroupFunctions.getGroupsList();
    }

    @Override
    public void removeItem(Map<String, Object> item) throws UrfaException {
        // Only the row's "id" entry is used.
        UrfaDelGroup groupInfo = new UrfaDelGroup(UrfaManagerImpl.getInstance());
        groupInfo.setGroupId((Integer)item.get("id"));
        groupInfo.call();
   }

    @Override
    public DFModel getItemDialog(Map<String, Object> item) {
        return new GroupDialog(item);
    }

}
