/*
 * Sends a service link id under a fixed function code and keeps the integer the server sends back
 * as an error code. setSlinkId must run before call and getErrorCode after; both check the invoked
 * flag.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Delete RADIUS session on service link
 */
public class UrfaDeleteSlinkRadiusSession {

	private UrfaManager manager;

	private boolean invoked = false;

	private int inSlinkId;
	/**
	 * Starts at 0 and is replaced only by a reply that is read after invoke returns.
	 */
	private int outErrorCode = 0;

	public UrfaDeleteSlinkRadiusSession (UrfaManager manager) {

		this.manager = manager;
	}

	public void call() throws UrfaException {

		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(4212);
		try {

			invocation.putInt(inSlinkId);

			invocation.invoke();

			// If invoke throws, this line is skipped, the finally block still closes the
			// invocation and the field keeps its earlier value.
			outErrorCode = invocation.getInt();

			if (outErrorCode != 0) {

			}

		} finally {

			invocation.close();
		}
	}

	public void setSlinkId (int inSlinkId) {

		if (!invoked) {

			this.inSlinkId = inSlinkId;

		} else {

			throw new IllegalStateException("Already invoked");
		}
	}

	public int getErrorCode() {

		if (invoked) {

			return outErrorCode;

		} else {

			throw new IllegalStateException("Didn't invoke");
		}
	}
}
