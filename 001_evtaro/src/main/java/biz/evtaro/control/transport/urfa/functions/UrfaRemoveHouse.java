/*
 * Sends one house id to a remote function and reads nothing back, so unlike the wrappers that read
 * a reply it has no getter. setHid() is accepted only until call() starts.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaRemoveHouse {
    private UrfaManager manager;
    private boolean invoked = false;
    private int inHid;

    public UrfaRemoveHouse(UrfaManager manager) {
        this.manager = manager;
    }
    
    public void call() throws UrfaException {
        this.invoked = true;
        UrfaInvocation invocation = manager.startInvocation(10261);
        try {
            // If setHid() was never called, the id goes out as Java's int default, 0.
            invocation.putInt(this.inHid);
            invocation.invoke();
        }
        finally {
            invocation.close();
        }
    }
   
    public void setHid(int inHid) {
        if (!this.invoked) {
            this.inHid = inHid;
        }
        else
            throw new IllegalStateException("Already invoked");
    }
       
}
