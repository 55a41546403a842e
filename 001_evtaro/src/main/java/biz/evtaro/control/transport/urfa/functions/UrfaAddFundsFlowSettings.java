/*
 * Sends one request that adds funds-flow settings for a group, made of three ints in a fixed
 * order, and keeps the int result. Setters fill the fields before call(). call() marks the object
 * invoked, invokes, reads the result and closes the invocation. After that the setters throw and
 * getResult() becomes readable.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaAddFundsFlowSettings {
    private UrfaManager manager;
    private boolean invoked = false;
    private int inGroupId;
    /**
     * The odd name is used as it stands by its setter and by call().
     */
    private int inPriopity;
    private int inIsEnabled;
    private int outResult;

    public UrfaAddFundsFlowSettings(UrfaManager manager) {
        this.manager = manager;
    }
    

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invoc = manager.startInvocation(86053);
        try {
            invoc.putInt(inGroupId);
            invoc.putInt(inPriopity);
            invoc.putInt(inIsEnabled);
            invoc.invoke();
            // One int comes back, and it is returned as is. call() does not check it.
            outResult = invoc.getInt();
        } finally {
            invoc.close();
        }
    }
    
    public void setGroupId(int groupid) {
        if (! invoked) {
            inGroupId = groupid;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    
    public void setPriopity(int priopity) {
        if (! invoked) {
            inPriopity = priopity;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    
    public void setIsEnabled(int isenabled) {
        if (! invoked) {
            inIsEnabled = isenabled;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    
    /**
     * Throws IllegalStateException until call() has run.
     */
    public int getResult() {
        if (invoked) {
            return outResult;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    
}
