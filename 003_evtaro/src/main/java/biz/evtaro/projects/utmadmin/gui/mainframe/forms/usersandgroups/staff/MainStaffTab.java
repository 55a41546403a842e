/*
 * Shows system users as a table tab: the constructor installs icons and separate permission code
 * arrays for refresh, add, read, edit and delete. Rows come from SysUserFunctions.getUsersList and
 * are laid out by getColumnNames. removeItem deletes the user behind a row through an URFA call
 * keyed by its "id" entry, and getItemDialog wraps a row in a SysUserDialog.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.usersandgroups.staff;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDeleteSysUser;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.functions.dealer.main.usersandgroups.users.SysUserFunctions;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;

public class MainStaffTab extends TabPanelWithTable {

    public MainStaffTab() {
        setSmallIcon(new ImageIcon(getClass().getResource("system_users_24.png")));
        setBigIcon(new ImageIcon(getClass().getResource("system_users.png")));
        int perms[] = new int[1];
        perms[0] = 17413;
        setRefreshPermission(perms);
        // perms is pointed at a new array before each setter, so filling it for the next action
        // never alters an array already handed over.
        perms = new int[1];
        perms[0] = 17414;
        setAddPermission(perms);
        perms = new int[1];
        perms[0] = 17417;
        setReadPermission(perms);
        // Edit is the only action here that takes more than one code, three in all.
        perms = new int[3];
        perms[0] = 9219;
        perms[1] = 9224;
        perms[2] = 17415;
        setEditPermission(perms);
        perms = new int[1];
        perms[0] = 17424;
        setDeletePermission(perms);
    }

    public String getTabName() {
        return "System Users";
    }

    public int getTabType() {
        return 1;
    }

    public String getGroupName() {
        return "Users and groups";
    }

    public int getMode() {
        return 1;
    }

    /**
     * Insertion order gives the column order: ID, Login, IPv4 subnet, IPv6 subnet, under the keys
     * SysUserFunctions.getUsersList fills.
     */
    public Map<String, String> getColumnNames() {
        Map<String, String> columns = new LinkedHashMap<String, String>();
        columns.put("id", "ID");
        columns.put("login", "Login");
        columns.put("ip4", "IP4 Subnet");
        columns.put("ip6", "IP6 Subnet");
        return columns;
    }

    public Vector<Map<String, Object>> setTableData() throws UrfaException {
        return SysUserFunctions.getUsersList();
    }

    public void removeItem(Map<String, Object> obj) throws UrfaException {
        UrfaDeleteSysUser function = new UrfaDeleteSysUser(UrfaManagerImpl.getInstance());
        // The row's "id" is cast to Integer, so a value of another type fails with
        // ClassCastException before any request is sent.
        function.setUserId((Integer) obj.get("id"));
        // An UrfaException is declared by this method and passed on to the caller, not handled
        // here.
        function.call();
    }

    public DFModel getItemDialog(Map<String, Object> obj) {
        // Each request builds a new SysUserDialog from the given row map.
        return new SysUserDialog(obj);
    }
}
