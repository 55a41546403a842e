/*
 * Sends an invoice entry id, a new sum as a double and a comment string to a remote function and
 * keeps its int result. The setters fill the three inputs before call(). call() writes them in
 * that order, runs the request and reads one int, after which only getResult() is allowed.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Change the sum of charges in statements
 */

public class UrfaReverseInvoiceEntry {
    private UrfaManager manager;
    private boolean invoked = false;
    private int inInvoiceEntryId;
    private double inNewSumm;
    /**
     * Null until setComment() is called; call() hands it to putString() unchanged.
     */
    private String inComment;
    private int outResult;

    public UrfaReverseInvoiceEntry(UrfaManager manager) {
        this.manager = manager;
    }
    
    public void call() throws UrfaException {
        this.invoked = true;
        UrfaInvocation invocation = manager.startInvocation(28737);
        try {
            invocation.putInt(this.inInvoiceEntryId);
            // The sum travels as a double, unlike the int id before it; setNewSumm(10.5) sends
            // 10.5 with no rounding done here.
            invocation.putDouble(this.inNewSumm);
            invocation.putString(this.inComment);
            invocation.invoke();
            this.outResult = invocation.getInt();
        }
        finally {
            invocation.close();
        }
    }
   
    public void setInvoiceEntryId(int inInvoiceEntryId) {
        if (!this.invoked) {
            this.inInvoiceEntryId = inInvoiceEntryId;
        }
        else
            throw new IllegalStateException("Already invoked");
    }
       
    public void setNewSumm(double inNewSumm) {
        if (!this.invoked) {
            this.inNewSumm = inNewSumm;
        }
        else
            throw new IllegalStateException("Already invoked");
    }
       
    public void setComment(String inComment) {
        if (!this.invoked) {
            this.inComment = inComment;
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
