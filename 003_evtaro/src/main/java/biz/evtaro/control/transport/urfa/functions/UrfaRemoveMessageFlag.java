/*
 * Sends a message id and then a flag value through function code 20529 and reads nothing back. Set
 * both, then call call() once; from then on either setter throws IllegalStateException, and an
 * unset value is passed as 0.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaRemoveMessageFlag {
	private UrfaManager manager;
	private boolean invoked = false;
	private int inMessageId;
	private int inFlag;
	public UrfaRemoveMessageFlag(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		this.invoked = true;
		UrfaInvocation invocation = manager.startInvocation(20529);
		try {
			invocation.putInt(inMessageId);
			// The flag is sent as a plain int; no check of its value happens here.
			invocation.putInt(inFlag);
			invocation.invoke();
		} finally {
			invocation.close();
		}
	}

	public void setMessageId(int inMessageId) {
		if (!this.invoked) {
			this.inMessageId = inMessageId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setFlag(int inFlag) {
		if (!this.invoked) {
			this.inFlag = inFlag;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

}
