/*
 * Sends two ints, a group id and then a service id, under function code 8465, and reads no reply.
 * call() marks the object invoked before it opens the invocation, so both setters reject changes
 * from then on, even if the request fails; the invocation is closed in finally.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaAddGroupServiceLink {
    private UrfaManager manager;
    private boolean invoked = false;
    private int inGroupId;
    private int inServiceId;

    public UrfaAddGroupServiceLink(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(8465);
        try {
            /* 0. Fill request. */
            invocation.putInt(inGroupId);
            invocation.putInt(inServiceId);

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

    public void setServiceId(int inServiceId) {
        if (!invoked) {
            this.inServiceId = inServiceId;
        } else throw new IllegalStateException("Already invoked");
    }
}
