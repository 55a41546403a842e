/*
 * Sends one lease id to a remote function and keeps the int code it returns. The invoked flag, set
 * at the start of call(), is the only state shared between methods: it blocks setId() afterwards
 * and unlocks getRetCode().
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Deletes one lease.
 */

public class UrfaRemoveLease {
    private UrfaManager manager;
    private boolean invoked = false;
    private int inId;
    private int outRetCode;

    public UrfaRemoveLease(UrfaManager manager) {
        this.manager = manager;
    }
    
    public void call() throws UrfaException {
        this.invoked = true;
        UrfaInvocation invocation = manager.startInvocation(4946);
        try {
            invocation.putInt(this.inId);
            invocation.invoke();
            // Read only after invoke() returns; if invoke() throws, outRetCode keeps 0 while the
            // flag is already set.
            this.outRetCode = invocation.getInt();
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
       
    public int getRetCode() {
        if (this.invoked) {
            return this.outRetCode;
        }
        else
            throw new IllegalStateException("Didn't invoke");
    }
}
