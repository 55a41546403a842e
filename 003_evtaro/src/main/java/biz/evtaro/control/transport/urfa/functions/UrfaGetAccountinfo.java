/*
 * Reads an account's settings and balance figures by sending its id to function 8240. Fourteen
 * reply values are stored in fields: four ints, six doubles, then four more ints. Each value has
 * its own getter, which throws until call has begun. setAccountId throws once call has begun. The
 * object serves one request only.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetAccountinfo {
    private UrfaManager manager;
    /**
     * Set first in call, so a failed call still unlocks the getters. Any value not yet read then
     * reads as 0 or 0.0.
     */
    private boolean invoked = false;
    /**
     * Sent as 0 when setAccountId is never called.
     */
    private int inAccountId;
    private int outUnused;
    private int outIsBlocked;
    private int outDealerAccountId;
    private int outIsDealer;
    private double outVatRate;
    private double outSaleTaxRate;
    private double outComissionCoefficient;
    private double outDefaultComissionValue;
    private double outCredit;
    private double outBalance;
    private int outIntStatus;
    private int outBlockRecalcAbon;
    private int outBlockRecalcPrepaid;
    private int outUnlimited;


    public UrfaGetAccountinfo(UrfaManager mgr) {
        manager = mgr;
    }

    public void call() throws UrfaException {
        invoked = true;
        // Opened before the try, so a failure here leaves no invocation to close.
        UrfaInvocation i = manager.startInvocation(8240);
        try {
            // The account id is the only input.
            i.putInt(inAccountId);
            i.invoke();
            // The reply layout is four ints, six doubles, then four ints, read in exactly this
            // order. A missing or extra read shifts every later value into the wrong field.
            outUnused = i.getInt();
            outIsBlocked = i.getInt();
            outDealerAccountId = i.getInt();
            outIsDealer = i.getInt();
            outVatRate = i.getDouble();
            outSaleTaxRate = i.getDouble();
            outComissionCoefficient = i.getDouble();
            outDefaultComissionValue = i.getDouble();
            outCredit = i.getDouble();
            outBalance = i.getDouble();
            outIntStatus = i.getInt();
            outBlockRecalcAbon = i.getInt();
            outBlockRecalcPrepaid = i.getInt();
            outUnlimited = i.getInt();
        } finally {
            // Closed on both success and failure.
            i.close();
        }
    }

    /**
     * Rejected once call has begun, since the id has already been sent.
     */
    public void setAccountId(int inAccountId) {
        if (invoked) throw new IllegalStateException("Already invoked");
        this.inAccountId = inAccountId;
    }

    /**
     * Each getter returns what call stored. Values past the point where a failed call stopped keep
     * their defaults.
     */
    public int getUnused() {
        if (invoked) return outUnused;
        throw new IllegalStateException("Didn't invoke");
    }

    public int getIsBlocked() {
        if (invoked) return outIsBlocked;
        throw new IllegalStateException("Didn't invoke");
    }

    public int getDealerAccountId() {
        if (invoked) return outDealerAccountId;
        throw new IllegalStateException("Didn't invoke");
    }

    public int getIsDealer() {
        if (invoked) return outIsDealer;
        throw new IllegalStateException("Didn't invoke");
    }

    /**
     * The rate getters return the raw doubles from the reply with no scaling.
     */
    public double getVatRate() {
        if (invoked) return outVatRate;
        throw new IllegalStateException("Didn't invoke");
    }

    public double getSaleTaxRate() {
        if (invoked) return outSaleTaxRate;
        throw new IllegalStateException("Didn't invoke");
    }

    public double getComissionCoefficient() {
        if (invoked) return outComissionCoefficient;
        throw new IllegalStateException("Didn't invoke");
    }

    public double getDefaultComissionValue() {
        if (invoked) return outDefaultComissionValue;
        throw new IllegalStateException("Didn't invoke");
    }

    public double getCredit() {
        if (invoked) return outCredit;
        throw new IllegalStateException("Didn't invoke");
    }

    public double getBalance() {
        if (invoked) return outBalance;
        throw new IllegalStateException("Didn't invoke");
    }

    public int getIntStatus() {
        if (invoked) return outIntStatus;
        throw new IllegalStateException("Didn't invoke");
    }

    public int getBlockRecalcAbon() {
        if (invoked) return outBlockRecalcAbon;
        throw new IllegalStateException("Didn't invoke");
    }

    public int getBlockRecalcPrepaid() {
        if (invoked) return outBlockRecalcPrepaid;
        throw new IllegalStateException("Didn't invoke");
    }

    public int getUnlimited() {
        if (invoked) return outUnlimited;
        throw new IllegalStateException("Didn't invoke");
    }

}
