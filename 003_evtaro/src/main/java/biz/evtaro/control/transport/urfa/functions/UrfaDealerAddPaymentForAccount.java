/*
 * Records a payment against an account through one remote request and returns the payment
 * transaction id. Only the account id and the amount lack explicit defaults; the currency, dates,
 * method, strings and flags start with preset values. call() writes eleven values in field order,
 * reads one int and closes the invocation in finally. Setters throw after call() begins, and the
 * getter throws before it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerAddPaymentForAccount {
	private UrfaManager manager;
	private boolean invoked = false;
	private int inAccountId;
	private double inPayment;
	private int inCurrencyId = 810;
	/**
	 * Evaluated when the object is constructed, not when call() runs, as whole seconds since the
	 * Unix epoch cast to int; an object built at epoch second 1000000000 and called a minute later
	 * still sends 1000000000.
	 */
	private int inPaymentDate = (int)(System.currentTimeMillis()/1000);
	private int inBurnDate = 0;
	private int inPaymentMethod = 1;
	/**
	 * The three strings start empty, so they are non-null unless a setter stores null.
	 */
	private String inAdminComment = "";
	private String inComment = "";
	private String inPaymentExtNumber = "";
	private int inPaymentToInvoice = 0;
	private int inTurnOnInet = 1;
	private int outPaymentTransactionId;
	public UrfaDealerAddPaymentForAccount(UrfaManager manager) {
		this.manager = manager;
	}
	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x70000016);
		try {
			invocation.putInt(inAccountId);
			invocation.putDouble(inPayment);
			invocation.putInt(inCurrencyId);
			invocation.putInt(inPaymentDate);
			invocation.putInt(inBurnDate);
			invocation.putInt(inPaymentMethod);
			invocation.putString(inAdminComment);
			invocation.putString(inComment);
			invocation.putString(inPaymentExtNumber);
			invocation.putInt(inPaymentToInvoice);
			invocation.putInt(inTurnOnInet);
			invocation.invoke();
			// If invoke throws, this id stays 0 and the getter, unlocked by the early flag,
			// returns it.
			outPaymentTransactionId = invocation.getInt();
		} finally {
			invocation.close();
		}
	}
	public void setAccountId(int inAccountId) {
		if(!invoked) this.inAccountId = inAccountId; else throw new IllegalStateException("Already invoked");
	}
	public void setPayment(double inPayment) {
		if(!invoked) this.inPayment = inPayment; else throw new IllegalStateException("Already invoked");
	}
	public void setCurrencyId(int inCurrencyId) {
		if(!invoked) this.inCurrencyId = inCurrencyId; else throw new IllegalStateException("Already invoked");
	}
	public void setPaymentDate(int inPaymentDate) {
		if(!invoked) this.inPaymentDate = inPaymentDate; else throw new IllegalStateException("Already invoked");
	}
	public void setBurnDate(int inBurnDate) {
		if(!invoked) this.inBurnDate = inBurnDate; else throw new IllegalStateException("Already invoked");
	}
	public void setPaymentMethod(int inPaymentMethod) {
		if(!invoked) this.inPaymentMethod = inPaymentMethod; else throw new IllegalStateException("Already invoked");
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
	public int getPaymentTransactionId() {
		if(invoked) return outPaymentTransactionId; else throw new IllegalStateException("Didn't invoke");
	}
}
