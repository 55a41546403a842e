/*
 * Reads one period record by id, in this order: setDiscountPeriodId, then call(), then the
 * getters. call() sends the id through an invocation from the UrfaManager and reads six ints in
 * fixed order. The invocation is closed in a finally block. The invoked flag locks the setter and
 * unlocks the getters from the moment call() begins, and out-of-order use throws
 * IllegalStateException.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * <code>
 *  u16 discountperiodid (F)
 * </code>
 */
public class UrfaGetDiscountPeriod {

    private UrfaManager manager;
    private boolean invoked = false;

    /**
     * Stays 0 if the setter is not called, and call() sends whatever is stored.
     */
    private int inDiscountPeriodId;

    private int outStartDate;
    private int outEndDate;
    private int outPeriodicType;
    private int outCustomDuration;
    private int outDiscountsPerWeek;
    private int outNextDiscountPeriodId;

    public UrfaGetDiscountPeriod(UrfaManager manager) {
        this.manager = manager;
    }

    /**
     * @throws biz.evtaro.control.transport.urfa.UrfaException
     *
     */
    public void call() throws UrfaException {
        // Set before the invocation starts. Even a failed call() leaves the setter locked, and the
        // getters return 0 for fields that were not read.
        invoked = true;
        UrfaInvocation invocation = this.manager.startInvocation(9730);
        try {
            invocation.putInt(this.inDiscountPeriodId);
            invocation.invoke();
            // All six values are ints read by position. Swapping two reads would silently exchange
            // their values, because both have the same type and nothing fails.
            this.outStartDate = invocation.getInt();
            this.outEndDate = invocation.getInt();
            this.outPeriodicType = invocation.getInt();
            this.outCustomDuration = invocation.getInt();
            this.outDiscountsPerWeek = invocation.getInt();
            this.outNextDiscountPeriodId = invocation.getInt();
        } finally {
            invocation.close();
        }

    }

    /**
     * Throws once call() has begun, so the stored id always matches the one sent.
     */
    public void setDiscountPeriodId(int inDiscountPeriodId) {
        if (!invoked) {
            this.inDiscountPeriodId = inDiscountPeriodId;
        } else {
            throw new IllegalStateException("Already invoked");
        }

    }

    /**
     * Each getter returns its stored field after call() and throws IllegalStateException before
     * it.
     */
    public int getStartDate() {
        if (invoked) {
            return outStartDate;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public int getEndDate() {
        if (invoked) {
            return outEndDate;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public int getPeriodicType() {
        if (invoked) {
            return outPeriodicType;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public int getCustomDuration() {
        if (invoked) {
            return outCustomDuration;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public int getDiscountsPerWeek() {
        if (invoked) {
            return outDiscountsPerWeek;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public int getNextDiscountPeriodId() {
        if (invoked) {
            return outNextDiscountPeriodId;
        }
        throw new IllegalStateException("Didn't invoke");
    }

}
