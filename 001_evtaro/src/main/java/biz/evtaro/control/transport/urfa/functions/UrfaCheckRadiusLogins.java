/*
 * Sends a link id, then a count, then that many login strings, and keeps the integer reply. The
 * count written is inSize, not the array length. Setters work only before call.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaCheckRadiusLogins {
	private UrfaManager manager;
	private boolean invoked;

	private int inSlinkId;
	private int inSize;
	private String[] inLogins;
	
	private int outResult;
	
	public UrfaCheckRadiusLogins(UrfaManager mgr) {
		invoked = false;
		manager = mgr;
	}
	
	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invoker = manager.startInvocation(0x293C);
		try {			
			invoker.putInt(inSlinkId);
			invoker.putInt(inSize);
			// Writes exactly inSize strings. With size 2 and three logins, only the first two go
			// out. With size 4 and three logins, the loop throws ArrayIndexOutOfBoundsException
			// before invoke and the finally block closes the invocation. A size of 0 sends no
			// strings and never reads the array.
			for (int i = 0; i < inSize; i++) {
				invoker.putString(inLogins[i]);
			}
			invoker.invoke();
			this.outResult = invoker.getInt();
		} finally {
			invoker.close();
		}
	}
	
	public void setSlinkId(int slinkId) {
		if (!invoked)
			this.inSlinkId = slinkId;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	public void setSize(int size) {
		if (!invoked)
			this.inSize = size;
		else
			throw new IllegalStateException("Already invoked");		
	}
	
	public void setLogin1(String[] logins) {
		if (!invoked)
			this.inLogins = logins;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	public int getResult() {
		if (invoked)
			return outResult;
		else
			throw new IllegalStateException("Didn't invoke");	
	}
}
