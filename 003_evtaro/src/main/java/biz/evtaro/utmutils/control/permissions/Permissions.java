/*
 * Builds a singleton tree of permission groups and URFA function ids for admin users, and answers
 * whether named permission sets are granted. On creation it loads an id-to-name table of available
 * functions from system group 1. Each addPerm call then stores the permission's id list in a
 * static map and, when every id is in that table, hangs group, name and function nodes under a
 * chosen root. The static apply and isPermitted read only that map, so a permission must go
 * through addPerm before it can be checked.
 */
package biz.evtaro.utmutils.control.permissions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetSysgroup;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.Logger;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.swing.checkboxtree.CheckTreeManager;
import biz.evtaro.utmutils.swing.localization.ResourceBundleWrapper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

public class Permissions {
    JTree permissions;

    /**
     * Built only for admin users; top holds the other four as children, and addPerm picks among
     * top, mainTop, userTop and reportsTop by its root argument.
     */
    DefaultMutableTreeNode top;
    DefaultMutableTreeNode baseTop;
    DefaultMutableTreeNode mainTop;
    DefaultMutableTreeNode reportsTop;
    DefaultMutableTreeNode userTop;

    /**
     * Every function id passed to addPerm, available or not; as a set, an id shared by several
     * permissions appears once.
     */
    Set<Integer> functions = new HashSet<Integer>();
    /**
     * Function id to name, filled once at creation; isAvailable, getName and the leaf labels all
     * read it.
     */
    Map<Integer,String> availableFunctions = new HashMap<Integer, String>();
    /**
     * Static so apply and isPermitted can read it; a repeated id replaces the earlier entry, as
     * happens with the two empty-id entries.
     */
    static Map<String,Integer[]> permissionsMap = new HashMap<String,Integer[]>();

    private ResourceBundleWrapper resource = Utils.getResource();
    static Logger log = Utils.getLogger();

    private CheckTreeManager checkTreeManager;

    public CheckTreeManager getCheckTreeManager() {
        return checkTreeManager;
    }

    public Set<Integer> getFunctions() {
        return functions;
    }

    /**
     * For non-admin users every node field stays null, and addPerm returns before using them.
     */
    private Permissions() {
        if (Utils.isAdmin()) {
            top = new DefaultMutableTreeNode(new PermGroup(resource.getString("All")));
            baseTop = new DefaultMutableTreeNode(new PermGroup(resource.getString("Base")));
            mainTop = new DefaultMutableTreeNode(new PermGroup(resource.getString("Main window")));
            reportsTop = new DefaultMutableTreeNode(new PermGroup(resource.getString("Reports")));
            userTop = new DefaultMutableTreeNode(new PermGroup(resource.getString("User")));

            permissions = new JTree(top);
            top.add(baseTop);
            top.add(mainTop);
            top.add(userTop);
            top.add(reportsTop);

            checkTreeManager = new CheckTreeManager(permissions);

            // Must run before the base permission is added, since addPerm builds nodes only for
            // ids found in the table.
            fillListOfAvailableFunc();
            addBasePermissions();
        }

    }

    private void addBasePermissions() {
        // Group "All" resolves to top itself, because no descendant has that label. Name "Base"
        // then resolves to the existing baseTop, so these four leaves land under baseTop rather
        // than under a new node.
        addPerm(new Permission("base", "Base", "All", new Integer[]{17418, 69, 70, 69906}));
    }

