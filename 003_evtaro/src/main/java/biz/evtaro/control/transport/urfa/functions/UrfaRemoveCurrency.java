/*
 * Sends one id through function code 10517 and reads nothing back. setId must come before call();
 * once call() begins, setId throws IllegalStateException, and an id never set is passed as 0.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaRemoveCurrency {
	private UrfaManager manager;
	private boolean invoked = false;
	private int inId;
	public UrfaRemoveCurrency(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		this.invoked = true;
		UrfaInvocation invocation = manager.startInvocation(10517);
		try {
			invocation.putInt(inId);
			invocation.invoke();
		} finally {
			invocation.close();
		}
	}

	public void setId(int inId) {
		if (!this.invoked) {
			this.inId = inId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

}
