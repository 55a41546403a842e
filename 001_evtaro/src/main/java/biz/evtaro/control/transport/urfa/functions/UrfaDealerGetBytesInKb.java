/*
 * Reads a single server setting, the number of bytes in a kilobyte, by invoking a function that
 * takes no parameters. call() stores the returned int, and getBytesInKb returns it once call() has
 * run.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerGetBytesInKb {

	private UrfaManager manager;

	private boolean invoked = false;

	private int outBytesInKb;

	public UrfaDealerGetBytesInKb(UrfaManager manager) {
		super();
		this.manager = manager;
	}

	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = this.manager.startInvocation(1879048331);
		try {
			invocation.invoke();
			outBytesInKb = invocation.getInt();
		} finally {
			invocation.close();
		}
	}

	/**
	 * Throws IllegalStateException until call() has been entered.
	 */
	public int getBytesInKb() {
		if (invoked) {
			return outBytesInKb;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
}
