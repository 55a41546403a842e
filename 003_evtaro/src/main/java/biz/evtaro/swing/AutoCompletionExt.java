package biz.evtaro.swing;

import biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.buildings.AutoCompletionFiltering;

import javax.swing.JComboBox;

/**
 * Auto-completion that also narrows the combo box's list to the items starting with the typed
 * text: the AutoCompletionFiltering document of the buildings form, under the name the other
 * forms and the table's cell editor use.
 */
public class AutoCompletionExt extends AutoCompletionFiltering {

    public AutoCompletionExt(JComboBox comboBox) {
        super(comboBox);
    }

    /**
     * The second argument is appendable, the inverse of strict matching.
     */
    private AutoCompletionExt(JComboBox comboBox, boolean isAppendable) {
        super(comboBox, isAppendable);
    }

    /**
     * With strict matching only the items of the list may be entered.
     */
    public static void enable(JComboBox comboBox, boolean strictMatching) {
        comboBox.setEditable(true);
        // Strict matching means not appendable, so only listed items are kept.
        new AutoCompletionExt(comboBox, !strictMatching);
    }
}
