/*
 * Sends one remote request carrying a user id and a block value, with no reply data read back; set
 * both values, then run call() once, after which the setters throw.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaChangeIntstatForUser {
	private UrfaManager manager;
	private boolean invoked = false;
	private int inUserId;
	private int inNeedBlock;
	public UrfaChangeIntstatForUser(UrfaManager manager) {
		this.manager = manager;
	}
	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x2003);
		try {
			invocation.putInt(inUserId);
			invocation.putInt(inNeedBlock);
			// Nothing is read after invoke, and the invocation is closed in finally whether invoke
			// succeeds or throws UrfaException.
			invocation.invoke();
		} finally {
			invocation.close();
		}
	}
	public void setUserId(int inUserId) {
		if(!invoked) this.inUserId = inUserId; else throw new IllegalStateException("Already invoked");
	}
	public void setNeedBlock(int inNeedBlock) {
		if(!invoked) this.inNeedBlock = inNeedBlock; else throw new IllegalStateException("Already invoked");
	}
}
