/*
 * Report tab listing the invoices of one supplier between the start and end times chosen in the
 * tab, fetched through a single server report call. It hides the panels from getApPanel and
 * getGroupAndTypePanel and adds no summary rows.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.provider;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaTelSupplierInvoicesReport;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.ImageIcon;

public class SupplierInvoicesReport extends ReportTab {

	@Override
	public String getTabName() 
	{
		return "Supplier invoices report";
	}

	@Override
	public String getGroupName() {
		return "Beeline reports";
	}

	@Override
	public int getMode() {
		return 2;
	}

	/**
	 * Supplier whose invoices are requested; fixed when the tab is created.
	 */
	private int supplierId;
	
	public SupplierInvoicesReport(int supplierId) 
	{
		super(0);
		setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/general_report_24.png")));
		setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/general_report.png")));
		this.supplierId = supplierId;
	}
	
	@Override
	protected void init() 
	{
		// The base init must run first so the panels hidden below exist.
		super.init();
		getApPanel().setVisible(false);
		getGroupAndTypePanel().setVisible(false);
	}
	
	@Override
	public Map<String, String> getColumnNames() 
	{
		Map<String, String> columnNames = new LinkedHashMap<String, String>();
		columnNames.put("row number", "Row number");
		columnNames.put("supplier contract number", "Supplier contract number");
		columnNames.put("client contract number", "Client contract number");
		columnNames.put("invoice id","Invoice number");
		columnNames.put("act id","Act number");
		columnNames.put("invoice date","Invoice date");
		columnNames.put("expire date","Expire pay date");
		columnNames.put("currency", "Currency");
		columnNames.put("vat", "Vat code");
		columnNames.put("service type", "Service code");
		columnNames.put("service date", "Service date");
		columnNames.put("cost", "Cost");
		columnNames.put("quantity", "Quantity");
		columnNames.put("service place", "Service place");
		columnNames.put("include vat", "Include vat");
		return columnNames;
	}

	@Override
	public void setTableData() throws UrfaException
	{
		UrfaTelSupplierInvoicesReport action = new UrfaTelSupplierInvoicesReport(UrfaManagerImpl.getInstance(), this);
		action.setSupplierId(supplierId);
		action.setStartDate(getStartTime());
		action.setEndDate(getEndTime());
		action.call();		
	}

	@Override
	public void addSummaryRows() {
	}
	
	
}
