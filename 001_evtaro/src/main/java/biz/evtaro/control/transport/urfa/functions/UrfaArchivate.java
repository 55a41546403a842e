/*
 * Sends a request with no arguments and keeps the single integer reply. getResult throws
 * IllegalStateException until call has been entered, and it returns 0 if call failed before the
 * read.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaArchivate {

	private UrfaManager manager;
	private boolean invoked;
	
	private int outResult;
	
	public UrfaArchivate(UrfaManager manager) {
		this.invoked = false;
		this.manager = manager;
	}
	
	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invoker = manager.startInvocation(0xFE);
		try {
			invoker.invoke();
			outResult = invoker.getInt();
		} finally {
			invoker.close();
		}
	}
	
	public int getResult() {
		if (invoked)
			return this.outResult;
		throw new IllegalStateException("Didn't invoke");		
	}
}
