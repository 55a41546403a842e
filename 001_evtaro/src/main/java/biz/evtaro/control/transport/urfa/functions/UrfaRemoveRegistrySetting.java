/*
 * Sends a name string and an object id to a remote function and reads no reply, so there is no
 * getter. Both setters are refused once call() has started.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaRemoveRegistrySetting {
    private UrfaManager manager;
    private boolean invoked = false;
    /**
     * Stays null until setName() runs; call() passes it to putString() as it is.
     */
    private String inName;
    private int inObjectId;

    public UrfaRemoveRegistrySetting(UrfaManager manager) {
        this.manager = manager;
    }
    
    public void call() throws UrfaException {
        this.invoked = true;
        UrfaInvocation invocation = manager.startInvocation(20594);
        try {
            // The string goes first and the int second; swapping these lines changes the request
            // layout.
            invocation.putString(this.inName);
            invocation.putInt(this.inObjectId);
            invocation.invoke();
        }
        finally {
            invocation.close();
        }
    }
   
    public void setName(String inName) {
        if (!this.invoked) {
            this.inName = inName;
        }
        else
            throw new IllegalStateException("Already invoked");
    }
       
    public void setObjectId(int inObjectId) {
        if (!this.invoked) {
            this.inObjectId = inObjectId;
        }
        else
            throw new IllegalStateException("Already invoked");
    }
       
}
