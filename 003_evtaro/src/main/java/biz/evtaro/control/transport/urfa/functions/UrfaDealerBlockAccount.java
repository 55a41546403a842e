/*
 * Sends an account id and a block flag as one request and keeps the single integer reply, which
 * getAid() returns only after call(). Setters store inputs until call() runs and throw
 * IllegalStateException afterwards.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerBlockAccount {
	private UrfaManager manager;
	private boolean invoked = false;
	private int inAccountId;
	/**
	 * Passed through as given with no range check, so any int reaches the request.
	 */
	private int inIsBlocked;
	private int outAid;
	public UrfaDealerBlockAccount(UrfaManager manager) {
		this.manager = manager;
	}
	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x70000014);
		try {
			invocation.putInt(inAccountId);
			invocation.putInt(inIsBlocked);
			invocation.invoke();
			outAid = invocation.getInt();
			// Zero or not, control leaves through the finally, which closes the invocation.
			if( outAid != 0) return;
		} finally {
			invocation.close();
		}
	} 
	public void setAccountId(int inAccountId) {
		if(!invoked) this.inAccountId = inAccountId;
		else throw new IllegalStateException("Already invoked");
	}
	public void setIsBlocked(int inIsBlocked) {
		if(!invoked) this.inIsBlocked = inIsBlocked;
		else throw new IllegalStateException("Already invoked");
	}
	public int getAid() {
		if(invoked) return outAid;
		else throw new IllegalStateException("Didn't invoke"); 
	}
}
