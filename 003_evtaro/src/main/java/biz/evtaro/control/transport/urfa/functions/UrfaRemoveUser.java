/*
 * Sends a user id through function code 8206 and keeps the one int read back, exposing the three
 * steps through UrfaRemoveUserInt so callers can hold it by that interface. Use order is
 * setUserId, call() once, then getResult.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * <p>
 * Delete user.
 * </p>
 */
public class UrfaRemoveUser implements UrfaRemoveUserInt {
	private UrfaManager manager;
	private boolean invoked = false;
	private int inUserId;
	private int outResult;

	public UrfaRemoveUser(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		this.invoked = true;
		UrfaInvocation invocation = manager.startInvocation(8206);
		try {
			invocation.putInt(inUserId);
			invocation.invoke();
			outResult = invocation.getInt();
		} finally {
			invocation.close();
		}
	}

	public void setUserId(int inUserId) {
		if (!this.invoked) {
			this.inUserId = inUserId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	 * Throws until call() has started; after a call() that failed past the flag, returns 0, since
	 * outResult was never assigned.
	 */
	public int getResult() {
		if (this.invoked) {
			return this.outResult;
		}
		throw new IllegalStateException("Didn't invoke");
	}
}