    /**
     * Root 2 places an entry under userTop and no root places it under top; each entry's ids are
     * stored even when it stays out of the tree.
     */
    public void addAdditionslPermissions() {
          //Prepaid traffic
        addPerm(new Permission("prepaid_sl", "Prepaid traffic", "Service links", new Integer[]{8960, 21760, 21761}));
         //RADIUS
        addPerm(new Permission("radius_sl", "Set RADIUS", "Service links", new Integer[]{65793, 65792}));
          //Tariff links -> History
        addPerm(new Permission("history_tl", "History", "Tariff links", new Integer[]{12316}), 2);
          //Add SL
           addPerm(new Permission("add_sl_tl", "Add SL", "Tariff links", new Integer[]{12314, 69906, 9553, 9728, 20482, 8198, 17419, 10259, 65538, 8960}), 2);
        //Dealers
        addPerm(new Permission("link_to_dealer", "Link to dealer", "Dealers", new Integer[]{77849, 77850}), 2);
        //User
        addPerm(new Permission("generate_doc", "Generate document for user", "User", new Integer[]{28720}),2 );
        addPerm(new Permission("contract_sign", "Sign contract", "Contracts", new Integer[]{28724}), 2);

        addPerm(new Permission("add_user_new", "Add user", "Users", new Integer[]{96, 8485, 8241}));

        addPerm(new Permission("view_user", "View user", "Users", new Integer[]{8198, 17419, 17417, 20482, 10512, 36897, 36866}));
        addPerm(new Permission("edit_user", "Edit user", "Users", new Integer[]{8198, 17419, 17417, 20482, 10512, 36897, 36866, 8486}));
        addPerm(new Permission("delete_user", "Delete user", "Users", new Integer[]{8206}));
        addPerm(new Permission("search_user", "Search users", "Users", new Integer[]{4613}));
        addPerm(new Permission("new_payment", "New payment", "Users", new Integer[]{69906, 8198, 17419, 10512,12544,12563}));
        addPerm(new Permission("payment_for_invoice", "Payment for invoice", "Users", new Integer[]{32770}));
        addPerm(new Permission("add_to_group", "Add to group", "Users", new Integer[]{9216, 9223}));
        addPerm(new Permission("change_intstat_for_user", "Change Internet status", "Users", new Integer[]{8195}));

        addPerm(new Permission("liburfa-load", "Liburfa-load", "LibURFA Plugins", new Integer[]{65}));
        addPerm(new Permission("liburfa-unload", "Liburfa-unload", "LibURFA Plugins", new Integer[]{66}));
        addPerm(new Permission("liburfa-reload", "Liburfa-reload", "LibURFA Plugins", new Integer[]{67}));

        addPerm(new Permission("update_templates_from_db", "Update templates from DB", "Templates of documents", new Integer[]{28727}));
        addPerm(new Permission("set_default_doc_template", "Set default document template", "Templates of documents", new Integer[]{28709}));

        addPerm(new Permission("save_sup", "Save provider", "Provider", new Integer[]{32786}));
        addPerm(new Permission("select_bank", "Select bank", "Provider", new Integer[]{24578}));

        // Its empty id list makes it a bare name node without leaves, shown only when function
        // 77849 exists.
        if (isAvailable(new Integer[]{77849}))
            addPerm(new Permission("", "Dealer functions", "All", new Integer[]{}));

        // isAvailable accepts the empty list, so this adds a leafless node, and its empty id key
        // overwrites the earlier empty-id entry.
        addPerm(new Permission("", "Cashier", "All", new Integer[]{}));// кассир

        addPerm(new Permission("groups", "Groups", "Reports", new Integer[]{9216}));


    }

    /**
     * Reports whether getInstance has run, without creating the instance.
     */
    public static boolean isInitialized()
    {
        return INSTANCE != null;
    }

    private void fillListOfAvailableFunc() {
        // Without function 9222 the table stays empty, so every non-empty id list fails
        // isAvailable and no leaves are built.
        if (!UrfaManagerImpl.getInstance().isPermitted(9222))
            return;
        UrfaGetSysgroup sysgroup = new UrfaGetSysgroup(UrfaManagerImpl.getInstance());
        sysgroup.setGroupId(1);
        try {
            // Entries are put only after the call succeeds; if it throws, the exception is ignored
            // and the table stays empty.
            sysgroup.call();
            for (int i = 0; i < sysgroup.getInfoSize(); i++)
                availableFunctions.put((sysgroup.getId1()[i]), sysgroup.getName1()[i]);
        } catch (UrfaException e) {
        }
    }

    public static Permissions getInstance() {
       if (INSTANCE == null) {
           INSTANCE = new Permissions();
       }
       return INSTANCE;
    }

    public void addPerm(Permission permission) {
        addPerm (permission, 0);
    }

    public void addPerm(Permission permission, int root) {
        if (!Utils.isAdmin()) return;
         // Prints the first id in hex with its name, looked up before the name is localized.
         if (permission.name.equals("Other"))
             System.out.println("0x" + Integer.toHexString(permission.permissions[0]) + "  " + availableFunctions.get(permission.permissions[0]));
        try {
            // Labels are localized when the bundle has them and kept otherwise; this must come
            // before the tree lookups because existing nodes carry localized labels.
            permission.name = resource.getString(permission.name);
        } catch (MissingResourceException e) {}

        try {
            permission.group = resource.getString(permission.group);
        } catch (MissingResourceException e) {}

        // The map and set are updated before the availability check, so apply and isPermitted find
        // entries even when the tree omits them.
        permissionsMap.put(permission.id,permission.permissions);
        for (int pi : permission.permissions) functions.add(pi);

        DefaultMutableTreeNode rootNode;

        // Roots 1, 2 and 5 pick mainTop, userTop and reportsTop; any other value, 0 included,
        // picks top, and baseTop is reached only through name lookup.
        switch (root) {
            case 1:rootNode = mainTop; break;
            case 5: rootNode = reportsTop; break;
            case 2:rootNode = userTop; break;
            default: rootNode = top;
        }

        // With an existing group, a name node found anywhere below it is reused; otherwise one is
        // created under the group.
        DefaultMutableTreeNode groupNode = getGroup(rootNode, permission.group);
        if (groupNode != null) {
            if (isAvailable(permission.permissions)) {
                DefaultMutableTreeNode funcNone = getGroup(groupNode, permission.name);
                if (funcNone == null) {
                    funcNone = new DefaultMutableTreeNode(new PermGroup(permission.name));
                    groupNode.add(funcNone);
                }
                // Leaves are matched by function name, not id, so a repeated id, or two ids with
                // the same name, gives one leaf.
                for (int pi : permission.permissions)
                    if (!hasFunc(funcNone, availableFunctions.get(pi)))
                        funcNone.add(new DefaultMutableTreeNode(new PermFunc(pi, availableFunctions.get(pi))));
            }
        } else if (isAvailable(permission.permissions)) {
            // No matching group yet, so a fresh group and name node are created under the root.
            DefaultMutableTreeNode group = new DefaultMutableTreeNode(new PermGroup(permission.group));
            rootNode.add(group);
            DefaultMutableTreeNode func = new DefaultMutableTreeNode(new PermGroup(permission.name));
            group.add(func);
            for (int pi : permission.permissions)
                if (!hasFunc(func, availableFunctions.get(pi)))
                    func.add(new DefaultMutableTreeNode(new PermFunc(pi, availableFunctions.get(pi))));
        }
    }

