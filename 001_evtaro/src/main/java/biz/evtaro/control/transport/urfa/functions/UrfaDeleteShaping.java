/*
 * Sends a service link id and a second integer under a fixed function code and keeps the integer
 * the server returns. Both inputs are plain fields that stay 0 when their setters are skipped, and
 * that 0 is sent; setters work only before call and getResult only after it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Delete shaping settings for service link
 */
public class UrfaDeleteShaping {

	private UrfaManager manager;

	private boolean invoked = false;

	private int inSlinkId;
	private int inDeleteTurboModeSettings;
	private int outResult;

	public UrfaDeleteShaping (UrfaManager manager) {

		this.manager = manager;
	}

	public void call() throws UrfaException {

		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(73745);
		try {

			// The two values go out in this fixed order, slink id first; swapping the putInt calls
			// would change which value the server reads in each position.
			invocation.putInt(inSlinkId);
			invocation.putInt(inDeleteTurboModeSettings);

			invocation.invoke();

			outResult = invocation.getInt();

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

	public void setDeleteTurboModeSettings (int inDeleteTurboModeSettings) {

		if (!invoked) {

			this.inDeleteTurboModeSettings = inDeleteTurboModeSettings;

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
