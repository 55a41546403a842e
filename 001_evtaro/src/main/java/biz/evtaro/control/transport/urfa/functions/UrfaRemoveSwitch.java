/*
 * Sends one switch id to a remote function and keeps the int it returns in outId. The invoked
 * flag, set first in call(), splits the object's life: setId() works only before it and getId()
 * only after.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Delete commutator.
 */

public class UrfaRemoveSwitch {
    private UrfaManager manager;
    private boolean invoked = false;
    /**
     * Input id, separate from outId; getId() reports the returned value, not this one.
     */
    private int inId;
    private int outId;

    public UrfaRemoveSwitch(UrfaManager manager) {
        this.manager = manager;
    }
    
    public void call() throws UrfaException {
        this.invoked = true;
        UrfaInvocation invocation = manager.startInvocation(4434);
        try {
            invocation.putInt(this.inId);
            invocation.invoke();
            this.outId = invocation.getInt();
        }
        finally {
            invocation.close();
        }
    }
   
    public void setId(int inId) {
        if (!this.invoked) {
            this.inId = inId;
        }
        else
            throw new IllegalStateException("Already invoked");
    }
       
    public int getId() {
        if (this.invoked) {
            return this.outId;
        }
        else
            throw new IllegalStateException("Didn't invoke");
    }
}
