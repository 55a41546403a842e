/*
 * Sends one dealer contact id through a single invocation with a fixed function code and reads
 * nothing back. setContactId must come before call(); afterwards it throws, and each instance
 * serves one call.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDeleteDealerContact {

    private UrfaManager manager;
    private boolean invoked = false;

    private int inContactId;

    public UrfaDeleteDealerContact(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(73747);
        try {
            invocation.putInt(inContactId);
            invocation.invoke();
        } finally {
            // In finally so the invocation is closed even when invoke throws.
            invocation.close();
        }
    }

    public void setContactId(int inContactId) {
        if (!invoked) {
            this.inContactId = inContactId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

}
