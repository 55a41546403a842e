/*
 * Sends one id under a fixed function code and reads one integer back into outId, which getId
 * returns. setId must come before call and getId after it, and the invoked flag enforces both.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Delete ISG authorization attributes
 */
public class UrfaDeleteIsgAuthAttr {

	private UrfaManager manager;

	private boolean invoked = false;

	private int inId;
	private int outId;

	public UrfaDeleteIsgAuthAttr (UrfaManager manager) {

		this.manager = manager;
	}

	public void call() throws UrfaException {

		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(5129);
		try {

			invocation.putInt(inId);

			invocation.invoke();

			// outId is overwritten only when invoke returns normally; if it throws, outId keeps
			// its earlier value, 0 on a first call.
			outId = invocation.getInt();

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

	public int getId() {

		if (invoked) {

			return outId;

		} else {

			throw new IllegalStateException("Didn't invoke");
		}
	}
}
