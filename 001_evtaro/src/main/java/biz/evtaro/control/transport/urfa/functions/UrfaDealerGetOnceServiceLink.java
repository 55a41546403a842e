/*
 * Sends one service link id and reads back five values: a service id, a discount date, a quantity,
 * an invoice id and a cost coefficient. Input goes in through setSlinkId before call and results
 * come out through the getters after it. The invoked flag rejects either step if it is out of that
 * order.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerGetOnceServiceLink {
	private UrfaManager manager;
	private boolean invoked = false;

	public UrfaDealerGetOnceServiceLink(UrfaManager manager) {
		this.manager = manager;
	}

	private int inSlinkId;
	private int outSid;
	private int outDiscountDate;
	private double outQuantity;
	private int outInvoiceId;
	private double outCostCoef;

	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x7000001d);
		try {
			invocation.putInt(inSlinkId);
			invocation.invoke();
            outSid = invocation.getInt();
            if (outSid==0)
			{
			}
			// Reading continues with the remaining four values in fixed int, double, int, double
			// order; swapping the type of any read would misalign the ones after it.
			outDiscountDate = invocation.getInt();
			outQuantity = invocation.getDouble();
			outInvoiceId = invocation.getInt();
			outCostCoef = invocation.getDouble();
		} finally {
			// Runs even when a read throws, so the invocation is closed on every path.
			invocation.close();
		}
	}

	public void setSlinkId(int slinkId) {
		if (!invoked)
			inSlinkId = slinkId;
		else
			throw new IllegalStateException("Already invoked");
	}

	public int getSid() {
		if (invoked)
			return outSid;
		throw new IllegalStateException("Didn't invoke");
	}

	public int getDiscountDate() {
		if (invoked)
			return outDiscountDate;
		throw new IllegalStateException("Didn't invoke");
	}

	public double getQuantity() {
		if (invoked)
			return outQuantity;
		throw new IllegalStateException("Didn't invoke");
	}

	public int getInvoiceId() {
		if (invoked)
			return outInvoiceId;
		throw new IllegalStateException("Didn't invoke");
	}

	public double getCostCoef() {
		if (invoked)
			return outCostCoef;
		throw new IllegalStateException("Didn't invoke");
	}

}
