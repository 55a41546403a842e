/*
 * Copies translated file chooser texts into the UIManager defaults. localize() walks the key table
 * and stores each translation under its UIManager key. It has to run before a JFileChooser is
 * built, because the chooser reads these values when its UI is installed.
 */
package biz.evtaro.utmutils.swing.localization.uimanager;

import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.swing.localization.ResourceBundleWrapper;

import javax.swing.UIManager;

/**
 * Puts the texts of the file chooser dialogs, taken from the application's language bundle, into
 * the UIManager; file choosers made afterwards show them.
 */
public class LocalizeJFileChooser {

    /**
     * UIManager keys of the file chooser with the language bundle keys of their texts.
     */
    private static final String[][] TEXTS = {
        {"FileChooser.openButtonText", "Open"},
        {"FileChooser.openButtonToolTipText", "Open selected file"},
        {"FileChooser.openDialogTitleText", "Open"},
        {"FileChooser.saveButtonText", "Save"},
        {"FileChooser.saveButtonToolTipText", "Save selected file"},
        {"FileChooser.saveDialogTitleText", "Save"},
        {"FileChooser.cancelButtonText", "Cancel"},
        {"FileChooser.cancelButtonToolTipText", "Abort file chooser dialog"},
        {"FileChooser.updateButtonText", "Update"},
        {"FileChooser.helpButtonText", "Help"},
        {"FileChooser.lookInLabelText", "Look in:"},
        {"FileChooser.saveInLabelText", "Save in:"},
        {"FileChooser.fileNameLabelText", "File name:"},
        {"FileChooser.filesOfTypeLabelText", "Files of type:"},
        {"FileChooser.acceptAllFileFilterText", "All files"},
        {"FileChooser.upFolderToolTipText", "Up one level"},
        {"FileChooser.homeFolderToolTipText", "Home"},
        {"FileChooser.newFolderToolTipText", "Create new folder"},
        {"FileChooser.listViewButtonToolTipText", "List"},
        {"FileChooser.detailsViewButtonToolTipText", "Details"},
        {"FileChooser.fileNameHeaderText", "Name"},
        {"FileChooser.fileSizeHeaderText", "Size"},
        {"FileChooser.fileTypeHeaderText", "Type"},
        {"FileChooser.fileDateHeaderText", "Modified"},
    };

    /**
     * Private constructor, because the class offers only the static localize().
     */
    private LocalizeJFileChooser() {
    }

    public static void localize() {
        // The bundle is fetched on every call rather than kept in a field.
        ResourceBundleWrapper resource = Utils.getResource();
        for (String[] text : TEXTS) {
            // Each row is {UIManager key, bundle key}. For example, the first row puts the
            // translation of "Open" under FileChooser.openButtonText. Values put here take
            // precedence over the look and feel's own defaults for the same key.
            UIManager.put(text[0], resource.getString(text[1]));
        }
    }
}
