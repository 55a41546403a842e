/*
 * Sends an account id, an amount and a comment, in that order, in one request and keeps the
 * integer reply. Setters work only before call, and getResult only after it. invoked is set before
 * the invocation opens, so a failed call still locks the setters and leaves the result at 0.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaChangeAccountBalance {
	private UrfaManager manager;
	private boolean invoked;

	private int inAid;
	private double inBalance;
	private String inComment;
	
	private int outResult;
	
	public UrfaChangeAccountBalance(UrfaManager mgr) {
		invoked = false;
		manager = mgr;
	}
	
	public void call() throws UrfaException {
		invoked = true;
		// All three values are written before invoke; the comment is passed to putString even when
		// it was never set and is null.
		UrfaInvocation invoker = manager.startInvocation(0x2045);
		try {
			invoker.putInt(inAid);
			invoker.putDouble(inBalance);
			invoker.putString(inComment);
			invoker.invoke();
			this.outResult = invoker.getInt();
		} finally {
			invoker.close();
		}
	}
	
	public void setAccountId(int aid) {
		if (!invoked)
			this.inAid = aid;
		else
			throw new IllegalStateException("Already invoked");
		
	}
	
	public void setBalance(double balance) {
		if (!invoked)
			this.inBalance = balance;
		else
			throw new IllegalStateException("Already invoked");		
	}

	
	public void setComment(String comment) {
		if (!invoked)
			this.inComment = comment;
		else
			throw new IllegalStateException("Already invoked");	
	}
	
	public int getResult() {
		if (invoked)
			return outResult;
		else
			throw new IllegalStateException("Didn't invoke");	
	}
}
