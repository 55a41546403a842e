package biz.evtaro.swing;

import javax.swing.JComboBox;

/**
 * Combo box whose items are entities; a table cell editor takes the chosen entity as the cell's
 * value.
 */
public class JEntityComboBox extends JComboBox {

    /**
     * The chosen entity, or null when nothing is chosen.
     */
    public Object getEntity() {
        // The selected item is returned as it is, without a type check.
        return getSelectedItem();
    }
}
