/*
 * Saves one account's settings in a single request through the manager and reads no reply. The
 * setters fill the fields first. Then call starts an invocation with a fixed function code, writes
 * the fields in a fixed order, invokes it and closes it. Each instance is used once: call sets the
 * invoked flag, and from then on the guarded setters throw IllegalStateException. The two block
 * dates are written only when the blocked flag is nonzero, so the request layout depends on that
 * flag.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaSaveAccount {
    /**
     * Starts the invocation that each call uses, one per call.
     */
    private UrfaManager manager;
    /**
     * Set at the very start of call, before any I/O, so even a call that throws leaves the guarded
     * setters locked.
     */
    private boolean invoked = false;
    private int inAccountId;
    private double inCredit;
    private int inIsBlocked;
    private int inBlockStartDate;
    private int inBlockEndDate;
    private double inVatRate;
    private double inSaleTaxRate;
    private int inIntStatus;
    private int inUnlimited;
    private int inAutoEnableInet;
    private java.lang.String inExternalId;
    private java.lang.String inIrdetoAccessCurdNumber;
    private java.lang.String inIrdetoSTBSerialNumber;

    public UrfaSaveAccount(UrfaManager manager) {
        // The default block start is the current time in whole seconds since the epoch, taken when
        // the object is built, not when call runs; e.g. 1700000000123 ms becomes 1700000000.
        this.inBlockStartDate = (int)(System.currentTimeMillis()/1000);
        // Default block end, used unless setBlockEndDate is called.
        this.inBlockEndDate = 2000000000;
        // The string fields default to empty, so putString gets a null only if a setter passes
        // one.
        this.inExternalId = "";
        this.inIrdetoAccessCurdNumber = "";
        this.inIrdetoSTBSerialNumber = "";
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        // The put calls below define the request layout by their order, so reordering them changes
        // what is sent.
        UrfaInvocation invocation = manager.startInvocation(86283);
        try {
            invocation.putInt(inAccountId);
            invocation.putDouble(inCredit);
            invocation.putInt(inIsBlocked);
            // When the flag is 0 the two dates are left out and the VAT rate follows it directly.
            // Any nonzero value, such as 1 or -1, writes both dates.
            if (inIsBlocked!=0) {
                invocation.putInt(inBlockStartDate);
                invocation.putInt(inBlockEndDate);
            }
            invocation.putDouble(inVatRate);
            invocation.putDouble(inSaleTaxRate);
            invocation.putInt(inIntStatus);
            invocation.putInt(inUnlimited);
            invocation.putInt(inAutoEnableInet);
            invocation.putString(inExternalId);
            invocation.putString(inIrdetoAccessCurdNumber);
            invocation.putString(inIrdetoSTBSerialNumber);
            // No reply is read after invoke; a failure shows up only as an UrfaException from here
            // or from a put.
            invocation.invoke();
        } finally {
            // Runs whether or not invoke or a put throws, so the invocation is released on every
            // path.
            invocation.close();
        }
    }

    /**
     * Each guarded setter only stores the value; nothing is sent until call.
     */
    public void setAccountId(int val) {
        if (!invoked)
            inAccountId = val;
        else
            throw new IllegalStateException("Already invoked");
    }

    public void setCredit(double val) {
        if (!invoked)
            inCredit = val;
        else
            throw new IllegalStateException("Already invoked");
    }

    public void setIsBlocked(int val) {
        if (!invoked)
            inIsBlocked = val;
        else
            throw new IllegalStateException("Already invoked");
    }

    public void setBlockStartDate(int val) {
        if (!invoked)
            inBlockStartDate = val;
        else
            throw new IllegalStateException("Already invoked");
    }

    public void setBlockEndDate(int val) {
        if (!invoked)
            inBlockEndDate = val;
        else
            throw new IllegalStateException("Already invoked");
    }

    public void setVatRate(double val) {
        if (!invoked)
            inVatRate = val;
        else
            throw new IllegalStateException("Already invoked");
    }

    public void setSaleTaxRate(double val) {
        if (!invoked)
            inSaleTaxRate = val;
        else
            throw new IllegalStateException("Already invoked");
    }

    public void setIntStatus(int val) {
        if (!invoked)
            inIntStatus = val;
        else
            throw new IllegalStateException("Already invoked");
    }

    public void setUnlimited(int val) {
        if (!invoked)
            inUnlimited = val;
        else
            throw new IllegalStateException("Already invoked");
    }

    public void setAutoEnableInet(int val) {
        if (!invoked)
            inAutoEnableInet = val;
        else
            throw new IllegalStateException("Already invoked");
    }

    public void setExternalId(java.lang.String val) {
        if (!invoked)
            inExternalId = val;
        else
            throw new IllegalStateException("Already invoked");
    }

    public void setIrdetoAccessCurdNumber(java.lang.String val) {
        inIrdetoAccessCurdNumber = val;
    }

    public void setIrdetoSTBSerialNumber(java.lang.String val) {
        inIrdetoSTBSerialNumber = val;
    }
}
