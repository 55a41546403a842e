/*
 * Sends a single profile id to a remote function and keeps the int it returns. Set the id, run
 * call(), then read getResult(). The invoked flag turns the setter off and the getter on from the
 * moment call() starts.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaRemoveDocumentProfile {
    private UrfaManager manager;
    private boolean invoked = false;
    private int inProfileId;
    private int outResult;

    public UrfaRemoveDocumentProfile(UrfaManager manager) {
        this.manager = manager;
    }
    
    public void call() throws UrfaException {
        this.invoked = true;
        // Each call opens a fresh invocation, and its close() in finally is reached whether the
        // exchange succeeds or throws.
        UrfaInvocation invocation = manager.startInvocation(17929);
        try {
            invocation.putInt(this.inProfileId);
            invocation.invoke();
            this.outResult = invocation.getInt();
        }
        finally {
            invocation.close();
        }
    }
   
    public void setProfileId(int inProfileId) {
        if (!this.invoked) {
            this.inProfileId = inProfileId;
        }
        else
            throw new IllegalStateException("Already invoked");
    }
       
    public int getResult() {
        if (this.invoked) {
            return this.outResult;
        }
        else
            throw new IllegalStateException("Didn't invoke");
    }
}
