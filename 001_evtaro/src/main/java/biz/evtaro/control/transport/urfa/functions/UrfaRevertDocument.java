/*
 * Sends a user id, a document type and a base id to a remote function and keeps the int it
 * returns. It takes the same three inputs in the same order as the document removal wrapper but
 * passes a different function code to startInvocation(). Setters work until call() starts, and
 * getResult() only after.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaRevertDocument {
    private UrfaManager manager;
    private boolean invoked = false;
    private int inUserId;
    private int inDocType;
    private int inBaseId;
    private int outResult;

    public UrfaRevertDocument(UrfaManager manager) {
        this.manager = manager;
    }
    
    public void call() throws UrfaException {
        this.invoked = true;
        UrfaInvocation invocation = manager.startInvocation(17955);
        try {
            // User, type, base: the order of these writes sets which slot each value fills in the
            // request.
            invocation.putInt(this.inUserId);
            invocation.putInt(this.inDocType);
            invocation.putInt(this.inBaseId);
            invocation.invoke();
            // If invoke() throws, this line is skipped and outResult keeps 0, though getResult()
            // is already unlocked.
            this.outResult = invocation.getInt();
        }
        finally {
            invocation.close();
        }
    }
   
    public void setUserId(int inUserId) {
        if (!this.invoked) {
            this.inUserId = inUserId;
        }
        else
            throw new IllegalStateException("Already invoked");
    }
       
    public void setDocType(int inDocType) {
        if (!this.invoked) {
            this.inDocType = inDocType;
        }
        else
            throw new IllegalStateException("Already invoked");
    }
       
    public void setBaseId(int inBaseId) {
        if (!this.invoked) {
            this.inBaseId = inBaseId;
        }
        else
            throw new IllegalStateException("Already invoked");
    }
       
    public int getResult() {
        if (this.invoked) {
            return this.outResult;
        }
        else
            throw new IllegalStateException("Didn't invoke");
    }
}
