package biz.evtaro.swing.table;

import biz.evtaro.utmutils.control.Utils;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Table model over rows stored as maps from column ID to value. Rows reach the view through
 * sortedData, the filtered and sorted copy of data, which is rebuilt lazily whenever it is null.
 * The view always shows one extra empty last row reserved for totals.
 */
public class MapTableModel
  extends AbstractTableModel
{
  public static final int UNORDERED  = 0;
  public static final int ASCENDING  = 1;
  public static final int DESCENDING = 2;

  private Vector<String>               columns        = new Vector<String>();
  private Vector<String>               visibleColumns = new Vector<String>();
  private TreeMap<String,String>       columnNames    = new TreeMap<String,String>();
  private TreeMap<String,Boolean>      columnEditable = new TreeMap<String,Boolean>();
  private Map<String,Class<? extends Object>> columnClasses  = new TreeMap<String,Class<? extends Object>>();
  /**
   * Public and mutable: changing it directly bypasses the cache reset and events that addRow and
   * removeRow perform.
   */
  public  Vector<Map<String,Object>>   data           = new Vector<Map<String,Object>>();
  protected Map<String,Object>[]       sortedData     = null;
  protected int                        sortedColumn   = -1;
  protected int                        sortOrder      = UNORDERED;
  /** Контейнет для расчёта AutoSum колонок */
  private Map<String, Object> summaryData  = new HashMap<String, Object>();

  /** Список колонок для подсчёта итогов и отображения в строке с итогом */
  public Vector<String> summaryColumns = new Vector<String>();
  /** Имя колонки, в которой будет отображаться "Итоги" */
  public String summaryTitleColumn = "";
  public boolean isEditable = false;

  TableRowFilter filter = null;

/**
 * Получить список ID отображаемых колонок
 *
 * @return список ID отображаемых колонок
 */
  public Vector<String> getVisibleColumns() {return visibleColumns;}

  public int getSortedColumn() {
    return sortedColumn;
  }

  public int getSortOrder() {
    return sortOrder;
  }

  private String sortedColumnId() {
    return (0 <= sortedColumn && sortedColumn < visibleColumns.size()) ? visibleColumns.get(sortedColumn) : null;
  }
/**
 * Уточнить класс, используемый для отображения колонки c иднексом columnIndex.
 * Данный метод в основном используем для более "красивого" отображения данных в
 * колонке, например, отображать числовые данные с выравниванием по правому краю,
 * а текстовые данные по левому краю. Думается, что тот обработчик отображения,
 * который отображает данные в колонке в зависимости от класса используемого ими
 * получит класс Object и сам уже разберётся, как и что в них отображать.
 *
 * @param columnIndex - индекс колонки в табличной модели
 *
 * @return класс, использующийся для отображения указанной колонки
 */
  public Class<? extends Object> getColumnClass( int columnIndex) {
    return getColumnClass( visibleColumns.get(columnIndex));
  }
/**
 * Получить класс, используемый для отображения колонки с указанным ID
 *
 * @param columnId - ID колонки, класс которой получить
 *
 * @return класс отображения
 */
  public Class<? extends Object> getColumnClass( String columnId) {
    Class<? extends Object> c = columnClasses.get(columnId);
    if (c == null) c = Object.class;
    return c;
  }

/**
 * Получить сумму по данным в таблице согласно списку summaryColumns
 *
 * @return Map - с итоговыми значениями
 */
  public Map<String, Object> getSummary()
  {
    // The cache is reused while it is non-empty; changes to rows, cell values or the filter clear
    // it and bring new totals.
    if (summaryColumns.size() == 0)
    {
      return summaryData;
    }
    if (summaryData.size() != 0)
    {
      return summaryData;
    }

    summaryData = new GenerateTotal().getSummary();
    return summaryData;
  }

  public void setColumnClass( String columnId, Class<? extends Object> columnClass) {
    columnClasses.put( columnId, columnClass);
  }

/**
 * Класс для подсчёта суммы по данным в таблице согласно списку summaryColumns
 * 
 */
  protected class GenerateTotal
  {

    GenerateTotal()
    {
    }

    private void processRow(Map<String, Object> summary, Map<String, Object> row)
    {
      for (final Iterator<String> i = summaryColumns.iterator(); i.hasNext(); )
      {
        final String  columnName = i.next();
        final Object row_val = row.get(columnName);
        final Object sum_val = summary.get(columnName);

        if (null == row_val)
        {
          continue;
        }
        else if (row_val instanceof java.lang.Integer)
        {
          if (sum_val == null)
          {
            // Sums keep the type of the first non-null value seen in a column; a later value of
            // another numeric type in the same column throws ClassCastException. Integer and long
            // sums wrap on overflow, and any other value type is skipped.
            summary.put(columnName, new Integer(((Integer)row_val).intValue()));
          }
          else
          {
            summary.put(columnName, new Integer(((Integer)sum_val).intValue() + ((Integer)row_val).intValue()));
          }
        }
        else if (row_val instanceof java.lang.Long)
        {
          if (sum_val == null)
          {
            summary.put(columnName, new Long(((Long)row_val).longValue()));
          }
          else
          {
            summary.put(columnName, new Long(((Long)sum_val).longValue()+((Long)row_val).longValue()));
          }
        }
        else if (row_val instanceof java.lang.Double)
        {
          if (sum_val == null)
          {
            summary.put(columnName, new Double(((Double)row_val).doubleValue()));
          }
          else
          {
            summary.put(columnName, new Double(((Double)sum_val).doubleValue()+((Double)row_val).doubleValue()));
          }
        }
      }
    }

    public Map<String, Object> getSummary()
    {
      Map<String, Object> summary = new HashMap<String, Object>();

      if (!"".equals(summaryTitleColumn))
      {
        // Throws MissingResourceException if the bundle or its Total key is absent.
        java.util.ResourceBundle res = java.util.ResourceBundle.getBundle(MapTableModel.class.getName());
        String sSum = res.getString("Total");
        summary.put(summaryTitleColumn, "<HTML><B>" + sSum + "</B></HTML>");
      }

      // Iterates up to data.size(), but getRow returns null past the filtered length, so
      // filtered-out rows are skipped rather than counted.
      for (int rowId=0; rowId<data.size(); rowId++)
      {
        // при установленном фильтре строк может быть меньше, чем в data
        Map<String, Object> row = getRow(rowId);
        if (row != null)
        {
          processRow(summary, row);
        }
      }
      return summary;
    }
  } 

  public int getColumnCount() {
    return visibleColumns.size();
  }

/**
 * Получить имя колонки по её индексу
 *
 * @param index - индекс колонки, имя которой получить
 *
 * @return имя указанной колонки
 */
  public String getColumnName( int index) {
    return columnNames.get( visibleColumns.get(index));
  }
/**
 * Получить ID колонки по её индексу
 *
 * @param index - индекс колонки, ID которой получить
 *
 * @return ID колонки, расположенной по указанному индексу в таблице
 */
  public String getColumnId(int index)
  {
    return visibleColumns.get(index);
  }
/**
 * Получить ID колонки, имеющей указанное имя
 *
 * @param columnName - имя колонки, ID которой нужно получить
 *
 * @return ID колонки, имеющей указанное имя
 */
  public String getColumnId( String columnName) 
  {
    String colId;
    for (Iterator<String> i = columnNames.keySet().iterator(); i.hasNext(); ) {
      if (columnNames.get( colId = i.next()).equals(columnName)) return colId;
    }
    return "";
  }
  
  public int getRowCount() {
// Добавляем к реально существующим строкам еще одну строку с "итогами"
// Поскольку по определению ИТОГИ находятся в последней строке таблицы
    if (null == sortedData) {
      setColumnSortOrder(sortedColumn, sortOrder);
    }
    // The extra row is the totals row; with no data the count is still 1.
    return sortedData.length + 1;
  }  

  public Object getValueAt( int rowIndex, int columnIndex) {
// последняя строка - строка итогов
    if (rowIndex == sortedData.length) {
      return "";
    }
    String columnId = visibleColumns.get(columnIndex);
    Map<String, Object> row = getRow(rowIndex);
    return (row == null) ? null : row.get(columnId);
  }

  public boolean isCellEditable( int rowIndex, int columnIndex) {
//
// Анализируем возможность редактирования в специальном поле исходных данных X-EDITABLE
// В данном поле может содержаться информация о возможности редактирования полей 
// индивидуально
// Возможные значения данного поля:
//  1.  опускаем, берём значение из columnEditable
//  
//  2.  список разрешений, например:
//      X-EDITABLE=(колонка1=разрешение1;колонка2=разрешение2;X-DEFAULT=разрешение; и т.д.)
//      при этом в данном списке могут быть заданы не все значения. Отсутствие значений
//      трактуем аналогично определению "по умолчанию"
//      Если опущено и X-DEFAULT, то значение получаем из columnEditable и его задание идёт
//      по первому способу
//
    Map<String, Object> row = getRow(rowIndex);
    if ((      null != row) 
       && (row.containsKey("X-EDITABLE"))) 
    {
      @SuppressWarnings("unchecked")
      Map<String, Boolean> editable_data = ((Map<String, Boolean>)(row.get("X-EDITABLE")));
      if (editable_data.containsKey( visibleColumns.get(columnIndex))) {
        // A per-row X-EDITABLE map can narrow editing but never widen it: the model-wide
        // isEditable flag must also be true.
        return isEditable && (Boolean)editable_data.get(visibleColumns.get(columnIndex));
      } else if (editable_data.containsKey( "X-DEFAULT")) {
        return isEditable && (Boolean)editable_data.get("X-DEFAULT");
    } }
    // Throws NullPointerException for a visible column that was never given an editable flag, for
    // example one added only through setVisible.
    return isEditable && columnEditable.get(visibleColumns.get(columnIndex)).booleanValue();
  }
  public void setEditable( boolean isEditable) {
    this.isEditable = isEditable;
  }
  public void setValueAt( Object value, int rowIndex, int columnIndex) {
    String columnId = visibleColumns.get(columnIndex);
    Map<String, Object> row = getRow(rowIndex);
    if (null != row) {
      Object oldValue = row.get(columnId);
      // Fires an update only when the value changes; reference inequality alone counts as a change
      // when value is null.
      if ( ( (value != oldValue) || ((null != value) && (!value.equals(oldValue))) ) )
      {
        row.put(columnId, value);
        summaryData.clear();
        fireTableCellUpdated(rowIndex, columnIndex);
      }
    } else {
      // A row index past the end, such as the totals row, adds a new row holding only this cell.
      Map<String, Object> newRow = new TreeMap<String, Object>();
      newRow.put( columnId, value);
      addRow( newRow);
    }
  }
/**
 * Добавить колонку в табличную модель. При добавлении колонки информация о ней помещается
 * в контейнеры columns и columnNames, а при isVisible - ещё и в список отображаемых колонок.
 * Отображение колонки затем можно изменить с помощью методов <code>removeColumn</code>
 * и <code>setColumnVisible</code> (рекомендуется использовать именно последний).
 *
 * @param columnId - ID добавляемой колонки
 * @param columnName - имя добавляемой колонки
 * @param isVisible  - задаёт признак того, что данная колонка может быть отображена
 * @param isEditable - задаёт признак того, что данную колонку можно редактировать
 *
 * @see #removeColumn
 * @see #setColumnVisible
 */
  public void addColumn( String columnId, String columnName, boolean isVisible, boolean isEditable) {
    columns.add( columnId);
    try {
      // The name is used as a resource key when the key exists, otherwise kept as given.
      columnName = Utils.getResource().getString( columnName);
    } catch( MissingResourceException mre) {
      // no issue
    }
    columnNames.put( columnId, columnName);
    columnEditable.put( columnId, isEditable);
    if (isVisible) {
      visibleColumns.add(columnId);
      // Structure events fire only when the visible set changes, so hidden columns are added
      // silently.
      fireTableStructureChanged();
    }
  }
  public void setEditable( String columnId, boolean isEditable) {
    columnEditable.put( columnId, isEditable);
  }
/**
 * Указать, что длданная колонка может отображаться в таблице
 *
 * @param columnId - ID данной колонки
 * @param isVisible - true, если колонка может отображаться, и иначе false
 *
 * @see #addColumn
 */
  public void setVisible(String columnId, boolean isVisible) {
    if (isVisible) {
      // Adds without checking for duplicates, and false does nothing; setColumnVisible does both.
      visibleColumns.add(columnId);
      fireTableStructureChanged();
    }
  }
/**
 * Удалить колонку.
 * При удалении колонки она удаляется полностью, т.е. как из контейнера columns/columnNames,
 * так и из списка отображаемых колонок. Если нужно исключить возможность отображения колонки
 * для конечного пользователя используем метод <code>setColumnVisible</code>
 *
 * @param columnId - ID колонки, которую нужно удалить из модели
 *
 * @see #setColumnVisible
 */
  public void removeColumn( String columnId) {
    String sortedId = sortedColumnId();
    try {
      columns.remove( columnId);
      columnNames.remove( columnId);
      columnEditable.remove( columnId);
      visibleColumns.remove( columnId);
    } catch ( Exception ex) {/*no issue*/}
    sortedColumn = visibleColumns.indexOf( sortedId);
    fireTableStructureChanged();
  }
/**
 * Установить отображаемые колонки
 *
 * @param visibleColumns - перечень отображаемых колонок в порядке их отображения
 *
 * @see #removeColumn( String)
 */
  public void setVisibleColumns( String[] visibleColumns) {
    String sortedId = sortedColumnId();
    this.visibleColumns.removeAllElements();
    for (String columnId : visibleColumns) {
      // IDs never added through addColumn are dropped silently.
      if (columns.contains( columnId)) this.visibleColumns.add(columnId);
    }
    sortedColumn = this.visibleColumns.indexOf( sortedId);
    fireTableStructureChanged();
  }
  public void setColumnVisible( String columnId, boolean isVisible) {
    if (isVisible) {
      if (!visibleColumns.contains( columnId)) {
        visibleColumns.add( columnId);
        fireTableStructureChanged();
      }
    } else if (visibleColumns.contains( columnId)) {
      String sortedId = sortedColumnId();
      visibleColumns.remove( columnId);
      sortedColumn = visibleColumns.indexOf( sortedId);
        fireTableStructureChanged();
    }
  }
/**
 * Узнать о том, является ли данная колонка отображаемой
 *
 * @param columnId - ID колонки, отображение которой нужно проверить
 *
 * @return true, если колонка отображается, и иначе false
 */
  public boolean isColumnVisible( String columnId) {
    return visibleColumns.contains(columnId);
  }
  //
  // Возможно, что получить все колонки, имеющиеся в таблицы, будет не лишним...
  //
  public Map<String, String> getAllColumns()
  {
    // Returns a shallow copy, so callers cannot alter the model's names through it.
    return (Map<String, String>)(columnNames.clone());
  }

  public synchronized void addRow( Map<String, Object> row) {
    // A new row invalidates the cached totals.
    summaryData.clear();
//
// Вначале заносим строку в основной массив данных
// 
    Map<String, Object> newRow = row;
    data.add( newRow);
//
// Проверяем, изменена ли структура, чтобы экономить время, а если она таки изменена, то
// просто перезаполняем таблицу
//
    if ( sortedData == null) {
      setColumnSortOrder( sortedColumn, sortOrder);
      return;
    }
//
// Добавляем строку в таблицу, если она проходит установленный фильтр;
// если фильтр не назначен, то просто отображаем всё
//
    if ((null == filter) || (filter.isRowShown( newRow))) {
      Map<String, Object>[] new_rows = new Map[sortedData.length+1];
      int j;
      for ( j = 0; j < sortedData.length; j++) {
        new_rows[j] = sortedData[j];
      }
      new_rows[j] = newRow;
      sortedData = new_rows;
      int j_row = sortedData.length;
      // The new row is appended at the end, so any previous ordering no longer holds and the sort
      // state is reset.
      sortedColumn = -1;
      sortOrder    = UNORDERED;
      fireTableRowsInserted( j_row-1, j_row-1);
    }
  }
/**
 * Служебный метод для очистки данных, находящихся внутри таблицы
 */
  public synchronized void removeAllRows() {
    int numRows = data.size();
    summaryData.clear();
    // Nulling sortedData makes the next access rebuild it from the now empty data.
    sortedData = null;
    data.clear();
    fireTableRowsDeleted( 0, (numRows > 0) ? numRows - 1 : 0);
  }
  public synchronized void removeRow( Map<String, Object> row) {
    // Removal uses equals, so the first row with equal contents is removed, which may not be the
    // same object.
    data.remove( row);
    summaryData.clear();
    setColumnSortOrder( sortedColumn, sortOrder);
  }
/**
 * Получить строку таблицы согласно текущей сортировке и фильтру 
 *
 * @param rowId - номер строки
 */
  public Map<String, Object> getRow( int rowId) {
    //
    // Проверяем - изменились ли данные или нет
    //
    if ( sortedData == null) {
      setColumnSortOrder( sortedColumn, sortOrder);
    }
    if ((sortedData != null) && (0 <= rowId) && (rowId < sortedData.length))
      return sortedData[rowId];
    else
      return null;
  }
/**
 * Получить способ сортировки
 *
 * @param columnIndex - индекс колонки, для которой запрашивается способ сортировки,
 *                      согласно способу делаем обработчик для сортировки таблицы
 *
 * @return если данная колонка сортирована, то её способ, иначе 0
 */
  public int getColumnSortOrder( int columnIndex) {
    return columnIndex == sortedColumn ? sortOrder : UNORDERED;
  }
/**
 * Установить фильтр для отображения данных
 *
 * @param filter - фиьтр, задающий правила отображения данных
 *
 * @see #getFilter() 
 */
  public void setFilter( TableRowFilter filter) {
    summaryData.clear();

    this.filter = filter;
    setColumnSortOrder( sortedColumn, sortOrder);
  }
/**
 * Получить фильтр для отображения данных
 *
 * @return активный в данный момент фильтр
 */
  public TableRowFilter getFilter() {
    return filter;
  }
/**
 * Задать колонку, по которой сортировать и способ сортировки
 *
 * @param columnIndex - индекс колонки, по которой производится сортировка
 * @param columnOrder - порядок сортировки
 */
  public void setColumnSortOrder(int columnIndex, int columnOrder) {
    // Index -1 means unsorted; it maps to an empty column ID, so the comparator is never used.
    setColumnSortOrder( columnIndex, columnIndex < 0 ? "" : visibleColumns.get(columnIndex), columnOrder);
  }
/**
 * Задать колонку, по которой сортировать и способ сортировки
 *
 * @param columnId - ID колонки, по которой производится сортировка
 * @param columnOrder - порядок сортировки
 */
  public void setColumnSortOrder( String columnId, int columnOrder) {
    // Sorting by ID loses the column index, so getColumnSortOrder reports no sorted column
    // afterwards.
    setColumnSortOrder( -1, columnId, columnOrder);
  }

  private void setColumnSortOrder( int columnIndex, String columnId, int columnOrder) {
    // Starts at 1 when nothing was built, so the delete event still covers row 0.
    int oldLength = sortedData == null ? 1 : sortedData.length;
//
// Сначала проверяем соответствие с фильтром 
// при этом фильтр можно задать и при пустом массиве данных, это позволит в дальнейшем не
// проверять строки при заполнении массива
//
    if (null == filter) {
      sortedData = new Map[data.size()];
      for (int j = 0; j < data.size(); j++) {
        sortedData[j] = data.get(j);
      }
    } else {
      Vector<Map<String, Object>> new_data = new Vector<Map<String, Object>>();
      for (Map<String, Object> row_data : data) {
        if (filter.isRowShown( row_data)) new_data.add( row_data);
      }
      sortedData = new Map[new_data.size()];
      for (int j = 0; j < new_data.size(); j++) {
        sortedData[j] = new_data.get(j);
      }
    }
    if (columnOrder == ASCENDING || columnOrder == DESCENDING) {
      // Arrays.sort is stable, so rows that compare equal, including NO_SORT rows, keep their data
      // order.
      Arrays.sort( sortedData, new RowComparator( columnId, columnOrder));
      sortedColumn = columnIndex;
      sortOrder    = columnOrder;
    } else {
      sortedColumn = columnIndex;
      sortOrder    = UNORDERED;
    }
    if (oldLength > 0) fireTableRowsDeleted( 0, oldLength - 1);
    // With no rows an insert for row 0 is still fired, which matches the totals row that is always
    // present.
    fireTableRowsInserted( 0, (0 == sortedData.length) ? 0 : sortedData.length - 1);
  }
//
// Интерфейс фильтра для проверки строки таблицы, имеет всего один метод:
// isRowShown( row) - проверяет - лежит ли строка Map-массив row в множестве массивов,
//                    которые можно отображать.
//
  public interface TableRowFilter {
    boolean isRowShown( Map<String, Object> row);
  }
//
// Компаратор строк для сортировки по значению заданной колонки
//
  
  private class RowComparator implements Comparator<Map<String, Object>> {
    
    private String column;
    private int order;

    public RowComparator( String column, int order) {
      this.column = column;
      this.order  = order;
    }

    /**
     * Null values sort first in ascending order and last in descending order. Values must be
     * mutually Comparable, or ClassCastException is thrown. NO_SORT rows compare equal to each
     * other and follow all other rows.
     */
    public int compare( Map<String, Object> row1, Map<String, Object> row2) {
      //
      // Строки, у которых X-SORT = "NO_SORT", не сортируем
      //
      boolean noSort1 = "NO_SORT".equals(row1.get("X-SORT"));
      boolean noSort2 = "NO_SORT".equals(row2.get("X-SORT"));
      if (noSort1 || noSort2) return noSort1 == noSort2 ? 0 : (noSort1 ? 1 : -1);

      Comparable<Object> co1 = (Comparable<Object>)(row1.get( column));
      Comparable<Object> co2 = (Comparable<Object>)(row2.get( column));
      if (co1 == null && co2 == null) return 0;
      if (co1 == null) return order == DESCENDING ? 1 : -1;
      if (co2 == null) return order == DESCENDING ? -1 : 1;
      return order == DESCENDING ? co2.compareTo( co1) : co1.compareTo( co2);
    }
  }
}
