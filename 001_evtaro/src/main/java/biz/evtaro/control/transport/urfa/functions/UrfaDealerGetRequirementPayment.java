/*
 * Sends one account id and reads back a single double result. setAccountId must come before call
 * and getResult after it, as the invoked flag enforces. The invocation is closed in finally even
 * when invoke throws.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerGetRequirementPayment {
	private UrfaManager manager;
	private boolean invoked = false;

	public UrfaDealerGetRequirementPayment(UrfaManager manager) {
		this.manager = manager;
	}

	private int inAccountId;
	private double outResult;

	public void call() throws UrfaException {
		// Set first, so even a failed call leaves getResult returning 0.0 instead of throwing.
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x7000007c);
		try {
			invocation.putInt(inAccountId);
			invocation.invoke();
			outResult = invocation.getDouble();
		} finally {
			invocation.close();
		}
	}

	public void setAccountId(int accountId) {
		if (!invoked)
			inAccountId = accountId;
		else
			throw new IllegalStateException("Already invoked");
	}

	public double getResult() {
		if (invoked)
			return outResult;
		throw new IllegalStateException("Didn't invoke");
	}

}
