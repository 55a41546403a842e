/*
 * Sends the string set by setGroupName() under function code 0x240c and reads back a single int as
 * the group id. The invoked flag makes the setter throw after call() has begun and getGroupId()
 * throw before it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetGroupIdByName {

    private UrfaManager manager;
    private boolean invoked = false;

    private java.lang.String inGroupName;

    private int outGroupId;

    public UrfaGetGroupIdByName(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        // Set before the call starts, so even a failed call() blocks later setGroupName() calls.
        invoked = true;
        UrfaInvocation invocation = this.manager.startInvocation(0x240c);
        try {
            invocation.putString(inGroupName);
            invocation.invoke();
            outGroupId = invocation.getInt();
        } finally {
            // Closes the invocation whether or not the read succeeds.
            invocation.close();
        }
    }

    public void setGroupName(java.lang.String inGroupName) {
        if (!invoked) {
            this.inGroupName = inGroupName;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public int getGroupId() {
        if (invoked) {
            return outGroupId;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
}
