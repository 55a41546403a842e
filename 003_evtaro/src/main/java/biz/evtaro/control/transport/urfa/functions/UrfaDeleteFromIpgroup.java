/*
 * Sends a remote request built from three ints, a link id, an address and a mask, and keeps the
 * single int reply. Setters work only before call() and getResult() only after it; used out of
 * order, either throws IllegalStateException. The invocation is closed in finally whether or not
 * the exchange succeeds.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDeleteFromIpgroup {

	private UrfaManager manager;
	private boolean invoked = false;
	
	private int inSlinkId;
	private int inIpAddress;
	/**
	 * Sent as -1 when setMask() is never called, while the other two inputs default to 0.
	 */
	private int inMask = -1;
	private int outResult;

	public UrfaDeleteFromIpgroup(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(20737);
        try {
            // The three puts go in this fixed order, so reordering them changes the request the
            // remote function receives.
            invocation.putInt(inSlinkId);
            invocation.putInt(inIpAddress);
            invocation.putInt(inMask);
            invocation.invoke();
            outResult = invocation.getInt();
            if (outResult==0) {
            }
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
	
	public void setIpAddress(int inIpAddress) {
        if (!invoked) {
            this.inIpAddress = inIpAddress;
        }
        else {
            throw new IllegalStateException("Already invoked");
        }
    }

	public void setMask(int inMask) {
        if (!invoked) {
            this.inMask = inMask;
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
