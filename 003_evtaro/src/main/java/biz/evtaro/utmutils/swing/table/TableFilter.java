package biz.evtaro.utmutils.swing.table;

import java.util.Arrays;
import java.util.Vector;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

/**
 * Table model that hides rows failing the filter conditions, optionally shows only chosen columns,
 * and appends total rows after the filtered rows.
 */
public class TableFilter extends TableSorter {
    
    /**
     * 0 means every condition must hold (AND), 1 means any one is enough (OR).
     */
    private int Comparation_type = 0;// Accordance type (all, in part)
    private Vector Conditions = new Vector(); //The filter conditions
    
    private Vector SummIndexes; //Индексы суммируемых колонок
    private int indexGrp = -1; //Индекс колонки по которой идет группировка
    
    /**
     * Maps view column index to model column index.
     */
    private Vector Sel_cols; //Если отличный от null, отображаются только колонки с номерами, перечисленными здесь
    private Vector Summary; //Если отличный от null, то содержит готовую итоговую таблицу
    
    protected int FilteredRowCnt; //actual number of rows
    private boolean RowPassed;
	
    public TableFilter() {
    }

    public TableFilter(TableModel tableModel) {
	super(tableModel);
	this.FilteredRowCnt = tableModel.getRowCount();
    }

    public TableFilter(TableModel tableModel, JTableHeader tableHeader)  {
	super(tableModel, tableHeader);
	this.FilteredRowCnt = tableModel.getRowCount();
    }
	
    public TableFilter(TableModel tableModel, Vector summIndexes, int indexGrp) {
	super(tableModel);
	this.FilteredRowCnt = tableModel.getRowCount();
        this.SummIndexes = summIndexes;
	this.indexGrp = indexGrp;
    }
	
    public TableFilter(TableModel tableModel, int nrow, Vector sel_cols) {
	super(tableModel, nrow, sel_cols);
	this.FilteredRowCnt = tableModel.getRowCount();
	this.Sel_cols = sel_cols;
    }
	
    public TableFilter(TableModel tableModel, Vector sel_cols, Vector summIndexes, int indexGrp) {
        this(tableModel,0,sel_cols);
        this.SummIndexes = summIndexes;
	this.indexGrp = indexGrp;        
    }    
		
    @Override
    protected Row[] getViewToModel() {
        
	// The row mapping and the totals are rebuilt only when viewToModel has been cleared.
	if (viewToModel == null) {
	   
	    int tableModelRowCount = tableModel.getRowCount();
	    Vector SelRows = new Vector();
	    FilteredRowCnt = 0;
	    GenerateTotal this_totalData;
	    
	    if(SummIndexes != null)
		this_totalData = new GenerateTotal(tableModel, SummIndexes, 0, indexGrp); 
	    else
		this_totalData = new GenerateTotal(tableModel, new Vector(), 0, indexGrp); 

	    for (int row = 0; row < tableModelRowCount; row++) {
		
		//Если данная строка является строкой ИТОГ
		if((NoSortLastRowCount > 0) && ( row >= (tableModel.getRowCount() - NoSortLastRowCount))) {
		    SelRows.add(FilteredRowCnt, new Row(row));
		    FilteredRowCnt += 1;	
		    continue;
		}
			   
		if (Comparation_type == 0)
		    RowPassed = true; //Оператор AND
		else
		    RowPassed = false; //OR
		    
		//Проверяем условия фильтрации
		for (int i = 0; i < Conditions.size(); i++) {
		    
		    Vector Single_condition = (Vector)Conditions.get(i);
		    int Col_ID = ((Integer)Single_condition.get(0)).intValue(); //Number of column
		    Object Record_value = tableModel.getValueAt(row, Col_ID);

		    Class ColClass = tableModel.getColumnClass(Col_ID);
		    Object Receive_value = Single_condition.get(2); //The value entered by the user
			
		    // A value that fails to parse stays as the raw entered string and is compared that
		    // way.
		    try { //Создать объект класса в соответствии с условиями
			if (((Integer)Single_condition.get(1)).intValue() != 1) { 
			    //Created not for operator "Like" 
			    if (ColClass.getName() == "java.lang.Integer") { //Integer
				Receive_value = new Integer((String)Single_condition.get(2));
			    }
						
			    if (ColClass.getName() == "java.lang.String") { //String
				Receive_value = (String)Single_condition.get(2);
			    }
						
			    if (ColClass.getName() == "java.lang.Double") { //Double
				Receive_value = new Double((String)Single_condition.get(2));
			    }
						
			    if (ColClass.getName() == "java.util.Date") { //Дата
				Receive_value = dformat.parse((String)Single_condition.get(2));
			    }
			}
		    }
		    catch (Exception ex) { 
		    }
			
		    CheckCondition(Record_value, Receive_value, Col_ID, Single_condition);
		}

		//Если все условия выполнены успешно, добавляем строку в выборку
		if (RowPassed == true) {
		    //заполнение TOTAL-мапы при условии выполнения условия
		    if(SummIndexes != null) this_totalData.addToTotal(row); 
		    SelRows.add(FilteredRowCnt, new Row(row));
		    FilteredRowCnt += 1;	
		}
	    }
	    
	    //запрашиваем от TOTAL-объекта, если он существует, дополнительные итоговые строки
            if(SummIndexes != null) 
		Summary = this_totalData.getSummary();

	    // Total rows from Summary are not in viewToModel; getValueAt serves them after index
	    // FilteredRowCnt.
	    viewToModel = new Row[FilteredRowCnt];
	    for (int i = 0; i < FilteredRowCnt; i++) {
		viewToModel[i] = (Row)SelRows.get(i);
	    }

	    // Only the filtered rows are sorted; the appended total rows stay at the end.
	    if (isSorting()) 
		Arrays.sort(viewToModel);
	}

	return viewToModel;
    }
	
