/*
 * Sends a tid through function code 12315 and keeps the one int read back after invoke. Use order
 * is setTid, call() once, then getResult; the setter throws after call() starts.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * <p>
 * Delete tariff.
 * </p>
 */
public class UrfaRemoveTariff {
	private UrfaManager manager;
	private boolean invoked = false;
	private int inTid;
	private int outResult;

	public UrfaRemoveTariff(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		this.invoked = true;
		UrfaInvocation invocation = manager.startInvocation(12315);
		try {
			invocation.putInt(inTid);
			invocation.invoke();
			outResult = invocation.getInt();
		} finally {
			invocation.close();
		}
	}

	public void setTid(int inTid) {
		if (!this.invoked) {
			this.inTid = inTid;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	 * Throws until call() has started; if call() threw after raising the flag, this returns 0, as
	 * outResult was never assigned.
	 */
	public int getResult() {
		if (this.invoked) {
			return this.outResult;
		}
		throw new IllegalStateException("Didn't invoke");
	}
}
