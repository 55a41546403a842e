/*
 * Builds, for admin sessions, one shared check-box tree of permission groups and their server
 * function ids, and answers whether a named permission is granted. getInstance creates the single
 * instance on first use. In admin sessions the constructor builds the category nodes, loads the
 * function id to name table from the server, then registers the base permission. Each addPerm call
 * localizes names, records the permission's function ids in the static permissionsMap and inserts
 * group, permission and function nodes. apply and isPermitted read permissionsMap and ask
 * UrfaManagerImpl about each function, so a permission id must go through addPerm before it is
 * checked, or it counts as unknown.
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

/**
 * A list of available permission to branches in panels
 */
public class Permissions
{

  /**
   * Shared by the static apply and isPermitted methods to log unknown permission ids at level 1.
   */
  static Logger log = Utils.getLogger();

  /**
   * Built only in the admin branch of the constructor, so it and the category nodes stay null in
   * other sessions.
   */
  JTree permissions;

  /**
   * Fixed category nodes under which addPerm hangs group nodes; top is the tree root and the other
   * four are its children.
   */
  DefaultMutableTreeNode top,
      baseTop,
      mainTop,
      reportsTop,
      userTop;

  /**
   * Union of the function ids of every permission passed to addPerm; getFunctions returns this
   * same set.
   */
  Set<Integer> functions = new HashSet<Integer>();

  /**
   * Maps function id to display name. fillListOfAvailableFunc fills it from the server, and
   * addPerm then adds any id the server did not list, named by its decimal string. isAvailable and
   * getName read it.
   */
  Map<Integer, String> availableFunctions = new HashMap<>();

  //Permission-functions
  static Map<String, Integer[]> permissionsMap = new HashMap<>();

  private ResourceBundleWrapper resource = Utils.getResource();

  /**
   * Created over the tree in the constructor to give its nodes check boxes; null in non-admin
   * sessions.
   */
  private CheckTreeManager checkTreeManager;

  public CheckTreeManager getCheckTreeManager()
  {
    return checkTreeManager;
  }

  public Set<Integer> getFunctions()
  {
    return functions;
  }

  /**
   * Set by the first getInstance call and returned by every later one.
   */
  private static Permissions INSTANCE;

  private Permissions()
  {
    // In non-admin sessions nothing is built, and addPerm, apply and isPermitted also return
    // early, so the instance stays empty.
    if (Utils.isAdmin())
    {
      // The root name comes from the same resource lookup that addPerm applies to group names, so
      // a permission whose group is "All" is matched to this root by getGroup.
      top = new DefaultMutableTreeNode(new PermGroup(resource.getString("All")));
      baseTop = new DefaultMutableTreeNode(new PermGroup(resource.getString("Base")));
      mainTop = new DefaultMutableTreeNode(new PermGroup(resource.getString("Main window")));
      reportsTop = new DefaultMutableTreeNode(new PermGroup(resource.getString("Reports")));
      userTop = new DefaultMutableTreeNode(new PermGroup(resource.getString("User window")));

      permissions = new JTree(top);

      top.add(baseTop);
      top.add(mainTop);
      top.add(userTop);
      top.add(reportsTop);

      checkTreeManager = new CheckTreeManager(permissions);

      // The function table must be loaded before addBasePermissions, because addPerm names each
      // function node from it and falls back to the decimal id only for ids still missing.
      fillListOfAvailableFunc();

      addBasePermissions();
    }
  }

  private void addBasePermissions()
  {
    // With category 0 the group "All" resolves to the root, and the name "Base" then resolves to
    // baseTop through getGroup, so these function nodes land directly under baseTop.
    addPerm(new Permission(
        "base",
        "Base",
        "All",
        new Integer[]
        { 0x4417, 0x45, 0x41, 0x46, 0x11112, 0x11113 }));
  }

