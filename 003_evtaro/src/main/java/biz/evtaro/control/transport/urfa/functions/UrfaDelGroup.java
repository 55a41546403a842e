/*
 * Sends one group id to the manager as a single invocation with a fixed function code and reads no
 * reply. The id must be set before call(); after call() the setter throws, and nothing resets the
 * flag, so each instance is single-use.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDelGroup {

    private UrfaManager manager;
    private boolean invoked = false;

    private int inGroupId;

    public UrfaDelGroup(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(9227);
        try {
            invocation.putInt(inGroupId);
            invocation.invoke();
        } finally {
            invocation.close();
        }
    }

    public void setGroupId(int inGroupId) {
        if (!invoked) {
            this.inGroupId = inGroupId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

}
