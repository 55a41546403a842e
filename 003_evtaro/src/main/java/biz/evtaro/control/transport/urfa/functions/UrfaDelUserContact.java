/*
 * Sends one contact id through a single invocation with a fixed function code and reads nothing
 * back. The id must be set before call(); afterwards setId throws, so each instance serves one
 * call.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDelUserContact {

    private UrfaManager manager;
    private boolean invoked = false;

    private int inId;

    public UrfaDelUserContact(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        // invoked is already true here, so a failure from this point on still leaves the setter
        // locked.
        UrfaInvocation invocation = manager.startInvocation(8227);
        try {
            invocation.putInt(inId);
            invocation.invoke();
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

}
