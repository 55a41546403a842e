/*
 * Fetches an account's external id string by sending the account id to function 8249. Set the id,
 * run call once, then read the result.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetAccountExternalId {
    private UrfaManager manager;
    private boolean invoked = false;
    /**
     * Sent as 0 if setAid is never called.
     */
    private int inAid;
    private String outExternalId;

    public UrfaGetAccountExternalId(UrfaManager mgr) {
        manager = mgr;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation i = manager.startInvocation(8249);
        try {
            i.putInt(inAid);
            i.invoke();
            // The reply is a single string.
            outExternalId = i.getString();
        } finally {
            i.close();
        }
    }

    public void setAid(int inAid) {
        if (invoked) throw new IllegalStateException("Already invoked");
        this.inAid = inAid;
    }

    /**
     * If call threw before the string was read, this returns null, because invoked is already
     * true.
     */
    public String getExternalId() {
        if (invoked) return outExternalId;
        throw new IllegalStateException("Didn't invoke");
    }
}
