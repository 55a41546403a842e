/*
 * Reports charges for a single supplier over the period given by the report's start and end times.
 * setTableData sends the URFA request with the supplier id and both times, handing it this tab as
 * well. addSummaryRows then totals four cost columns over the rows in the report table model. It
 * appends a Summary row and a Total row, the latter holding customer cost with tax minus supplier
 * cost with tax. init hides the panels from getApPanel and getGroupAndTypePanel.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.provider;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaTelSupplierChargesReport;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;

public class SupplierChargesReport extends ReportTab {

	/**
	 * Fixed at construction; every request this tab sends carries it.
	 */
	private int supplierId;
	
	@Override
	public String getTabName() {
		return "Supplier charges report";
	}
	
	@Override
	public int getMode() {
		return 2;
	}
	
	public SupplierChargesReport(int supplierId) {
		super(0);
		setSmallIcon( new ImageIcon(this.getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/general_report_24.png")));
		setBigIcon( new ImageIcon(this.getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/general_report.png")));
		this.supplierId = supplierId;
	}
        
        /**Hide group panel
         */
	@Override
        protected void init(){
		super.init();
		getApPanel().setVisible(false);
		getGroupAndTypePanel().setVisible(false);
        }

	@Override
	public Map<String, String> getColumnNames() {
		  // Keys, including their mixed spaces and underscores, must match the row keys exactly,
		  // since addSummaryRows looks values up by these same strings.
		  Map<String, String> names = new LinkedHashMap<String, String>();
		  
		  names.put("account id" ,"Account ID") ;
		  names.put("user id" ,"User id") ;
		  names.put("user login" ,"User login") ;
		  names.put("session id" ,"Session id") ;
		  names.put("customer cost" ,"Customer cost") ;
		  names.put("customer cost_with_tax" ,"Customer cost with tax") ;
		  names.put("supplier cost" ,"Supplier cost") ;
		  names.put("supplier cost_with_tax" ,"Supplier cost with tax") ;
		  names.put("calling station_id" ,"Calling number") ;
		  names.put("called station_id" ,"Called number") ;
		  names.put("duration" ,"Duration") ;
		  names.put("charge date" ,"Charge date") ;
		  names.put("charge duration" ,"Session time (rounded)") ;
		  
		  return names;
	}

	@Override
	public void setTableData() throws UrfaException {
		UrfaTelSupplierChargesReport urfaTelSupplierChargesReport = 
				new UrfaTelSupplierChargesReport(UrfaManagerImpl.getInstance(),this);
		urfaTelSupplierChargesReport.setSupplierId(supplierId);
		urfaTelSupplierChargesReport.setStartDate(getStartTime());
		urfaTelSupplierChargesReport.setEndDate(getEndTime());
		
		urfaTelSupplierChargesReport.call();
	}

	@Override
	public void addSummaryRows() {
        // Only these four columns are summed, and every data row must hold a Double under each of
        // them.
        Vector<String> requiredParameter = new Vector<String>();
        requiredParameter.add("customer cost");
        requiredParameter.add("customer cost_with_tax");
        requiredParameter.add("supplier cost");
        requiredParameter.add("supplier cost_with_tax");
        
        // Each total starts at 0.0, so an empty report still gets a Summary row of zeros.
        Map<String, Double> Summary = new HashMap<String, Double>();
        
        for(int i = 0; i<requiredParameter.size();i++){
        	Summary.put(requiredParameter.get(i), 0.0);
        }
		Vector<Map<String, Object>> dataVector = getReportTablePanel().getTableModel().data;
		double buffer;
	        for(int i = 0; i<dataVector.size();i++){
	            Map<String, Object> row = dataVector.get(i);
	            for(int j = 0; j<requiredParameter.size();j++){
	                String paramName=requiredParameter.get(j);
		        buffer = Summary.get(paramName).doubleValue();
		        buffer += ((Double)row.get(paramName)).doubleValue();
		        Summary.put(paramName, buffer);
	            }
	        }
		// Summary row: the label goes in the first column and each total is formatted with at most
		// two decimals in the default locale, e.g. 1234.567 becomes "1234.57".
		Map<String, Object> summaryRow = new HashMap<String, Object>();
	        summaryRow.put("account id", resource.getString("Summary"));
	        for(int i = 0; i<requiredParameter.size();i++){
	            String paramName = requiredParameter.get(i);
	            double value = Summary.get(paramName).doubleValue();
	            summaryRow.put(paramName, "" + new DecimalFormat("###.##").format(value));
	        }
		// Both added rows carry X-SORT set to NO_SORT, and their cost cells hold Strings, unlike
		// the Double cells of data rows.
		summaryRow.put("X-SORT","NO_SORT");
		getReportTablePanel().getTableModel().addRow(summaryRow);
		
		// add total row
		Map<String, Object> totalRow = new HashMap<String, Object>();
		totalRow.put("account id", resource.getString("Total"));
		totalRow.put("X-SORT","NO_SORT");
		// Only this one cell of the Total row is filled. For example, 150.00 minus 120.50 shows
		// "29.5", since the # pattern drops trailing zeros.
		double total = Summary.get("customer cost_with_tax").doubleValue()-
				Summary.get("supplier cost_with_tax").doubleValue();				
		totalRow.put("customer cost_with_tax", "" + new DecimalFormat("###.##").format(total));		
		getReportTablePanel().getTableModel().addRow(totalRow);	
	}
}
