/*
 * Requests a per-call charges report for a supplier and date range, and streams each returned
 * record into the report of its parent class. call() writes the supplier ID and both dates, runs
 * the invocation, then reads a status integer, a record count and that many fixed-layout records.
 * Each record becomes a map keyed by column name and is passed to addToReport. Setters lock once
 * call() has begun, and getChargesCount() gives the count afterwards.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class UrfaTelSupplierChargesReport extends UrfaPushToReport{
	
	/*
	 function TelSupplierChargesReport (
	     IN SUPPLIER_ID integer := 0, /* поставщик (0 - все поставщики)
	     IN START_DATE integer,
	     IN END_DATE   integer := DateTimeToInt(Now)
		): integer;
	*/

	private boolean invoked = false;
	private int inSupplierId = 0;
	private int inStartDate; // non optional !
	/**
	 * Defaults to the moment the object was built, in whole seconds since the epoch, so 1234567 ms
	 * becomes 1234 s. A call made long after construction still ends the range at that earlier
	 * time.
	 */
	private int inEndDate = (int)(System.currentTimeMillis()/1000);
	
	private int outChargesCount;

	/**
	 * This constructor uses the superclass's no-argument constructor and assigns the inherited
	 * manager field, so no report tab is attached.
	 */
	public UrfaTelSupplierChargesReport(UrfaManager manager){
		this.manager = manager;
	}
	
	public UrfaTelSupplierChargesReport(UrfaManager manager, ReportTab tab){
				super(manager,tab);
	}
	
	public void call() throws UrfaException{
		invoked = true;
		UrfaInvocation inv = manager.startInvocation(66338);
		try{
			inv.putInt(inSupplierId);
			inv.putInt(inStartDate);
			inv.putInt(inEndDate);
			
			inv.invoke();
			
			int retval = inv.getInt();
			// -1 means there is no report data
			if(retval == -1)
				{
				// Returning here leaves outChargesCount at 0. The finally block still decides
				// whether to close the invocation.
				return;
				}
			outChargesCount = inv.getInt();

				for(int i=0; i<outChargesCount; i++){
					// A fresh map is made for each record, so rows already handed to addToReport
					// are not altered by later reads.
					row = new HashMap<String, Object>();

					// Each get call consumes the next field of the record. Reordering these reads
					// shifts every later column.
					row.put("account id", inv.getInt());
					row.put("user id", inv.getInt());
					row.put("user login", inv.getString());
					row.put("session id", inv.getInt());
					
					row.put("customer cost", inv.getDouble());
					row.put("customer cost_with_tax", inv.getDouble());	
					row.put("supplier cost", inv.getDouble());
					row.put("supplier cost_with_tax", inv.getDouble());
					row.put("calling station_id", inv.getString());
					row.put("called station_id", inv.getString());
					
					row.put("duration", inv.getLong());
					
					// The charge time arrives as seconds since the epoch and is widened to long
					// before the multiplication by 1000, so it does not overflow int. It is then
					// formatted in the JVM default time zone; for example, 86400 gives 02.01.1970
					// 00:00:00 in UTC.
					Long l = Long.parseLong(String.valueOf(inv.getInt()));
					Date date = new Date(l * 1000);

					SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");

					String formatedDate = formatter.format(date);
					
					row.put("charge date", formatedDate);
					row.put("charge duration", inv.getLong());
					
					// A false return stops reading early and leaves the remaining records unread.
					if (!addToReport(row))
						return;

				}
		
		}finally{
			// Closing is skipped whenever the inherited exit flag is set. That includes after an
			// early return or an exception.
			if (!exit)
				inv.close();
		}
	}
	
	public void setSupplierId(int supplierId) {
		if (invoked)
			throw new IllegalStateException("Already invoked");
		this.inSupplierId = supplierId;
	}	
	
	public void setStartDate(int sd) {
		if (invoked)
			throw new IllegalStateException("Already invoked");
		this.inStartDate = sd;
	}
	
	public void setEndDate(int ed) {
		if (invoked)
			throw new IllegalStateException("Already invoked");
		this.inEndDate = ed;
	}
	
	public int getChargesCount() {
		if (!invoked)
			throw new IllegalStateException("Didn't invoke");
		return outChargesCount;
	}
	
}
