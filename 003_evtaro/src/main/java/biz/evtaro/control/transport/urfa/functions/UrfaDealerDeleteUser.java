/*
 * Sends one user id as a request and stores the integer reply for getResult(). Because it
 * implements UrfaRemoveUserInt, callers can hold it through that interface type.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerDeleteUser implements UrfaRemoveUserInt {
	private UrfaManager manager;
	private boolean invoked = false;
	/**
	 * Sent as 0 if setUserId is never called.
	 */
	private int inUserId;
	private int outResult;
	public UrfaDealerDeleteUser(UrfaManager manager) {
		this.manager = manager;
	}
	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x70000003);
		try {
			invocation.putInt(inUserId);
			invocation.invoke();
			// Stored with no check; the finally closes the invocation whether or not invoke() or
			// getInt() throws.
			outResult = invocation.getInt();
		} finally {
			invocation.close();
		}
	} 
	public void setUserId(int inUserId) {
		if(!invoked) this.inUserId = inUserId;
		else throw new IllegalStateException("Already invoked");
	}
	public int getResult() {
		if(invoked) return outResult;
		else throw new IllegalStateException("Didn't invoke"); 
	}
}
