/*
 * Sends one router id through a single invocation with a fixed function code and reads nothing
 * back. setRouterId must precede call(); afterwards it throws IllegalStateException, so each
 * instance is used once.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDelRouter {

    private UrfaManager manager;
    private boolean invoked = false;

    private int inRouterId;

    public UrfaDelRouter(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(20487);
        try {
            invocation.putInt(inRouterId);
            invocation.invoke();
        } finally {
            // Runs on success and on any exception from putInt or invoke.
            invocation.close();
        }
    }

    public void setRouterId(int inRouterId) {
        if (!invoked) {
            this.inRouterId = inRouterId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

}
