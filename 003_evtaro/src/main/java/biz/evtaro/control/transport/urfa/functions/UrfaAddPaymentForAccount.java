/*
 * Stages the arguments for remote function 0x3110 in fields, then sends them in one exchange and
 * reads back a single int, the payment transaction id. Each setter stores one argument. call()
 * opens an invocation through the UrfaManager, writes every field in a fixed order, invokes, reads
 * the reply and closes. An instance can be used once: after call() the setters throw and the
 * getter becomes usable. Fields that were never set go out with the initial values in their
 * declarations.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaAddPaymentForAccount {
    private UrfaManager manager;
    /**
     * Separates the setup phase from the result phase. It is set once in call() and never cleared,
     * so one instance carries exactly one request.
     */
    private boolean invoked = false;
    private int inAccountId;
    private int inUnused = 0;
    private double inPayment;
    private int inCurrencyId = 810;//rub
    /**
     * Taken when the object is constructed, not when call() runs, and truncated to whole seconds;
     * for example 1,700,000,000,123 ms becomes 1,700,000,000.
     */
    private int inPaymentDate = (int)(System.currentTimeMillis()/1000L);
    private int inBurnDate = 0;
    private int inPaymentMethod = 1;
    private String inAdminComment = "";
    private String inComment = "";
    private String inPaymentExtNumber = "";
    private int inPaymentToInvoice = 0;//no
    private int inTurnOnInet = 1;//yes
    /**
     * Assigned only when getInt succeeds after invoke(); if anything earlier throws, it keeps its
     * default of 0.
     */
    private int outPaymentTransactionId;
    
    public UrfaAddPaymentForAccount(UrfaManager manager) {
        this.manager = manager;
    }
    
    public void call()
    throws UrfaException {
        // Set before the invocation starts, so even if startInvocation or invoke throws, the
        // instance counts as used: the setters refuse new values and getPaymentTransactionId
        // returns 0 instead of throwing.
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(0x3110);
        try {
            // The order and types of these writes make up the request layout. Moving or dropping
            // one shifts every value written after it.
            invocation.putInt(inAccountId);
            invocation.putInt(inUnused);
            invocation.putDouble(inPayment);
            invocation.putInt(inCurrencyId);
            invocation.putInt(inPaymentDate);
            invocation.putInt(inBurnDate);
            invocation.putInt(inPaymentMethod);
            invocation.putString(inAdminComment);
            invocation.putString(inComment);
            invocation.putString(inPaymentExtNumber);
            invocation.putInt(inPaymentToInvoice);
            invocation.putInt(inTurnOnInet);
            invocation.invoke();
            // The reply is read only after invoke() has completed the exchange.
            outPaymentTransactionId = invocation.getInt();
        } finally {
            // Runs on success and on failure, so the invocation is always released, and any
            // UrfaException from the try block still reaches the caller afterwards.
            invocation.close();
        }
    }
    
    /**
     * Every setter follows this pattern: it stores the value while call() has not run, and
     * afterwards throws IllegalStateException rather than silently change a request that was
     * already sent.
     */
    public void setAccountId(int inAccountId) {
        if (!invoked) this.inAccountId = inAccountId;
        else throw new IllegalStateException("Already invoked");
    }
    
    public void setUnused(int inUnused) {
        if (!invoked) this.inUnused = inUnused;
        else throw new IllegalStateException("Already invoked");
    }
    
    public void setPayment(double inPayment) {
        if (!invoked) this.inPayment = inPayment;
        else throw new IllegalStateException("Already invoked");
    }
    
    public void setCurrencyId(int inCurrencyId) {
        if (!invoked) this.inCurrencyId = inCurrencyId;
        else throw new IllegalStateException("Already invoked");
    }
    
    public void setPaymentDate(int inPaymentDate) {
        if (!invoked) this.inPaymentDate = inPaymentDate;
        else throw new IllegalStateException("Already invoked");
    }
    
    public void setBurnDate(int inBurnDate) {
        if (!invoked) this.inBurnDate = inBurnDate;
        else throw new IllegalStateException("Already invoked");
    }
    
    public void setPaymentMethod(int inPaymentMethod) {
        if (!invoked) this.inPaymentMethod = inPaymentMethod;
        else throw new IllegalStateException("Already invoked");
    }
    
    public void setAdminComment(String inAdminComment) {
        if (!invoked) this.inAdminComment = inAdminComment;
        else throw new IllegalStateException("Already invoked");
    }
    
    public void setComment(String inComment) {
        if (!invoked) this.inComment = inComment;
        else throw new IllegalStateException("Already invoked");
    }
    
    public void setPaymentExtNumber(String inPaymentExtNumber) {
        if (!invoked) this.inPaymentExtNumber = inPaymentExtNumber;
        else throw new IllegalStateException("Already invoked");
    }
    
    public void setPaymentToInvoice(int inPaymentToInvoice) {
        if (!invoked) this.inPaymentToInvoice = inPaymentToInvoice;
        else throw new IllegalStateException("Already invoked");
    }
    
    public void setTurnOnInet(int inTurnOnInet) {
        if (!invoked) this.inTurnOnInet = inTurnOnInet;
        else throw new IllegalStateException("Already invoked");
    }
    
    /**
     * Throws only while call() has never been entered. A 0 returned here can mean either that the
     * reply was 0 or that call() failed before reading it.
     */
    public int getPaymentTransactionId() {
        if (invoked) return outPaymentTransactionId;
        else throw new IllegalStateException("Didn't invoke");
    }
}
