/*
 * Looks up one periodic service link by slink id with a single remote call and stores its ten int
 * reply values. setSlinkId must come before call and the getters after it, and the invoked flag
 * enforces this with IllegalStateException. All reply values are read with getInt in a fixed
 * order, and the invocation is closed in finally.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerGetPeriodicServiceLink {
	private UrfaManager manager;
	private boolean invoked = false;
	// in
	private int inSlinkId;
	// out
	private int outSid;
	private int outTariffLinkId;
	private int outIsBlocked;
	private int outDiscountPeriodId;
	private int outStartDate;
	private int outExpireDate;
	private int outIsUnabonPeriod;
	private int outIsUnprepayPeriod;
	private int outTariffId;
	private int outParentId;

	public UrfaDealerGetPeriodicServiceLink(UrfaManager manager) {
		this.manager = manager;
	}
	public void call() throws UrfaException {
		// Raised first, so a call that fails partway still counts as invoked; later getters return
		// 0 for fields the reads never reached.
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x7000001E);
		try {
			// Sent before invoke; without a setSlinkId call, 0 is sent.
			invocation.putInt(inSlinkId);
			invocation.invoke();
			outSid = invocation.getInt();
			if (outSid == 0) {
			}
			// Each read takes the next int of the reply, so this sequence must match the reply
			// exactly; inserting or removing a read shifts every later field.
			outTariffLinkId = invocation.getInt();
			outIsBlocked = invocation.getInt();
			outDiscountPeriodId = invocation.getInt();
			outStartDate = invocation.getInt();
			outExpireDate = invocation.getInt();
			outIsUnabonPeriod = invocation.getInt();
			outIsUnprepayPeriod = invocation.getInt();
			outTariffId = invocation.getInt();
			outParentId = invocation.getInt();
		}
		finally {
			// Releases the invocation on success and on failure.
			invocation.close();
		}
	}
	/**
	 * Refused with IllegalStateException once call has started, because the id has already been
	 * sent.
	 */
	public void setSlinkId(int inSlinkId) {
		if( invoked == false ) {
			this.inSlinkId = inSlinkId;
		}
		else {
			throw new IllegalStateException("Already invoked");
		}
	}
	public int getSid() {
		if( invoked == true ) {
			return outSid;
		}
		throw new IllegalStateException("Didn't invoke");
	}
	public int getTariffLinkId() {
		if( invoked == true ) {
			return outTariffLinkId;
		}
		throw new IllegalStateException("Didn't invoke");
	}
	public int getIsBlocked() {
		if( invoked == true ) {
			return outIsBlocked;
		}
		throw new IllegalStateException("Didn't invoke");
	}
	public int getDiscountPeriodId() {
		if( invoked == true ) {
			return outDiscountPeriodId;
		}
		throw new IllegalStateException("Didn't invoke");
	}
	public int getStartDate() {
		if( invoked == true ) {
			return outStartDate;
		}
		throw new IllegalStateException("Didn't invoke");
	}
	public int getExpireDate() {
		if( invoked == true ) {
			return outExpireDate;
		}
		throw new IllegalStateException("Didn't invoke");
	}
	public int getIsUnabonPeriod() {
		if( invoked == true ) {
			return outIsUnabonPeriod;
		}
		throw new IllegalStateException("Didn't invoke");
	}
	public int getIsUnprepayPeriod() {
		if( invoked == true ) {
			return outIsUnprepayPeriod;
		}
		throw new IllegalStateException("Didn't invoke");
	}
	public int getTariffId() {
		if( invoked == true ) {
			return outTariffId;
		}
		throw new IllegalStateException("Didn't invoke");
	}
	public int getParentId() {
		if( invoked == true ) {
			return outParentId;
		}
		throw new IllegalStateException("Didn't invoke");
	}
}
