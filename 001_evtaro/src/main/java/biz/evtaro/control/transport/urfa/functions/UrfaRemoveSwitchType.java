/*
 * Sends one switch type id to a remote function and keeps the int reply. The call order is
 * setId(), call(), getId(); out of order, the setter or getter throws IllegalStateException.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Remove kind of commutators.
 */

public class UrfaRemoveSwitchType {
    private UrfaManager manager;
    private boolean invoked = false;
    private int inId;
    private int outId;

    public UrfaRemoveSwitchType(UrfaManager manager) {
        this.manager = manager;
    }
    
    public void call() throws UrfaException {
        this.invoked = true;
        // A new invocation is opened on each call(); nothing is reused between calls.
        UrfaInvocation invocation = manager.startInvocation(1282);
        try {
            invocation.putInt(this.inId);
            invocation.invoke();
            // Left at 0 when invoke() throws, yet getId() will still return it because invoked is
            // already true.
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
