/*
 * Sends a message id and a flag value as one request with no reply data. It records that call has
 * started, so both setters then throw IllegalStateException.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Set message status for administrator 
 */
public class UrfaAddMessageFlag {
    
    private UrfaManager manager;
    private boolean invoked = false;
    private int inMessageId;
    private int inFlag;

    public UrfaAddMessageFlag(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        // Both fields default to 0 if never set, and they are sent in that order: message id
        // first, then flag.
        UrfaInvocation conn = manager.startInvocation(20528);
        try {
            conn.putInt(inMessageId);
            conn.putInt(inFlag);
            conn.invoke();
        }
        finally {
            // Closed in finally so the invocation is released even if invoke throws.
            conn.close();
        }
    }


    public void setMessageId(int inMessageId) {
        if (!invoked)
            this.inMessageId = inMessageId;
        else
            throw new IllegalStateException("Already invoked");
    }

    public void setFlag(int inFlag) {
        if (!invoked)
            this.inFlag = inFlag;
        else
            throw new IllegalStateException("Already invoked");
    }

}
