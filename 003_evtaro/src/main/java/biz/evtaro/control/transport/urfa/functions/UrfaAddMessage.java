/*
 * Sends a single administrator message made of receiver id, subject, body, MIME value and a
 * for-all flag, in that order. No reply value is read, so the class has setters and call but no
 * getter. The setters throw once call has begun.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Add note and cast message for administrators 
 */
public class UrfaAddMessage {
    
    private UrfaManager manager;
    private boolean invoked = false;
    private int inReceiverId;
    private String inSubject;
    private String inMessage;
    private String inMime;
    /**
     * Sent as the last int of the request, passed through unchanged.
     */
    private int inIsForAll;

    public UrfaAddMessage(UrfaManager manager) {
        this.manager = manager;
    }
    
    public void call() throws UrfaException {
        // Set before the invocation opens, so even a failed call locks the setters.
        invoked = true;
        UrfaInvocation conn = manager.startInvocation(20481);
        try {
            // The put order is the request layout: one int, three strings, one int.
            conn.putInt(inReceiverId);
            conn.putString(inSubject);
            conn.putString(inMessage);
            conn.putString(inMime);
            conn.putInt(inIsForAll);
            // Nothing is read back after invoke, so success shows only as call returning without
            // UrfaException.
            conn.invoke();
        }
        finally {
            // Closed in finally whatever happens after the invocation opens.
            conn.close();
        }
    }

    public void setReceiverId(int inReceiverId) {
        if (!invoked)
            this.inReceiverId = inReceiverId;
        else
            throw new IllegalStateException("Already invoked");
    }

    public void setSubject(String inSubject) {
        if (!invoked)
            this.inSubject = inSubject;
        else
            throw new IllegalStateException("Already invoked");
    }

    public void setMessage(String inMessage) {
        if (!invoked)
        this.inMessage = inMessage;
        else
            throw new IllegalStateException("Already invoked");
    }

    public void setMime(String inMime) {
        if (!invoked)
        this.inMime = inMime;
        else
            throw new IllegalStateException("Already invoked");
    }

    public void setIsForAll(int inIsForAll) {
        if (!invoked)
        this.inIsForAll = inIsForAll;
        else
            throw new IllegalStateException("Already invoked");
    }

}
