/*
 * Base for report requests that feed decoded rows into a ReportTab, guarding the number of rows
 * with a one-time prompt. Subclasses build each row in the shared row field and pass it to
 * addToReport. They check its result to stop reading, and check exit to skip closing the
 * invocation.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaManager;
import biz.evtaro.utmutils.swing.dialogs.Dialogs;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.util.Map;

public abstract class UrfaPushToReport {

	private ReportTab rt;
	
	protected final static int LIMIT=9999;
	protected int count=0;
	
	protected UrfaManager manager;
	protected Map<String, Object> row;
	
	public boolean exit = false;

	public UrfaPushToReport(UrfaManager manager,ReportTab rt) {
		this.manager = manager;
		this.rt = rt;				
	};
	
	UrfaPushToReport(UrfaManager manager) {};
	
	protected UrfaPushToReport() {};

	/**
	 * Sends the request and pushes each reply row to the report through addToReport.
	 */
	public abstract void call() throws UrfaException;
	
	protected boolean addToReport(Map<String, Object> o) {
		
		// The count is compared before it is incremented, so the prompt appears once, at the
		// 10,000th row (count 9999), and later rows pass without asking.
		if(count++!=LIMIT) {
			rt.getReportTablePanel().getTableModel().addRow(o);
			rt.getDataTable().add(o);
		} else {
			if(!Dialogs.showYesNoDialog("There are more then " + LIMIT + " entries. Continue?")) {
				exit=true;
			return false;	
			}
			rt.getReportTablePanel().getTableModel().addRow(o);
			rt.getDataTable().add(o);
		}
		return true;
	}

}
