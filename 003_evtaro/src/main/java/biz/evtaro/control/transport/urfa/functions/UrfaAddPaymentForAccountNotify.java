/*
 * Sends remote function 0x3113 and returns the payment transaction id it replies with. It uses the
 * same stage, send and read-back pattern as the plain add-payment request, plus two extra trailing
 * arguments. Setters store the fourteen arguments. call() writes them in a fixed order, invokes,
 * reads one int and closes the invocation. None of the fields has an initializer, so any int left
 * unset is sent as 0 and any String left unset is passed to putString as null. After call() the
 * setters throw and only the getter is allowed.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaAddPaymentForAccountNotify {
    private UrfaManager manager;
    /**
     * Set once at the start of call() and never cleared, so each instance sends at most one
     * request.
     */
    private boolean invoked = false;
    private int inAccountId;
    private int inParam;
    private double inPaymentIncurrency;
    private int inCurrencyId;
    private int inActualDate;
    private int inBurnTime;
    private int inMethod;
    private String inAdminComment;
    private String inComment;
    private String inPaymentExtNumber;
    private int inPaymentToInvoice;
    private int inTurnOnInet;
    /**
     * This field and inHash are written last. The twelve writes before them use the same types and
     * order as UrfaAddPaymentForAccount, so only these two extend that layout.
     */
    private int inNotify;
    private String inHash;
    /**
     * Stays 0 unless getInt succeeds after invoke().
     */
    private int outPaymentTransactionId;
    
    public UrfaAddPaymentForAccountNotify(UrfaManager manager) {
        this.manager = manager;
    }
    
    public void call()
    throws UrfaException {
        // Marked before any I/O, so a failed startInvocation or invoke still locks the setters,
        // and getPaymentTransactionId then returns 0.
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(0x3113);
        try {
            // The write order defines the request. For example, exchanging the putInt for inNotify
            // with the putString for inHash would change the bytes of every later field.
            invocation.putInt(inAccountId);
            invocation.putInt(inParam);
            invocation.putDouble(inPaymentIncurrency);
            invocation.putInt(inCurrencyId);
            invocation.putInt(inActualDate);
            invocation.putInt(inBurnTime);
            invocation.putInt(inMethod);
            invocation.putString(inAdminComment);
            invocation.putString(inComment);
            invocation.putString(inPaymentExtNumber);
            invocation.putInt(inPaymentToInvoice);
            invocation.putInt(inTurnOnInet);
            invocation.putInt(inNotify);
            invocation.putString(inHash);
            invocation.invoke();
            // Read only after invoke() has finished the exchange.
            outPaymentTransactionId = invocation.getInt();
        } finally {
            // Closing in finally releases the invocation on both paths, and an exception thrown in
            // the try block still propagates.
            invocation.close();
        }
    }
    
    /**
     * Like every setter here, it only stores the value before call(). After call() it throws
     * IllegalStateException, because the request has already gone out.
     */
    public void setAccountId(int inAccountId) {
        if (!invoked) this.inAccountId = inAccountId;
        else throw new IllegalStateException("Already invoked");
    }
    
    public void setParam(int inParam) {
        if (!invoked) this.inParam = inParam;
        else throw new IllegalStateException("Already invoked");
    }
    
    public void setPaymentIncurrency(double inPaymentIncurrency) {
        if (!invoked) this.inPaymentIncurrency = inPaymentIncurrency;
        else throw new IllegalStateException("Already invoked");
    }
    
    public void setCurrencyId(int inCurrencyId) {
        if (!invoked) this.inCurrencyId = inCurrencyId;
        else throw new IllegalStateException("Already invoked");
    }
    
    public void setActualDate(int inActualDate) {
        if (!invoked) this.inActualDate = inActualDate;
        else throw new IllegalStateException("Already invoked");
    }
    
    public void setBurnTime(int inBurnTime) {
        if (!invoked) this.inBurnTime = inBurnTime;
        else throw new IllegalStateException("Already invoked");
    }
    
    public void setMethod(int inMethod) {
        if (!invoked) this.inMethod = inMethod;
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
    
    public void setNotify(int inNotify) {
        if (!invoked) this.inNotify = inNotify;
        else throw new IllegalStateException("Already invoked");
    }
    
    public void setHash(String inHash) {
        if (!invoked) this.inHash = inHash;
        else throw new IllegalStateException("Already invoked");
    }
    
    /**
     * Throws only if call() was never entered. After a failed call it returns 0, so 0 does not
     * prove success.
     */
    public int getPaymentTransactionId() {
        if (invoked) return outPaymentTransactionId;
        else throw new IllegalStateException("Didn't invoke");
    }
}
