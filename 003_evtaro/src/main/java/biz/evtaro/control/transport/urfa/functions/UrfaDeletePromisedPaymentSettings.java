/*
 * Performs one remote call carrying a single id and stores the int it returns. Use is one-shot:
 * setId() before call(), getResult() after; either out of order throws IllegalStateException.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDeletePromisedPaymentSettings {

	private UrfaManager manager;
	private boolean invoked = false;
	
	private int inId;
	private int outResult;

	public UrfaDeletePromisedPaymentSettings(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(86051);
        try {
            invocation.putInt(inId);
            // invoke() runs before getInt(), so the reply is read only after the request has been
            // sent; close() in finally releases the invocation even when either step throws.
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