  /**
   * Adds permissions
   */
  public
      void
      addAdditionslPermissions()
  {

    // The optional second argument picks the node searched for the group: absent means the root, 1
    // the Main window node, 2 the User window node.
    addPerm(new Permission(
        "prepaid_sl",
        "Prepaid traffic",
        "Service links",
        new Integer[] { 0x2300, 0x5500, 0x5501 }));

    addPerm(new Permission(
        "radius_sl",
        "Set RADIUS",
        "Service links",
        new Integer[] { 0x10106, 0x10105 }));

    addPerm(new Permission(
        "radius_disconnect_session",
        "Disconnect RADIUS Session",
        "All",
        new Integer[] { 0x1071 }));

    addPerm(new Permission(
        "radius_drop_session",
        "Drop RADIUS Session",
        "All",
        new Integer[] { 0x1072 }));

    addPerm(new Permission(
        "hotspot_drop_session",
        "Drop Hotspot Session",
        "All",
        new Integer[] { 0x4306 }));

    addPerm(new Permission(
        "history_tl",
        "History",
        "Tariff links",
        new Integer[] { 0x301C }), 2);

    addPerm(new Permission(
        "add_sl_tl",
        "Add SL",
        "Tariff links",
        new Integer[] { 0x301A, 0x11112, 0x2600, 0x5043, 0x2006, 0x440B,
            0x15101, 0x10002, 0x2300 }), 2);

    addPerm(new Permission(
        "link_to_dealer",
        "Link to dealer",
        "Dealers",
        new Integer[] { 0x13019, 0x1301A }), 2);

    addPerm(new Permission(
        "generate_doc",
        "Generate document for user",
        "User",
        new Integer[] { 0x4620 }), 2);

    addPerm(new Permission(
        "contract_sign",
        "Sign contract",
        "Contracts",
        new Integer[] { 0x7034 }), 2);

    addPerm(new Permission(
        "add_user_new",
        "Add user",
        "Users",
        new Integer[] { 0x60, 0x2125 }));

    addPerm(new Permission(
        "view_user",
        "View user",
        "Users",
        new Integer[] { 0x2006, 0x440B, 0x4414, 0x5043, 0x2910,
            0x9021, 0x9002, 0x9021 }));

    addPerm(new Permission(
        "edit_user",
        "Edit user",
        "Users",
        new Integer[] { 0x2006, 0x440B, 0x4414, 0x5043, 0x2910,
            0x9021, 0x9002, 0x9022, 0x2126 }));

    addPerm(new Permission(
        "delete_user",
        "Delete user",
        "Users",
        new Integer[] { 0x200E }));

    addPerm(new Permission(
        "search_user",
        "Search users",
        "Users",
        new Integer[] { 0x1206 }));

    addPerm(new Permission(
        "new_payment",
        "New payment",
        "Users",
        new Integer[] { 0x11112, 0x2006, 0x440B, 0x2910, 0x3100, 0x3113,
            0x2039 }));

    addPerm(new Permission(
        "payment_for_invoice",
        "Payment for invoice",
        "Users",
        new Integer[] { 0x8002 }));

    addPerm(new Permission(
        "add_to_group",
        "Add to group",
        "Users",
        new Integer[] { 0x2400, 0x2407 }));

    addPerm(new Permission(
        "change_intstat_for_user",
        "Change Internet status",
        "Users",
        new Integer[] { 0x2003 }));

    addPerm(new Permission(
        "liburfa-load",
        "Liburfa-load",
        "LibURFA Plugins",
        new Integer[] { 0x41 }));

    addPerm(new Permission(
        "liburfa-unload",
        "Liburfa-unload",
        "LibURFA Plugins",
        new Integer[] { 0x42 }));

    addPerm(new Permission(
        "liburfa-reload",
        "Liburfa-reload",
        "LibURFA Plugins",
        new Integer[] { 0x43 }));

    addPerm(new Permission(
        "update_templates_from_db",
        "Update templates from DB",
        "Templates of documents",
        new Integer[] { 0x7037 }));

    addPerm(new Permission(
        "set_default_doc_template",
        "Set default document template",
        "Templates of documents",
        new Integer[] { 0x7025 }));

    addPerm(new Permission(
        "select_bank",
        "Select bank",
        "Provider",
        new Integer[] { 0x6002 }));

    // The two entries with id "" and no functions create permission nodes without children; both
    // put an empty array under key "", so isPermitted("") returns true for admins.
    if (isAvailable(new Integer[] { 0x13019 }))
      addPerm(new Permission(
          "",
          "Dealer functions",
          "All",
          new Integer[] {}));

    addPerm(new Permission(
        "",
        "Cashier",
        "All",
        new Integer[] {}));

    addPerm(new Permission(
        "groups",
        "Groups",
        "Reports",
        new Integer[] { 0x2400 }));

    addPerm(new Permission(
        "new_invoice",
        "New invoice",
        "Reports",
        new Integer[] { 0x10205 }));

    addPerm(new Permission(
        "send_to_email",
        "Send to email",
        "Reports",
        new Integer[] { 0x8004 }));

    addPerm(new Permission(
        "cancel_payment",
        "Cancel payment",
        "Reports",
        new Integer[] { 0x3111 }));

    // Category 1 places the card-pool permissions under the Main window node.
    addPerm(new Permission(
        "add_card_owner",
        "Add card owner",
        "Card Pools",
        new Integer[] { 0x4291 }), 1);

    addPerm(new Permission(
        "remove_card_owner",
        "Remove card owner",
        "Card Pools",
        new Integer[] { 0x4290 }), 1);

    addPerm(new Permission(
        "move_expired_cards",
        "Move expired cards",
        "Card Pools",
        new Integer[] { 0x4206 }), 1);

    addPerm(new Permission(
        "block_card",
        "Block card",
        "Card Pools",
        new Integer[] { 0x4204 }), 1);

    addPerm(new Permission(
        "unblock_card",
        "Unblock card",
        "Card Pools",
        new Integer[] { 0x4205 }), 1);

    addPerm(new Permission(
        "card_more_info",
        "Read",
        "Card Pools",
        new Integer[] { 0x4200 }), 1);

    addPerm(new Permission(
        "add_card",
        "Add cards",
        "Card Pools",
        new Integer[] { 0x4203 }), 1);

    addPerm(new Permission(
        "card_search",
        "Search cards",
        "Card Pools",
        new Integer[] { 0x1201 }), 1);

    addPerm(new Permission(
        "go",
        "Group operations",
        "Groups",
        new Integer[] { 0x240D }), 1);
  }

