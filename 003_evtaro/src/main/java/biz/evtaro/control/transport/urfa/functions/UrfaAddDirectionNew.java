/*
 * Sends an id, a prefix and a name under function code 20570, then reads one int from the reply
 * into outId. The setters fill the inputs and throw once call() has begun, and getId hands out the
 * reply only after call() has been entered.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaAddDirectionNew {
    private UrfaManager manager;
    private boolean invoked = false;
    private int inId;
    private String inPrefix;
    private String inName;
    /* Generated ID. */
    private int outId;

    public UrfaAddDirectionNew(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        // Set before the invocation opens, so a failed call still blocks further setter use.
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(20570);
        try {
            /* 0. Fill request. */
            invocation.putInt(inId);
            invocation.putString(inPrefix);
            invocation.putString(inName);

            /* 1. Execute. */
            invocation.invoke();

            /* 2. Read reply. */
            outId = invocation.getInt();

        } finally {
            invocation.close();
        }
    }

    public void setId(int inId) {
        if (!invoked) {
            this.inId = inId;
        } else throw new IllegalStateException("Already invoked");
    }

    public void setPrefix(String inPrefix) {
        if (!invoked) {
            this.inPrefix = inPrefix;
        } else throw new IllegalStateException("Already invoked");
    }

    public void setName(String inName) {
        if (!invoked) {
            this.inName = inName;
        } else throw new IllegalStateException("Already invoked");
    }

    /**
     * Throws until call() has set invoked; after a failed call it returns 0, the field's default.
     */
    public int getId() {
        if (invoked) {
            return outId;
        } else throw new IllegalStateException("Didn't invoke");
    }
}
