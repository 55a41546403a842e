/*
 * Requests invoice records for a date range from the URFA server and pushes each one as a row map
 * into a report through the inherited addToReport, rather than storing it in arrays. The dates in
 * the reply are seconds, which are turned into java.util.Date values. The loop stops early when
 * addToReport returns false, and the invocation is closed at the end unless the inherited exit
 * flag is set. Setters throw once call() has started; getters throw until then.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.util.Date;
import java.util.HashMap;

public class UrfaIcInvoicesList extends UrfaPushToReport {
	  private boolean invoked = false;
	  private int inStartDate; // int
	  private int inEndDate; // int
	 
	  private int outCount; // int
	  private int[] outId1; // int
	  private String[] outLogin1; // string
	  private String[] outFullname1; // string
	  private int[] outInvoiceDate1; // int
	  private double[] outSum1; // double
	  private int[] outIcStatus1; // int
	  private int[] outLastSyncDate1; // int
	  private String[] outIcId1; // string
	  
	  /**
	   * Sets only the inherited manager field after the parent's no-argument constructor runs; the
	   * two-argument constructor hands both the manager and the tab to the parent instead.
	   */
	  public UrfaIcInvoicesList(UrfaManager manager) {
		  this.manager = manager;
	  }
	  
	  public UrfaIcInvoicesList(UrfaManager manager, ReportTab tab) {
		  super(manager, tab);
	  }
	  
	  public void call() throws UrfaException {
		  this.invoked = true;
		  UrfaInvocation invocation = manager.startInvocation(81924);
		  try {
			  invocation.putInt(inStartDate); // int
			  invocation.putInt(inEndDate); // int
			  invocation.invoke();
			  // Records follow the count, each as an int, two strings, an int, a double, two ints
			  // and a string, read in that order.
			  outCount = invocation.getInt(); // int
			  for (int $i=0; $i<outCount; $i++) {
				  int id = invocation.getInt(); // int
				  String login = invocation.getString(); // string
				  String fullName = invocation.getString(); // string
				  int invoiceDate = invocation.getInt(); // int
				  double sum = invocation.getDouble(); // double
				  int icStatus = invocation.getInt(); // int
				  int lastSyncDate = invocation.getInt(); // int
				  String icId = invocation.getString(); // string
				  // A new map is made for every record and assigned to the inherited row field, so
				  // each report row is a separate object.
				  row = new HashMap<String, Object>();
				  row.put("id", id);
				  row.put("login", login);
				  row.put("full_name", fullName);
				  // Multiplying by 1000L makes the product a long, so seconds become milliseconds
				  // without int overflow; 3,000,000 seconds gives 3,000,000,000 ms, which an int
				  // product would wrap.
				  row.put("date", new Date(invoiceDate*1000L));
				  row.put("sum", sum);
				  // A sync date of 0 becomes the localized "Not defined" text, so this column
				  // holds either a String or a Date.
				  if (lastSyncDate == 0)
					  row.put("last_sync_date", Utils.getResource().getString("Not defined"));
				  else
					  row.put("last_sync_date", new Date(lastSyncDate*1000L));
				  row.put("1c_id", icId);
				  row.put("1c_status", icStatus);
				  row.put("1c_status_name", Resolve.getICInvoiceStatus(icStatus));
				  // A false return ends the loop, leaving the remaining records of the reply
				  // unread.
				  if (!this.addToReport(row))
					  break;
			  }
		  } finally {
			if (!this.exit)
				invocation.close();		  
		  }
	  }
	  
	  public void setStartDate(int startDate) {
		if (!invoked)
			this.inStartDate = startDate;
		else 
			throw new IllegalStateException("Already invoked");	  
	  }
	  
	  public void setEndDate(int endDate) {
		if (!invoked)  
			this.inEndDate = endDate;
		else
			throw new IllegalStateException("Already invoked");
	  }
	  
	  /**
	   * The count announced by the server, even when the loop ended early.
	   */
	  public int getCount() {
		  if (invoked)
			  return outCount;
		  else
			  throw new IllegalStateException("Didn't invoke");
	  }
	  
	  public int[] getId1() {
		  if (invoked)
			  return outId1;
		  else
			  throw new IllegalStateException("Didn't invoke");
	  }
	  
	  public String[] getLogin1() {
		  if (invoked)
			  return outLogin1;
		  else
			  throw new IllegalStateException("Didn't invoke");
	  }
	  
	  public String[] getFullname1() {
		  if (invoked)
			  return outFullname1;
		  else
			  throw new IllegalStateException("Didn't invoke");
	  }
	  
	  public int[] getInvoiceDate1() {
		  if (invoked)
			  return outInvoiceDate1;
		  else
			  throw new IllegalStateException("Didn't invoke");
	  }
	  
	  public double[] getSum1() {
		  if (invoked)
			  return outSum1;
		  else
			  throw new IllegalStateException("Didn't invoke");
	  }
	  
	  public int[] getIcStatus1() {
		  if (invoked)
			  return outIcStatus1;
		  else
			  throw new IllegalStateException("Didn't invoke");
	  }
	  
	  public int[] getLastSyncDate1() {
		  if (invoked)
			  return outLastSyncDate1;
		  else
			  throw new IllegalStateException("Didn't invoke");
	  }
	  
	  public String[] getIcId1() {
		  if (invoked)
			  return outIcId1;
		  else
			  throw new IllegalStateException("Didn't invoke");
	  }
	  
}
