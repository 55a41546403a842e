package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaFunctions;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * Dealer payments report, pushed row by row into the report tab. A did of 0 asks for the calling
 * dealer's own payments; any other did asks, as admin, for that dealer's payments and is sent
 * first. The rest of the request and the rows are those of the admin payments report.
 */
public class UrfaDealerPaymentsReport extends UrfaPushToReport {

	private boolean invoked = false;
	/**
	 * Left at 0 unless setDid is called, so the default is the calling dealer's own payments.
	 */
	private int did;
	private int inUserId = 0;
	private int inAccountId;
	private int inApid = 0;
	private int inTimeStart;
	private int inTimeEnd;

	public UrfaDealerPaymentsReport(UrfaManager manager, ReportTab rt) {
		super(manager, rt);
	}

	public void call() throws UrfaException {
		// Set first, so a failed call still locks the setters.
		invoked = true;
		UrfaInvocation invocation;
		// The function and the leading did go together: the did is sent only with
		// payments_report_for_dealer.
		if (did == 0) {
			invocation = manager.startInvocation(UrfaFunctions.dealer_payments_report);
		} else {
			invocation = manager.startInvocation(UrfaFunctions.payments_report_for_dealer);
		}
		try {
			if (did != 0) {
				invocation.putInt(did);
			}
			invocation.putInt(inUserId);
			invocation.putInt(inAccountId);
			// The dealer report has no group filter; 0 stands for all groups.
			invocation.putInt(0);
			invocation.putInt(inApid);
			invocation.putInt(inTimeStart);
			invocation.putInt(inTimeEnd);
			invocation.invoke();
			// A user count, then for each user an entry count and that many payment records.
			int usersCount = invocation.getInt();
			for (int i = 0; i < usersCount; i++) {
				int atrSize = invocation.getInt();
				for (int j = 0; j < atrSize; j++) {
					row = new HashMap<String, Object>();
					// All fields are read in reply order before any goes into the row; the map
					// keys need no order.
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
					String payment_document = invocation.getString();
					String full_name = invocation.getString();
					String external_id = invocation.getString();
					int burn_date = invocation.getInt();
					row.put("id", id);
					row.put("account_id", account_id);
					row.put("external_id", external_id);
					row.put("full_name", full_name);
					row.put("login", login);
					// Seconds to milliseconds in long arithmetic, so a large int cannot overflow:
					// 1000000000 s becomes 1000000000000 ms.
					row.put("actual_payment_date", new Date((long) actual_payment_date * 1000l));
					row.put("date_of_payment", new Date((long) date_of_payment * 1000l));
					row.put("volume", volume);
					row.put("amount_(in_currency)", amount);
					row.put("currency", Resolve.getCurrencyName(currency));
					row.put("payment_method", Resolve.getPMName(payment_method));
					// The row carries both the resolved name and the raw method code.
					row.put("payment_method_int", payment_method);
					row.put("burn_date", new Date((long) burn_date * 1000l));
					row.put("burn_date_int", burn_date);
					row.put("recieved_by", Resolve.getUserName(recivied_by));
					// Credit markers in the comment are shown as localized text, as in the admin
					// report.
					if (comment.indexOf("CREDIT OPEN UNTIL") != -1) {
						int offset = comment.indexOf('>');
						if (offset > 0) {
							// The marker is 17 characters and the digits are taken from index 19
							// up to '>', so the comment must start with the marker and two more
							// characters, and the text in between must parse as whole seconds.
							String dateStr = comment.substring(19, offset);
							long dateDigital = Long.parseLong(dateStr);
							DateFormat f = DateFormat.getDateTimeInstance();
							// The parsed seconds are scaled to milliseconds in long arithmetic,
							// like the dates above.
							comment = Utils.getResource().getString("Credit open until") + ":" + f.format(new Date(dateDigital * 1000l));
						}
					}
					// Each later marker check overwrites the comment, so when several markers are
					// present the last one matched wins.
					if (comment.indexOf("CREDIT CLOSED") != -1) {
						comment = Utils.getResource().getString("Credit closed");
					}
					if (comment.indexOf("CREDIT FIRED") != -1) {
						comment = Utils.getResource().getString("Credit fired");
					}
					row.put("comment", comment);
					row.put("payment_document", payment_document);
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

	/**
	 * Takes effect only before call(), where it picks both the function and whether the did is
	 * sent.
	 */
	public void setDid(int did) {
		if (!invoked) {
			this.did = did;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setUserId(int inUserId) {
		if (!invoked) {
			this.inUserId = inUserId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setAccountId(int inAccountId) {
		if (!invoked) {
			this.inAccountId = inAccountId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setApid(int inApid) {
		if (!invoked) {
			this.inApid = inApid;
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
}
