/*
 * Sends user, account, service and tariff-link ids, a start value and a cost factor as one
 * request, and reads back one integer link id. Setters fill the inputs before call. Afterwards the
 * invoked flag makes them throw, and getSlinkId throws until call has run.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaAddVodServiceLink {
	private UrfaManager manager;
	private boolean invoked;
	
	private int inUserId;
	private int inAccountId;
	private int inServiceId;
	private int inTpLinkId;
	private int inStartDate;
	/**
	 * The only input with a non-zero default: 1.0 is sent unless setCostCoef replaces it. The int
	 * inputs all start at 0.
	 */
	private double inCostCoef;
	private int outSlinkId;
	
	public UrfaAddVodServiceLink (UrfaManager manager) {
		this.invoked = false;
		this.inCostCoef = 1.0f;
		this.manager = manager;
	}
	
	public void call() throws UrfaException {
		// The flag is set before startInvocation, so a failed call still locks the setters and
		// leaves getSlinkId returning 0.
		invoked = true;
		UrfaInvocation invoker = manager.startInvocation(0x4514);
		try {
			invoker.putInt(inUserId);
			invoker.putInt(inAccountId);
			invoker.putInt(inServiceId);
			invoker.putInt(inTpLinkId);
			invoker.putInt(inStartDate);
			invoker.putDouble(inCostCoef);
			invoker.invoke();
			outSlinkId = invoker.getInt();
		} finally {
			// Closes the invocation on success and on any exception from the writes, invoke or
			// getInt.
			invoker.close();
		}
	}
	
	public void setUserId(int userId) {
		if (!invoked) {
			this.inUserId = userId;
		} else
			throw new IllegalStateException("Already invoked");
	}
	
	public void setAccountId(int accountId) {
		if (!invoked) {
			this.inAccountId = accountId;
		} else
			throw new IllegalStateException("Already invoked");
	}
	
	public void setServiceId(int serviceId) {
		if (!invoked) {
			this.inServiceId = serviceId;
		} else
			throw new IllegalStateException("Already invoked");
	}
	
	public void setTpLinkId(int tpLinkId) {
		if (!invoked) {
			this.inTpLinkId = tpLinkId;
		} else
			throw new IllegalStateException("Already invoked");
	}
	
	public void setStartDate(int startDate) {
		if (!invoked) {
			this.inStartDate = startDate;
		} else
			throw new IllegalStateException("Already invoked");
	}
	
	public void setCostCoef(double costCoef) {
		if (!invoked) {
			this.inCostCoef = costCoef;
		} else
			throw new IllegalStateException("Already invoked");
	}
	
	public int getSlinkId() {
		if (invoked) {
			return this.outSlinkId;
		} else
			throw new IllegalStateException("Didn't invoke");
	}
}
