/*
 * Sends an invoice id under a fixed function code and keeps the single integer the server returns.
 * Set the id, run call, then read getResult; reading early or setting late throws
 * IllegalStateException.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Delete invoice
 */
public class UrfaDeleteInvoice {

	private UrfaManager manager;

	private boolean invoked = false;

	private int inInvoiceId;
	private int outResult;

	public UrfaDeleteInvoice (UrfaManager manager) {

		this.manager = manager;
	}

	public void call() throws UrfaException {

		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(28738);
		try {

			invocation.putInt(inInvoiceId);

			invocation.invoke();

			outResult = invocation.getInt();

		} finally {

			// Runs whether invoke and getInt succeed or throw, so the invocation is closed on
			// every path out of call.
			invocation.close();
		}
	}

	public void setInvoiceId (int inInvoiceId) {

		if (!invoked) {

			this.inInvoiceId = inInvoiceId;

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
