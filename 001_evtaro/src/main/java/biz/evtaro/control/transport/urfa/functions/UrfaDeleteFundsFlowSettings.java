/*
 * Sends one id to the server under a fixed function code through UrfaManager and keeps the integer
 * it answers. Callers run setId, then call, then getResult; the invoked flag locks the setter once
 * call has begun and makes the getter throw before it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Delete funds flow settings
 */
public class UrfaDeleteFundsFlowSettings {

	private UrfaManager manager;

	private boolean invoked = false;

	private int inId;
	private int outResult;

	public UrfaDeleteFundsFlowSettings (UrfaManager manager) {

		this.manager = manager;
	}

	public void call() throws UrfaException {

		// Set before the invocation opens, so a call that throws still counts as invoked: setId is
		// locked and getResult returns 0 on a first call.
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(86055);
		try {

			invocation.putInt(inId);

			invocation.invoke();

			outResult = invocation.getInt();

		} finally {

			invocation.close();
		}
	}

	public void setId (int inId) {

		if (!invoked) {

			this.inId = inId;

		} else {

			throw new IllegalStateException("Already invoked");
		}
	}

	public int getResult() {

		if (invoked) {

			return outResult;

		} else {

			throw new IllegalStateException("Didn't invoke");
		}
	}
}
