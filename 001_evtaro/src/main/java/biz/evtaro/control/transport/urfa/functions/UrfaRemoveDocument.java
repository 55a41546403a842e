/*
 * Wraps one remote call that takes a user id, a document type and a base id and returns one int
 * result. A caller sets the three inputs, runs call(), then reads getResult(). The invoked flag
 * shared by all methods locks the setters once call() starts and keeps getResult() closed until
 * then.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaRemoveDocument {
    private UrfaManager manager;
    private boolean invoked = false;
    private int inUserId;
    private int inDocType;
    private int inBaseId;
    private int outResult;

    public UrfaRemoveDocument(UrfaManager manager) {
        this.manager = manager;
    }
    
    /**
     * Writes the three ints in user, type, base order, runs the call and reads back one int.
     * close() in finally runs even when invoke() or getInt() throws.
     */
    public void call() throws UrfaException {
        this.invoked = true;
        UrfaInvocation invocation = manager.startInvocation(17954);
        try {
            invocation.putInt(this.inUserId);
            invocation.putInt(this.inDocType);
            invocation.putInt(this.inBaseId);
            invocation.invoke();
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
