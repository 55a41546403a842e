/*
 * Sends four ints to a remote function as one invocation and keeps the int it returns: id, group
 * id, inPriopity and an enabled flag. Inputs are plain fields filled through guarded setters.
 * call() marks the object used, writes the fields in declaration order, invokes, reads the result
 * and closes the invocation in a finally block.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaEditFundsFlowSettings {
    private UrfaManager manager;
    private boolean invoked = false;
    private int inId;
    private int inGroupId;
    private int inPriopity;
    /**
     * Sent as a raw int; no range is checked here, so any int value goes out unchanged.
     */
    private int inIsEnabled;
    private int outResult;

    public UrfaEditFundsFlowSettings(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        // Set before startInvocation, so a failure anywhere in call() still leaves the object
        // locked against further setters.
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(86054);
        try {
            invocation.putInt(inId);
            invocation.putInt(inGroupId);
            invocation.putInt(inPriopity);
            invocation.putInt(inIsEnabled);
            invocation.invoke();
            outResult = invocation.getInt();
        } finally {
            invocation.close();
        }
    }

    public void setId(int inId) {
        if (!invoked) {
            this.inId = inId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setGroupId(int inGroupId) {
        if (!invoked) {
            this.inGroupId = inGroupId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setPriopity(int inPriopity) {
        if (!invoked) {
            this.inPriopity = inPriopity;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setIsEnabled(int inIsEnabled) {
        if (!invoked) {
            this.inIsEnabled = inIsEnabled;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public int getResult() {
        if (invoked) {
            return outResult;
        }
        throw new IllegalStateException("Didn't invoke");
    }
}
