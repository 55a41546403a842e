/*
 * Makes one remote call with a single id and keeps the int reply for getResult(). The instance is
 * single-use: setId() is rejected once call() starts and getResult() before it, both with
 * IllegalStateException.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDeleteVoluntarySuspensionSettings {

	private UrfaManager manager;
	private boolean invoked = false;
	
	private int inId;
	private int outResult;

	public UrfaDeleteVoluntarySuspensionSettings(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(86035);
        try {
            invocation.putInt(inId);
            invocation.invoke();
            // getInt() follows invoke(), so it reads the reply; if either throws, the finally
            // block still closes the invocation.
            outResult = invocation.getInt();
        }finally {
            invocation.close();
        }
    }

	public void setId(int inId) {
        if (!invoked) {
            this.inId = inId;
        }
        else {
            throw new IllegalStateException("Already invoked");
        }
    }
	
	public int getResult() {
    	if (invoked) {
    		return outResult;
    	}
    	throw new IllegalStateException("Didn't invoke");
    }

}
