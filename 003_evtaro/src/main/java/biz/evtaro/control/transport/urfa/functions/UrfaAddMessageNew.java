/*
 * Sends one message request with receiver id, receiver type, subject, body and MIME value, and
 * reads nothing back. As in the sibling request classes, the setters are guarded by the invoked
 * flag, which call sets before opening the invocation.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Add message
 */
public class UrfaAddMessageNew {
    
    private UrfaManager manager;
    private boolean invoked = false;
    /**
     * The integer inputs start at 0 explicitly, so an unset receiver or type is sent as 0, while
     * the strings start as null.
     */
    private int inReceiverId = 0;
    private int inRecieverType = 0;
    private int inIsForAll = 0;
    private String inSubject;
    private String inMessage;
    private String inMime;

    public UrfaAddMessageNew(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation conn = manager.startInvocation(20493);
        try {
            // Field order here fixes the request layout: two ints, then three strings.
            conn.putInt(inReceiverId);
            conn.putInt(inRecieverType);
            conn.putString(inSubject);
            conn.putString(inMessage);
            conn.putString(inMime);
            conn.invoke();
        }
        finally {
            // Closed in finally so the invocation is released even if a put or invoke throws.
            conn.close();
        }
    }

    public void setReceiverId(int inReceiverId) {
        if (!invoked)
            this.inReceiverId = inReceiverId;
        else
            throw new IllegalStateException("Already invoked");
    }

    public void setRecieverType(int inRecieverType) {
        if (!invoked)
            this.inRecieverType = inRecieverType;
        else
            throw new IllegalStateException("Already invoked");
    }

    public void setIsForAll(int inIsForAll) {
        if (!invoked)
            this.inIsForAll = inIsForAll;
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
}
