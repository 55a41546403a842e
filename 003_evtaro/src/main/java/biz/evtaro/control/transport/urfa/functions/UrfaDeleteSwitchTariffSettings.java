/*
 * Issues a single remote call with one id and keeps its int reply. The input goes in through
 * setId() before call() and the reply comes out of getResult() after it; the wrong order throws
 * IllegalStateException.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDeleteSwitchTariffSettings {

	private UrfaManager manager;
	private boolean invoked = false;
	
	private int inId;
	private int outResult;

	public UrfaDeleteSwitchTariffSettings(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        // Marked before the invocation starts, so a call that fails still blocks later setId()
        // calls, and getResult() then returns 0.
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(86019);
        try {
            invocation.putInt(inId);
            invocation.invoke();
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
