/*
 * Sends a group id and a group name under function code 9217 and reads nothing back. The two
 * setters fill these values and throw IllegalStateException once call() has begun; call() writes
 * the id before the name, invokes, and closes the invocation in finally whether or not invoke
 * throws.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaAddGroup {
    private UrfaManager manager;
    private boolean invoked = false;
    private int inGroupId;
    private String inGroupName;

    public UrfaAddGroup(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        // Set before the invocation opens, so even a failed call locks the setters.
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(9217);
        try {
            /* 0. Fill request. */
            invocation.putInt(inGroupId);
            invocation.putString(inGroupName);

            /* 1. Execute. */
            invocation.invoke();
        } finally {
            invocation.close();
        }
    }

    public void setGroupId(int inGroupId) {
        if (!invoked) {
            this.inGroupId = inGroupId;
        } else throw new IllegalStateException("Already invoked");
    }

    public void setGroupName(String inGroupName) {
        if (!invoked) {
            this.inGroupName = inGroupName;
        } else throw new IllegalStateException("Already invoked");
    }
}
