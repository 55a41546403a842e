/*
 * Builds subtotal rows per group and one grand-total row for a Swing table model, fed one model
 * row at a time. Each addToTotal call finds or creates the subtotal row for the row's group value,
 * and adds Long and Double cells of the aggregate columns into that row and into the shared
 * grand-total row. String cells in those columns are appended instead. After the caller has fed
 * all rows, getSummary returns the subtotals in group order, then the grand total when it applies.
 */
package biz.evtaro.utmutils.swing.table;

import biz.evtaro.utmutils.control.Utils;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.table.TableModel;

class GenerateTotal 
{
    private Vector returnData;
    /**
     * Keys are group values in natural order, so the grouping column's values must be mutually
     * comparable; each value is a Vector with one cell per model column.
     */
    private TreeMap mapTotal;
    private TableModel tableModel;
    /**
     * Integer column indexes to aggregate; addToTotal matches them with one cursor while scanning
     * columns left to right, so they must be ascending or later entries are never matched.
     */
    private Vector indexColumnAgr;
    
    private int indexStrSum;
    private int indexGrp;

    /**
     * Counts addToTotal calls; getSummary needs a nonzero count before it returns the grand total.
     */
    private int processedRows = 0;

    /**
     * Grand-total row across all groups, where "" marks a cell no value has reached yet.
     */
    private Vector generalData;
	
    /*
     * Конструктор генерирования заготовленных данных для отображения в 
     * итоговых строках группировки
     */
    GenerateTotal(TableModel tableModel, Vector indexColumnAgr,
                  int indexStrSum, int indexGrp)
    {
        this.indexColumnAgr = indexColumnAgr;
	this.indexStrSum = indexStrSum;
	this.indexGrp = indexGrp;
	this.tableModel = tableModel;
	//создаем таблицу записей для группировки
	mapTotal = new TreeMap();
	generalData = new Vector();
	create_generalData();
    }

    //cоздает primary вектор суммирования
    private void create_generalData()
    {
	// Pre-fills every column with "" so setElementAt in addToTotal always has a slot.
	for(int j=0; j<tableModel.getColumnCount(); j++)
	    generalData.add("");
    }