    @Override
    public int getRowCount() {
	if(Summary != null) return FilteredRowCnt + Summary.size();
        else return FilteredRowCnt; 
    }

    @Override
    public int getColumnCount() {
	if (Sel_cols == null) {
	    return (tableModel == null) ? 0 : tableModel.getColumnCount();
	}
	else {
	    return Sel_cols.size();
	}
    }

    @Override
    public Class getColumnClass(int columnIndex) {
	// Takes the class from the last row, which is a total row when totals exist; falls back to
	// Object when that cell is null or the table has no rows.
	Object value = (getRowCount() > 0) ? getValueAt(getRowCount()-1, columnIndex) : null;
	return (value != null) ? value.getClass() : Object.class;
    }

    @Override
    public Object getValueAt(int row, int column) {
	if (Sel_cols != null && column < Sel_cols.size()) 
	    column = ((Integer)Sel_cols.get(column)).intValue();
	
	// Rows from FilteredRowCnt up to FilteredRowCnt + Summary.size() - 1 read from the total rows;
	// anything beyond returns null.
	if((Summary != null) && (Summary.size() > row-FilteredRowCnt) && (row >= FilteredRowCnt)) 
	    return ((Vector)Summary.get(row-FilteredRowCnt)).get(column);
        else if(row < FilteredRowCnt) 
	    return super.getValueAt(row, column); 
        else 
	    return null;
    }
    
    @Override
    public boolean isCellEditable(int row, int column) {
	// Total rows are never editable.
	if(row >= FilteredRowCnt) return false;
	else return super.isCellEditable(row, column);
    }
	
    @Override
    public String getColumnName(int column) {
	if (Sel_cols != null && column < Sel_cols.size()) 
	    column = ((Integer)Sel_cols.get(column)).intValue();
	if(column < tableModel.getColumnCount())	    
	    return tableModel.getColumnName(column);
        else 
            return "";
    }
	
    public void SetFilters(Vector filters, int comp_type) 
    {				
	Conditions = filters;
	Comparation_type = comp_type;
	// Rebuilds the rows at once with the new conditions, then notifies listeners.
	viewToModel = null;
	getViewToModel();
	sortingStatusChanged();
    }
    //возвращает индекс первого некорректного условия или -1
    public int ErrorsInConditions(Vector Conditions)
    {	
	for (int i = 0; i < Conditions.size(); i++) 
	{
	    
	    Vector Single_condition = (Vector)Conditions.get(i);
	    int Col_ID = ((Integer)Single_condition.get(0)).intValue(); //Number of column

	    Class ColClass = tableModel.getColumnClass(Col_ID);
	    Object Receive_value = Single_condition.get(2); //The value entered by the user
			
	    try { //Создать объект класса в соответствии с условиями
		if (((Integer)Single_condition.get(1)).intValue() != 1) 
		{
		    //Created not for operator "Like" 
		    if (ColClass.getName() == "java.lang.Integer") //Integer
			Receive_value = new Integer((String)Single_condition.get(2));
		    if (ColClass.getName() == "java.lang.String") //String
			Receive_value = (String)Single_condition.get(2);
		    if (ColClass.getName() == "java.lang.Double") //Double
			Receive_value = new Double((String)Single_condition.get(2));
		    if (ColClass.getName() == "java.util.Date") //Дата
			Receive_value = dformat.parse((String)Single_condition.get(2));
		}
	    }
	    catch (Exception ex)
	    { 
		// The first value that cannot be parsed for its column type is reported by its index.
		return i;
	    }			
	}
	return -1;
    } 
     
    private void CheckCondition(Object Record_value, Object Receive_value, int Col_ID, Vector Single_condition) {
	try {
	    switch (((Integer)Single_condition.get(1)).intValue()) { //Type of comparison
	    case 1: //Like
		String Put_value = (String)Single_condition.get(2);
		if (Record_value.toString().indexOf(Put_value) == -1) 
		    ConditonIsNotMet();
		else 
		    ConditonIsMet();
		break;
	    case 3: //Equals
		// Ordering tests need the comparator to return exactly -1, 0 or 1; other magnitudes make
		// More and Less fail.
		if (getComparator(Col_ID).compare(Record_value, Receive_value) != 0) 
		    ConditonIsNotMet();
		else 
		    ConditonIsMet();
		break;
	    case 4: //Not equal to
		if (getComparator(Col_ID).compare(Record_value, Receive_value) == 0) 
		    ConditonIsNotMet();
		else 
		    ConditonIsMet();
		break;
	    case 7: //More
		if (getComparator(Col_ID).compare(Record_value, Receive_value) != 1) 
		    ConditonIsNotMet();
		else 
		    ConditonIsMet();
		break;
	    case 8: //Less
		if (getComparator(Col_ID).compare(Record_value, Receive_value) != -1) 
		    ConditonIsNotMet();
		else 
		    ConditonIsMet();
		break;
	    case 9: //More or equal
		if (getComparator(Col_ID).compare(Record_value, Receive_value) == -1) 
		    ConditonIsNotMet();
		else 
		    ConditonIsMet();
		break;
	    case 10: //Less or equal
		if (getComparator(Col_ID).compare(Record_value, Receive_value) == 1) 
		    ConditonIsNotMet();
		else 
		    ConditonIsMet();
		break;
	    }
	}
	catch (Exception ex) { 
	}
    }	

    private void ConditonIsNotMet() {
	// In AND mode only a failure changes the result; in OR mode only a match does.
	if (Comparation_type == 0)
	    RowPassed = false;
    }

    private void ConditonIsMet() {
	if (Comparation_type == 1) 
	    RowPassed = true;
    }
}
