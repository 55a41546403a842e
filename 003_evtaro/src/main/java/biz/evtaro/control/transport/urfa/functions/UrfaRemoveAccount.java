/*
 * Sends one account id through function code 8244 and keeps the single int read back. The order of
 * use is setAccountId, then call() once, then getRetCode; the setter throws once call() has
 * started.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * <p>
 * Delete account.
 * </p>
 */
public class UrfaRemoveAccount {
	private UrfaManager manager;
	private boolean invoked = false;
	private int inAccountId;
	private int outRetCode;

	public UrfaRemoveAccount(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		this.invoked = true;
		UrfaInvocation invocation = manager.startInvocation(8244);
		try {
			invocation.putInt(inAccountId);
			invocation.invoke();
			outRetCode = invocation.getInt();
		} finally {
			invocation.close();
		}
	}

	public void setAccountId(int inAccountId) {
		if (!this.invoked) {
			this.inAccountId = inAccountId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	 * If call() threw after raising the flag, this returns 0, because outRetCode was never
	 * assigned.
	 */
	public int getRetCode() {
		if (this.invoked) {
			return this.outRetCode;
		}
		throw new IllegalStateException("Didn't invoke");
	}
}
