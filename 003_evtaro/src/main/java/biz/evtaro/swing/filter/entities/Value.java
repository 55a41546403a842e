package biz.evtaro.swing.filter.entities;

import biz.evtaro.control.storage.Entity;

/**
 * Value of a filter condition; id is -1 for a value typed by hand, label is the text shown.
 */
public class Value extends Entity {
    public int id;
    public String label;

    public Value(int id, String label) {
        this.id = id;
        this.label = label;
    }

    /**
     * Default Swing renderers show toString, hence the label.
     */
    public String toString() {
        return label;
    }
}
