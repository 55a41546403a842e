/*
 * Sends one link id through a remote invocation and stores the int it gets back as an error code,
 * exposed by getErrorCode() once call() has run. Setting the id after call() or reading the code
 * before it throws IllegalStateException.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDeleteSlink {

	private UrfaManager manager;
	private boolean invoked = false;
	
	private int inSlinkId;
	private int outErrorCode;

	public UrfaDeleteSlink(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(20736);
        try {
            invocation.putInt(inSlinkId);
            invocation.invoke();
            // The reply is stored as received; call() does not throw on a nonzero value, so the
            // caller has to check getErrorCode().
            outErrorCode = invocation.getInt();
            if (outErrorCode!=0) {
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
	
	public int getErrorCode() {
    	if (invoked) {
    		return outErrorCode;
    	}
    	throw new IllegalStateException("Didn't invoke");
    }

}
