package biz.evtaro.utmutils.swing.dialogs;

import biz.evtaro.utmutils.control.Utils;

import javax.swing.JOptionPane;

/**
 * Yes/No question box.
 */
public class ConfirmDialog {
    /**
     * Shows the already translated message and waits for the answer.
     * @param message String
     * @return true when Yes is pressed; No or closing the box gives false
     */
    public static boolean showConfirmDialog(String message) {
        // A null parent centers the box on the screen; the title comes from the bundle key
        // "Confirmation".
        return JOptionPane.showConfirmDialog(null, message, Utils.getResource().getString("Confirmation"),
                JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
    }
}