  /**
   * True after any getInstance call, including non-admin sessions where the instance holds no
   * tree.
   */
  public static boolean isInitialized()
  {
    return (INSTANCE != null);
  }

  private void fillListOfAvailableFunc()
  {
    // If the server does not permit function 0x2406, the table stays empty here and holds only the
    // fallback names that addPerm adds later.
    if (!UrfaManagerImpl.getInstance().isPermitted(0x2406))
      return;
    UrfaGetSysgroup sysgroup = new UrfaGetSysgroup(UrfaManagerImpl
        .getInstance());
    // Reads the functions of system group 1; the id and name arrays are paired index by index up
    // to getInfoSize.
    sysgroup.setGroupId(1);
    // If the call throws UrfaException the exception is dropped, nothing is stored and
    // construction goes on.
    try
    {
      sysgroup.call();
      for (int i = 0; i < sysgroup.getInfoSize(); i++)
        availableFunctions.put(sysgroup.getId1()[i], sysgroup.getName1()[i]);
    } catch (UrfaException e)
    {
    }
  }

  public static Permissions getInstance()
  {
    // The first call runs the constructor, which in admin sessions queries the server for the
    // function table.
    if (INSTANCE == null)
      INSTANCE = new Permissions();

    return INSTANCE;
  }

  /**
   * Adds a permission to the top category
   * @param permission
   */
  public void addPerm(Permission permission)
  {
    // Category 0 falls to the default branch, so the group is looked up under the root.
    addPerm(permission, 0);
  }

