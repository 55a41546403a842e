/*
 * Requests per-account payment totals for a time window and pushes each account into the report
 * tab as a row map. call() sends six integers in a fixed order, then reads an account count and,
 * for each entry, an id. Entries whose id is -1 carry no further fields and add no row. Setters
 * throw once call() has started, and getters throw before it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.util.Date;
import java.util.HashMap;

public class UrfaPaymentsTimedReport extends UrfaPushToReport {
	private boolean invoked = false;
	private int inUserId = 0;
	/**
	 * inAccountId, inApid and the two times are sent as 0 when never set, the same as the fields
	 * given an explicit 0.
	 */
	private int inAccountId;
	private int inGroupId = 0;
	private int inApid;
	private int inTimeStart;
	private int inTimeEnd;
	private int outAccountsSize;
	/**
	 * Filled during call() with one id per reply entry, including the -1 markers, so its length
	 * equals outAccountsSize.
	 */
	private int[] outId1;
	private String[] outLogin1;
	private int[] outFirstDate1;
	private int[] outLastDate1;
	private int[] outBurnDate1;
	private double[] outAmount1;
	private double[] outAlreadyDiscounted1;

	public UrfaPaymentsTimedReport(UrfaManager manager) {
		this.manager = manager;
	}
	
	public UrfaPaymentsTimedReport(UrfaManager manager, ReportTab rt) {
		super(manager, rt);
	}
	
	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x3006);
		try {
			invocation.putInt(inUserId);
			invocation.putInt(inAccountId);
			invocation.putInt(inGroupId);
			invocation.putInt(inApid);
			invocation.putInt(inTimeStart);
			invocation.putInt(inTimeEnd);
			invocation.invoke();
			outAccountsSize = invocation.getInt();
			// A negative count from the reply makes this allocation throw
			// NegativeArraySizeException.
			outId1 = new int[outAccountsSize]; 
			for(int i=0; i<outAccountsSize; i++) {
				outId1[i] = invocation.getInt();
				// Only a -1 id skips the rest of the entry. Any other value, including 0, is
				// followed by six fields that must all be read to keep the stream aligned.
				if(outId1[i]!=(-1)) {
					String login = invocation.getString();
					int first_date = invocation.getInt();
					int last_date = invocation.getInt();
					int burn_date = invocation.getInt();
					double amount = invocation.getDouble();
					double already_discounted = invocation.getDouble();
					row = new HashMap<String, Object>();
					row.put("account_id", outId1[i]);
					row.put("login",login);
					// Times are widened to long before scaling to milliseconds, so values beyond
					// about 2,147,483 seconds do not overflow int arithmetic.
					row.put("first_payment_date",new Date((long)first_date * 1000l));
					row.put("last_payment_date",new Date((long)last_date * 1000l));
					row.put("burn_date",new Date((long)burn_date * 1000l));
					row.put("amount",amount);
					row.put("already_discounted",already_discounted);
					// Stops reading when the user declines to pass the row limit. Ids already
					// stored stay in outId1, and the later slots remain 0.
					if(!addToReport(row))
						return;
				}
			}
		} finally {
			// Skipped when the report was stopped through addToReport.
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
	 * account id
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
	 * payment method id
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
	 * outAccountsSize <br>
	 * first array size
	 */
	public int getAccountsSize() {
		// Valid after call() even when it stopped early, since the count is read before any row.
		if (invoked) {
			return outAccountsSize;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	/**
	 * outId <br>
	 * account ids, -1 for skipped entries
	 */
	public int[] getId1() {
		// Returns the array itself, so changes made by the caller show up in later calls.
		if (invoked) {
			return outId1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	/**
	 * outLogin <br>
	 * login
	 */
	public String[] getLogin1() {
		if (invoked) {
			return outLogin1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	/**
	 * outFirstDate <br>
	 * first payment date
	 */
	public int[] getFirstDate1() {
		if (invoked) {
			return outFirstDate1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	/**
	 * outLastDate <br>
	 * last payment date of this account
	 */
	public int[] getLastDate1() {
		if (invoked) {
			return outLastDate1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	/**
	 * outBurnDate <br>
	 * burn date
	 */
	public int[] getBurnDate1() {
		if (invoked) {
			return outBurnDate1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	/**
	 * outAmount <br>
	 * amount
	 */
	public double[] getAmount1() {
		if (invoked) {
			return outAmount1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	/**
	 * outAlreadyDiscounted <br>
	 * money already charged for this account
	 */
	public double[] getAlreadyDiscounted1() {
		if (invoked) {
			return outAlreadyDiscounted1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
}
