/*
 * Fetches a document by data id, in this order: setDocDataId, call(), then the getters. call()
 * sends the id and reads an id from the reply. It reads the text and a landscape value only when
 * that id is nonzero. Unlike the other fields, text starts as an empty string, and getText never
 * checks invoked.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * <code>
 *  u32  docdataid       (F)
 * </code>
 */
public class UrfaGetDocForUser {

    private UrfaManager manager;
    private boolean invoked = false;

    private int inDocDataId;

    private int outId;
    /**
     * Initialized to empty, so getText returns a non-null value before call() and when the reply
     * id is 0.
     */
    private String text = "";
    private int outLandscape;

    public UrfaGetDocForUser(UrfaManager manager) {
        this.manager = manager;
    }

    /**
     * @throws biz.evtaro.control.transport.urfa.UrfaException
     *
     */
    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = this.manager.startInvocation(28722);
        try {
            invocation.putInt(this.inDocDataId);
            invocation.invoke();
            this.outId = invocation.getInt();
            // A zero id means nothing more is read, so text stays empty and outLandscape stays 0.
            if (this.outId != 0) {
                // The text is read with getText rather than getString, a separate read method on
                // the invocation.
                this.text = invocation.getText();
                this.outLandscape = invocation.getInt();
            }
        } finally {
            invocation.close();
        }

    }

    /**
     * Locked once call() begins, so the sent id cannot be changed afterwards.
     */
    public void setDocDataId(int inDocDataId) {
        if (!invoked) {
            this.inDocDataId = inDocDataId;
        } else {
            throw new IllegalStateException("Already invoked");
        }

    }

    public int getId() {
        if (invoked) {
            return outId;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public int getLandscape() {
        if (invoked) {
            return outLandscape;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    /**
     * Attribute is available even if it was not invoked
     */
    public String getText() {
        return text;
    }

}
