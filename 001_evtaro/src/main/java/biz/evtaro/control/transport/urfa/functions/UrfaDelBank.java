/*
 * Single-use delete: setId stores the bank id, call() sends it, and after call() any further setId
 * throws IllegalStateException.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaFunctions;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Deletes one bank by its id (del_bank). Nothing is read back; success is only that no
 * UrfaException was raised.
 */
public class UrfaDelBank {
    private UrfaManager manager;
    private boolean invoked = false;
    /**
     * Sent as given; it is 0 if setId was never called.
     */
    private int inId;

    public UrfaDelBank(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        // Set before the request starts, so even a call that throws leaves this instance locked.
        this.invoked = true;
        UrfaInvocation invocation = manager.startInvocation(UrfaFunctions.del_bank);
        try {
            invocation.putInt(this.inId);
            invocation.invoke();
        }
        finally {
            // Runs whether invoke succeeds or throws.
            invocation.close();
        }
    }

    public void setId(int inId) {
        if (!this.invoked) {
            this.inId = inId;
        }
        else
            throw new IllegalStateException("Already invoked");
    }
}
