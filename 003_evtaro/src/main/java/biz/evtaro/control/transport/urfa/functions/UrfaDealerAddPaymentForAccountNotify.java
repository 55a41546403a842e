/*
 * Records a payment against an account through one remote request, like the plain add-payment call
 * but with an extra notify int and a hash string, and returns the transaction id. call() writes
 * thirteen values in field order, reads one int back and closes the invocation in finally. Only
 * the actual date and the two comment strings have explicit defaults; the other inputs stay 0, 0.0
 * or null until their setters run. Setters throw once call() has begun.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerAddPaymentForAccountNotify {
	private UrfaManager manager;
	private boolean invoked = false;
	private int inAccountId;
	private double inPaymentIncurrency;
	private int inCurrencyId;
	/**
	 * Taken at construction time in whole epoch seconds, so a delay between building the object
	 * and call() is not reflected unless setActualDate is used.
	 */
	private int inActualDate = (int)(System.currentTimeMillis()/1000);
	private int inBurnDate;
	private int inMethod;
	private String inAdminComment = "";
	private String inComment = "";
	/**
	 * No default: this and the hash are passed to putString as null when their setters are never
	 * called.
	 */
	private String inPaymentExtNumber;
	private int inPaymentToInvoice;
	private int inTurnOnInet;
	private int inNotify;
	private String inHash;
	private int outPaymentTransactionId;
	public UrfaDealerAddPaymentForAccountNotify(UrfaManager manager) {
		this.manager = manager;
	}
	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x70000017);
		try {
			invocation.putInt(inAccountId);
			invocation.putDouble(inPaymentIncurrency);
			invocation.putInt(inCurrencyId);
			invocation.putInt(inActualDate);
			invocation.putInt(inBurnDate);
			invocation.putInt(inMethod);
			invocation.putString(inAdminComment);
			invocation.putString(inComment);
			invocation.putString(inPaymentExtNumber);
			invocation.putInt(inPaymentToInvoice);
			invocation.putInt(inTurnOnInet);
			// The notify value and then the hash are written last, after the invoice and internet
			// flags.
			invocation.putInt(inNotify);
			invocation.putString(inHash);
			invocation.invoke();
			// Read after invoke; if invoke throws, the stored id stays 0 and the getter still
			// returns it because the flag was set at the start.
			outPaymentTransactionId = invocation.getInt();
		} finally {
			invocation.close();
		}
	}
	public void setAccountId(int inAccountId) {
		if(!invoked) this.inAccountId = inAccountId; else throw new IllegalStateException("Already invoked");
	}
	public void setPaymentIncurrency(double inPaymentIncurrency) {
		if(!invoked) this.inPaymentIncurrency = inPaymentIncurrency; else throw new IllegalStateException("Already invoked");
	}
	public void setCurrencyId(int inCurrencyId) {
		if(!invoked) this.inCurrencyId = inCurrencyId; else throw new IllegalStateException("Already invoked");
	}
	public void setActualDate(int inActualDate) {
		if(!invoked) this.inActualDate = inActualDate; else throw new IllegalStateException("Already invoked");
	}
	public void setBurnDate(int inBurnDate) {
		if(!invoked) this.inBurnDate = inBurnDate; else throw new IllegalStateException("Already invoked");
	}
	public void setMethod(int inMethod) {
		if(!invoked) this.inMethod = inMethod; else throw new IllegalStateException("Already invoked");
	}
	public void setAdminComment(String inAdminComment) {
		if(!invoked) this.inAdminComment = inAdminComment; else throw new IllegalStateException("Already invoked");
	}
	public void setComment(String inComment) {
		if(!invoked) this.inComment = inComment; else throw new IllegalStateException("Already invoked");
	}
	public void setPaymentExtNumber(String inPaymentExtNumber) {
		if(!invoked) this.inPaymentExtNumber = inPaymentExtNumber; else throw new IllegalStateException("Already invoked");
	}
	public void setPaymentToInvoice(int inPaymentToInvoice) {
		if(!invoked) this.inPaymentToInvoice = inPaymentToInvoice; else throw new IllegalStateException("Already invoked");
	}
	public void setTurnOnInet(int inTurnOnInet) {
		if(!invoked) this.inTurnOnInet = inTurnOnInet; else throw new IllegalStateException("Already invoked");
	}
	public void setNotify(int inNotify) {
		if(!invoked) this.inNotify = inNotify; else throw new IllegalStateException("Already invoked");
	}
	public void setHash(String inHash) {
		if(!invoked) this.inHash = inHash; else throw new IllegalStateException("Already invoked");
	}
	public int getPaymentTransactionId() {
		if(invoked) return outPaymentTransactionId; else throw new IllegalStateException("Didn't invoke");
	}
}
