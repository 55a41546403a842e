/*
 * Settings holder for an array of Field descriptions.
 */
package biz.evtaro.swing.filter.entities;

import biz.evtaro.control.storage.Settings;

public class Fields extends Settings {
    public Field[] fields;
}
