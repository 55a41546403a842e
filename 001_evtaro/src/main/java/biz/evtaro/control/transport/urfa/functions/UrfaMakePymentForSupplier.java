/*
 * Single-use wrapper around make_pyment_for_supplier. The setters fill five inputs, and call()
 * writes them in a fixed order (int, string, double, int, int). It then invokes and reads an int,
 * a string and a double into the output fields, which the getters return. The setters throw after
 * call(), and the getters throw before it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaFunctions;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Single-use wrapper that makes a payment to a supplier. The reply carries the supplier id, an
 * error string and the amount added to the supplier's balance; a supplier id other than the one
 * sent means the payment was refused, and the error string then says why.
 */
public class UrfaMakePymentForSupplier {
	private UrfaManager manager;

	private boolean invoked = false;

	private int inSupplierId;
	private String inReason;
	private double inSumm;
	private int inPaymentType;
	private int inCurrencyType;

	private int outSupplierId;
	private String outErrorString;
	private double outAbsSumm;

	public UrfaMakePymentForSupplier(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		// This is set before the invocation opens, so after a failed call the getters return the
		// defaults 0, null and 0.0 instead of throwing.
		invoked = true;

		UrfaInvocation invocation = manager.startInvocation(UrfaFunctions.make_pyment_for_supplier);

		try {
			// The write order must match what the server reads. Swapping two puts of the same type
			// would send values to the wrong parameters without any error.
			invocation.putInt(inSupplierId);
			invocation.putString(inReason);
			invocation.putDouble(inSumm);
			invocation.putInt(inPaymentType);
			invocation.putInt(inCurrencyType);

			invocation.invoke();

			// Compare this with the id passed to setSupplierId. For example, sending 15 and
			// reading 15 back means the payment was accepted; any other value means getErrorString
			// holds the reason.
			outSupplierId = invocation.getInt();
			outErrorString = invocation.getString();
			outAbsSumm = invocation.getDouble();
		} finally {
			invocation.close();
		}
	}

	public void setSupplierId(int inSupplierId) {
		if (invoked)
			throw new IllegalStateException("Already invoked");
		this.inSupplierId = inSupplierId;
	}

	public void setReason(String inReason) {
		if (invoked)
			throw new IllegalStateException("Already invoked");
		this.inReason = inReason;
	}

	public void setSumm(double inSumm) {
		if (invoked)
			throw new IllegalStateException("Already invoked");
		this.inSumm = inSumm;
	}

	public void setPaymentType(int inPaymentType) {
		if (invoked)
			throw new IllegalStateException("Already invoked");
		this.inPaymentType = inPaymentType;
	}

	public void setCurrencyType(int inCurrencyType) {
		if (invoked)
			throw new IllegalStateException("Already invoked");
		this.inCurrencyType = inCurrencyType;
	}

	public int getSupplierId() {
		if (!invoked)
			throw new IllegalStateException("Didn't invoke");
		return outSupplierId;
	}

	public String getErrorString() {
		if (!invoked)
			throw new IllegalStateException("Didn't invoke");
		return outErrorString;
	}

	public double getAbsSumm() {
		if (!invoked)
			throw new IllegalStateException("Didn't invoke");
		return outAbsSumm;
	}
}
