/*
 * Sends remote function 0x15021 with eleven staged arguments and reads back one int result. The
 * setters fill the fields. call() writes them in a fixed order, invokes, reads the result and
 * closes the invocation. The instance is single-use: once call() is entered, every setter throws
 * IllegalStateException and getResult becomes readable. No field has an initializer, so each
 * argument left unset goes out as 0 or 0.0.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaAddPromisedPaymentSettings {
    private UrfaManager manager;
    /**
     * Set once in call() and never cleared.
     */
    private boolean invoked = false;
    private int inGroupId;
    private int inPriopity;
    private int inIsEnabled;
    private double inMaxValue;
    private int inMaxDuration;
    private int inIntervalDuration;
    private double inMinBalance;
    /**
     * In call(), each double balance is written immediately before its int companion: inMinBalance
     * then this field, and inFreeBalance then inUseFreeBalance. Swapping either pair changes the
     * request layout.
     */
    private int inUseMinBalance;
    private double inFreeBalance;
    private int inUseFreeBalance;
    private int inServiceId;
    /**
     * Stays 0 unless getInt succeeds after invoke().
     */
    private int outResult;
    
    public UrfaAddPromisedPaymentSettings(UrfaManager manager) {
        this.manager = manager;
    }
    
    public void call()
    throws UrfaException {
        // Marked before sending, so a failed call still locks the setters and leaves getResult
        // returning 0.
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(0x15021);
        try {
            // The request layout consists of three ints, a double, two ints, a double, an int, a
            // double and two ints, in that order. Changing the type of any write, or moving it,
            // shifts all later values.
            invocation.putInt(inGroupId);
            invocation.putInt(inPriopity);
            invocation.putInt(inIsEnabled);
            invocation.putDouble(inMaxValue);
            invocation.putInt(inMaxDuration);
            invocation.putInt(inIntervalDuration);
            invocation.putDouble(inMinBalance);
            invocation.putInt(inUseMinBalance);
            invocation.putDouble(inFreeBalance);
            invocation.putInt(inUseFreeBalance);
            invocation.putInt(inServiceId);
            invocation.invoke();
            // The result is read only after invoke() has finished.
            outResult = invocation.getInt();
        } finally {
            // Runs on both paths, so the invocation is released and any exception from the
            // exchange still propagates.
            invocation.close();
        }
    }
    
    /**
     * Each setter stores its value only before call(). After call() it throws
     * IllegalStateException, because the request has already been sent.
     */
    public void setGroupId(int inGroupId) {
        if (!invoked) this.inGroupId = inGroupId;
        else throw new IllegalStateException("Already invoked");
    }
    
    public void setPriopity(int inPriopity) {
        if (!invoked) this.inPriopity = inPriopity;
        else throw new IllegalStateException("Already invoked");
    }
    
    public void setIsEnabled(int inIsEnabled) {
        if (!invoked) this.inIsEnabled = inIsEnabled;
        else throw new IllegalStateException("Already invoked");
    }
    
    public void setMaxValue(double inMaxValue) {
        if (!invoked) this.inMaxValue = inMaxValue;
        else throw new IllegalStateException("Already invoked");
    }
    
    public void setMaxDuration(int inMaxDuration) {
        if (!invoked) this.inMaxDuration = inMaxDuration;
        else throw new IllegalStateException("Already invoked");
    }
    
    public void setIntervalDuration(int inIntervalDuration) {
        if (!invoked) this.inIntervalDuration = inIntervalDuration;
        else throw new IllegalStateException("Already invoked");
    }
    
    public void setMinBalance(double inMinBalance) {
        if (!invoked) this.inMinBalance = inMinBalance;
        else throw new IllegalStateException("Already invoked");
    }
    
    public void setUseMinBalance(int inUseMinBalance) {
        if (!invoked) this.inUseMinBalance = inUseMinBalance;
        else throw new IllegalStateException("Already invoked");
    }
    
    public void setFreeBalance(double inFreeBalance) {
        if (!invoked) this.inFreeBalance = inFreeBalance;
        else throw new IllegalStateException("Already invoked");
    }
    
    public void setUseFreeBalance(int inUseFreeBalance) {
        if (!invoked) this.inUseFreeBalance = inUseFreeBalance;
        else throw new IllegalStateException("Already invoked");
    }
    
    public void setServiceId(int inServiceId) {
        if (!invoked) this.inServiceId = inServiceId;
        else throw new IllegalStateException("Already invoked");
    }
    
    /**
     * Returns the raw int from the reply without any check. After a failed call it is 0 rather
     * than an exception.
     */
    public int getResult() {
        if (invoked) return outResult;
        else throw new IllegalStateException("Didn't invoke");
    }
}
