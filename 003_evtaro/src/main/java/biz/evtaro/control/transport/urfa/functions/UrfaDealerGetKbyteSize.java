/*
 * Runs one argument-free remote call through UrfaManager and keeps the single int it returns; call
 * must run before getKbyteSize, which otherwise throws IllegalStateException. The invocation is
 * closed in finally even if the call fails.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerGetKbyteSize {
	private UrfaManager manager;
	private boolean invoked = false;
	// out
	private int outKbyteSize;

	public UrfaDealerGetKbyteSize(UrfaManager manager) {
		this.manager = manager;
	}
	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x7000004B);
		try {
			invocation.invoke();
			outKbyteSize = invocation.getInt();
		}
		finally {
			invocation.close();
		}
	}
	public int getKbyteSize() {
		if( invoked == true ) {
			return outKbyteSize;
		}
		throw new IllegalStateException("Didn't invoke");
	}
}
