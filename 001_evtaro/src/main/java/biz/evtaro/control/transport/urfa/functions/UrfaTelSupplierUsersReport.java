/*
 * Sends a supplier id and a start and end time to tel_supplier_users_report, then reads a status,
 * a row count and that many user rows. Each row is turned into a map of named columns and handed
 * to addToReport. The setters only work before call starts, and a false from addToReport ends the
 * reading.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaFunctions;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * Report call for one supplier's users over a period; streams each row into the report via
 * addToReport.
 */
public class UrfaTelSupplierUsersReport extends UrfaPushToReport{

	/**
	 * Set at the start of call, so even a call that throws locks the setters.
	 */
	private boolean invoked = false;
	private int inSupplierId = 0;
	private int inStartDate;
	private int inEndDate;

	public UrfaTelSupplierUsersReport(UrfaManager manager, ReportTab tab){
		super(manager,tab);
	}

	public void call() throws UrfaException{
		invoked = true;
		UrfaInvocation inv = manager.startInvocation(UrfaFunctions.tel_supplier_users_report);
		try{
			// Any of the three values left unset goes out as 0, its default.
			inv.putInt(inSupplierId);
			inv.putInt(inStartDate);
			inv.putInt(inEndDate);

			inv.invoke();

			int retval = inv.getInt();
			// -1 means there is no report data
			if(retval == -1)
				{
				return;
				}
			int count = inv.getInt();

			SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");

			for(int i=0; i<count; i++){
				row = new HashMap<String, Object>();

				// Reads must follow the reply's field order exactly; moving one line shifts every
				// later value under the wrong key.
				row.put("row number", inv.getInt());
				row.put("contract number", inv.getString());
				row.put("full name", inv.getString());
				row.put("juridical address", inv.getString());
				row.put("inn", inv.getString());
				row.put("kpp", inv.getString());
				// The three flags are stored as the raw Integer, not as a Boolean.
				row.put("is diplomat", inv.getInt());
				row.put("is juridical", inv.getInt());
				row.put("is resident", inv.getInt());
				row.put("nationality", inv.getString());
				// Dates come as seconds since the epoch; the 1000L makes the product a long, so
				// 2000000000 s becomes 2000000000000 ms with no int overflow.
				row.put("begin contract date", formatter.format(new Date(inv.getInt() * 1000L)));
				row.put("end contract date", formatter.format(new Date(inv.getInt() * 1000L)));
				row.put("contract type", inv.getString());
				row.put("contract place", inv.getString());
				row.put("agreement", inv.getString());

				if (!addToReport(row))
					return;
			}

		}finally{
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
}
