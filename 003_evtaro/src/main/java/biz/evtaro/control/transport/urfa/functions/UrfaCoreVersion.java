/*
 * Requests a version string with no arguments and keeps it for getCoreVersion(); the getter throws
 * before call() and returns null if invoke or the read failed, since the flag is set first.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaCoreVersion {
	private UrfaManager manager;
	private boolean invoked = false;
	private String outCoreVersion;
	public UrfaCoreVersion(UrfaManager manager) {
		this.manager = manager;
	}
	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x45);
		try {
			invocation.invoke();
			outCoreVersion = invocation.getString();
		} finally {
			invocation.close();
		}
	}
	public String getCoreVersion() {
		if(invoked) return outCoreVersion; else throw new IllegalStateException("Didn't invoke");
	}
}
