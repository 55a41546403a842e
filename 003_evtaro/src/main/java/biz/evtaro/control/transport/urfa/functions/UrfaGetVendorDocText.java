/*
 * Wraps one remote call that sends a document type int and reads back a single string. setDocType
 * is accepted only before call(), and getVendorDocText only after it. invoked is set before the
 * request starts and the invocation is closed in finally, so after a failed call the getter
 * returns null.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetVendorDocText {
    private UrfaManager manager;
    private boolean invoked = false;
    /**
     * Defaults to 0 if setDocType isn't called, and that 0 is sent as is.
     */
    private int inDocType;
    private String outVendorDocText;

    public UrfaGetVendorDocText(UrfaManager manager) {
        super();
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        // URFA function code
        UrfaInvocation invocation = manager.startInvocation(28728);
        try {
            invocation.putInt(inDocType);
            invocation.invoke();
            outVendorDocText = invocation.getString();
        } finally {
            invocation.close();
        }
    }

    public void setDocType(int inDocType) {
        if (!invoked) {
            this.inDocType = inDocType;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public String getVendorDocText() {
        if (invoked) {
            return outVendorDocText;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
}
