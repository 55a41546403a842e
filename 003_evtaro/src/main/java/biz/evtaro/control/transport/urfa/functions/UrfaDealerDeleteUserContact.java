/*
 * Sends a user id and a second id as one request and keeps the integer reply for getResult().
 * Setters work before call() and throw IllegalStateException after it, while getResult() throws
 * before it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerDeleteUserContact {
	private UrfaManager manager;
	private boolean invoked = false;
	private int inUserId;
	/**
	 * Written after inUserId; both default to 0 when unset.
	 */
	private int inId;
	private int outResult;
	public UrfaDealerDeleteUserContact(UrfaManager manager) {
		this.manager = manager;
	}
	public void call() throws UrfaException {
		// Set before startInvocation, so the object stays locked even if that call throws.
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x70000044);
		try {
			invocation.putInt(inUserId);
			invocation.putInt(inId);
			invocation.invoke();
			outResult = invocation.getInt();
			// Both paths pass through the finally, which closes the invocation.
			if( outResult != 0) return;
		} finally {
			invocation.close();
		}
	} 
	public void setUserId(int inUserId) {
		if(!invoked) this.inUserId = inUserId;
		else throw new IllegalStateException("Already invoked");
	}
	public void setId(int inId) {
		if(!invoked) this.inId = inId;
		else throw new IllegalStateException("Already invoked");
	}
	public int getResult() {
		if(invoked) return outResult;
		else throw new IllegalStateException("Didn't invoke"); 
	}
}
