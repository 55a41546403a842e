/*
 * Looks up one once-service link by slink id with a single remote call and keeps the four reply
 * values: sid, discount date, a double quantity and an invoice id. setSlinkId must come before
 * call, and the getters work only after it. The invoked flag throws IllegalStateException when
 * that order is broken.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerGetOnceServiceLink {
	private UrfaManager manager;
	private boolean invoked = false;
	// in
	private int inSlinkId;
	// out
	private int outSid;
	private int outDiscountDate;
	private double outQuantity;
	private int outInvoiceId;

	public UrfaDealerGetOnceServiceLink(UrfaManager manager) {
		this.manager = manager;
	}
	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x7000001D);
		try {
			invocation.putInt(inSlinkId);
			invocation.invoke();
			outSid = invocation.getInt();
			if (outSid == 0) {
			}
			// Read order follows the reply, with the double in third position; reading the values
			// in another order would misalign everything after the change.
			outDiscountDate = invocation.getInt();
			outQuantity = invocation.getDouble();
			outInvoiceId = invocation.getInt();
		}
		finally {
			// Closed in finally, so a failed call still releases the invocation.
			invocation.close();
		}
	}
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
	public int getDiscountDate() {
		if( invoked == true ) {
			return outDiscountDate;
		}
		throw new IllegalStateException("Didn't invoke");
	}
	public double getQuantity() {
		if( invoked == true ) {
			return outQuantity;
		}
		throw new IllegalStateException("Didn't invoke");
	}
	public int getInvoiceId() {
		if( invoked == true ) {
			return outInvoiceId;
		}
		throw new IllegalStateException("Didn't invoke");
	}
}
