/*
 * Sends one uaparam id as a single invocation, using a different fixed function code from
 * UrfaDelUaparam, with the same input and no reply. setUaparamId is allowed only before call();
 * after that it throws.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDelUaparamNew {

    private UrfaManager manager;
    private boolean invoked = false;

    private int inUaparamId;

    public UrfaDelUaparamNew(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        // This function code is the only difference from UrfaDelUaparam.
        UrfaInvocation invocation = manager.startInvocation(17425);
        try {
            invocation.putInt(inUaparamId);
            invocation.invoke();
        } finally {
            invocation.close();
        }
    }

    public void setUaparamId(int inUaparamId) {
        if (!invoked) {
            this.inUaparamId = inUaparamId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

}
