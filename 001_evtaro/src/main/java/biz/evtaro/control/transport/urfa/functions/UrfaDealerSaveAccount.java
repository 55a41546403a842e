/*
 * Saves an account's settings on the server. call() writes the inputs in a fixed order and reads
 * back one integer account id. The block start and end dates are sent only when the blocked flag
 * is nonzero, so the shape of the request depends on setIsBlocked. getAid throws
 * IllegalStateException until call() has run.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerSaveAccount {

    private UrfaManager manager;
    private boolean invoked = false;

    // input
    private int inAccountId;
    private int inDiscountPeriodId;
    private double inCredit;
    private int inIsBlocked;
    /**
     * The time is captured in Unix seconds when the object is built, not when call() runs. A long
     * gap between construction and the call therefore sends an older start time.
     */
    private int inBlockStartDate = (int)(System.currentTimeMillis()/1000);
    /**
     * This is the fixed default end date, sent only for a blocked account unless setBlockEndDate
     * replaces it.
     */
    private int inBlockEndDate = 2000000000;
    private double inVatRate;
    private double inSaleTaxRate;
    private int inIntStatus;
    private int inBlockRecalcAbon;
    private int inBlockRecalcPrepaid;
    private int inUnlimited;
    private String inIrdetoAccessCurdNumber;
    private String inIrdetoSTBSerialNumber;

    public UrfaDealerSaveAccount(UrfaManager manager) {
        this.manager = manager;
    }

    // output
    private int outAid;

    public void call() throws UrfaException {
        // This is set before the request is built. Even a call that throws leaves the checked
        // setters locked and makes getAid return 0.
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(1879048213);
        try {
            invocation.putInt(inAccountId);
            invocation.putInt(inDiscountPeriodId);
            // Credit, VAT rate and sale tax rate go out as doubles; every other numeric input goes
            // out as an int.
            invocation.putDouble(inCredit);
            invocation.putInt(inIsBlocked);
            // For example, with isBlocked 0 the request holds 12 values. With isBlocked 1 it holds
            // 14, with the two dates placed right after the flag.
            if (inIsBlocked != 0) {
                invocation.putInt(inBlockStartDate);
                invocation.putInt(inBlockEndDate);
            }
            invocation.putDouble(inVatRate);
            invocation.putDouble(inSaleTaxRate);
            invocation.putInt(inIntStatus);
            invocation.putInt(inBlockRecalcAbon);
            invocation.putInt(inBlockRecalcPrepaid);
            invocation.putInt(inUnlimited);
            // Both strings are null unless their setters ran.
            invocation.putString(inIrdetoAccessCurdNumber);
            invocation.putString(inIrdetoSTBSerialNumber);
            invocation.invoke();
            // The whole reply is one int, which getAid returns.
            outAid = invocation.getInt();
            if (outAid == 0) {
            }
        } finally {
            // This runs even when writing or reading throws, so the invocation is closed on every
            // path.
            invocation.close();
        }
    }

    public void setAccountId(int inAccountId) {
        if (invoked) throw new IllegalStateException("Already invoked");
        this.inAccountId = inAccountId;
    }

    public void setDiscountPeriodId(int inDiscountPeriodId) {
        if (invoked) throw new IllegalStateException("Already invoked");
        this.inDiscountPeriodId = inDiscountPeriodId;
    }

    public void setCredit(double inCredit) {
        if (invoked) throw new IllegalStateException("Already invoked");
        this.inCredit = inCredit;
    }

    public void setIsBlocked(int inIsBlocked) {
        if (invoked) throw new IllegalStateException("Already invoked");
        this.inIsBlocked = inIsBlocked;
    }

    public void setBlockStartDate(int inBlockStartDate) {
        if (invoked) throw new IllegalStateException("Already invoked");
        this.inBlockStartDate = inBlockStartDate;
    }

    public void setBlockEndDate(int inBlockEndDate) {
        if (invoked) throw new IllegalStateException("Already invoked");
        this.inBlockEndDate = inBlockEndDate;
    }

    public void setVatRate(double inVatRate) {
        if (invoked) throw new IllegalStateException("Already invoked");
        this.inVatRate = inVatRate;
    }

    public void setSaleTaxRate(double inSaleTaxRate) {
        if (invoked) throw new IllegalStateException("Already invoked");
        this.inSaleTaxRate = inSaleTaxRate;
    }

    public void setIntStatus(int inIntStatus) {
        if (invoked) throw new IllegalStateException("Already invoked");
        this.inIntStatus = inIntStatus;
    }

    public void setBlockRecalcAbon(int inBlockRecalcAbon) {
        if (invoked) throw new IllegalStateException("Already invoked");
        this.inBlockRecalcAbon = inBlockRecalcAbon;
    }

    public void setBlockRecalcPrepaid(int inBlockRecalcPrepaid) {
        if (invoked) throw new IllegalStateException("Already invoked");
        this.inBlockRecalcPrepaid = inBlockRecalcPrepaid;
    }

    public void setUnlimited(int inUnlimited) {
        if (invoked) throw new IllegalStateException("Already invoked");
        this.inUnlimited = inUnlimited;
    }

    public int getAid() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outAid;
    }

    public void setIrdetoAccessCurdNumber(String inIrdetoAccessCurdNumber) {
        this.inIrdetoAccessCurdNumber = inIrdetoAccessCurdNumber;
    }

    public void setIrdetoSTBSerialNumber(String inIrdetoSTBSerialNumber) {
        this.inIrdetoSTBSerialNumber = inIrdetoSTBSerialNumber;
    }

}
