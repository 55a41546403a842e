/*
 * Fetches a document for a user in one request. The four inputs are set through setters before
 * call(), and call() sends them as four ints in the order user id, doc type, base id, file type.
 * It then reads back an int result followed by a binary payload. As in the other request classes,
 * setters throw after call() has begun and getters throw before it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerGetDocument {
    
    private UrfaManager manager;
    private boolean invoked;

    private int inUserId;
    private int inDocType;
    private int inBaseId;
    private int inFileType;
    private int outResult;
    private byte[] outDocData;

    public UrfaDealerGetDocument(UrfaManager manager) {
        this.invoked = false;
        this.manager = manager;
    }

    public void call() throws UrfaException
    {
        this.invoked = true;
        UrfaInvocation invocation = manager.startInvocation(0x7000007B);
        try {
            // The write order is fixed and does not depend on which setters were called; an input
            // that was never set is sent as 0.
            invocation.putInt(inUserId);
            invocation.putInt(inDocType);
            invocation.putInt(inBaseId);
            invocation.putInt(inFileType);
            invocation.invoke();

            // The result int is read before the payload, and both are kept as received with no
            // check on the result value.
            outResult = invocation.getInt();
            outDocData = invocation.getBinary();
        } finally {
            // Closes the invocation even when invoke() or a read throws.
            invocation.close();
        }
    }

    public void setUserId(int inUserId) {
        if (!this.invoked) {
            this.inUserId = inUserId;
        } else throw new java.lang.IllegalStateException("Already invoked");
    }

    public void setDocType(int inDocType) {
        if (!this.invoked) {
            this.inDocType = inDocType;
        } else throw new java.lang.IllegalStateException("Already invoked");
    }

    public void setBaseId(int inBaseId) {
        if (!this.invoked) {
            this.inBaseId = inBaseId;
        } else throw new java.lang.IllegalStateException("Already invoked");
    }

    public void setFileType(int inFileType) {
        if (!this.invoked) {
            this.inFileType = inFileType;
        } else throw new java.lang.IllegalStateException("Already invoked");
    }

    public int getResult() {
        if (this.invoked) {
            return this.outResult;
        } else throw new java.lang.IllegalStateException("Didn't invoke");
    }

    /**
     * Returns the byte array held by this object rather than a copy.
     */
    public byte[] getDocData() {
        if (this.invoked) {
            return this.outDocData;
        } else throw new java.lang.IllegalStateException("Didn't invoke");
    }
}
