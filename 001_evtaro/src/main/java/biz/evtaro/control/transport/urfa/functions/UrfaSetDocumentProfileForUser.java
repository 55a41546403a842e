/*
 * Sends a user id followed by a profile id over the URFA connection and keeps the single integer
 * the server returns. The setters work only before call() and getResult() only after it, both
 * checked through the invoked flag.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaSetDocumentProfileForUser {
    /**
     *  Сменить профиль печати для указанного абонента<br/>
     */

    private UrfaManager    manager;
    private boolean        invoked = false;

    public UrfaSetDocumentProfileForUser(UrfaManager manager) {
        this.manager = manager;
    }

    /**
     * invoked is set first, so a failed call still locks the setters, and getResult() then returns
     * the default 0 rather than throwing.
     */
    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(0x460F);
        try {
            invocation.putInt(inUserId);
            invocation.putInt(inProfileId);
            invocation.invoke();
            outResult = invocation.getInt();
        } finally {
            invocation.close();
        }
    }

    private int        inUserId;
    private int        inProfileId;
    private int        outResult;

    public void setUserId(int inUserId) {
         if (!invoked) {
             this.inUserId = inUserId;
         } else {
             throw new IllegalStateException("Already invoked");
         }
    }

    public void setProfileId(int inProfileId) {
         if (!invoked) {
             this.inProfileId = inProfileId;
         } else {
             throw new IllegalStateException("Already invoked");
         }
    }

    /**
     * Throws IllegalStateException until call() has started.
     */
    public int getResult() {
         if (invoked) {
             return this.outResult;
         } else {
             throw new IllegalStateException("Didn't invoke");
         }
    }

}
