/*
 * Requests a payments report limited only by a time window and pushes each returned payment into
 * the report tab as a row map. The same inUnused value fills the first four request integers,
 * followed by the start and end times. The reply carries one leading integer, kept as outUnused,
 * then a row count and the rows themselves. Setters work only before call() and getters only after
 * it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.util.Date;
import java.util.HashMap;

public class UrfaPaymentsReportOwner extends UrfaPushToReport {
	
	private boolean invoked = false;
	
	private int inUnused = 0;
	private int inTimeStart = 0;
	/**
	 * Defaults to the moment the object is built, in whole seconds since the epoch, so an unset
	 * end time covers everything up to construction.
	 */
	private int inTimeEnd = (int)(System.currentTimeMillis() / 1000);
	private int outUnused;
	private int outRowsCount;
	
	public UrfaPaymentsReportOwner(UrfaManager manager) {
		this.manager = manager;
	}
	
	public UrfaPaymentsReportOwner(UrfaManager manager, ReportTab rt) {
		super(manager, rt);
	}

	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x3008);
		try {
			invocation.putInt(inUnused);
			invocation.putInt(inUnused);
			invocation.putInt(inUnused);
			invocation.putInt(inUnused);
			invocation.putInt(inTimeStart);
			invocation.putInt(inTimeEnd);
			invocation.invoke();
			outUnused = invocation.getInt();
			outRowsCount = invocation.getInt();
			// Each row carries twelve fields, read in this fixed order.
			for(int i=0; i<outRowsCount; i++) {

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
				// skipped field, not shown in the report
				invocation.getString();
				row = new HashMap<String, Object>();
				row.put("id", id);
				row.put("account_id",account_id);
				row.put("login",login);
				row.put("actual_payment_date",new Date((long)actual_payment_date * 1000l));
				row.put("date_of_payment",new Date((long)date_of_payment * 1000l));
				row.put("volume",volume);
				row.put("amount_(in_currency)",amount);
				row.put("currency",Resolve.getCurrencyName(currency));
				row.put("payment_method",Resolve.getPMName(payment_method));
				// Unlike UrfaPaymentsReportNew, this report stores the receiver as a raw integer
				// and does not resolve it to a name.
				row.put("recieved_by",recivied_by);
				row.put("comment", comment);
				// Returns early when the user stops at the row limit, leaving the remaining rows
				// unread.
				if(!addToReport(row))
					return;
			}
		} finally {
			// When the user has stopped the report, the invocation is left open instead of being
			// closed here.
			if (!exit)
				invocation.close();
		}
	}
	
	/**
	 * inUnused <br>
	 * never used
	 */
	public void setUnused(int inUnused) {
		if (!invoked) {
			this.inUnused = inUnused;
			return;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	/**
	 * inTimeStart <br>
	 * seconds since January 1 1970 00:00:00 GMT, 0 by default
	 */
	public void setTimeStart(int inTimeStart) {
		if (!invoked) {
			this.inTimeStart = inTimeStart;
			return;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	/**
	 * inTimeEnd <br>
	 * seconds since January 1 1970 00:00:00 GMT, current time by default
	 */
	public void setTimeEnd(int inTimeEnd) {
		if (!invoked) {
			this.inTimeEnd = inTimeEnd;
			return;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	/**
	 * outUnused <br>
	 * never used
	 */
	public int getUnused() {
		if (invoked) {
			return outUnused;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	/**
	 * outRowsCount <br>
	 * rows in report
	 */
	public int getRowsCount() {
		if (invoked) {
			return outRowsCount;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
}
