/*
 * Sends a tclass id through function code 8964 and keeps the one int read back after invoke. Use
 * order is setTclassId, call() once, then getResult; setTclassId throws once call() has started.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * <p>
 * Delete traffic class.
 * </p>
 */
public class UrfaRemoveTclass {
	private UrfaManager manager;
	private boolean invoked = false;
	private int inTclassId;
	private int outResult;

	public UrfaRemoveTclass(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		this.invoked = true;
		UrfaInvocation invocation = manager.startInvocation(8964);
		try {
			invocation.putInt(inTclassId);
			invocation.invoke();
			// Read after invoke and before close in the finally block.
			outResult = invocation.getInt();
		} finally {
			invocation.close();
		}
	}

	public void setTclassId(int inTclassId) {
		if (!this.invoked) {
			this.inTclassId = inTclassId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	 * Before call() this throws; after a call() that failed past the flag, it returns 0.
	 */
	public int getResult() {
		if (this.invoked) {
			return this.outResult;
		}
		throw new IllegalStateException("Didn't invoke");
	}
}
