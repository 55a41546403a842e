/*
 * Keeps keyboard shortcut characters in the static shortcutsMap, grouped by an integer key and
 * then by action name, and saves user overrides as UtmShortcut records in the shared StorageImpl.
 * addShortcut registers a default and replaces it with any stored value. getShortcut reads only
 * the in-memory map, and writeShortcutToPerst replaces the stored record for a name. Every method
 * first localizes its action key, so map entries and stored names use translated text.
 */
package biz.evtaro.utmutils.control.shortcuts;

import biz.evtaro.control.storage.Entity;
import biz.evtaro.control.storage.impl.StorageImpl;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.types.UtmShortcut;
import biz.evtaro.utmutils.swing.localization.ResourceBundleWrapper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.MissingResourceException;

public class Shortcuts {

    static ResourceBundleWrapper resource = Utils.getResource();
    /**
     * The inner LinkedHashMap keeps actions in the order they were added; ' ' as a value means the
     * action has no shortcut.
     */
    public static Map<Integer, Map<String, Character>> shortcutsMap = new HashMap<Integer, Map<String, Character>>();

    public static void addShortcut(int key, String actionKey, char value) {
        try {
            // If the bundle has no entry for the key, the exception is ignored and the raw key is
            // used, so unlocalized keys still work.
            actionKey = resource.getString(actionKey);
        } catch (MissingResourceException e) {
        }
        char preDefValue = value;
        Map<String, Character> actions;
        if (shortcutsMap.containsKey(key)) {
            actions = shortcutsMap.get(key);
        } else {
            actions = new LinkedHashMap<String, Character>();
            shortcutsMap.put(key, actions);
        }
        // The stored override is looked up under the localized name with the group number
        // appended, so name "Open" with key 3 gives "Open3". A result of ' ' means nothing is
        // stored, and the default is kept.
        if (getShortcutFromPerst(actionKey + key) != ' ') {
            preDefValue = getShortcutFromPerst(actionKey + key);
        }
        // '-' stands for "no shortcut"
        if (preDefValue == '-') {
            actions.put(actionKey, ' ');
        } else {
            actions.put(actionKey, preDefValue);
        }
    }

    public static char getShortcut(int key, String actionKey) {
        try {
            actionKey = resource.getString(actionKey);
        } catch (MissingResourceException e) {
        }
        if (shortcutsMap.containsKey(key)) {
            if (shortcutsMap.get(key).containsKey(actionKey)) {
                return shortcutsMap.get(key).get(actionKey);
            }
            // An unknown action and an unknown group both yield ' '.
            return ' ';
        }
        return ' ';
    }

    public static char getShortcutFromPerst(String actionKey) {
        try {
            actionKey = resource.getString(actionKey);
        } catch (MissingResourceException e) {
        }
        StorageImpl storage = StorageImpl.getInstance();
        // Only the first matching record is read.
        Iterator keymaps = storage.select(UtmShortcut.class, "name='" + actionKey + "'");
        if (keymaps.hasNext()) {
            UtmShortcut shortcut = (UtmShortcut) keymaps.next();
            return shortcut.getValue();
        }
        return ' ';
    }

    public static void writeShortcutToPerst(String actionKey, char value) {
        try {
            actionKey = resource.getString(actionKey);
        } catch (MissingResourceException e) {
        }
        StorageImpl storage = StorageImpl.getInstance();
        Iterator keymaps = storage.select(UtmShortcut.class, "name='" + actionKey + "'");
        // Only the first existing record is removed before the new one is added, so each write
        // leaves a single record for that name when at most one existed before.
        if (keymaps.hasNext()) {
            storage.remove((Entity) keymaps.next());
        }
        UtmShortcut shortcut = new UtmShortcut(actionKey, value);
        storage.add(shortcut);
    }
}
