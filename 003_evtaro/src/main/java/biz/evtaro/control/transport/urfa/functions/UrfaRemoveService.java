/*
 * Sends one sid through function code 8462 and reads nothing back. setSid must run before call();
 * once call() starts, setSid throws IllegalStateException, and an unset sid is passed as 0.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaRemoveService {
	private UrfaManager manager;
	private boolean invoked = false;
	private int inSid;
	public UrfaRemoveService(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		this.invoked = true;
		UrfaInvocation invocation = manager.startInvocation(8462);
		try {
			invocation.putInt(inSid);
			invocation.invoke();
		} finally {
			invocation.close();
		}
	}

	public void setSid(int inSid) {
		if (!this.invoked) {
			this.inSid = inSid;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

}
