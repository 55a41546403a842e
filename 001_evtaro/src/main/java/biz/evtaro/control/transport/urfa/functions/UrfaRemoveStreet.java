/*
 * Sends one street id to a remote function and reads nothing back. setStreetId() must come before
 * call(); afterwards it throws IllegalStateException.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaRemoveStreet {
    private UrfaManager manager;
    private boolean invoked = false;
    private int inStreetId;

    public UrfaRemoveStreet(UrfaManager manager) {
        this.manager = manager;
    }
    
    public void call() throws UrfaException {
        // Set before the invocation exists, so even a call that throws leaves the setter locked
        // for good; this object serves one request.
        this.invoked = true;
        UrfaInvocation invocation = manager.startInvocation(10265);
        try {
            invocation.putInt(this.inStreetId);
            invocation.invoke();
        }
        finally {
            invocation.close();
        }
    }
   
    public void setStreetId(int inStreetId) {
        if (!this.invoked) {
            this.inStreetId = inStreetId;
        }
        else
            throw new IllegalStateException("Already invoked");
    }
       
}
