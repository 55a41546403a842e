/*
 * Fetches a list of period records in one request that has no parameters. call() starts an
 * invocation from the UrfaManager, invokes it, and reads a count. It then allocates eight int
 * arrays of that length and fills them entry by entry, so index i across all eight arrays is one
 * record. The invoked flag is set at the start of call() and makes every getter throw
 * IllegalStateException until call() has run. There is no setter because nothing is sent.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetDiscountPeriods {

    private UrfaManager manager;
    private boolean invoked = false;

    /**
     * Length of all eight arrays. It is read before them and used as the loop bound.
     */
    private int outDiscountPeriodsCount;
    private int[] outStaticId1;
    private int[] outDiscountPeriodId1;
    private int[] outStartDate1;
    private int[] outEndDate1;
    private int[] outPeriodicType1;
    private int[] outCustomDuration1;
    private int[] outNextDiscountPeriodId1;
    private int[] outCanonicalLength1;

    public UrfaGetDiscountPeriods(UrfaManager manager) {
        this.manager = manager;
    }

    /**
     * @throws biz.evtaro.control.transport.urfa.UrfaException
     *
     */
    public void call() throws UrfaException {
        // Set before the request. After a failed call(), the getters return whatever was assigned
        // so far, possibly null arrays.
        invoked = true;
        UrfaInvocation invocation = this.manager.startInvocation(9728);
        try {
            // Invoked with no input written.
            invocation.invoke();
            // A count of 0 leaves eight empty arrays. A negative count throws on the first
            // allocation, and the invocation still closes.
            this.outDiscountPeriodsCount = invocation.getInt();
            this.outStaticId1 = new int[this.outDiscountPeriodsCount];
            this.outDiscountPeriodId1 = new int[this.outDiscountPeriodsCount];
            this.outStartDate1 = new int[this.outDiscountPeriodsCount];
            this.outEndDate1 = new int[this.outDiscountPeriodsCount];
            this.outPeriodicType1 = new int[this.outDiscountPeriodsCount];
            this.outCustomDuration1 = new int[this.outDiscountPeriodsCount];
            this.outNextDiscountPeriodId1 = new int[this.outDiscountPeriodsCount];
            this.outCanonicalLength1 = new int[this.outDiscountPeriodsCount];
            // Each record is eight consecutive ints in this order, so a count of 2 consumes
            // sixteen values. Since every field is an int, a reordered read shifts values without
            // raising any error.
            for (int i = 0; i < this.outDiscountPeriodsCount; i++) {
                this.outStaticId1[i] = invocation.getInt();
                this.outDiscountPeriodId1[i] = invocation.getInt();
                this.outStartDate1[i] = invocation.getInt();
                this.outEndDate1[i] = invocation.getInt();
                this.outPeriodicType1[i] = invocation.getInt();
                this.outCustomDuration1[i] = invocation.getInt();
                this.outNextDiscountPeriodId1[i] = invocation.getInt();
                this.outCanonicalLength1[i] = invocation.getInt();
            }
        } finally {
            // Closes on every path. If a read fails mid-loop, the exception propagates and the
            // later array slots stay at 0.
            invocation.close();
        }

    }

    /**
     * Each getter returns its stored value after call() and throws IllegalStateException before
     * it.
     */
    public int getDiscountPeriodsCount() {
        if (invoked) {
            return outDiscountPeriodsCount;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    /**
     * Array getters return the stored arrays themselves, so a caller editing one changes what
     * every later getter call returns.
     */
    public int[] getStaticId1() {
        if (invoked) {
            return outStaticId1;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public int[] getDiscountPeriodId1() {
        if (invoked) {
            return outDiscountPeriodId1;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public int[] getStartDate1() {
        if (invoked) {
            return outStartDate1;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public int[] getEndDate1() {
        if (invoked) {
            return outEndDate1;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public int[] getPeriodicType1() {
        if (invoked) {
            return outPeriodicType1;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public int[] getCustomDuration1() {
        if (invoked) {
            return outCustomDuration1;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public int[] getNextDiscountPeriodId1() {
        if (invoked) {
            return outNextDiscountPeriodId1;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public int[] getCanonicalLength1() {
        if (invoked) {
            return outCanonicalLength1;
        }
        throw new IllegalStateException("Didn't invoke");
    }

}
