/*
 * Sends six ints under function code 9733 and reads back one int, kept in outDiscountPeriodId.
 * Five inputs start with explicit values (0, 0, 3, 1 and 0), and only inStartDate is left at
 * Java's default of 0, so every field has a value even if no setter is called. Setters may
 * override any input until call() begins, and getDiscountPeriodId serves the reply afterwards.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaAddDiscountPeriodReturn {
    private UrfaManager manager;
    private boolean invoked = false;
    private int inStaticId = 0;
    private int inStartDate;
    private int inExpireDate = 0;
    /**
     * Non-zero defaults: unless setPeriodicType or setCustomDuration is called, the request
     * carries 3 and 1 in these positions.
     */
    private int inPeriodicType = 3;
    private int inCustomDuration = 1;
    private int inDiscountInterval = 0;
    /* Generated record ID. */
    private int outDiscountPeriodId;

    public UrfaAddDiscountPeriodReturn(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        // Set before anything is sent, so the setters are locked even when the request fails.
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(9733);
        try {
            /* 0. Fill request. */
            invocation.putInt(inStaticId);
            invocation.putInt(inStartDate);
            invocation.putInt(inExpireDate);
            invocation.putInt(inPeriodicType);
            invocation.putInt(inCustomDuration);
            invocation.putInt(inDiscountInterval);

            /* 1. Execute. */
            invocation.invoke();

            /* 2. Read reply. */
            outDiscountPeriodId = invocation.getInt();

        } finally {
            invocation.close();
        }
    }

    public void setStaticId(int inStaticId) {
        if (!invoked) {
            this.inStaticId = inStaticId;
        } else throw new IllegalStateException("Already invoked");
    }

    public void setStartDate(int inStartDate) {
        if (!invoked) {
            this.inStartDate = inStartDate;
        } else throw new IllegalStateException("Already invoked");
    }

    public void setExpireDate(int inExpireDate) {
        if (!invoked) {
            this.inExpireDate = inExpireDate;
        } else throw new IllegalStateException("Already invoked");
    }

    public void setPeriodicType(int inPeriodicType) {
        if (!invoked) {
            this.inPeriodicType = inPeriodicType;
        } else throw new IllegalStateException("Already invoked");
    }

    public void setCustomDuration(int inCustomDuration) {
        if (!invoked) {
            this.inCustomDuration = inCustomDuration;
        } else throw new IllegalStateException("Already invoked");
    }

    public void setDiscountInterval(int inDiscountInterval) {
        if (!invoked) {
            this.inDiscountInterval = inDiscountInterval;
        } else throw new IllegalStateException("Already invoked");
    }

    /**
     * Throws before call() is entered; afterwards it returns the int read from the reply, or 0 if
     * call() failed before reading it.
     */
    public int getDiscountPeriodId() {
        if (invoked) {
            return outDiscountPeriodId;
        } else throw new IllegalStateException("Didn't invoke");
    }
}
