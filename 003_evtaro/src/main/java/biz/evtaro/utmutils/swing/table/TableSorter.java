package biz.evtaro.utmutils.swing.table;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

/**
 * Table model that shows the rows of another model sorted by one column. A click on a column
 * header switches that column from unsorted to ascending, to descending and back to unsorted.
 * The last NoSortLastRowCount rows (total rows) always stay at the end, unsorted.
 */
public class TableSorter extends AbstractTableModel {

    /**
     * Only the sign matters: compareTo negates the value comparison when the direction is
     * DESCENDING.
     */
    private static final int DESCENDING = -1;
    private static final int NOT_SORTED = 0;
    private static final int ASCENDING = 1;

    /**
     * Format of the dates typed by the user, the same one the tables show.
     */
    protected DateFormat dformat = DateFormat.getDateInstance(DateFormat.MEDIUM);

    protected TableModel tableModel;

    /**
     * View row index to model row; null until the rows are mapped again.
     */
    protected Row[] viewToModel;

    /**
     * Number of rows at the end of the model kept out of sorting.
     */
    protected int NoSortLastRowCount = 0;

    /**
     * Model column numbers of the shown columns; null shows every column.
     */
    private Vector selectedColumns;

    /**
     * -1 means no column is sorted, and it is always reset together with the direction to
     * NOT_SORTED.
     */
    private int sortingColumn = -1;
    private int sortingDirection = NOT_SORTED;
    private JTableHeader tableHeader;

    private final TableModelListener tableModelListener = new TableModelListener() {
        public void tableChanged(TableModelEvent e) {
            // The mapping is dropped rather than patched, since the model may have gained or lost
            // rows. The next access builds it for the new row count.
            viewToModel = null;
            // the view order is dropped, so any row may have moved: all rows changed
            fireTableChanged(e.getFirstRow() == TableModelEvent.HEADER_ROW
                    ? new TableModelEvent(TableSorter.this, TableModelEvent.HEADER_ROW)
                    : new TableModelEvent(TableSorter.this));
        }
    };

    private final MouseAdapter headerListener = new MouseAdapter() {
        public void mouseClicked(MouseEvent e) {
            // getColumnIndexAtX gives -1 for a click beside every column, and such a click is
            // ignored.
            int viewColumn = tableHeader.getColumnModel().getColumnIndexAtX(e.getX());
            if (viewColumn < 0) {
                return;
            }
            int column = tableHeader.getColumnModel().getColumn(viewColumn).getModelIndex();
            // The header's column index is looked up in selectedColumns to get the model column.
            // Indexes past its end are used unchanged.
            if (selectedColumns != null && column < selectedColumns.size()) {
                column = ((Integer) selectedColumns.get(column)).intValue();
            }
            // A newly clicked column always starts ascending. Clicking the same column again goes
            // to descending, then to unsorted.
            if (column != sortingColumn) {
                sortingColumn = column;
                sortingDirection = ASCENDING;
            } else if (sortingDirection == ASCENDING) {
                sortingDirection = DESCENDING;
            } else {
                sortingColumn = -1;
                sortingDirection = NOT_SORTED;
            }
            sortingStatusChanged();
        }
    };

    public TableSorter() {
    }

    public TableSorter(TableModel tableModel) {
        setTableModel(tableModel);
    }

    public TableSorter(TableModel tableModel, JTableHeader tableHeader) {
        setTableModel(tableModel);
        setTableHeader(tableHeader);
    }

    /**
     * @param nrow     number of total rows at the end of the model
     * @param sel_cols model column numbers of the shown columns
     */
    public TableSorter(TableModel tableModel, int nrow, Vector sel_cols) {
        setTableModel(tableModel);
        this.NoSortLastRowCount = nrow;
        this.selectedColumns = sel_cols;
    }

    public void setTableModel(TableModel tableModel) {
        // The old model stops notifying this sorter, so its changes no longer reset the mapping.
        if (this.tableModel != null) {
            this.tableModel.removeTableModelListener(tableModelListener);
        }
        this.tableModel = tableModel;
        if (tableModel != null) {
            tableModel.addTableModelListener(tableModelListener);
        }
        viewToModel = null;
        // This fires a structure change, not just a data change, since the new model may have
        // other columns.
        fireTableStructureChanged();
    }

