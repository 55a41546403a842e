/*
 * Sends a supplier id under a fixed function code and stores the integer the server returns, which
 * getSupplierId exposes. Inputs are accepted only before call and the output is readable only
 * after.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Delete a telephony supplier service
 */
public class UrfaDeleteTelSupplierService {

	private UrfaManager manager;

	private boolean invoked = false;

	private int inSupplierId;
	private int outSupplierId;

	public UrfaDeleteTelSupplierService (UrfaManager manager) {

		this.manager = manager;
	}

	public void call() throws UrfaException {

		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(66325);
		try {

			invocation.putInt(inSupplierId);

			invocation.invoke();

			// The reply goes to a field separate from the input, so getSupplierId reports what the
			// server returned, not what setSupplierId stored.
			outSupplierId = invocation.getInt();

		} finally {

			invocation.close();
		}
	}

	public void setSupplierId (int inSupplierId) {

		if (!invoked) {

			this.inSupplierId = inSupplierId;

		} else {

			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	 * Throws until call has started, even though outSupplierId already holds 0.
	 */
	public int getSupplierId() {

		if (invoked) {

			return outSupplierId;

		} else {

			throw new IllegalStateException("Didn't invoke");
		}
	}
}
