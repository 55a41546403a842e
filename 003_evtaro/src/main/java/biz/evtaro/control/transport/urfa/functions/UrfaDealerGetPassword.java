/*
 * Sends one int size through UrfaManager and keeps the single string the reply holds. setSize
 * works only before call and getPassword only after it, and each throws IllegalStateException
 * otherwise.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerGetPassword {
	private UrfaManager manager;
	private boolean invoked = false;
	// in
	private int inSize;
	// out
	private String outPassword;

	public UrfaDealerGetPassword(UrfaManager manager) {
		this.manager = manager;
	}
	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x7000004C);
		try {
			// A size that was never set goes out as 0; the invocation is closed in finally
			// whatever happens.
			invocation.putInt(inSize);
			invocation.invoke();
			outPassword = invocation.getString();
		}
		finally {
			invocation.close();
		}
	}
	public void setSize(int inSize) {
		if( invoked == false ) {
			this.inSize = inSize;
		}
		else {
			throw new IllegalStateException("Already invoked");
		}
	}
	public String getPassword() {
		if( invoked == true ) {
			return outPassword;
		}
		throw new IllegalStateException("Didn't invoke");
	}
}
