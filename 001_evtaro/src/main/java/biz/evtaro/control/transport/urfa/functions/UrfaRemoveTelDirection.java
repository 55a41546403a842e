/*
 * Sends one direction id to a remote function and keeps the id it returns in outDirId. Input and
 * output live in separate fields, so getDirId() shows the reply, not the value given to
 * setDirId().
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Removes the direction call.
 */

public class UrfaRemoveTelDirection {
    private UrfaManager manager;
    private boolean invoked = false;
    private int inDirId;
    private int outDirId;

    public UrfaRemoveTelDirection(UrfaManager manager) {
        this.manager = manager;
    }
    
    public void call() throws UrfaException {
        // Setting the flag first means setDirId() is locked and getDirId() is open even when the
        // call fails midway.
        this.invoked = true;
        UrfaInvocation invocation = manager.startInvocation(66306);
        try {
            invocation.putInt(this.inDirId);
            invocation.invoke();
            this.outDirId = invocation.getInt();
        }
        finally {
            invocation.close();
        }
    }
   
    public void setDirId(int inDirId) {
        if (!this.invoked) {
            this.inDirId = inDirId;
        }
        else
            throw new IllegalStateException("Already invoked");
    }
       
    public int getDirId() {
        if (this.invoked) {
            return this.outDirId;
        }
        else
            throw new IllegalStateException("Didn't invoke");
    }
}
