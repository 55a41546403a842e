/*
 * Sends one contract id through a single invocation with a fixed function code and reads nothing
 * back. setId is accepted only before call(); after that it throws IllegalStateException, so each
 * instance is single-use.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDeleteContract {

    private UrfaManager manager;
    private boolean invoked = false;

    private int inId;

    public UrfaDeleteContract(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(28678);
        try {
            invocation.putInt(inId);
            invocation.invoke();
        } finally {
            // Runs on success and on any exception from putInt or invoke.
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
