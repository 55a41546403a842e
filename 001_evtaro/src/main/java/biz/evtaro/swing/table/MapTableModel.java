package biz.evtaro.swing.table;

import biz.evtaro.utmutils.control.Utils;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Базовая модель таблицы, работающая со спецификациями типа Map. Класс расчитан как на использование непосредственно,
 * так и на подклассы.
 */
public class MapTableModel extends AbstractTableModel {
    public static final int UNORDERED = 0;
    public static final int ASCENDING = 1;
    public static final int DESCENDING = 2;

    private Vector<String> columns = new Vector<String>();
    private Vector<String> visibleColumns = new Vector<String>();
    private TreeMap<String, String> columnNames = new TreeMap<String, String>();
    private TreeMap<String, Boolean> columnEditable = new TreeMap<String, Boolean>();
    private Map<String, Class<? extends Object>> columnClasses = new TreeMap<String, Class<? extends Object>>();

    /**
     * Changing data directly skips the view and summary updates done by addRow and removeRow.
     */
    public Vector<Map<String, Object>> data = new Vector<Map<String, Object>>();

    protected Map<String, Object>[] sortedData = null;
    protected int sortedColumn = -1;
    protected int sortOrder = UNORDERED;
    private Map<String, Object> summaryData = new HashMap<String, Object>();
    /**
     * Список колонок по которым строится итого. Формат: String(column_id)
     */
    public Vector<String> summaryColumns = new Vector<String>();
    /**
     * Колонка в которой размещается заголовок итоговой строки
     */
    public String summaryTitleColumn = "";
    /**
     * Флаг редактируемости таблицы
     */
    public boolean isEditable = false;
    TableRowFilter filter = null;

    public Vector<String> getVisibleColumns() {
        return visibleColumns;
    }

    /**
     * Возвращает актуальную (на момент вызова) отсортированную колонку данных
     *
     * @return индекс колонки, -1 - если не сортировалось
     */
    public int getSortedColumn() {
        return sortedColumn;
    }

    /**
     * Возвращает актуальный (на момент вызова) порядок сортировки
     *
     * @return код сортировки
     */
    public int getSortOrder() {
        return sortOrder;
    }

    private String sortedColumnId() {
        return (0 <= sortedColumn && sortedColumn < visibleColumns.size()) ? visibleColumns.get(sortedColumn) : null;
    }

    public Class<? extends Object> getColumnClass(int columnIndex) {
        return getColumnClass(visibleColumns.get(columnIndex));
    }

    public Class<? extends Object> getColumnClass(String columnId) {
        Class<?> cls = columnClasses.get(columnId);
        if (cls == null) cls = Object.class;
        return cls;
    }

    /**
     * Возвращает спецификацию с итоговыми данными она формируется только один раз при первом обращении
     * к ней, для ее перегенерации можно вызвать {@link #setFilter} с пустым параметром
     *
     * @return спецификация с итоговыми данными для строки
     */
    public Map<String, Object> getSummary() {
        // The summary is cached; addRow, removeRow, removeAllRows, setValueAt and setFilter clear
        // it.
        if (summaryColumns.size() == 0) return summaryData;
        if (summaryData.size() != 0) return summaryData;
        summaryData = new GenerateTotal().getSummary();
        return summaryData;
    }

    public void setColumnClass(String columnId, Class<? extends Object> cls) {
        columnClasses.put(columnId, cls);
    }

    public int getColumnCount() {
        return visibleColumns.size();
    }

    public String getColumnName(int columnIndex) {
        return columnNames.get(visibleColumns.get(columnIndex));
    }

    /**
     * Возвращает идентификатор колонки
     *
     * @param columnIndex Индекс колонки
     * @return Идентификатор колонки
     */
    public String getColumnId(int columnIndex) {
        return visibleColumns.get(columnIndex);
    }

    /**
     * Возвращает порядковый индекс колонки по идентификатору
     *
     * @param columnId идентификатор колонки
     * @return Индекс колонки
     */
    public int getColumnIndex(String columnId) {
        for (int i = 0; i < visibleColumns.size(); i++)
            if (visibleColumns.get(i).equals(columnId)) return i;
        return -1;
    }

    /**
     * Возвращает идентификатор колонки по имени (реализация крайне неоптимальна)
     *
     * @param columnName Имя колонки
     * @return Идентификатор колонки
     */
    public String getColumnId(String columnName) {
        for (String key : columnNames.keySet())
            if (columnNames.get(key).equals(columnName)) return key;
        return "";
    }

    public int getRowCount() {
        if (null == sortedData) setColumnSortOrder(sortedColumn, sortOrder);
        // One row more than the view holds: the last index is an extra row whose cells are all "",
        // e.g. 3 shown rows give a count of 4.
        return sortedData.length + 1;
    }

