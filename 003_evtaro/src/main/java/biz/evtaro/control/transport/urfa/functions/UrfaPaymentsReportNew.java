/*
 * Runs a payments report request and streams each returned payment into the report tab as a map
 * keyed by column name. Setters fill the six request integers, and call() sends them in a fixed
 * order. After call() starts, the setters throw and the two getters become readable, even if the
 * call then fails, because invoked is set first. The reply holds a count of groups, and each group
 * has its own row count. Every row is decoded field by field in reply order, so reading one field
 * out of order would misalign all later rows.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;

public class UrfaPaymentsReportNew extends UrfaPushToReport {
	
	/**
	 * Set at the start of call(); it locks the setters and unlocks the getters for the rest of the
	 * object's life.
	 */
	private boolean invoked = false;
	private int inUserId = 0;
	private int inAccountId;
	private int inGroupId = 0;
	private int inApid = 0;
	private int inTimeStart;
	private int inTimeEnd;
	private int outUsersCount;
	/**
	 * Each group overwrites this, so it ends up holding the row count of the last group read.
	 */
	private int outAtrSize;
	
	public UrfaPaymentsReportNew(UrfaManager manager) {
		this.manager = manager;
	}
	
	public UrfaPaymentsReportNew(UrfaManager manager, ReportTab rt) {
		super(manager, rt);
	}
	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x3030);
		try {
			invocation.putInt(inUserId);
			invocation.putInt(inAccountId);
			invocation.putInt(inGroupId);
			invocation.putInt(inApid);
			invocation.putInt(inTimeStart);
			invocation.putInt(inTimeEnd);
			invocation.invoke();
			outUsersCount = invocation.getInt();
			// j is reset to 0 as each group begins, and the inner loop starts from that value.
			for(int i=0,j=0; i<outUsersCount; i++,j=0) {
				outAtrSize = invocation.getInt();
				for(;j<outAtrSize; j++) {
					row = new HashMap<String, Object>();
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
					row.put("account_id",account_id);
					row.put("external_id",external_id);
					row.put("full_name",full_name);
					row.put("login",login);
					// Seconds are widened to long before multiplying by 1000. As an int,
					// 1,700,000,000 * 1000 would overflow; as a long it gives the expected
					// millisecond instant.
					row.put("actual_payment_date",new Date((long)actual_payment_date * 1000l));
					row.put("date_of_payment",new Date((long)date_of_payment * 1000l));
					row.put("volume",volume);
					row.put("amount_(in_currency)",amount);
					row.put("currency",Resolve.getCurrencyName(currency));
					row.put("payment_method",Resolve.getPMName(payment_method));
					// The raw payment method and burn date integers are kept next to the resolved
					// name and the Date built from them.
					row.put("payment_method_int",payment_method);
					row.put("burn_date",new Date((long)burn_date * 1000l));
					row.put("burn_date_int",burn_date);
					row.put("recieved_by",Resolve.getUserName(recivied_by));
					
					// replace credit markers in the comment with localized text
					if(comment.indexOf("CREDIT OPEN UNTIL")!=-1) {
						// The date is taken as the characters from index 19 up to the first '>'.
						// If there is no '>' at an index above 0, the comment is left as sent.
						int offset = comment.indexOf('>');
						if(offset > 0) {
							String dateStr = comment.substring(19, offset);
							// The slice must parse as an integer count of seconds, otherwise a
							// NumberFormatException escapes call(). For example, 1000 becomes the
							// instant 1,000,000 ms after the epoch, formatted in the default
							// locale's date-time style.
							long dateDigital = (new Integer(dateStr)).longValue();
							DateFormat f = DateFormat.getDateTimeInstance();
							String data = f.format(new Date(dateDigital*1000l));
							
							comment = Utils.getResource().getString("Credit open until")+":"+data;
						}
					}

					// The checks run in this order, so if a comment holds several markers, the
					// last matching one decides the text.
					if(comment.indexOf("CREDIT CLOSED")!=-1) { 
						comment =  Utils.getResource().getString("Credit closed");	
					}
					
					if(comment.indexOf("CREDIT FIRED")!=-1) { 
						comment =  Utils.getResource().getString("Credit fired");	
					}
					
					row.put("comment", comment);
					
					row.put("payment_document", payment_document);
					// A false return means the user declined to continue past the row limit, so
					// reading stops and the rest of the reply is left unread.
					if(!addToReport(row))
						return;
				}
			}
		} finally {
			// addToReport sets exit when the user stops the report, and in that case the
			// invocation is not closed here.
			if (!exit)
				invocation.close();
		}
	}
	/**
	 * inUserId <br>
	 * user id, 0 by default
	 */
	public void setUserId(int inUserId) {
		if (!invoked) {
			this.inUserId = inUserId;
			return;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	/**
	 * inAccountId <br>
	 * account's id for which the payments will be sought
	 */
	public void setAccountId(int inAccountId) {
		if (!invoked) {
			this.inAccountId = inAccountId;
			return;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	/**
	 * inGroupId <br>
	 * group for which the payments will be sought, 0 by default
	 */
	public void setGroupId(int inGroupId) {
		if (!invoked) {
			this.inGroupId = inGroupId;
			return;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	/**
	 * inApid <br>
	 * payment method id, 0 by default
	 */
	public void setApid(int inApid) {
		if (!invoked) {
			this.inApid = inApid;
			return;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	/**
	 * inTimeStart <br>
	 * seconds since January 1 1970 00:00:00 GMT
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
	 * seconds since January 1 1970 00:00:00 GMT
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
	 * outUsersCount <br>
	 * users count
	 */
	public int getUsersCount() {
		if (invoked) {
			return outUsersCount;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	/**
	 * outAtrSize <br>
	 * Array size
	 */
	public int getAtrSize() {
		if (invoked) {
			return outAtrSize;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
}
