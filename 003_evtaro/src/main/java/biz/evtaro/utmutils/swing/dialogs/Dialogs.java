/*
 * Shows modal Swing dialogs whose text is first looked up as a key in the shared resource wrapper.
 * If the lookup throws MissingResourceException, the key itself is shown, and a null key gives an
 * empty string. The yes/no variants hand the resolved text to ConfirmDialog and return its boolean
 * answer. The error and info variants show JOptionPane message dialogs with a localized title.
 */
package biz.evtaro.utmutils.swing.dialogs;

import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.swing.localization.ResourceBundleWrapper;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

public class Dialogs {
    /**
     * Resolved once, when the class is first loaded, and used for every message lookup below; the
     * error title instead comes from a fresh Utils.getResource() call.
     */
    static ResourceBundleWrapper resource = Utils.getResource();
    
    /**
     * Show Yes/No dialog with message.
     * The message is looked up as a resource key; if missing, the key itself is shown.
     * @param message String
     * @param resourceMessage String appended to the message
     * @return boolean
     */
    public static boolean showYesNoDialog(String message, String resourceMessage) {
        String message_to_show = message;
        if (message != null) {
            try {
                message_to_show = resource.getString(message);
            } catch (MissingResourceException e) {
            }
        } else {
            message_to_show = "";
        }
        // Only the first argument is looked up; resourceMessage is appended as given after a
        // single space, so key "Delete" with suffix "file.txt" shows the resolved Delete text
        // followed by " file.txt".
        return ConfirmDialog.showConfirmDialog(message_to_show + " " + resourceMessage);
    }

    public static boolean showYesNoDialog(String resourceMessage) {
        String message = resourceMessage;
        if (resourceMessage != null) {
            try {
                message = resource.getString(resourceMessage);
            } catch (MissingResourceException e) {
            }
        } else {
            message = "";
        }
        return ConfirmDialog.showConfirmDialog(message);
    }
    /**
     * Show error dialog with message.
     * @param message String
     */
    public static void showErrorDialog(String message) {
        String message_to_show = message;
        if (message != null) {
            try {
                message_to_show = resource.getString(message);
            } catch (MissingResourceException e) {
            }
        } else {
            message_to_show = "";
        }
        JOptionPane.showMessageDialog(null, message_to_show, Utils.getResource().
                                      getString("Error"), JOptionPane.ERROR_MESSAGE);

    }
    /**
     * Show info dialog with message.
     * @param message String
     */
    public static void showInfoDialog(String message) {
        String message_to_show = message;
        if (message != null){
            try{
               message_to_show = resource.getString(message);
            } catch (MissingResourceException e){} 
            } else {
               message_to_show = "";
            }
        // The Info title is read straight from the Language bundle rather than through the
        // wrapper; ResourceBundle.getString throws MissingResourceException if "Info" is absent,
        // and nothing here catches it.
        JOptionPane.showMessageDialog(null, message_to_show,
                                      ResourceBundle.getBundle(
                "biz/evtaro/utmutils/swing/localization/Language").getString(
                "Info"), JOptionPane.INFORMATION_MESSAGE);
    }

}
