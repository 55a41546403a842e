/*
 * Sends a router id to the server in one invocation and stores the integer code returned.
 * setRouterId is accepted only until call() sets invoked, after which it throws
 * IllegalStateException.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDelRouter {
	private UrfaManager manager = null;
	private boolean invoked = false;
	private int inRouterId;
	private int router_code;

	public UrfaDelRouter(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x00005012);
		try {
			invocation.putInt(inRouterId);
			invocation.invoke();
			router_code = invocation.getInt();
		} finally {
			invocation.close();
		}
	}
	/**
	* @param inRouterId int
	*/
	public void setRouterId(int inRouterId) {
		if (!invoked)
			this.inRouterId = inRouterId;
		else
			throw new java.lang.IllegalStateException("Already invoked");
	}

	/**
	* Get <i>router_code</i> parameter
	* @return int
	*/
	public int getRouterCode() {
		// Unlike the other getters in these files, it does not check invoked, so before call() it
		// returns 0.
		return router_code;
	}
}
