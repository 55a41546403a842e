/*
 * Sends one time range id to the server in a single invocation and reads nothing back.
 * setTimeRangeId must be called before call(), which sets invoked and makes later setter calls
 * throw.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDelTimeRange {
	private UrfaManager manager = null;
	private boolean invoked = false;
	private int inTimeRangeId;

	public UrfaDelTimeRange(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x00010353);
		try {
			invocation.putInt(inTimeRangeId);
			// No reply value is read; the invocation is closed in finally whether invoke()
			// succeeds or throws.
			invocation.invoke();
		} finally {
			invocation.close();
		}
	}
	/**
	* @param inTimeRangeId int
	*/
	public void setTimeRangeId(int inTimeRangeId) {
		if (!invoked)
			this.inTimeRangeId = inTimeRangeId;
		else
			throw new java.lang.IllegalStateException("Already invoked");
	}
}
