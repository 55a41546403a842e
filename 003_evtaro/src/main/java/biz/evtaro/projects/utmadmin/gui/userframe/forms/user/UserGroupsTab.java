/*
 * Lists the groups one user belongs to and lets groups be added or removed through URFA calls.
 * setTableData reads group ids and names for the uid passed to the constructor. add opens a picker
 * over the groups table and links the chosen group, while removeItem unlinks the group of a given
 * row; both use the same uid. Editing is hidden, double-click does nothing, and the table's
 * context menu is replaced so only refresh and delete are offered.
 */
package biz.evtaro.projects.utmadmin.gui.userframe.forms.user;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaAddGroupToUser;
import biz.evtaro.control.transport.urfa.functions.UrfaGetGroupsForUser;
import biz.evtaro.control.transport.urfa.functions.UrfaRemoveUserFromGroup;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.usersandgroups.groups.MainGroupsTab;
import biz.evtaro.swing.table.TablePanelAdapter;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.dialog.SelectFromTableDialogModel;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;

public class UserGroupsTab extends TabPanelWithTable {
    /**
     * User id fixed at construction; it is used by the group query, by adding a group and by
     * removing one.
     */
    private int uid;
    

    public int getTabType() {
        return 2;
    }

    public String getGroupName() {
        return "User";
    }

    public UserGroupsTab(int uid) {
        super(); 
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/user/groups_24.png")));
        setRefreshPermission(new int[]{0x2550});
        setAddPermission(new int[]{0x2400,0x2552});
        setDeletePermission(new int[]{0x2408});
        this.uid = uid;
    }

    public String getTabName() {
        return "User groups";

    }

    public int getMode() {
        return 1;
    }

    public Map<String, String> getColumnNames() {
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
        linkedHashMap.put("id", "ID");
        linkedHashMap.put("name", "Name");
        return linkedHashMap;
    }

    @SuppressWarnings({"unchecked"})
    public Vector<Map<String, Object>> setTableData() throws UrfaException {
        Vector<Map<String, Object>> data = new Vector<Map<String, Object>>();
        UrfaGetGroupsForUser urfaGetGroupsForUser = new UrfaGetGroupsForUser(UrfaManagerImpl.getInstance());
        urfaGetGroupsForUser.setUserId(this.uid);
        urfaGetGroupsForUser.call();
        // getGroupsSize bounds the loop, and the id and name arrays are read at the same index to
        // build one row per group.
        for (int i = 0; i < urfaGetGroupsForUser.getGroupsSize(); i++) {
            Map<String,Object> row = new HashMap<String,Object>();
            row.put("id", urfaGetGroupsForUser.getGroupId1()[i]);
            row.put("name", urfaGetGroupsForUser.getGroupName1()[i]);
            data.add(row);
        }
        return data;
    }

    public void removeItem(Map<String, Object> row) throws UrfaException {
        UrfaRemoveUserFromGroup urfaRemoveUserFromGroup = new UrfaRemoveUserFromGroup(UrfaManagerImpl.getInstance());
        urfaRemoveUserFromGroup.setUserId(this.uid);
        // The group id comes from the row's id key as stored by setTableData, so the row must hold
        // an Integer there.
        urfaRemoveUserFromGroup.setGroupId((Integer) row.get("id"));
        urfaRemoveUserFromGroup.call();
    }

    public DFModel getItemDialog(Map<String, Object> row) {
    	return null;
    }

	@Override
	protected void add() {
        MainGroupsTab mainGroupsTab = new MainGroupsTab();
        SelectFromTableDialogModel dialogModel = new SelectFromTableDialogModel(mainGroupsTab);
        dialogModel.setVisible(true);
        if(dialogModel.isOkPressed()) {
            UrfaAddGroupToUser urfaAddGroupToUser = new UrfaAddGroupToUser(UrfaManagerImpl.getInstance());
            urfaAddGroupToUser.setUserId(uid);
            // The row chosen from the groups table must hold an Integer under id, or the cast
            // fails.
            urfaAddGroupToUser.setGroupId(((Integer) dialogModel.getItem().get("id")).intValue());
            try {
            	urfaAddGroupToUser.call();
            }
            catch(UrfaException urfaException) {
            	// A failed call is logged rather than thrown, and refresh below runs either way.
            	this.log.error("Cannot complete operation", urfaException);
            }
            refresh();
        }
	}

	@Override
	protected void doubleClick() {
		
	}

	@Override
	protected void init() {
		super.init();
		// There is no edit action for a membership, so the inherited edit button is hidden.
		editButton.setVisible(false);
		// Each time the menu is requested, fresh items are created whose actions call back into
		// this tab's refresh and delete.
		this.mainTablePanel.setTablePanelListener(new TablePanelAdapter(){
            public JMenuItem[] getTableContextMenuItems(final Map<String, Object>[] maps) {
                final JMenuItem refresh = new JMenuItem(Utils.getResource().getString("Refresh"));
                final JMenuItem delete = new JMenuItem(Utils.getResource().getString("Delete"));
                refresh.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        UserGroupsTab.this.refresh();
                    }
                });

                delete.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        UserGroupsTab.this.delete();
                    }
                });
                // With no selected rows only refresh is offered, since delete needs a row;
                // otherwise delete is listed first and refresh second.
                if (maps.length < 1) {
                    return new JMenuItem[] {refresh};    
                }
                return new JMenuItem[]{delete, refresh};
            }
        });
	}
}
