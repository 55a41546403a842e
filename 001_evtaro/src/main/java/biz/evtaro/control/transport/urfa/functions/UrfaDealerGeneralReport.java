/*
 * Runs a dealer general report on the server through UrfaManager and streams one map row per
 * account into the report held by the UrfaPushToReport superclass. Callers set the filter values
 * first, then call call(). call() writes an optional did followed by six integers, then reads an
 * account count and a fixed record layout for each account. Each record becomes a HashMap row
 * passed to addToReport. The invoked flag splits the object's life in two: setters work only
 * before call() and the getters only after.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.util.HashMap;

public class UrfaDealerGeneralReport extends UrfaPushToReport {

	/**
	 * Set at the very start of call(), before any network work, so a failed call still locks the
	 * setters and unlocks the getters.
	 */
	private boolean invoked = false;

	private int inUserId = 0;

	private int inAccountId = 0;

	private int inGroupId = 0;

	private int inDiscountPeriodId = 0;

	/**
	 * Left at 0 unless setTimeStart is called, so by default the report range starts at epoch
	 * second 0.
	 */
	private int inTimeStart;

	/**
	 * Current time in whole seconds, taken when the object is built: 1234567890123 ms divides to
	 * 1234567890. The int cast keeps the seconds value as sent by putInt.
	 */
	private int inTimeEnd = (int) (System.currentTimeMillis() / 1000);

	private int outAccountsCount;

	private int[] outAccountId1;

	private String[] outLogin1;

	private double[] outIncomingRest1;

	private double[] outDiscountedOnce1;

	private double[] outDiscountedPeriodic1;

	private double[] outDiscountedIptraffic1;

	private double[] outDiscountedHotspot1;

	private double[] outDiscountedDialup1;

	private double[] outDiscountedTelephony1;

	private double[] outTax1;

	private double[] outDiscountedWithTax1;

	private double[] outPayments1;

	private double[] outOutgoingRest1;

	/**
	 * Zero until setDid is called; call() uses it to choose the function code and the leading
	 * parameter.
	 */
	private int did;

	/**
	 * Uses the no-argument superclass constructor and stores the manager itself, so no report tab
	 * is handed to the superclass.
	 */
	public UrfaDealerGeneralReport(UrfaManager manager) {
		super();
		this.manager = manager;
	}

	/**
	 * Hands both the manager and the tab to the superclass, which keeps them for later use.
	 */
	public UrfaDealerGeneralReport(UrfaManager manager, ReportTab tab) {
		super(manager, tab);
	}

	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation;
		// a non-zero did selects the other function and is sent as its first parameter
		if (did == 0) {
			invocation = manager.startInvocation(1879048246);
		} else {
			invocation = manager.startInvocation(77856);
		}
		try {
			Resolve.updateCurList();
			if (did != 0)
				invocation.putInt(did);
			// These six values must go out in exactly this order after the optional did, because
			// the server reads parameters by position, not by name.
			invocation.putInt(inUserId);
			invocation.putInt(inAccountId);
			invocation.putInt(inGroupId);
			invocation.putInt(inDiscountPeriodId);
			invocation.putInt(inTimeStart);
			invocation.putInt(inTimeEnd);
			invocation.invoke();
			// Only the count is kept on the object; the per-account values go straight into rows.
			// A count of 0 skips the loop entirely.
			outAccountsCount = invocation.getInt();
			for (int i = 0; i < outAccountsCount; i++) {
				int accountId = invocation.getInt();
				String login = invocation.getString();
				double initialBalance = invocation.getDouble();
				double oneTimeServiceCharges = invocation.getDouble();
				double periodicServiceCharges = invocation.getDouble();
				double ipTrafficServiceCharges = invocation.getDouble();
				double hotspotServiceCharges = invocation.getDouble();
				double dialupServiceCharges = invocation.getDouble();
				double telephonyServiceCharges = invocation.getDouble();
				// The iptv and vod amounts arrive between telephony and tax, so they must be read
				// here even though they are put into the row last; moving these reads would shift
				// every later field.
				double iptvServiceCharges = invocation.getDouble();
				double vodServiceCharges = invocation.getDouble();
				double tax = invocation.getDouble();
				double chargesTotal = invocation.getDouble();
				double payments = invocation.getDouble();
				double closingBalance = invocation.getDouble();
				// A new map for every account, so the row already handed to addToReport is not
				// changed by the next iteration.
				row = new HashMap<>();
				// Not read from the response; every row carries the constant 0 under this key.
				row.put("other_charges", 0);
				row.put("account_id", accountId);
				row.put("login", login);
				row.put("initial_balance", initialBalance);
				row.put("one_time_service_charges", oneTimeServiceCharges);
				row.put("periodic_service_charges", periodicServiceCharges);
				row.put("ip-traffic_service_charges", ipTrafficServiceCharges);
				row.put("hotspot_service_charges", hotspotServiceCharges);
				row.put("dialup_service_charges", dialupServiceCharges);
				row.put("telephony_service_charges", telephonyServiceCharges);
				row.put("tax", tax);
				row.put("charges_total", chargesTotal);
				row.put("payments", payments);
				row.put("closing_balance", closingBalance);
				row.put("iptv_service_charges", iptvServiceCharges);
				row.put("vod_service_charges", vodServiceCharges);
				// A false result stops the loop, and any remaining account records are left unread
				// in the invocation.
				if (!addToReport(row))
					break;
			}
		} finally {
			// The inherited exit flag decides whether the invocation is closed here; when it is
			// set, close is skipped.
			if (!exit)
				invocation.close();
		}
	}

	/**
	 * Like every setter below, this throws IllegalStateException once call() has set invoked.
	 */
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

	public void setGroupId(int inGroupId) {
		if (!invoked) {
			this.inGroupId = inGroupId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setDiscountPeriodId(int inDiscountPeriodId) {
		if (!invoked) {
			this.inDiscountPeriodId = inDiscountPeriodId;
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

	/**
	 * Like every getter below, this throws IllegalStateException until call() has been entered.
	 */
	public int getAccountsCount() {
		if (invoked) {
			return outAccountsCount;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int[] getAccountId1() {
		if (invoked) {
			return outAccountId1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public String[] getLogin1() {
		if (invoked) {
			return outLogin1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public double[] getIncomingRest1() {
		if (invoked) {
			return outIncomingRest1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public double[] getDiscountedOnce1() {
		if (invoked) {
			return outDiscountedOnce1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public double[] getDiscountedPeriodic1() {
		if (invoked) {
			return outDiscountedPeriodic1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public double[] getDiscountedIptraffic1() {
		if (invoked) {
			return outDiscountedIptraffic1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public double[] getDiscountedHotspot1() {
		if (invoked) {
			return outDiscountedHotspot1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public double[] getDiscountedDialup1() {
		if (invoked) {
			return outDiscountedDialup1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public double[] getDiscountedTelephony1() {
		if (invoked) {
			return outDiscountedTelephony1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public double[] getTax1() {
		if (invoked) {
			return outTax1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public double[] getDiscountedWithTax1() {
		if (invoked) {
			return outDiscountedWithTax1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public double[] getPayments1() {
		if (invoked) {
			return outPayments1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public double[] getOutgoingRest1() {
		if (invoked) {
			return outOutgoingRest1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	/**
	 * Unlike the other setters, this has no invoked check, so it can be changed at any time.
	 */
	public void setDid(int did) {
		this.did = did;
	}
}
