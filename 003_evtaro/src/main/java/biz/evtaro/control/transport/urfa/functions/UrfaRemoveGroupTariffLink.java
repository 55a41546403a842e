/*
 * Sends a group id and then a tariff id through function code 8472 and reads no result. Both ids
 * must be set before call(); the invoked flag, raised as call() starts, makes either setter throw
 * IllegalStateException afterwards.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaRemoveGroupTariffLink {
	private UrfaManager manager;
	private boolean invoked = false;
	private int inGroupId;
	private int inTariffId;
	public UrfaRemoveGroupTariffLink(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		this.invoked = true;
		UrfaInvocation invocation = manager.startInvocation(8472);
		try {
			// Both arguments are ints, so swapping these two lines would compile and send the pair
			// in the other order.
			invocation.putInt(inGroupId);
			invocation.putInt(inTariffId);
			invocation.invoke();
		} finally {
			invocation.close();
		}
	}

	public void setGroupId(int inGroupId) {
		if (!this.invoked) {
			this.inGroupId = inGroupId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setTariffId(int inTariffId) {
		if (!this.invoked) {
			this.inTariffId = inTariffId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

}
