/*
 * Sends one id under a fixed function code and returns the integer reply through getId. The
 * invoked flag splits the object's life: setId works only before call, getId only after.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Delete ISG Profile
 */
public class UrfaDeleteIsgProfile {

	private UrfaManager manager;

	private boolean invoked = false;

	private int inId;
	private int outId;

	public UrfaDeleteIsgProfile (UrfaManager manager) {

		this.manager = manager;
	}

	public void call() throws UrfaException {

		// Nothing resets this flag, so a second call repeats the request with the same id and
		// overwrites outId.
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(5124);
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