    public boolean isAvailable(Integer[] perms) {
        // Fails at the first id missing from the table; an empty array passes, which lets leafless
        // entries into the tree.
        for (int pi : perms)
            if (!availableFunctions.containsKey(pi))
                return false;
        return true;
    }

    public String getName (int function) {
        if (!availableFunctions.containsKey(function))
            return "";
        return availableFunctions.get(function);
    }

    /**
     * Depth-first search for a PermGroup labelled name; on a match the children are searched
     * first, so the deepest match wins. A PermFunc node or null ends that branch with null, and
     * name must be non-null because compareTo is called on it.
     */
    DefaultMutableTreeNode getGroup(DefaultMutableTreeNode node, String name) {
        if (node != null && node.getUserObject() instanceof PermGroup) {
            if (name.compareTo(((PermGroup) node.getUserObject()).getName()) == 0) {

                for (int i = 0; i < node.getChildCount(); i++) {
                    DefaultMutableTreeNode n = getGroup((DefaultMutableTreeNode) node.getChildAt(i), name);
                    if (n != null) return n;
                }
                return node;
            } else {
                for (int i = 0; i < node.getChildCount(); i++) {
                    DefaultMutableTreeNode n = getGroup((DefaultMutableTreeNode) node.getChildAt(i), name);
                    if (n != null) return n;
                }
            }
        }
        return null;
    }

    /**
     * Recurses through group nodes and compares each PermFunc leaf's name to name, so matching is
     * by name alone.
     */
    boolean hasFunc(DefaultMutableTreeNode node, String name) {
        if (node != null && node.getUserObject() instanceof PermGroup) {
            for (int i = 0; i < node.getChildCount(); i++)
                if (hasFunc((DefaultMutableTreeNode) node.getChildAt(i), name))
                    return true;
        } else if (node != null && node.getUserObject() instanceof PermFunc)
            return ((PermFunc) node.getUserObject()).getName().equals(name);
        return false;
    }

    public JTree getRoot() {
        return permissions;
    }

    public DefaultMutableTreeNode getTop() {
        return top;
    }

    private static Permissions INSTANCE = null;

    /**
     * Registers the permission, then looks it up by its id, which is the key addPerm stores it
     * under.
     */
    public static void apply(JButton button, Permission permission) {
        // For non-admin users nothing is registered, and the next call returns at once as well.
        Permissions.getInstance().addPerm(permission);
        apply(button, permission.id);
    }

    public static void apply(JComponent button, String id) {
        if (!Utils.isAdmin()) return;

        // Only ever disables: one refused function id is enough, and an empty id list leaves the
        // component as it was. An unknown id disables it and logs at level 1.
        if (permissionsMap.containsKey(id)) {
            for (int p : permissionsMap.get(id))
                if (!UrfaManagerImpl.getInstance().isPermitted(p))
                    button.setEnabled(false);
        } else {
            button.setEnabled(false);
            log.log(1,"No such permission: " + id);
        }
    }

    public static boolean isPermitted(String key) {
        // Non-admin users are granted every key. Admins need each stored function id permitted, so
        // an empty list is granted, while an unknown key is logged and refused.
        if (!Utils.isAdmin()) return true;
        if (permissionsMap.containsKey(key)) {
            for (int p : permissionsMap.get(key))
                if (!UrfaManagerImpl.getInstance().isPermitted(p))
                    return false;
            return true;
        } else {
            log.log(1,"No such permission: " + key);
            return false;
        }
    }
}
