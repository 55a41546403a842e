/*
 * Filter in which the user chooses among a pool of available Field entries; the selected-fields
 * methods read or restore the chosen set.
 */
package biz.evtaro.swing.filter;

import biz.evtaro.swing.filter.entities.Field;

import java.util.Vector;

public interface AdvancedFilter extends Filter {
    public void setAvailableFields(Vector<Field> fields);

    public void addAvailableField(Field field);

    public void removeAvailableField(Field field);

    public Vector<Field> getSelectedFields();

    public void setSelectedFields(Vector<Field> fields);

}
