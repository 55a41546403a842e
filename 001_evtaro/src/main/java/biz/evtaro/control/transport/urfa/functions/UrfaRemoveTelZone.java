/*
 * Sends one zone id to a remote function and stores the id it sends back in outZoneId. setZoneId()
 * is valid only before call() and getZoneId() only after, both checked against the invoked flag.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Removes the zone call.
 */

public class UrfaRemoveTelZone {
    private UrfaManager manager;
    private boolean invoked = false;
    private int inZoneId;
    private int outZoneId;

    public UrfaRemoveTelZone(UrfaManager manager) {
        this.manager = manager;
    }
    
    public void call() throws UrfaException {
        this.invoked = true;
        UrfaInvocation invocation = manager.startInvocation(66309);
        try {
            invocation.putInt(this.inZoneId);
            invocation.invoke();
            // The reply is read inside the try, so close() in finally follows it whether or not
            // getInt() succeeds.
            this.outZoneId = invocation.getInt();
        }
        finally {
            invocation.close();
        }
    }
   
    public void setZoneId(int inZoneId) {
        if (!this.invoked) {
            this.inZoneId = inZoneId;
        }
        else
            throw new IllegalStateException("Already invoked");
    }
       
    public int getZoneId() {
        if (this.invoked) {
            return this.outZoneId;
        }
        else
            throw new IllegalStateException("Didn't invoke");
    }
}
