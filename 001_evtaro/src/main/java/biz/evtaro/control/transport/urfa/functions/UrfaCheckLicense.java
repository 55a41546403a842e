/*
 * Sends a request with no arguments and stores the single integer reply. getResult throws until
 * call has been entered, and it returns 0 if call failed before the read.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaCheckLicense {
	private UrfaManager manager;
	private boolean invoked;
	
	private int outResult;
	
	public UrfaCheckLicense(UrfaManager mgr) {
		invoked = false;
		manager = mgr;
	}
	
	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invoker = manager.startInvocation(0x102);
		try {
			invoker.invoke();
			this.outResult = invoker.getInt();
		} finally {
			// Closed on every path, including a failed invoke.
			invoker.close();
		}
	}
	
	public int getResult() {
		if (invoked)
			return outResult;
		else
			throw new IllegalStateException("Didn't invoke");	
	}
}
