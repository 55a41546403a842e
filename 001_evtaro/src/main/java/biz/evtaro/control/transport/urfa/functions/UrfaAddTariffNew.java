/*
 * Builds and sends one remote call, function code 12353, that creates a tariff from a name, an int
 * balance-rollover value and a comments string, sent in that order. The int the server returns is
 * exposed through getTpId(). The invoked flag makes each instance single-use, rejecting setters
 * after call() and getTpId() before it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaAddTariffNew {

	private UrfaManager manager;

	private boolean invoked = false;
	
	private String inName;
	private int inBalanceRollover;
	private String inComments;
	
	private int outTpId;

	public UrfaAddTariffNew(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		// Set before the invocation opens, so even a failed call locks the setters, and getTpId()
		// then returns 0.
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(12353);
		try {
			invocation.putString(inName);
			invocation.putInt(inBalanceRollover);
			invocation.putString(inComments);
			invocation.invoke();
			outTpId = invocation.getInt();
		} finally {
			invocation.close();
		}
	}

	public void setName(String inName) {
		if (!invoked) {
			this.inName = inName;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setBalanceRollover(int inBalanceRollover) {
		if (!invoked) {
			this.inBalanceRollover = inBalanceRollover;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setComments(String inComments) {
		if (!invoked) {
			this.inComments = inComments;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public int getTpId() {
		if (invoked) {
			return outTpId;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

}
