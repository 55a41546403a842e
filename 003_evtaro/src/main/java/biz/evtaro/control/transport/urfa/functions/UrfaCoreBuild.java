/*
 * Requests a build string with no arguments; run call() once, then getBuild(), which throws if
 * call() never ran and returns null if the request failed before the string was read.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaCoreBuild {
	private UrfaManager manager;
	private boolean invoked = false;
	private String outBuild;
	public UrfaCoreBuild(UrfaManager manager) {
		this.manager = manager;
	}
	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x46);
		try {
			invocation.invoke();
			outBuild = invocation.getString();
		} finally {
			invocation.close();
		}
	}
	public String getBuild() {
		if(invoked) return outBuild; else throw new IllegalStateException("Didn't invoke");
	}
}
