package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaFunctions;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Report call for one supplier's payments over a period; streams each row into the report via
 * addToReport, showing each payment's currency by the name the currency map gives its id.
 */
public class UrfaTelSupplierPaymentsReport extends UrfaPushToReport{

	private boolean invoked = false;
	private int inSupplierId = 0;
	private int inStartDate;
	private int inEndDate;

	private Map<Integer, String> currencies;

	public UrfaTelSupplierPaymentsReport(UrfaManager manager, ReportTab tab){
		super(manager,tab);
	}

	public void call() throws UrfaException{
		// Set before anything is sent, so even a failed call locks the setters.
		invoked = true;
		UrfaInvocation inv = manager.startInvocation(UrfaFunctions.tel_supplier_payments_report);
		try{
			// The three arguments go in the order the server reads them: supplier id, start date,
			// end date.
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
				// A new map for each row, so a row already passed on is never overwritten by the
				// next one.
				row = new HashMap<String, Object>();

				// Fields are read in wire order: sum, currency id, date, comment. Moving one read
				// shifts every read after it.
				row.put("payment summ", inv.getDouble());
				// the currency comes as its id and is shown by its brief name
				row.put("currency type", currencies.get(inv.getInt()));
				// The date comes as seconds and 1000L widens it to long milliseconds before
				// multiplying, e.g. 1000000000 s gives 1000000000000 ms. An int product would
				// overflow here. It is formatted in the JVM's default time zone.
				row.put("payment date", formatter.format(new Date(inv.getInt() * 1000L)));
				row.put("payment comment", inv.getString());

				// Returning false from addToReport stops reading further rows.
				if (!addToReport(row))
					return;
			}

		}finally{
			// The invocation is closed only when exit is not set.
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

	public void setCurrencyMap(Map<Integer, String> currencies) {
		if (invoked)
			throw new IllegalStateException("Already invoked");
		this.currencies = currencies;
	}
}
