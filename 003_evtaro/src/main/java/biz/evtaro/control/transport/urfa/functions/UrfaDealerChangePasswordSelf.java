/*
 * Sends an old and a new password string as one request and stores the integer reply for
 * getResult(). Setters work only before call(), and getResult() works only after it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerChangePasswordSelf {
	private UrfaManager manager;
	private boolean invoked = false;
	/**
	 * Both default to null and are passed to putString unchanged if never set.
	 */
	private String inOldPass;
	private String inNewPass;
	private int outResult;
	public UrfaDealerChangePasswordSelf(UrfaManager manager) {
		this.manager = manager;
	}
	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x7000004F);
		try {
			invocation.putString(inOldPass);
			invocation.putString(inNewPass);
			invocation.invoke();
			// The reply is stored with no check here; interpreting it is up to the caller of
			// getResult().
			outResult = invocation.getInt();
		} finally {
			invocation.close();
		}
	} 
	public void setOldPass(String inOldPass) {
		if(!invoked) this.inOldPass = inOldPass;
		else throw new IllegalStateException("Already invoked");
	}
	public void setNewPass(String inNewPass) {
		if(!invoked) this.inNewPass = inNewPass;
		else throw new IllegalStateException("Already invoked");
	}
	public int getResult() {
		if(invoked) return outResult;
		else throw new IllegalStateException("Didn't invoke"); 
	}
}
