/*
 * Collects the inputs for one remote call through guarded setters, writes them in call() as a
 * fixed sequence of ints, one double and strings, and reads back a single int id. The invoked flag
 * lets setters work only before call() and getSlinkId() only after it, so each instance serves
 * exactly one call. An id of zero or less becomes an UrfaException, and the invocation is closed
 * whether the call succeeds or fails.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;
import biz.evtaro.utmutils.control.Utils;

public class UrfaAddHotspotSlinkEx {
	private UrfaManager manager;
	/**
	 * Becomes true at the start of call() and is never reset, so an instance cannot be
	 * reconfigured or reused after its call.
	 */
	private boolean invoked = false;
 
	private int inUserId;
	private int inAccountId;
	private int inServiceId;
	private int inTariffLinkId = 0;
	private int inDiscountPeriodId;
	/**
	 * Defaults to the current time in whole seconds, taken when the object is built rather than
	 * when call() runs; the long result is narrowed to int.
	 */
	private int inStartDate = (int) (System.currentTimeMillis() / 1000L);
	/**
	 * Sent as the expiry when setExpireDate is never called.
	 */
	private int inExpireDate = 2000000000;
	private int inPolicyId;
	private String inHotspotLogin;
	private String inHotspotPassword;
	private int inUnabon = 0;
	private double inCostCoef;
	private int inHouseId;
	private String inHouseComment;
	private String inComment;
	
	/**
	 * Stays 0 if call() fails before the reply is read, and getSlinkId then returns that 0 instead
	 * of throwing.
	 */
	private int outSlinkId;

	public UrfaAddHotspotSlinkEx(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		// Set before the invocation starts, so even a call that throws locks every setter and
		// makes getSlinkId readable.
		this.invoked = true;
		UrfaInvocation invoc = manager.startInvocation(10563);
		try {
			// Values are written in exactly this order, which is not declaration order: the
			// hotspot login and password go last, after both comments, so any reordering changes
			// what is sent.
			invoc.putInt(inUserId);
			invoc.putInt(inAccountId);
			invoc.putInt(inServiceId);
			invoc.putInt(inTariffLinkId);
			invoc.putInt(inDiscountPeriodId);
			invoc.putInt(inStartDate);
			invoc.putInt(inExpireDate);
			invoc.putInt(inPolicyId);
			invoc.putInt(inUnabon);
			invoc.putDouble(inCostCoef);
			invoc.putInt(inHouseId);
			invoc.putString(inHouseComment);
			invoc.putString(inComment);
			invoc.putString(inHotspotLogin);
			invoc.putString(inHotspotPassword);

			invoc.invoke();

			// The first int of the reply is taken as the new id; zero or a negative value is
			// rejected below with a message looked up by the key "Slink error".
			outSlinkId = invoc.getInt();
			if (outSlinkId <= 0)
				throw new UrfaException(Utils.getResource().getString(
						"Slink error"));
		} finally {
			// Runs on success, on the id check's exception and on any failure while writing or
			// invoking.
			invoc.close();
		}
	}

	public void setUserId(int inUserId) {
		if (!this.invoked)
			this.inUserId = inUserId;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setAccountId(int inAccountId) {
		if (!this.invoked)
			this.inAccountId = inAccountId;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setServiceId(int inServiceId) {
		if (!this.invoked)
			this.inServiceId = inServiceId;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setTariffLinkId(int inTariffLinkId) {
		if (!this.invoked)
			this.inTariffLinkId = inTariffLinkId;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setDiscountPeriodId(int inDiscountPeriodId) {
		if (!this.invoked)
			this.inDiscountPeriodId = inDiscountPeriodId;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setStartDate(int inStartDate) {
		if (!this.invoked)
			this.inStartDate = inStartDate;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setExpireDate(int inExpireDate) {
		if (!this.invoked)
			this.inExpireDate = inExpireDate;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setHotspotLogin(String inHotspotLogin) {
		if (!this.invoked)
			this.inHotspotLogin = inHotspotLogin;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setHotspotPassword(String inHotspotPassword) {
		if (!this.invoked)
			this.inHotspotPassword = inHotspotPassword;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setUnabon(int inUnabon) {
		if (!this.invoked)
			this.inUnabon = inUnabon;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setCostCoef(double inCostCoef) {
		if (!this.invoked)
			this.inCostCoef = inCostCoef;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setHouseId(int inHouseId) {
		if (!this.invoked)
			this.inHouseId = inHouseId;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setHouseComment(String inHouseComment) {
		if (!this.invoked)
			this.inHouseComment = inHouseComment;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setComment(String inComment) {
		if (!this.invoked)
			this.inComment = inComment;
		else
			throw new IllegalStateException("Already invoked");
	}

	/**
	 * Readable only after call() has started; before that it throws IllegalStateException.
	 */
	public int getSlinkId() {
		if (this.invoked)
			return outSlinkId;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	
	public void setPolicyId(int inPolicyId) {
		if (!this.invoked)
			this.inPolicyId = inPolicyId;
		else
			throw new IllegalStateException("Already invoked");
	}
}
