/*
 * Sends one account id to a remote function and keeps its int reply in outResult. setId() must
 * come before call() and getResult() after it; the invoked flag set at the top of call() enforces
 * both.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaRemoveRadiusAccount {
    private UrfaManager manager;
    private boolean invoked = false;
    private int inId;
    private int outResult;

    public UrfaRemoveRadiusAccount(UrfaManager manager) {
        this.manager = manager;
    }
    
    public void call() throws UrfaException {
        this.invoked = true;
        // Each call() opens its own invocation, and the finally block closes it even when the
        // reply cannot be read.
        UrfaInvocation invocation = manager.startInvocation(65875);
        try {
            invocation.putInt(this.inId);
            invocation.invoke();
            this.outResult = invocation.getInt();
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
       
    public int getResult() {
        if (this.invoked) {
            return this.outResult;
        }
        else
            throw new IllegalStateException("Didn't invoke");
    }
}