    public Object getValueAt(int row, int column) {
        // The extra row after the view, see getRowCount.
        if (row == sortedData.length) return "";
        String columnId = visibleColumns.get(column);
        Map<String, Object> mapRow = getRow(row);
        return mapRow == null ? null : mapRow.get(columnId);
    }

    public boolean isCellEditable(int row, int column) {
        Map<String, Object> mapRow = getRow(row);
        // A row may override editability per column through an "X-EDITABLE" map, with "X-DEFAULT"
        // as its fallback; the table-wide isEditable flag still has to be true.
        if (null != mapRow && mapRow.containsKey("X-EDITABLE")) {
            @SuppressWarnings("unchecked")
            Map<String, Boolean> editableMap = (Map<String, Boolean>) mapRow.get("X-EDITABLE");
            if (editableMap.containsKey(visibleColumns.get(column)))
                return isEditable && editableMap.get(visibleColumns.get(column));
            else if (editableMap.containsKey("X-DEFAULT"))
                return isEditable && editableMap.get("X-DEFAULT");
        }
        // Unboxing throws NullPointerException for a column id that was never added or was
        // removed.
        return isEditable && columnEditable.get(visibleColumns.get(column));
    }

    /**
     * Метод установки возможности редактирования для таблицы
     *
     * @param isEditable признак редактируемости таблицы
     */
    public void setEditable(boolean isEditable) {
        this.isEditable = isEditable;
    }

    /**
     * Метод установки значения в таблице.
     *
     * @param newValue    новое значение
     * @param rowIndex    индекс строки
     * @param columnIndex индекс колонки
     */
    public void setValueAt(Object newValue, int rowIndex, int columnIndex) {
        String columnId = visibleColumns.get(columnIndex);
        Map<String, Object> mapRow = getRow(rowIndex);
        // Indexes outside the view, such as the extra last row, append a new row holding just this
        // cell instead.
        if (mapRow == null) {
            Map<String, Object> newRow = new TreeMap<String, Object>();
            newRow.put(columnId, newValue);
            addRow(newRow);
        } else {
            Object oldValue = mapRow.get(columnId);
            // Compares by reference first, then equals, so two nulls or equal values fire no
            // update.
            if (newValue != oldValue || null != newValue && !newValue.equals(oldValue)) {
                mapRow.put(columnId, newValue);
                summaryData.clear();
                fireTableCellUpdated(rowIndex, columnIndex);
            }
        }
    }

    /**
     * Добавляет колонку в данные таблицы
     *
     * @param id       идентификатор колонки
     * @param name     название колон
     * @param visible  признак видимости колонки
     * @param editable признак редактируемости колонки
     */
    public void addColumn(String id, String name, boolean visible, boolean editable) {
        columns.add(id);
        try {
            // The name is treated as a resource key; when the key is missing, the raw name is kept
            // as the title.
            name = Utils.getResource().getString(name);
        } catch (MissingResourceException e) {
        }
        columnNames.put(id, name);
        columnEditable.put(id, editable);
        if (visible) {
            visibleColumns.add(id);
            fireTableStructureChanged();
        }
    }

    public void setEditable(String id, boolean editable) {
        columnEditable.put(id, editable);
    }

    /**
     * Only ever adds and does not check for duplicates, so the same id can appear twice;
     * setColumnVisible avoids both issues.
     */
    public void setVisible(String id, boolean visible) {
        if (visible) {
            visibleColumns.add(id);
            fireTableStructureChanged();
        }
    }

    /**
     * Удаляет колонку из данных таблицы
     *
     * @param id идентификатор колонки
     */
    public void removeColumn(String id) {
        String sortedId = sortedColumnId();
        try {
            columns.remove(id);
            columnNames.remove(id);
            columnEditable.remove(id);
            visibleColumns.remove(id);
        } catch (Exception e) {
        }
        sortedColumn = visibleColumns.indexOf(sortedId);
        fireTableStructureChanged();
    }

    public void setVisibleColumns(String[] designVisibleColumns) {
        String sortedId = sortedColumnId();
        visibleColumns.removeAllElements();
        // Ids never added through addColumn are dropped, and the given order becomes the column
        // order.
        for (String columnId : designVisibleColumns) {
            if (columns.contains(columnId))
                visibleColumns.add(columnId);
        }
        sortedColumn = visibleColumns.indexOf(sortedId);
        fireTableStructureChanged();
    }

    public void setColumnVisible(String columnId, boolean visible) {
        if (visible) {
            if (!visibleColumns.contains(columnId)) {
                visibleColumns.add(columnId);
                fireTableStructureChanged();
            }
        } else {
            if (visibleColumns.contains(columnId)) {
                String sortedId = sortedColumnId();
                visibleColumns.remove(columnId);
                sortedColumn = visibleColumns.indexOf(sortedId);
                fireTableStructureChanged();
            }
        }

    }

