/*
 * Sends one uaparam id through a single invocation with a fixed function code and reads no reply.
 * setUaparamId works only before call(); afterwards it throws IllegalStateException, and an
 * instance is used once.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDelUaparam {

    private UrfaManager manager;
    private boolean invoked = false;

    /**
     * Stays 0 unless set, and 0 is sent as is.
     */
    private int inUaparamId;

    public UrfaDelUaparam(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(17421);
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
