/*
 * Sends remote function 0x3101 with an int id followed by a name, and reads no reply value. call()
 * marks the instance as used before sending, after which both setters throw IllegalStateException.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaAddPaymentMethod {
    private UrfaManager manager;
    private boolean invoked = false;
    private int inId;
    private String inName;
    
    public UrfaAddPaymentMethod(UrfaManager manager) {
        this.manager = manager;
    }
    
    public void call()
    throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(0x3101);
        try {
            invocation.putInt(inId);
            invocation.putString(inName);
            // No getInt follows invoke(), so the caller learns only whether an UrfaException was
            // thrown.
            invocation.invoke();
        } finally {
            invocation.close();
        }
    }
    
    public void setId(int inId) {
        if (!invoked) this.inId = inId;
        else throw new IllegalStateException("Already invoked");
    }
    
    public void setName(String inName) {
        if (!invoked) this.inName = inName;
        else throw new IllegalStateException("Already invoked");
    }
}
