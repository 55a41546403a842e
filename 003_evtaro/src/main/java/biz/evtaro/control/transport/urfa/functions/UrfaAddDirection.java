/*
 * Sends an id, a prefix and a name, in that order, under function code 20561 and reads nothing
 * back. The setters fill those values and throw IllegalStateException once call() has started,
 * because call() sets the invoked flag before it opens the invocation.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaAddDirection {
    private UrfaManager manager;
    private boolean invoked = false;
    private int inId;
    private String inPrefix;
    private String inName;

    public UrfaAddDirection(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        // Set first, so the setters stay locked even if the request then fails.
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(20561);
        try {
            /* 0. Fill request. */
            invocation.putInt(inId);
            invocation.putString(inPrefix);
            invocation.putString(inName);

            /* 1. Execute. */
            invocation.invoke();
        } finally {
            // Closes the invocation whether invoke succeeds or throws.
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
}
