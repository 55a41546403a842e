/*
 * Sends an id and a type to a remote function and stores the int it sends back as outId. Both
 * setters work only before call() and getId() only after, gated by the one invoked flag.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaRemoveObjectDhcpOptions {
    private UrfaManager manager;
    private boolean invoked = false;
    /**
     * Input id, kept apart from outId, which getId() returns, so setId() and getId() do not read
     * or write the same field.
     */
    private int inId;
    private int inType;
    private int outId;

    public UrfaRemoveObjectDhcpOptions(UrfaManager manager) {
        this.manager = manager;
    }
    
    public void call() throws UrfaException {
        this.invoked = true;
        UrfaInvocation invocation = manager.startInvocation(4354);
        try {
            // Id then type: the write order fixes which value fills each slot of the request.
            invocation.putInt(this.inId);
            invocation.putInt(this.inType);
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
       
    public void setType(int inType) {
        if (!this.invoked) {
            this.inType = inType;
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
