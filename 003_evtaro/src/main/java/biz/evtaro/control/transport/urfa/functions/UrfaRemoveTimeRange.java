/*
 * Sends one time-range id through function code 8707 and reads nothing back. setTrId must run
 * before call(); once call() starts, setTrId throws IllegalStateException, and an unset id is
 * passed as 0.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaRemoveTimeRange {
	private UrfaManager manager;
	private boolean invoked = false;
	private int inTrId;
	public UrfaRemoveTimeRange(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		this.invoked = true;
		UrfaInvocation invocation = manager.startInvocation(8707);
		try {
			invocation.putInt(inTrId);
			invocation.invoke();
		} finally {
			invocation.close();
		}
	}

	public void setTrId(int inTrId) {
		if (!this.invoked) {
			this.inTrId = inTrId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

}
