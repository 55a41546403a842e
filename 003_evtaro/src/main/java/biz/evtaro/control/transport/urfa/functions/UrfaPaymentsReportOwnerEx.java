package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaFunctions;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.util.Date;
import java.util.HashMap;

/**
 * Payments taken by the calling user, pushed row by row into the report tab. Request and rows
 * are those of the owner payments report; each row also carries the payer's full name and user
 * id.
 */
public class UrfaPaymentsReportOwnerEx extends UrfaPushToReport {

	private boolean invoked = false;
	/**
	 * By default the report runs from 0 to the moment this object was built, in seconds, since
	 * currentTimeMillis is divided by 1000.
	 */
	private int inTimeStart = 0;
	private int inTimeEnd = (int) (System.currentTimeMillis() / 1000);

	public UrfaPaymentsReportOwnerEx(UrfaManager manager, ReportTab rt) {
		super(manager, rt);
	}

	public void call() throws UrfaException {
		// Set first, so a failed call still locks the setters.
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(UrfaFunctions.payments_report_owner_ex);
		try {
			// The four leading slots are unused and sent as 0, as in the owner report.
			invocation.putInt(0);
			invocation.putInt(0);
			invocation.putInt(0);
			invocation.putInt(0);
			invocation.putInt(inTimeStart);
			invocation.putInt(inTimeEnd);
			invocation.invoke();
			invocation.getInt(); // unused
			int rowsCount = invocation.getInt();
			for (int i = 0; i < rowsCount; i++) {
				int id = invocation.getInt();
				int account_id = invocation.getInt();
				String login = invocation.getString();
				int actual_payment_date = invocation.getInt();
				int date_of_payment = invocation.getInt();
				double volume = invocation.getDouble();
				double amount = invocation.getDouble();
				int currency = invocation.getInt();
				int payment_method = invocation.getInt();
				int recivied_by = invocation.getInt();
				String comment = invocation.getString();
				// Read only to keep the stream aligned; it is not put in the row.
				invocation.getString(); // payment document
				String full_name = invocation.getString();
				int user_id = invocation.getInt();
				row = new HashMap<String, Object>();
				row.put("id", id);
				row.put("account_id", account_id);
				row.put("login", login);
				row.put("full_name", full_name);
				row.put("user_id", user_id);
				// The cast to long comes before the multiply, so seconds past the int range of
				// milliseconds do not overflow.
				row.put("actual_payment_date", new Date((long) actual_payment_date * 1000l));
				row.put("date_of_payment", new Date((long) date_of_payment * 1000l));
				row.put("volume", volume);
				row.put("amount_(in_currency)", amount);
				// Currency and payment method ids become names; recieved_by stays an id.
				row.put("currency", Resolve.getCurrencyName(currency));
				row.put("payment_method", Resolve.getPMName(payment_method));
				row.put("recieved_by", recivied_by);
				row.put("comment", comment);
				// Stops when the user ends the report at the row limit.
				if (!addToReport(row))
					return;
			}
		} finally {
			// Left open when the user stopped at the row limit.
			if (!exit)
				invocation.close();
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
}
