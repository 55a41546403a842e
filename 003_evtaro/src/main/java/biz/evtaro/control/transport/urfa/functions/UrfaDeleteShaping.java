/*
 * Runs one remote request holding a single link id and saves the int reply for getResult(). The
 * object is single-use: setSlinkId() works only before call() and getResult() only after it, each
 * throwing IllegalStateException otherwise.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDeleteShaping {

	private UrfaManager manager;
	private boolean invoked = false;
	
	private int inSlinkId;
	private int outResult;

	public UrfaDeleteShaping(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(73733);
        try {
            invocation.putInt(inSlinkId);
            invocation.invoke();
            outResult = invocation.getInt();
        }finally {
            // Runs in finally, so the invocation taken from the manager is released even when
            // invoke() or getInt() throws.
            invocation.close();
        }
    }

	public void setSlinkId(int inSlinkId) {
        if (!invoked) {
            this.inSlinkId = inSlinkId;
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
