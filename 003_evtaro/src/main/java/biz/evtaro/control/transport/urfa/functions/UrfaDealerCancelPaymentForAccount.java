/*
 * Sends a payment id, an account id, a receiver id, two integer date fields and two comment
 * strings as one request, and keeps the integer reply for getResult(). Setters store the inputs
 * but refuse changes once call() has started, and getResult() refuses to answer before it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerCancelPaymentForAccount {
	private UrfaManager manager;
	private boolean invoked = false;
	private int inPayTId;
	private int inAccountId;
	private int inWhoReceve;
	/**
	 * Both date fields are plain ints sent as given, with no conversion; if unset they go out as
	 * 0.
	 */
	private int inActualDate;
	private int inPaymentEnterDate;
	/**
	 * Both comments default to the empty string, so an unset comment is never passed to putString
	 * as null.
	 */
	private String inComForUser = "";
	private String inComForAdmin = "";
	private int outResult;
	public UrfaDealerCancelPaymentForAccount(UrfaManager manager) {
		this.manager = manager;
	}
	public void call() throws UrfaException {
		// Marked before the request starts, so a thrown UrfaException still locks the setters and
		// leaves getResult() returning 0.
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x70000018);
		try {
			invocation.putInt(inPayTId);
			invocation.putInt(inAccountId);
			invocation.putInt(inWhoReceve);
			invocation.putInt(inActualDate);
			invocation.putInt(inPaymentEnterDate);
			invocation.putString(inComForUser);
			invocation.putString(inComForAdmin);
			invocation.invoke();
			outResult = invocation.getInt();
			// Either branch leaves through the finally, which closes the invocation.
			if( outResult != 0) return;
		} finally {
			invocation.close();
		}
	} 
	public void setPayTId(int inPayTId) {
		if(!invoked) this.inPayTId = inPayTId;
		else throw new IllegalStateException("Already invoked");
	}
	public void setAccountId(int inAccountId) {
		if(!invoked) this.inAccountId = inAccountId;
		else throw new IllegalStateException("Already invoked");
	}
	public void setWhoReceve(int inWhoReceve) {
		if(!invoked) this.inWhoReceve = inWhoReceve;
		else throw new IllegalStateException("Already invoked");
	}
	public void setActualDate(int inActualDate) {
		if(!invoked) this.inActualDate = inActualDate;
		else throw new IllegalStateException("Already invoked");
	}
	public void setPaymentEnterDate(int inPaymentEnterDate) {
		if(!invoked) this.inPaymentEnterDate = inPaymentEnterDate;
		else throw new IllegalStateException("Already invoked");
	}
	public void setComForUser(String inComForUser) {
		if(!invoked) this.inComForUser = inComForUser;
		else throw new IllegalStateException("Already invoked");
	}
	public void setComForAdmin(String inComForAdmin) {
		if(!invoked) this.inComForAdmin = inComForAdmin;
		else throw new IllegalStateException("Already invoked");
	}
	public int getResult() {
		if(invoked) return outResult;
		else throw new IllegalStateException("Didn't invoke"); 
	}
}
