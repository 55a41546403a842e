/*
 * Describes one filterable field: its internal name, its displayed label, and the logics,
 * operations, preset values and value mask a filter may apply to it.
 */
package biz.evtaro.swing.filter.entities;

import biz.evtaro.control.storage.Entity;

public class Field extends Entity {
    public String name;
    public String label;
    public Logic[] logics;
    public Operation[] operations;
    public Value[] values;
    public String valueMask;

    public boolean isEditable = true;

    /**
     * Defaults to the shared basic logics and basic operations, no preset values, and a mask of a
     * single dot.
     */
    public Field(String name, String label) {
        this(name, label, Logic.basicLogics, Operation.basicOperations, new Value[0], ".");
    }

    public Field(String name, String label, Logic[] logics, Operation[] operations, Value[] values, String valueMask) {
        this.name = name;
        this.label = label;
        this.logics = logics;
        this.operations = operations;
        this.values = values;
        this.valueMask = valueMask;
    }

    /**
     * Returns the label so combo boxes and lists display it.
     */
    public String toString() {
        return label;
    }
}