  /**
   * Add a permission
   * @param permission
   * @param category - 1-Main window, 2-User window, 5-Reports, any other-top
   */
  public void addPerm(Permission permission, int category)
  {
    // Steps in order: localize name and group, store id to functions in permissionsMap (a repeated
    // id replaces the earlier array), add the ids to functions, choose the category node, give
    // unlisted ids their decimal string as name, then insert nodes. Because that naming step puts
    // every id of this permission into availableFunctions, the isAvailable checks below pass for
    // it.
    if (!Utils.isAdmin())
      return;

    //DEBUG CODE
    if (permission.name.equals("Other"))
    {
      // Runs only for a permission whose name, before localization, is exactly "Other"; prints its
      // first function id in hex and its table name to standard output.
      System.out.println("0x"
          + Integer.toHexString(permission.permissions[0])
          + "  "
          + availableFunctions.get(permission.permissions[0]));
    }

    //localize
    try
    {
      // A missing key leaves the name as given; the permission object's own fields are
      // overwritten, so the caller's object holds the localized name and group afterwards.
      permission.name = resource.getString(permission.name);
    } catch (MissingResourceException e)
    {
    }
    try
    {
      permission.group = resource.getString(permission.group);
    } catch (MissingResourceException e)
    {
    }

    //add permissionsMap
    permissionsMap.put(permission.id, permission.permissions);

    //add to the set of used functions
    for (int i : permission.permissions)
      functions.add(i);

    //find top category
    DefaultMutableTreeNode categoryTop = null;

    // Only 1, 2 and 5 select a child node; 0 and any other value, including 3 and 4, use the root.
    switch (category)
    {
    case 1:
      categoryTop = mainTop;
      break;
    case 2:
      categoryTop = userTop;
      break;
    case 5:
      categoryTop = reportsTop;
      break;
    default:
      categoryTop = top;
    }

    //add unknown permissions to available functions
    for (int i : permission.permissions)
      if (!availableFunctions.containsKey(i))
        availableFunctions.put(i, "" + i);

    //find group in categoryTop    
    DefaultMutableTreeNode group = getGroup(categoryTop, permission.group);

    //if group exists
    if (group != null)
    {

      //if this permission is available to this account
      if (isAvailable(permission.permissions))
      {

        //search if this permission is already added
        DefaultMutableTreeNode groupPermission = getGroup(group, permission.name);
        //if this permission is already added
        if (groupPermission != null)
        {
          //add all functions, if not already added
          for (int i : permission.permissions)
            if (!hasFunc(groupPermission, availableFunctions.get(i)))
              groupPermission.add(new DefaultMutableTreeNode(new PermFunc(
                  i,
                  availableFunctions.get(i))));
        }
        //if this permission is not added
        else
        {
          // New permission node under the found group. hasFunc compares names, so a repeated id
          // such as 0x9021 in view_user gets only one function node.
          groupPermission = new DefaultMutableTreeNode(new PermGroup(
              permission.name));
          group.add(groupPermission);
          for (int i : permission.permissions)
            if (!hasFunc(groupPermission, availableFunctions.get(i)))
              groupPermission.add(new DefaultMutableTreeNode(new PermFunc(
                  i,
                  availableFunctions.get(i))));
        }
      }
    }
    //if group does not exists
    else
    {

      //if this permission is available to this account
      if (isAvailable(permission.permissions))
      {
        //create group
        DefaultMutableTreeNode neededGroup = new DefaultMutableTreeNode(new PermGroup(
            permission.group));
        // Later permissions with the same group name find this node through getGroup and do not
        // create another.
        categoryTop.add(neededGroup);

        //create permission
        DefaultMutableTreeNode groupPermission = new DefaultMutableTreeNode(new PermGroup(
            permission.name));
        neededGroup.add(groupPermission);

        //add all functions, if not already added        
        for (int i : permission.permissions)
          if (!hasFunc(groupPermission, availableFunctions.get(i)))
            groupPermission.add(new DefaultMutableTreeNode(new PermFunc(
                i,
                availableFunctions.get(i))));
      }
    }
  }

  /**
   * Checks all functions in list for availability
   * @param functions - set of function id's
   * @return true if all functions are available
   */
  public boolean isAvailable(Integer[] functions)
  {
    // An empty array passes, so a permission with no functions counts as available.
    for (Integer i : functions)
    {
      if (!availableFunctions.containsKey(i))
        return false;
    }
    return true;
  }

  /**
   * Returns function name by id
   * @param id
   * @return String - name
   */
  public String getName(int id)
  {
    // An unknown id gives an empty string, not null.
    if (!availableFunctions.containsKey(id))
      return "";
    return availableFunctions.get(id);
  }

