/*
 * Builds a three-row model with an Integer id column and a String name column and applies
 * TableFilter conditions to it. Each condition is a vector of column, operation code and value,
 * and the second argument to SetFilters chooses how the conditions combine. Rows are read back
 * through the filter's own row indexes.
 */
package biz.evtaro.utmutils.swing.table;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import org.junit.Test;

/**
 * The filter of the zone and direction pickers: conditions on model columns, joined by AND or OR.
 */
public class TableFilterTest {

    private static DefaultTableModel model() {
        DefaultTableModel model = new DefaultTableModel(new Object[][]{
                {1, "alpha"}, {2, "charlie"}, {3, "bravo"}}, new Object[]{"id", "name"}) {
            public Class<?> getColumnClass(int column) {
                return column == 0 ? Integer.class : String.class;
            }
        };
        return model;
    }

    private static Vector<Object> condition(int column, int operation, String value) {
        return new Vector<Object>(Arrays.asList((Object) column, operation, value));
    }

    /**
     * Collects the name column of each row the filter shows, in the filter's order.
     */
    private static Vector<Object> names(TableFilter filter) {
        Vector<Object> names = new Vector<Object>();
        for (int row = 0; row < filter.getRowCount(); row++) {
            names.add(filter.getValueAt(row, 1));
        }
        return names;
    }

    @Test
    public void moreKeepsTheRowsAboveTheValueWhateverTheTextLength() {
        TableFilter filter = new TableFilter(model());
        Vector<Object> conditions = new Vector<Object>();
        // Operation 7 on name keeps charlie and bravo, which sort above b, and drops alpha, even
        // though charlie is longer than b.
        conditions.add(condition(1, 7, "b"));
        filter.SetFilters(conditions, 0);
        assertEquals(Arrays.asList("charlie", "bravo"), names(filter));
    }

    @Test
    public void conditionsJoinedByOrKeepRowsMatchingAnyOfThem() {
        TableFilter filter = new TableFilter(model());
        Vector<Object> conditions = new Vector<Object>();
        // The id condition matches only alpha (id 1) and the name condition only charlie (char),
        // so joining them with 1 keeps those two rows and joining them with 0 keeps none.
        conditions.add(condition(0, 3, "1"));
        conditions.add(condition(1, 1, "char"));
        filter.SetFilters(conditions, 1);
        assertEquals(Arrays.asList("alpha", "charlie"), names(filter));
        filter.SetFilters(conditions, 0);
        assertEquals(0, filter.getRowCount());
    }
}
