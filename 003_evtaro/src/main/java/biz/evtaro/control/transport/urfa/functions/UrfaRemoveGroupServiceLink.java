/*
 * Sends a group id and then a service id through function code 8466 and reads no result. Set both
 * ids, then call call() once; the invoked flag, raised at the start of call(), makes either setter
 * throw afterwards.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaRemoveGroupServiceLink {
	private UrfaManager manager;
	private boolean invoked = false;
	private int inGroupId;
	private int inServiceId;
	public UrfaRemoveGroupServiceLink(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		this.invoked = true;
		UrfaInvocation invocation = manager.startInvocation(8466);
		try {
			invocation.putInt(inGroupId);
			invocation.putInt(inServiceId);
			// Nothing is read after invoke, so the caller learns of failure only through an
			// UrfaException.
			invocation.invoke();
		} finally {
			invocation.close();
		}
	}

	public void setGroupId(int inGroupId) {
		if (!this.invoked) {
			this.inGroupId = inGroupId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setServiceId(int inServiceId) {
		if (!this.invoked) {
			this.inServiceId = inServiceId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

}
