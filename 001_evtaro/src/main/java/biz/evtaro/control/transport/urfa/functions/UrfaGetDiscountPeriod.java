/*
 * Fetches one discount period by id through a one-shot request. setDiscountPeriodId must be called
 * before call(), and the seven getters only after it; the shared invoked flag turns either wrong
 * order into IllegalStateException. call() sends the id, reads seven ints from the reply in the
 * order the fields are declared, and closes the invocation in every case.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetDiscountPeriod {
	private UrfaManager manager;
	/**
	 * Becomes true at the start of call() and stays true, which locks the setter and unlocks the
	 * getters even if the request then fails.
	 */
	private boolean invoked = false;
	private int inDiscountPeriodId;
	public void setDiscountPeriodId(int x) {
		if (!invoked) {
			inDiscountPeriodId = x;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	private int outStartDate;
	public int getStartDate() {
		if (invoked) {
			return outStartDate;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	private int outEndDate;
	public int getEndDate() {
		if (invoked) {
			return outEndDate;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	private int outPeriodicType;
	public int getPeriodicType() {
		if (invoked) {
			return outPeriodicType;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	private int outCustomDuration;
	public int getCustomDuration() {
		if (invoked) {
			return outCustomDuration;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	private int outDiscountsPerWeek;
	public int getDiscountsPerWeek() {
		if (invoked) {
			return outDiscountsPerWeek;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	private int outNextDiscountPeriodId;
	public int getNextDiscountPeriodId() {
		if (invoked) {
			return outNextDiscountPeriodId;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	private int outInvoiceMonth;
	public int getInvoiceMonth() {
		if (invoked) {
			return outInvoiceMonth;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}


	public UrfaGetDiscountPeriod(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		invoked = true;
		// Function code the manager uses to select the remote call.
		UrfaInvocation invocation = manager.startInvocation(0x2609);
		try {
			invocation.putInt(inDiscountPeriodId);
			// The id written above travels with this request, and all reads must follow it.
			invocation.invoke();
			// Each getInt consumes the next value from the reply, so these seven lines must stay
			// in the server's order; swapping two would silently swap their values.
			outStartDate = invocation.getInt();
			outEndDate = invocation.getInt();
			outPeriodicType = invocation.getInt();
			outCustomDuration = invocation.getInt();
			outDiscountsPerWeek = invocation.getInt();
			outNextDiscountPeriodId = invocation.getInt();
			outInvoiceMonth = invocation.getInt();
		} finally {
			invocation.close();
		}
	}

}