    /**
     * Проверяет видимость колонки
     *
     * @param id идентификатор колонки
     * @return признак видимости
     */
    public boolean isColumnVisible(String id) {
        return visibleColumns.contains(id);
    }

    /**
     * Возвращает спецификацию со всем набором (в том числе, невидимых) колонок
     *
     * @return спецификация названий колонок
     */
    public Map<String, String> getAllColumns() {
        // Shallow copy of the id-to-title map, so callers cannot change the model's own map.
        return (Map) columnNames.clone();
    }

    /**
     * The new row goes to the end of the view, and the sort state is reset to UNORDERED because
     * the view is no longer in order.
     */
    public synchronized void addRow(Map<String, Object> row) {
        summaryData.clear();
        data.add(row);
        if (sortedData == null) {
            setColumnSortOrder(sortedColumn, sortOrder);
        } else {
            // Rows rejected by the filter still go into data but are not shown.
            if (null == filter || filter.isRowShown(row)) {
                Map<String, Object>[] newData = new Map[sortedData.length + 1];
                int i;
                for (i = 0; i < sortedData.length; i++) newData[i] = sortedData[i];
                newData[i] = row;
                sortedData = newData;
                int newIndex = sortedData.length;
                sortedColumn = -1;
                sortOrder = UNORDERED;
                fireTableRowsInserted(newIndex - 1, newIndex - 1);
            }
        }
    }

    /**
     * Удаляет все строки из данных таблицы
     */
    public synchronized void removeAllRows() {
        int rowCount = data.size();
        summaryData.clear();
        sortedData = null;
        data.clear();
        // Reports at least row 0 as deleted, even when the table was empty.
        fireTableRowsDeleted(0, (rowCount > 0) ? rowCount - 1 : 0);
    }

    public synchronized void removeRow(Map<String, Object> row) {
        summaryData.clear();
        data.remove(row);
        setColumnSortOrder(sortedColumn, sortOrder);
    }

    /**
     * Метод получения строки ы таблице
     *
     * @param rowIndex индекс строки
     * @return строка таблицы
     */
    public Map<String, Object> getRow(int rowIndex) {
        if (sortedData == null) setColumnSortOrder(sortedColumn, sortOrder);
        return (sortedData != null && 0 <= rowIndex && rowIndex < sortedData.length) ? sortedData[rowIndex] : null;
    }

    public int getColumnSortOrder(int columnIndex) {
        return (columnIndex == sortedColumn) ? sortOrder : UNORDERED;
    }

    public void setFilter(TableRowFilter filter) {
        summaryData.clear();
        this.filter = filter;
        setColumnSortOrder(sortedColumn, sortOrder);
    }

    public TableRowFilter getFilter() {
        return filter;
    }

    /**
     * Метод установки порядка сортировки данных для колонок
     *
     * @param columnIndex индекс колонки
     * @param sortOrder   порядок сортировки
     */
    public void setColumnSortOrder(int columnIndex, int sortOrder) {
        // An index below 0 means no column; the empty id is not used because only ASCENDING and
        // DESCENDING sort.
        setColumnSortOrder(columnIndex, (columnIndex < 0 ? "" : visibleColumns.get(columnIndex)), sortOrder);
    }

    /**
     * Метод установки порядка сортировки данных для колонок
     *
     * @param columnId  идентификатор колонки
     * @param sortOrder порядок сортировки
     */
    public void setColumnSortOrder(String columnId, int sortOrder) {
        // Sorting by id records sortedColumn as -1, so getColumnSortOrder reports UNORDERED for
        // every index.
        setColumnSortOrder(-1, columnId, sortOrder);
    }

    private void setColumnSortOrder(int columnIndex, String columnId, int sortOrder) {
        // Rebuilds the view from data each time: filter first, then optional sort, then reports
        // every old row as deleted and every new row as inserted.
        int oldSize = (null == sortedData) ? 1 : sortedData.length; // 1 - для пустого набора, чтобы в GUI приняло обновление
        if (null == filter) {
            // Row order follows data, i.e. insertion order, unless a sort is applied below.
            sortedData = new Map[data.size()];
            for (int i = 0; i < data.size(); i++)
                sortedData[i] = data.get(i);
        } else {
            Vector<Map<String, Object>> filteredData = new Vector<Map<String, Object>>();
            for (Map<String, Object> row : data) {
                if (filter.isRowShown(row)) filteredData.add(row);
            }
            sortedData = new Map[filteredData.size()];
            for (int i = 0; i < filteredData.size(); i++)
                sortedData[i] = filteredData.get(i);
        }
        if (sortOrder != ASCENDING && sortOrder != DESCENDING) {
            sortedColumn = columnIndex;
            this.sortOrder = UNORDERED;
        } else {
            Arrays.sort(sortedData, new RowComparator(columnId, sortOrder));
            sortedColumn = columnIndex;
            this.sortOrder = sortOrder;
        }
        if (oldSize > 0) fireTableRowsDeleted(0, oldSize - 1);
        // Reports at least row 0 as inserted, matching the extra blank row from getRowCount.
        fireTableRowsInserted(0, (0 == sortedData.length) ? 0 : sortedData.length - 1);
    }

