/*
 * Runs a dealer charge report over a time range and streams each account's figures, one map per
 * account, through addToReport from UrfaPushToReport. setDid switches between two server
 * functions. With did at 0 the plain request is sent; otherwise another function code is used and
 * did is written ahead of the other arguments. Filters default to 0 and the end time to the
 * construction moment, so a caller usually sets at least the start time. Rows are handed on as
 * they are read, and a false return from addToReport stops reading early.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.util.HashMap;

public class UrfaDealerGeneralReport extends UrfaPushToReport {
	private boolean invoked = false;

	private int inUserId = 0;
	private int inAccountId = 0;
	private int inGroupId = 0;
	private int inDiscountPeriodId = 0;
	private int inTimeStart;
	/**
	 * Current time in whole seconds, fixed when the object is built; for example, 5,500 ms gives
	 * 5. The int cast keeps only the low 32 bits once the seconds exceed Integer.MAX_VALUE.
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
	 * 0 selects the first function code. Any other value selects the second function code and is
	 * sent as the first argument.
	 */
	private int did;

	/**
	 * Sets the inherited manager field directly rather than through the superclass constructor
	 * that takes a ReportTab.
	 */
	public UrfaDealerGeneralReport(UrfaManager manager) {
		this.manager = manager;
	}

	public UrfaDealerGeneralReport(UrfaManager manager, final ReportTab rt) {
		super(manager, rt);
	}

	@Override
	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = null;
		// did is read here, so setDid must be called before call. Unlike the other setters, setDid
		// is not locked after invocation.
		if (did == 0)
			invocation = manager.startInvocation(0x70000036);
		else
			invocation = manager.startInvocation(0x13020);
		try {
			// Called inside try so that an exception from it still reaches the finally block.
			Resolve.updateCurList();
			if (did != 0)
				invocation.putInt(did);
			invocation.putInt(inUserId);
			invocation.putInt(inAccountId);
			invocation.putInt(inGroupId);
			invocation.putInt(inDiscountPeriodId);
			invocation.putInt(inTimeStart);
			invocation.putInt(inTimeEnd);

			invocation.invoke();

			// After the count, each account record arrives as an int id, a string login, then
			// eleven doubles in the order read below. Every value must be consumed in this order
			// for the next record to line up.
			outAccountsCount = invocation.getInt();
			for (int i = 0; i < outAccountsCount; i++) {
				int outAccountId = invocation.getInt();
				String outLogin = invocation.getString();
				double outIncomingRest = invocation.getDouble();
				double outDiscountedOnce = invocation.getDouble();
				double outDiscountedPeriodic = invocation.getDouble();
				double outDiscountedIptraffic = invocation.getDouble();
				double outDiscountedHotspot = invocation.getDouble();
				double outDiscountedDialup = invocation.getDouble();
				double outDiscountedTelephony = invocation.getDouble();
				double outTax = invocation.getDouble();
				double outDiscountedWithTax = invocation.getDouble();
				double outPayments = invocation.getDouble();
				double outOutgoingRest = invocation.getDouble();
				// A fresh map per account is assigned to the inherited row field. The keys are the
				// column names the report receives, and other_charges is always the Integer 0.
				row = new HashMap<String, Object>();
				row.put("other_charges", 0);
				row.put("account_id", outAccountId);
				row.put("login", outLogin);

				row.put("initial_balance", outIncomingRest);
				row.put("one_time_service_charges", outDiscountedOnce);
				row.put("periodic_service_charges", outDiscountedPeriodic);
				row.put("ip-traffic_service_charges", outDiscountedIptraffic);
				row.put("hotspot_service_charges", outDiscountedHotspot);
				row.put("dialup_service_charges", outDiscountedDialup);
				row.put("telephony_service_charges", outDiscountedTelephony);
				row.put("tax", outTax);
				row.put("charges_total", outDiscountedWithTax);
				row.put("payments", outPayments);
				row.put("closing_balance", outOutgoingRest);

				// A false return ends call at once and leaves any remaining records unread. The
				// finally block still runs.
				if (!addToReport(row))
					return;
			}

		} finally {
			// The invocation is closed only when the inherited exit flag is false.
			if (!exit)
				invocation.close();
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
	 * This is the record count the server announced. If addToReport stopped the loop early, fewer
	 * rows were delivered.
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
	 * Not guarded by invoked, unlike the other setters.
	 */
	public void setDid(int did) {
		this.did = did;
	}

}
