/*
 * Comparison operations for filter conditions, each pairing a fixed name with a label from a
 * bundle named after this class. The static block builds the five shared instances once.
 */
package biz.evtaro.swing.filter.entities;

import biz.evtaro.control.storage.Entity;

import java.util.ResourceBundle;

public class Operation extends Entity {
    /**
     * Default set given to fields by the two-argument Field constructor. It holds only equals and
     * not equals, so more, less and contains must be passed explicitly.
     */
    public static Operation[] basicOperations;

    public static Operation equals;
    public static Operation notEquals;
    public static Operation more;
    public static Operation less;
    public static Operation contains;

    public String name;
    public String label;

    public Operation(String name, String label) {
        this.name = name;
        this.label = label;
    }

    public String toString() {
        return label;
    }

    static {
        // All five labels are read here, so the bundle needs every key, including those for
        // operations outside basicOperations.
        ResourceBundle RESOURCE = ResourceBundle.getBundle(Operation.class.getName());

        equals = new Operation("EQUALS", RESOURCE.getString("Operation_equals"));
        notEquals = new Operation("NOT_EQUALS", RESOURCE.getString("Operation_not_equals"));
        more = new Operation("MORE", RESOURCE.getString("Operation_more"));
        less = new Operation("LESS", RESOURCE.getString("Operation_less"));
        contains = new Operation("CONTAINS", RESOURCE.getString("Operation_contains"));

        basicOperations = new Operation[] {equals, notEquals};
    }
}
