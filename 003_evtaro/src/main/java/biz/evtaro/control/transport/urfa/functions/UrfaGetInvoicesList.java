package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaFunctions;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.util.Date;
import java.util.HashMap;

/**
 * Admin invoices list, pushed into the report tab one invoice a row. The request and the reply
 * are those of the dealer invoices list: accounts, each with its invoices, each with its entries.
 */
public class UrfaGetInvoicesList extends UrfaPushToReport {

	private boolean invoked = false;
	private int inAid;
	private int inTimeStart;
	private int inTimeEnd;
	private int inGid;

	public UrfaGetInvoicesList(UrfaManager manager, ReportTab tab) {
		super(manager, tab);
	}

	public void call() throws UrfaException {
		// Set first, so a failed call still locks the setters.
		invoked = true;
		// The reply is read strictly in sequence. Every value must be read even when unused, since
		// skipping one shifts all later reads.
		UrfaInvocation invocation = manager.startInvocation(UrfaFunctions.get_invoices_list);
		try {
			invocation.putInt(inAid);
			invocation.putInt(inTimeStart);
			invocation.putInt(inTimeEnd);
			invocation.putInt(inGid);
			invocation.invoke();
			// Nesting is accounts, then invoices of each account, then entries of each invoice. An
			// account count of 0 pushes no rows.
			int acctsSize = invocation.getInt();
			for (int i = 0; i < acctsSize; i++) {
				int countOfInvoice = invocation.getInt();
				// Currency and payment rule are sent only for an account that has invoices.
				if (countOfInvoice != 0) {
					invocation.getInt(); // currency id
					invocation.getString(); // currency name
					invocation.getString(); // payment rule
				}
				for (int j = 0; j < countOfInvoice; j++) {
					int id = invocation.getInt();
					String ext_num = invocation.getString();
					int invoice_date = invocation.getInt();
					int uid = invocation.getInt();
					invocation.getInt(); // payment transaction id
					invocation.getInt(); // expire date
					int is_payed = invocation.getInt();
					invocation.getInt(); // is printed
					int account_id = invocation.getInt();
					String full_name = invocation.getString();
					// A paid invoice carries its payment details next.
					if (is_payed != 0) {
						invocation.getInt(); // invoice info id
						invocation.getInt(); // invoice info date
						invocation.getInt(); // payed date
						invocation.getString(); // payment external number
						invocation.getInt(); // is printed
					}
					int entrySize = invocation.getInt();
					for (int k = 0; k < entrySize; k++) {
						invocation.getString(); // name
						invocation.getInt(); // invoice id
						invocation.getInt(); // slink id
						invocation.getInt(); // service type
						invocation.getInt(); // discount period id
						invocation.getInt(); // date
						invocation.getDouble(); // quantity
						invocation.getDouble(); // base
						invocation.getDouble(); // sum
						invocation.getDouble(); // tax
					}
					// The totals follow only when the invoice has entries.
					double total_with_tax = 0;
					if (entrySize != 0) {
						invocation.getDouble(); // total sum
						invocation.getDouble(); // total tax
						total_with_tax = invocation.getDouble();
					}
					// A new map for each row, so no two rows share one.
					row = new HashMap<String, Object>();
					row.put("id", id);
					row.put("account_id", account_id);
					row.put("uid", uid);
					// The internal number is the invoice id itself.
					row.put("internal_number", id);
					row.put("external_number", ext_num);
					// Multiplying by 1000L does the arithmetic in long. In int, 1700000000 * 1000
					// would overflow.
					row.put("date", new Date(invoice_date * 1000L));
					row.put("full_name", full_name);
					row.put("is_payed", is_payed);
					// The sum includes tax; it stays 0 for an invoice with no entries.
					row.put("sum", total_with_tax);
					// Stops when the user ends the report at the row limit.
					if (!addToReport(row))
						return;
				}
			}
		} finally {
			// Left open when the user stopped at the row limit.
			if (!exit)
				invocation.close();
		}
	}

	public void setAid(int inAid) {
		if (!invoked) {
			this.inAid = inAid;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setTimeStart(int inTimeStart) {
		if (!invoked) {
			this.inTimeStart = inTimeStart;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setTimeEnd(int inTimeEnd) {
		if (!invoked) {
			this.inTimeEnd = inTimeEnd;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setGid(int inGid) {
		if (!invoked) {
			this.inGid = inGid;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
}