    public void setTableHeader(JTableHeader tableHeader) {
        if (this.tableHeader != null) {
            this.tableHeader.removeMouseListener(headerListener);
        }
        this.tableHeader = tableHeader;
        if (tableHeader != null) {
            tableHeader.addMouseListener(headerListener);
        }
    }

    public boolean isSorting() {
        return sortingDirection != NOT_SORTED;
    }

    /**
     * Drops the row mapping, so it is built again with the current sorting and filter.
     */
    protected void sortingStatusChanged() {
        viewToModel = null;
        fireTableDataChanged();
        if (tableHeader != null) {
            tableHeader.repaint();
        }
    }

    /**
     * Compares two values of a model column and returns exactly -1, 0 or 1. Nulls come first;
     * values of one Comparable class compare naturally, any others by their text.
     */
    protected Comparator getComparator(int column) {
        return new Comparator() {
            public int compare(Object o1, Object o2) {
                if (o1 == null || o2 == null) {
                    return o1 == o2 ? 0 : (o1 == null ? -1 : 1);
                }
                int result;
                // compareTo is used only for two values of the same class. Mixed types such as
                // Integer and Long fall back to their text instead of throwing ClassCastException.
                if (o1 instanceof Comparable && o1.getClass() == o2.getClass()) {
                    result = ((Comparable) o1).compareTo(o2);
                } else {
                    result = o1.toString().compareTo(o2.toString());
                }
                // The result is clamped to -1, 0 or 1 so the negation for descending order cannot
                // overflow, since -Integer.MIN_VALUE is still Integer.MIN_VALUE.
                return Integer.signum(result);
            }
        };
    }

    protected Row[] getViewToModel() {
        if (viewToModel == null) {
            int rowCount = tableModel.getRowCount();
            viewToModel = new Row[rowCount];
            for (int row = 0; row < rowCount; row++) {
                viewToModel[row] = new Row(row);
            }
            if (isSorting()) {
                // Only the rows before the kept ones are sorted. With 10 rows and
                // NoSortLastRowCount 2, rows 0 to 7 are sorted and 8 and 9 stay last. Math.max
                // makes the range empty, not negative, when there are fewer rows than are kept.
                Arrays.sort(viewToModel, 0, Math.max(0, rowCount - NoSortLastRowCount));
            }
        }
        return viewToModel;
    }

    public int modelIndex(int viewIndex) {
        return getViewToModel()[viewIndex].modelIndex;
    }

    public int getRowCount() {
        // Counts come from the model, so the mapping is built only when a row is first read.
        return (tableModel == null) ? 0 : tableModel.getRowCount();
    }

    public int getColumnCount() {
        return (tableModel == null) ? 0 : tableModel.getColumnCount();
    }

    public String getColumnName(int column) {
        return tableModel.getColumnName(column);
    }

    public Class getColumnClass(int column) {
        return tableModel.getColumnClass(column);
    }

    public boolean isCellEditable(int row, int column) {
        return tableModel.isCellEditable(modelIndex(row), column);
    }

    public Object getValueAt(int row, int column) {
        return tableModel.getValueAt(modelIndex(row), column);
    }

    public void setValueAt(Object aValue, int row, int column) {
        tableModel.setValueAt(aValue, modelIndex(row), column);
    }

    /**
     * A model row; rows order by the sorting column, then by their place in the model.
     */
    protected class Row implements Comparable {
        protected int modelIndex;

        public Row(int modelIndex) {
            this.modelIndex = modelIndex;
        }

        public int compareTo(Object o) {
            int other = ((Row) o).modelIndex;
            int result = getComparator(sortingColumn).compare(tableModel.getValueAt(modelIndex, sortingColumn),
                    tableModel.getValueAt(other, sortingColumn));
            if (result != 0) {
                // Only the value result is reversed, so equal values keep model order in both
                // directions.
                return sortingDirection == DESCENDING ? -result : result;
            }
            // Model indexes are never negative, so this subtraction cannot overflow. It makes the
            // order total, so rows with equal values never swap.
            return modelIndex - other;
        }
    }
}
