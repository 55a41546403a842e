/*
 * Sends an old and a new password as two strings in one remote request and reads back a single int
 * result. The setters must run before call(), and getResult() throws until call() has started.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaChangeOwnPassword {
	private UrfaManager manager;
	private boolean invoked = false;
	private String inOldPass;
	private String inNewPass;
	private int outResult;
	public UrfaChangeOwnPassword(UrfaManager manager) {
		this.manager = manager;
	}
	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x2124);
		try {
			invocation.putString(inOldPass);
			invocation.putString(inNewPass);
			invocation.invoke();
			// If invoke throws first, this field stays 0 and getResult() returns that 0, because
			// the flag was already set.
			outResult = invocation.getInt();
		} finally {
			invocation.close();
		}
	}
	public void setOldPass(String inOldPass) {
		if(!invoked) this.inOldPass = inOldPass; else throw new IllegalStateException("Already invoked");
	}
	public void setNewPass(String inNewPass) {
		if(!invoked) this.inNewPass = inNewPass; else throw new IllegalStateException("Already invoked");
	}
	public int getResult() {
		if(invoked) return outResult; else throw new IllegalStateException("Didn't invoke");
	}
}
