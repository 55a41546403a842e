/*
 * Fetches a template's text by template id, in the set, call, get order. call() sends the id and
 * reads an id back. It reads the text and a landscape value only when that id is nonzero, and
 * closes the invocation in a finally block. All three getters, including getDocText, throw
 * IllegalStateException before call().
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * <code>
 *  u32  doctemplateid (F)
 * </code>
 */
public class UrfaGetDocTemplateText {

    private UrfaManager manager;
    private boolean invoked = false;

    private int inDocTemplateId;

    private int outId;
    /**
     * Starts empty, so a reply id of 0 yields an empty string rather than null after call().
     */
    private String outDocText = "";
    private int outLandscape;

    public UrfaGetDocTemplateText(UrfaManager manager) {
        this.manager = manager;
    }

    /**
     * @throws biz.evtaro.control.transport.urfa.UrfaException
     *
     */
    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = this.manager.startInvocation(28707);
        try {
            invocation.putInt(this.inDocTemplateId);
            invocation.invoke();
            this.outId = invocation.getInt();
            // A zero id means no more values are read, so outDocText stays empty and outLandscape
            // stays 0.
            if (this.outId != 0) {
                this.outDocText = invocation.getText();
                this.outLandscape = invocation.getInt();
            }
        } finally {
            invocation.close();
        }

    }

    /**
     * Throws once call() has begun, keeping the stored id equal to the one sent.
     */
    public void setDocTemplateId(int inDocTemplateId) {
        if (!invoked) {
            this.inDocTemplateId = inDocTemplateId;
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

    /**
     * Guarded by invoked like the other getters. Before call() it throws even though the field
     * already holds an empty string.
     */
    public String getDocText() {
        if (invoked) {
            return outDocText;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public int getLandscape() {
        if (invoked) {
            return outLandscape;
        }
        throw new IllegalStateException("Didn't invoke");
    }

}
