/*
 * Single-use report call for tel_supplier_invoices_report. call() writes the supplier id and two
 * int dates, then invokes. It reads a status int, a row count and that many rows, turning each row
 * into a map passed to the inherited addToReport. The inherited exit flag decides in finally
 * whether the invocation is closed.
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
 * Report call for one supplier's invoices over a period; streams each row into the report via
 * addToReport.
 */
public class UrfaTelSupplierInvoicesReport extends UrfaPushToReport{

	private boolean invoked = false;
	private int inSupplierId = 0;
	private int inStartDate;
	private int inEndDate;

	public UrfaTelSupplierInvoicesReport(UrfaManager manager, ReportTab tab){
		super(manager,tab);
	}

	public void call() throws UrfaException{
		invoked = true;
		UrfaInvocation inv = manager.startInvocation(UrfaFunctions.tel_supplier_invoices_report);
		try{
			inv.putInt(inSupplierId);
			inv.putInt(inStartDate);
			inv.putInt(inEndDate);

			inv.invoke();

			// Only -1 is acted on; any other status value is read and dropped before the row
			// count.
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

				// Each get consumes the next value of the reply, so these puts must stay in the
				// server's field order; the map itself keeps no order.
				row.put("row number", inv.getInt());
				row.put("supplier contract number", inv.getString());
				row.put("client contract number", inv.getString());
				row.put("invoice id", inv.getInt());
				row.put("act id", inv.getInt());
				// The 1000L factor widens the seconds to long before multiplying, so 1700000000
				// gives 1700000000000 ms without int overflow. The text uses the JVM's default
				// time zone.
				row.put("invoice date", formatter.format(new Date(inv.getInt() * 1000L)));
				row.put("expire date", formatter.format(new Date(inv.getInt() * 1000L)));
				row.put("currency", inv.getString());
				row.put("vat", inv.getString());
				row.put("service type", inv.getString());
				row.put("service date", formatter.format(new Date(inv.getInt() * 1000L)));
				row.put("cost", inv.getDouble());
				row.put("quantity", inv.getDouble());
				row.put("service place", inv.getString());
				row.put("include vat", inv.getInt());

				if (!addToReport(row))
					return;
			}

		}finally{
			// When exit is set, the invocation is left open; otherwise it is closed, including
			// after the -1 early return.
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
