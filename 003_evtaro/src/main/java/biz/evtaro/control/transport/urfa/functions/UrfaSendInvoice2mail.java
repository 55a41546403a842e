/*
 * Sends a two-int request, inAid then inInvcId, through a manager invocation and reads no reply
 * data; the invocation is closed even when invoke throws.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaSendInvoice2mail {
    private UrfaManager manager;
    private boolean invoked = false;
    private int inAid;
    private int inInvcId;

    public UrfaSendInvoice2mail(UrfaManager manager) {
        super();
        this.manager = manager;
    }

    public void call() throws UrfaException {
        // Set before the request starts, so after any call, successful or failed, both setters
        // throw IllegalStateException.
        invoked = true;
        UrfaInvocation inv = manager.startInvocation(0x8004);
        try {
            inv.putInt(inAid);
            inv.putInt(inInvcId);
            inv.invoke();
        } finally {
            inv.close();
        }
    }

    public void setAid(int aid) {
        if (!invoked) this.inAid = aid;
        else throw new IllegalStateException("Already invoked");
    }

    public void setInvcId(int invcId) {
        if (!invoked) this.inInvcId = invcId;
        else throw new IllegalStateException("Already invoked");
    }
}
