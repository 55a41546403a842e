/*
 * Looks up the charge policy id for one service. Set the service id, run call() to send it and
 * read back one int, then read the result with getChargePolicyId.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerGetChargePolicyForService {

	/**
	 * Stays 0 if setServiceId is not called before call().
	 */
	private int inServiceId;

	private int outPolicyId;

	private UrfaManager manager;

	private boolean invoked = false;

	public UrfaDealerGetChargePolicyForService(UrfaManager manager) {
		super();
		this.manager = manager;
	}

	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = this.manager.startInvocation(1879048295);
		try {
			invocation.putInt(inServiceId);
			invocation.invoke();
			outPolicyId = invocation.getInt();

		} finally {
			invocation.close();
		}
	}

	/**
	 * Throws IllegalStateException once call() has started, because invoked is set before the
	 * request is sent.
	 */
	public void setServiceId(int inServiceId) {
		if (!invoked) {
			this.inServiceId = inServiceId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	 * Throws IllegalStateException until call() has been entered.
	 */
	public int getChargePolicyId() {
		if (invoked) {
			return outPolicyId;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
}