  /**
   * Returns a group in tree
   * 
   * @param root - parent group to start search
   * @param name - group name to search
   * @return group if found
   */
  DefaultMutableTreeNode getGroup(
      DefaultMutableTreeNode root,
      String name)
  {
    // Depth-first search over PermGroup nodes only; function nodes and null give null.
    if (root != null && root.getUserObject() instanceof PermGroup)
    {
      // On a name match the children are searched first, so a deeper node with the same name wins.
      // From the root, "All" returns the root itself when no child has that name, and "Base" skips
      // the root and returns baseTop.
      if (name.compareTo(((PermGroup) root.getUserObject()).getName()) == 0)
      {
        for (int i = 0; i < root.getChildCount(); i++)
        {
          DefaultMutableTreeNode tempGroup = getGroup((DefaultMutableTreeNode) root
              .getChildAt(i), name);
          if (tempGroup != null)
            return tempGroup;
        }
        return root;
      } else
      {
        // Without a match, the first child subtree in child order that holds the name wins.
        for (int i = 0; i < root.getChildCount(); i++)
        {
          DefaultMutableTreeNode tempGroup = getGroup((DefaultMutableTreeNode) root
              .getChildAt(i), name);
          if (tempGroup != null)
            return tempGroup;
        }
      }
    }
    return null;
  }

  boolean hasFunc(
      DefaultMutableTreeNode root,
      String name)
  {
    // Matches by display name, not by id, recursing through group nodes until a function node with
    // an equal name is found.
    if (root != null && root.getUserObject() instanceof PermGroup)
    {
      for (int i = 0; i < root.getChildCount(); i++)
      {
        if (hasFunc((DefaultMutableTreeNode) root.getChildAt(i), name))
          return true;
      }
      return false;
    } else if (root != null && root.getUserObject() instanceof PermFunc)
    {
      if (((PermFunc) root.getUserObject()).getName().equals(name))
        return true;
    }
    return false;
  }

  /**
   * Returns a JTree with permissions
   * @return JTree of type PermGroup and PermFunc
   */
  public JTree getRoot()
  {
    // Null in non-admin sessions, because the tree is built only for admins.
    return permissions;
  }

  /**
   * Returns top permission node
   * @return top permission node
   */
  public DefaultMutableTreeNode getTop()
  {
    return top;
  }

  /**
   * Applies a permission
   * @param component
   * @param permission
   * @see {@link #apply(JComponent, String)}
   */
  public static void apply(
      JButton component,
      Permission permission)
  {
    // Registers the permission under the root before applying it, so its id is in permissionsMap
    // even if it was never added elsewhere.
    getInstance().addPerm(permission);
    apply(component, permission.id);
  }

  /**
   * Applies a permission to component
   * @param component - component to apply
   * @param permissionId - a permission to apply
   */
  public static void apply(
      JComponent component,
      String permissionId)
  {
    // Non-admin sessions leave the component unchanged; an id never registered through addPerm
    // disables it and is logged.
    if (!Utils.isAdmin())
      return;

    //If permission is known
    if (permissionsMap.containsKey(permissionId))
    {
      // Any function the server does not permit disables the component; nothing here enables it,
      // so a component already disabled stays disabled.
      Integer[] functions = permissionsMap.get(permissionId);

      //if a function is not permitted
      for (int i : functions)
        if (!UrfaManagerImpl.getInstance().isPermitted(i))
          //Then disable this button
          component.setEnabled(false);
    }
    //if permission is unknown
    else
    {
      //Disable this button:
      component.setEnabled(false);
      //And issue a message into log
      log.log(1, "No such permission: " + permissionId);
    }
  }

  /**
   * Checks if permission is permitted
   * @param permissionId
   * @return true if permission is permitted
   */
  public static boolean isPermitted(String permissionId)
  {
    // Non-admin sessions get true for every id; for admins an unknown id is logged and gives
    // false.
    if (!Utils.isAdmin())
      return true;

    //If permission is known
    if (permissionsMap.containsKey(permissionId))
    {
      // Every function must be permitted: the first refused one returns false, and an empty array
      // returns true.
      Integer[] functions = permissionsMap.get(permissionId);

      //for each function
      for (int i : functions)
        //if a user doesn't have at least one function
        if (!UrfaManagerImpl.getInstance().isPermitted(i))
          //return false
          return false;

      //a user has all functions in permission
      return true;
    }
    //if permission is unknown
    else
    {
      //Issue a message into log
      log.log(1, "No such permission: " + permissionId);

      //Hide all unknown permissions
      return false;
    }
  }

}