    /**
     * Класс-генератор строки с итоговыми данными
     */
    protected class GenerateTotal {

        GenerateTotal() {
        }

        /**
         * Заполняет аккумулятор данными переданной строки в соответствии с настройками итоговых колонок
         *
         * @param summary Аккумулятор итоговых данных
         * @param mapRow  Переданная строка данных от которой ожидается добавка к аккумулятору
         */
        private void processRow(Map<String, Object> summary, Map<String, Object> mapRow) {
            // Adds up only Integer, Long and Double values; other types and nulls are skipped. A
            // column mixing types throws ClassCastException.
            for (String colId : summaryColumns) {
                Object objRow = mapRow.get(colId);
                Object objSum = summary.get(colId);
                if (null == objRow) continue;
                if (objRow instanceof Integer) {
                    if (objSum == null) summary.put(colId, new Integer((Integer) objRow));
                    else summary.put(colId, new Integer(((Integer) objSum) + ((Integer) objRow)));
                } else if (objRow instanceof Long) {
                    if (objSum == null) summary.put(colId, new Long((Long) objRow));
                    else summary.put(colId, new Long(((Long) objSum) + ((Long) objRow)));
                } else if (objRow instanceof Double) {
                    if (objSum == null) summary.put(colId, new Double((Double) objRow));
                    else summary.put(colId, new Double(((Double) objSum) + ((Double) objRow)));
                }
            }

        }

        /**
         * Генератор итоговых значений для строки таблицы
         *
         * @return Строка данных со сгенерированными итоговыми значениями
         */
        public Map<String, Object> getSummary() {
            Map<String, Object> summary = new HashMap<String, Object>();
            if (!"".equals(summaryTitleColumn)) {
                String summaryTitle = ResourceBundle.getBundle(MapTableModel.class.getName()).getString("Total");
                summary.put(summaryTitleColumn, "<HTML><B>" + summaryTitle + "</B></HTML>");
            }
            // getRow returns null for indexes beyond the filtered view, so each row shown by the
            // filter is counted once even though the loop runs over all data.
            for (int i = 0; i < data.size(); i++) {
                Map<String, Object> mapRow = getRow(i);
                // строки, скрытые фильтром, отсутствуют в отображаемом наборе
                if (mapRow != null) processRow(summary, mapRow);
            }

            return summary;
        }

    }

    /**
     * Сравнитель строк для сортировки по колонке
     */
    private class RowComparator implements Comparator<Map<String, Object>> {
        private String column;
        private int order;

        public RowComparator(String column, int order) {
            this.column = column;
            this.order = order;
        }

        /**
         * Rows marked "X-SORT" = "NO_SORT" are placed after all other rows, whatever the order,
         * and keep their relative order among themselves.
         */
        public int compare(Map<String, Object> row1, Map<String, Object> row2) {
            boolean noSort1 = "NO_SORT".equals(row1.get("X-SORT"));
            boolean noSort2 = "NO_SORT".equals(row2.get("X-SORT"));
            if (noSort1 || noSort2) return noSort1 == noSort2 ? 0 : (noSort1 ? 1 : -1);
            @SuppressWarnings("unchecked")
            Comparable obj1 = (Comparable) row1.get(column);
            @SuppressWarnings("unchecked")
            Comparable obj2 = (Comparable) row2.get(column);
            if (obj1 == null && obj2 == null) return 0;
            // Nulls come first when ascending and last when descending.
            if (obj1 == null) return order == DESCENDING ? 1 : -1;
            if (obj2 == null) return order == DESCENDING ? -1 : 1;
            return order == DESCENDING ? obj2.compareTo(obj1) : obj1.compareTo(obj2);
        }
    }

    /**
     * Интерфейс для класса, осуществляющего фильтрацию строк
     */
    public interface TableRowFilter {
        /**
         * Проверяет соответствие строки таблицы условиям фильтрации
         *
         * @param row строка таблицы
         * @return признак, отображена ли строка
         */
        boolean isRowShown(Map<String, Object> row);
    }


}