    //добавляет строки к mapTotal по номеру текущей строки tableModel	
    public void addToTotal(int row)
    {
	processedRows++;
	
	Vector newRow;
	boolean isNewRow = false;
	
	int rowCnt  = 1;
	int colCnt  = tableModel.getColumnCount();
        int countAg = indexColumnAgr.size();
	Object indexGrpVal;

	// Without a grouping column every row shares the key -1, giving a single subtotal row.
	if(indexGrp < 0)
	    indexGrpVal = new Integer(-1);
	else 
	    indexGrpVal = tableModel.getValueAt(row, indexGrp);
	
	// The first value in each cell of a group seeds it; later values add to it, so an unseeded
	// (empty) cell decides between copy and sum.
	if((newRow = (Vector)mapTotal.get(indexGrpVal)) == null) 
	{
	    newRow = new Vector();
	    for(int colIndex = 0; colIndex < colCnt; colIndex++) 
		newRow.add("");
	    isNewRow = true;
	}
	
	int agInd = 0;
        //cначала обработать строку
	for(int colIndex = 0; colIndex < colCnt; colIndex+=1)
	{
            //если итоговая колонка
	    if((agInd < countAg) && (colIndex == ((Integer)indexColumnAgr.get(agInd)).intValue())) 
	    {
                agInd++;
		if(tableModel.getValueAt(row, colIndex) instanceof Long)
		{
		    // The "" test seeds a cell that an earlier row of the group left empty, for example
		    // because its value there was null. Rows A=5, B=3, A=2 in a Long column give A→7, B→3
		    // and a grand total of 10.
		    if(isNewRow || "".equals(newRow.get(colIndex))) 
			newRow.setElementAt((Long)tableModel.getValueAt(row, colIndex), colIndex);
		    else 
		    {
			Long output = new Long(((Long)newRow.get(colIndex)).longValue() + ((Long)tableModel.getValueAt(row, colIndex)).longValue());
			newRow.setElementAt(output,colIndex);
		    }
		    
		    if(String.valueOf(generalData.get(colIndex)).compareTo(new String("")) == 0)
			generalData.setElementAt((Long)tableModel.getValueAt(row, colIndex), colIndex);
		    else
		    {
			Long output = new Long(((Long)generalData.get(colIndex)).longValue() + ((Long)tableModel.getValueAt(row, colIndex)).longValue());			
			generalData.setElementAt(output,colIndex);
		    }
		}
					
		if(tableModel.getValueAt(row, colIndex) instanceof Double)
		{
		    if(isNewRow || "".equals(newRow.get(colIndex))) 
			newRow.setElementAt((Double)tableModel.getValueAt(row, colIndex), colIndex);
		    else 
		    {
			Double output = new Double(((Double)newRow.get(colIndex)).doubleValue() + 
						   ((Double)tableModel.getValueAt(row, colIndex)).doubleValue());
			newRow.setElementAt(output,colIndex);
		    }
					
		    if(String.valueOf(generalData.get(colIndex)).compareTo(new String("")) == 0)
			generalData.setElementAt((Double)tableModel.getValueAt(row, colIndex), colIndex);
		    else
		    {
			Double output = new Double(((Double)generalData.get(colIndex)).doubleValue() + 
						   ((Double)tableModel.getValueAt(row, colIndex)).doubleValue());	
			generalData.setElementAt(output,colIndex);
		    }
		}
					
		if(tableModel.getValueAt(row, colIndex) instanceof String)
		{
		    // Strings are appended, so an existing cell "x" plus "y" becomes "xy".
		    if(isNewRow) 
			newRow.setElementAt((String)tableModel.getValueAt(row, colIndex), colIndex);
		    else 
		    {
                        String output = (String)newRow.get(colIndex) + (String)tableModel.getValueAt(row, colIndex);
			newRow.setElementAt(output, colIndex);
		    }
					
		    if(String.valueOf(generalData.get(colIndex)).compareTo(new String("")) == 0)
			generalData.setElementAt((String)tableModel.getValueAt(row, colIndex), colIndex);
		    else
		    {									
                        String output = (String)generalData.get(colIndex) + (String)tableModel.getValueAt(row, colIndex);
			generalData.setElementAt(output, colIndex);
		    }
		}
	    }
	    else 
	    {
                //обработка некатегорийных колонок
		if(isNewRow) 
                {
		    // Labels and the group value are written only when a group is first created, and later
		    // rows of the group leave these cells as they are.
		    if(colIndex == indexStrSum)
                    {
			newRow.setElementAt(new String(biz.evtaro.utmutils.control.Utils.getResource().getString("Summary")), colIndex);					
			generalData.setElementAt(new String(biz.evtaro.utmutils.control.Utils.getResource().getString("Total")), colIndex);
		    }
		    else 
                    {
			if(colIndex == indexGrp)
                        {
			    // The group column holds the key itself, so each subtotal row shows which group it
			    // sums.
			    newRow.setElementAt(indexGrpVal, colIndex);
			    generalData.setElementAt(new String(""), colIndex);
			}
			else
                        {
			    newRow.setElementAt(new String(""), colIndex);
			    generalData.setElementAt(new String(""), colIndex);
			}
		    }
		}
	    }
	}
	//дополнение итоговой строки новыми данными
	mapTotal.put(indexGrpVal, newRow);
    }
	
    //возвращает итоговую таблицу
    public Vector getSummary() 
    {
	Vector onReturn = new Vector();
	// TreeMap iteration yields the subtotals in ascending group order.
	for(Iterator it = mapTotal.entrySet().iterator(); it.hasNext();) 
	{
	    Map.Entry newNode = (Map.Entry) it.next();
	    onReturn.add((Vector)newNode.getValue());
	}
	// The grand total is appended only when indexGrp is above zero and a row was seen, so a
	// grouping column at index 0 also omits it. Otherwise the grand-total row is emptied and the
	// counter reset.
	if((indexGrp > 0) && (processedRows > 0))
	    onReturn.add(generalData);
	else 
        {
	    generalData.clear();
	    processedRows = 0;
	}
	return onReturn;
    }
}
