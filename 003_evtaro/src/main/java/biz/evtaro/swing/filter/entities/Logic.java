/*
 * Logical connectives AND and OR, each pairing a fixed name with a label from a bundle named after
 * this class.
 */
package biz.evtaro.swing.filter.entities;

import biz.evtaro.control.storage.Entity;

import java.util.ResourceBundle;

public class Logic extends Entity {
    public static Logic[] basicLogics;
    public static Logic and;
    public static Logic or;

    public String name;
    public String label;

    public Logic(String name, String label) {
        this.name = name;
        this.label = label;
    }

    public String toString() {
        return label;
    }

    static {
        ResourceBundle RESOURCE = ResourceBundle.getBundle(Logic.class.getName());

        and = new Logic("AND", RESOURCE.getString("Logic_AND"));
        or = new Logic("OR", RESOURCE.getString("Logic_OR"));

        basicLogics = new Logic[] {and, or};
    }
}
