/*
 * Asks the server for its time zone name with a no-argument request; call() must run before
 * getTzname(), or the getter throws.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetTimezone {
    private UrfaManager manager;
    private boolean invoked = false;

    private String outTzname;

    public UrfaGetTimezone(UrfaManager manager) {
        this.manager = manager;
    }

    /**
     * Reads one string after invoke() and closes the invocation in finally, even if the read
     * fails.
     */
    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation inv = manager.startInvocation(0x11113);
        try {
            inv.invoke();
            outTzname = inv.getString();
        } finally {
            inv.close();
        }
    }

    public String getTzname() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outTzname;
    }

}
