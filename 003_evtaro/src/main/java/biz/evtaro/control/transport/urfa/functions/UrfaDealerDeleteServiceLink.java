/*
 * Sends one service link id and stores the integer reply for getErrorCode(), which throws before
 * call() has run. Setters throw once call() has begun.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerDeleteServiceLink {
	private UrfaManager manager;
	private boolean invoked = false;
	private int inSlinkId;
	private int outErrorCode;
	public UrfaDealerDeleteServiceLink(UrfaManager manager) {
		this.manager = manager;
	}
	public void call() throws UrfaException {
		// Set first, so even a failed request counts as invoked, and changing the inputs then
		// needs a new object.
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x70000020);
		try {
			invocation.putInt(inSlinkId);
			invocation.invoke();
			outErrorCode = invocation.getInt();
			// Whether the code is nonzero or zero, control reaches the finally, which closes the
			// invocation.
			if( outErrorCode != 0) return;
		} finally {
			invocation.close();
		}
	} 
	public void setSlinkId(int inSlinkId) {
		if(!invoked) this.inSlinkId = inSlinkId;
		else throw new IllegalStateException("Already invoked");
	}
	public int getErrorCode() {
		if(invoked) return outErrorCode;
		else throw new IllegalStateException("Didn't invoke"); 
	}
}
