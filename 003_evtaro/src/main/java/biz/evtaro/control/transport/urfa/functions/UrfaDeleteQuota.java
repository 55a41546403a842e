/*
 * Sends a two-int request, the link id and then the class id, and keeps the int reply readable
 * through getRes(). Setters throw IllegalStateException once call() has started, and getRes()
 * throws until it has.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDeleteQuota {

	private UrfaManager manager;
	private boolean invoked = false;
	
	private int inSlinkId;
	private int inTcId;
	private int outRes;

	public UrfaDeleteQuota(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        // The flag flips before startInvocation, so even a failed call leaves the object locked
        // against new inputs; a fresh instance is needed to retry with different values.
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(8447);
        try {
            invocation.putInt(inSlinkId);
            invocation.putInt(inTcId);
            invocation.invoke();
            // Read after invoke(); if invoke() throws, outRes keeps 0 and the finally block still
            // closes the invocation.
            outRes = invocation.getInt();
        }finally {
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
	
	public void setTcId(int inTcId) {
        if (!invoked) {
            this.inTcId = inTcId;
        }
        else {
            throw new IllegalStateException("Already invoked");
        }
    }
	
	public int getRes() {
    	if (invoked) {
    		return outRes;
    	}
    	throw new IllegalStateException("Didn't invoke");
    }

}
