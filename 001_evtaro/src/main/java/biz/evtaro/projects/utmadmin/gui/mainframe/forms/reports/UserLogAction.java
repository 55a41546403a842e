/*
 * Maps the integer action codes kept in user log records to display text for reports. Each code
 * has a public constant, and getAction turns a code into text by looking up an English key in the
 * shared resource bundle. The caller therefore sees whatever the bundle holds for that key.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports;

import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.swing.localization.ResourceBundleWrapper;

/**
 * Holds no instance state: every field and method is static, so callers use the constants and
 * getAction without creating an object.
 */
public class UserLogAction {
    /**
     * Fetched once, when the class is first loaded, and shared by every getAction call, so the
     * object returned at that moment serves all later lookups.
     */
    private static ResourceBundleWrapper resource = Utils.getResource();
    
    /**
     * Codes run from 0 to 37 without gaps, and each value must match a code stored in the log.
     * Adding a code means adding both a constant here and a branch in getAction; otherwise the new
     * code is shown as Unknown.
     */
    public static final int ACT_UNKNOWN = 0;
    public static final int ACT_ACCOUNT_REVERSING = 1;
    public static final int ACT_BALANCE_CORRECTION = 2;
    public static final int ACT_ADD_USER = 3;
    public static final int ACT_EDIT_USER = 4;
    public static final int ACT_DELETE_USER = 5;
    public static final int ACT_ADD_IP_GROUP = 6;
    public static final int ACT_EDIT_IP_GROUP = 7;
    public static final int ACT_ADD_USER_GROUP = 8;
    public static final int ACT_DELETE_USER_GROUP = 9;
    public static final int ACT_EDIT_USER_GROUP = 10;
    public static final int ACT_ADD_USER_TO_GROUP = 11;
    public static final int ACT_REMOVE_USER_FROM_GROUP = 12;
    public static final int ACT_ADD_ACCOUNT = 13;
    public static final int ACT_EDIT_ACCOUNT = 14;
    public static final int ACT_ADD_SERVICE = 15;
    public static final int ACT_EDIT_SERVICE = 16;
    public static final int ACT_USERS_GROUP_OPERATIONS = 17;
    public static final int ACT_ADD_TARIFF = 18;
    public static final int ACT_EDIT_TARIFF = 19;
    public static final int ACT_DELETE_TARIFF = 20;
    public static final int ACT_ADD_SERVICE_TO_TARIFF = 21;
    public static final int ACT_DELETE_SERVIECE_FROM_TARIFF = 22;
    public static final int ACT_UNLINK_TARIFF_FROM_ACCOUNT = 23;
    public static final int ACT_LINK_TARIFF_TO_ACCOUNT = 24;
    public static final int ACT_ADD_ADDITIONAL_SETTINGS_PARAMTER = 25;
    public static final int ACT_EDIT_ADDITIONAL_SETTINGS_PARAMTER = 26;
    public static final int ACT_DELETE_ADDITIONAL_SETTINGS_PARAMTER = 27;
    public static final int ACT_INSTANT_TARIFF_CHANGE = 28;
    public static final int ACT_POLICY_CHANGED = 29;
    public static final int ACT_ADD_TEC_PARAM = 30;
    public static final int ACT_EDIT_TEC_PARAM = 31;
    public static final int ACT_DELETE_TEC_PARAM = 32;
    public static final int ACT_SET_VOLUNTARY_BLOCKING = 33;
    public static final int ACT_DELETE_VOLUNTARY_BLOCKING = 34;
    public static final int ACT_ADD_SERVICE_LINK =35;
    public static final int ACT_DELETE_SERVICE_LINK = 36;
    public static final int ACT_COST_COEF_CHANGE = 37;
    /**
     * Compares the code with each constant in turn and returns the resource text for the first
     * match. The keys are English phrases, so any key changed here needs the same key in the
     * bundle. For example, 13 matches ACT_ADD_ACCOUNT and yields the bundle's text for "Adding
     * account".
     */
    public static String getAction(int action)
    {
        // Code 0 returns here directly, with the same text as the fallback at the end.
        if (action==ACT_UNKNOWN)            return resource.getString("Unknown");
        if (action==ACT_ACCOUNT_REVERSING)  return resource.getString("Correction of invoice positions");
        if (action==ACT_BALANCE_CORRECTION) return resource.getString("Balance correction");
        if (action==ACT_ADD_USER)           return resource.getString("Adding user");
        if (action==ACT_EDIT_USER)          return resource.getString("Editing user");
        if (action==ACT_DELETE_USER)        return resource.getString("Deleting user");
        if (action==ACT_ADD_IP_GROUP)       return resource.getString("Adding IP group");
        if (action==ACT_EDIT_IP_GROUP)      return resource.getString("Editing IP group");
        if (action==ACT_ADD_USER_GROUP)     return resource.getString("Adding user group");
        if (action==ACT_DELETE_USER_GROUP)  return resource.getString("Deleting user group");
        if (action==ACT_EDIT_USER_GROUP)    return resource.getString("Editing user group");
        if (action==ACT_ADD_USER_TO_GROUP)  return resource.getString("Adding user to group");
        if (action==ACT_REMOVE_USER_FROM_GROUP)   return resource.getString("Removing user from group");
        if (action==ACT_ADD_ACCOUNT)        return resource.getString("Adding account");
        if (action==ACT_EDIT_ACCOUNT)       return resource.getString("Editing account");
        if (action==ACT_ADD_SERVICE)        return resource.getString("Adding service");
        if (action==ACT_EDIT_SERVICE)       return resource.getString("Editing service");
        if (action==ACT_USERS_GROUP_OPERATIONS) return resource.getString("Users group operations");
        if (action==ACT_ADD_TARIFF)         return resource.getString("Adding tariff");
        if (action==ACT_EDIT_TARIFF)        return resource.getString("Editing tariff");
        if (action==ACT_DELETE_TARIFF)      return resource.getString("Deleting tariff");
        if (action==ACT_ADD_SERVICE_TO_TARIFF) return resource.getString("Adding service to tariff");
        if (action==ACT_DELETE_SERVIECE_FROM_TARIFF) return resource.getString("Deleting service from tariff");
        if (action==ACT_UNLINK_TARIFF_FROM_ACCOUNT) return resource.getString("Unlinking tariff from account");
        if (action==ACT_LINK_TARIFF_TO_ACCOUNT) return resource.getString("Linking tariff to account");
        if (action==ACT_ADD_ADDITIONAL_SETTINGS_PARAMTER) return resource.getString("Adding additional settings parameter");
        if (action==ACT_EDIT_ADDITIONAL_SETTINGS_PARAMTER) return resource.getString("Editing additional settings parameter");
        if (action==ACT_DELETE_ADDITIONAL_SETTINGS_PARAMTER) return resource.getString("Deleting additional settings parameter");
        if (action==ACT_INSTANT_TARIFF_CHANGE) return resource.getString("Instant tariff change");
        if (action==ACT_POLICY_CHANGED) return resource.getString("Policy change");
        if (action==ACT_ADD_TEC_PARAM) return resource.getString("Adding technical parameter");
        if (action==ACT_EDIT_TEC_PARAM) return resource.getString("Editing technical parameter");
        if (action==ACT_DELETE_TEC_PARAM) return resource.getString("Deleting technical parameter");
        if (action==ACT_SET_VOLUNTARY_BLOCKING) return resource.getString("Setting voluntary blocking");
        if (action==ACT_DELETE_VOLUNTARY_BLOCKING) return resource.getString("Deleting voluntary blocking");
        if (action==ACT_ADD_SERVICE_LINK) return resource.getString("Adding service link");
        if (action==ACT_DELETE_SERVICE_LINK) return resource.getString("Deleting service link");
        if (action==ACT_COST_COEF_CHANGE) return resource.getString("Cost coefficient change");
        // Any code outside 0..37, such as -1 or 38, lands here and gets the same text as
        // ACT_UNKNOWN.
        return resource.getString("Unknown");
    }
}
