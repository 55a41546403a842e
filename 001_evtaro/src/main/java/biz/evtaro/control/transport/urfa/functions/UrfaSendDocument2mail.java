/*
 * Sends one request over the URFA connection carrying three integers, inAid, inInvcId and
 * inDocType in that order, and reads no data from the reply. The caller sets the values through
 * the setters, then calls call() once; the setters throw after that.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaSendDocument2mail {
    /**
     *  Отправка документа по E-mail для конкретного абонента<br/>
     */

    private UrfaManager    manager;
    /**
     * Set before the request starts, so the setters refuse changes even if call() throws.
     */
    private boolean        invoked = false;

    public UrfaSendDocument2mail(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        // Values never set are sent as 0, the int default; the invocation is closed in finally
        // whether or not invoke() succeeds.
        UrfaInvocation invocation = manager.startInvocation(0x8005);
        try {
            invocation.putInt(inAid);
            invocation.putInt(inInvcId);
            invocation.putInt(inDocType);
            invocation.invoke();
        } finally {
            invocation.close();
        }
    }

    private int        inAid;
    private int        inInvcId;
    private int        inDocType;

    /**
     * Each setter throws IllegalStateException once call() has started.
     */
    public void setAid(int inAid) {
         if (!invoked) {
             this.inAid = inAid;
         } else {
             throw new IllegalStateException("Already invoked");
         }
    }

    public void setInvcId(int inInvcId) {
         if (!invoked) {
             this.inInvcId = inInvcId;
         } else {
             throw new IllegalStateException("Already invoked");
         }
    }

    public void setDocType(int inDocType) {
         if (!invoked) {
             this.inDocType = inDocType;
         } else {
             throw new IllegalStateException("Already invoked");
         }
    }

}
