/*
 * Sends one id under a fixed function code and keeps the integer reply for getId. The setter must
 * run before call and the getter after it, or IllegalStateException is thrown.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Delete a supplier
 */
public class UrfaDeleteSupplier {

	private UrfaManager manager;

	private boolean invoked = false;

	private int inId;
	private int outId;

	public UrfaDeleteSupplier (UrfaManager manager) {

		this.manager = manager;
	}

	public void call() throws UrfaException {

		// Flipped before startInvocation, so if opening the invocation fails, setId is already
		// locked and getId returns 0.
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(32791);
		try {

			invocation.putInt(inId);

			invocation.invoke();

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
