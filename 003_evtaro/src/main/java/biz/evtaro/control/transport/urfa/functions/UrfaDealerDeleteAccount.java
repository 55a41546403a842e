/*
 * Sends one account id as a request and keeps the integer reply, which getRetCode() exposes after
 * call(). Setters lock as soon as call() begins.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerDeleteAccount {
	private UrfaManager manager;
	private boolean invoked = false;
	/**
	 * Defaults to 0 and is sent as 0 if setAccountId is never called.
	 */
	private int inAccountId;
	private int outRetCode;
	public UrfaDealerDeleteAccount(UrfaManager manager) {
		this.manager = manager;
	}
	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x70000012);
		try {
			invocation.putInt(inAccountId);
			invocation.invoke();
			outRetCode = invocation.getInt();
			// Returning or falling through reaches the same finally, so the invocation is closed
			// either way.
			if( outRetCode != 0) return;
		} finally {
			invocation.close();
		}
	} 
	public void setAccountId(int inAccountId) {
		if(!invoked) this.inAccountId = inAccountId;
		else throw new IllegalStateException("Already invoked");
	}
	public int getRetCode() {
		if(invoked) return outRetCode;
		else throw new IllegalStateException("Didn't invoke"); 
	}
}
