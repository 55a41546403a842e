/*
 * Sends a request with no arguments and keeps the string reply, which getCoreVersionString returns
 * once call has been entered. Before that the getter throws; after a call that failed before the
 * read, it returns null.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaCoreVersionString {
	private UrfaManager manager;
	private boolean invoked;
	private String outCoreVersion;

	public UrfaCoreVersionString(UrfaManager manager) {
		this.invoked = false;
		this.manager = manager;
	}

	public void call() throws UrfaException {
		this.invoked = true;
		UrfaInvocation invoker = this.manager.startInvocation(0x41);
		try {
			invoker.invoke();
			this.outCoreVersion = invoker.getString();
		} finally {
			invoker.close();
		}
	}

	public String getCoreVersionString() {
		if (this.invoked)
			return this.outCoreVersion;
		else
			throw new IllegalStateException("Didn't invoke");		
	}
}
