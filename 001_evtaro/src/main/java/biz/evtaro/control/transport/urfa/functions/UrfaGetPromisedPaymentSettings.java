/*
 * Downloads a list of settings records with one remote request that takes no input. call reads a
 * count, sizes thirteen parallel arrays to it and fills them record by record, so index i in every
 * array belongs to the same record. The getters return the count and the arrays and throw
 * IllegalStateException until call has run; the class has no setters.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetPromisedPaymentSettings {
    private UrfaManager manager;
    private boolean invoked = false;
    private int outCount;
    private int[] outId1;
    private int[] outGroupId1;
    private int[] outPriopity1;
    private int[] outIsEnabled1;
    private double[] outMaxValue1;
    private int[] outMaxDuration1;
    private int[] outIntervalDuration1;
    private double[] outMinBalance1;
    private int[] outUseMinBalance1;
    private double[] outFreeBalance1;
    private int[] outUseFreeBalance1;
    private int[] outServiceId1;
    private int[] outFlags1;

    public UrfaGetPromisedPaymentSettings(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        // Set before the request, so if call fails the getters return a zero count and null
        // arrays. If a read inside the loop throws, they return arrays that are only partly
        // filled.
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(86068);
        try {
            invocation.invoke();
            // The count read here sizes every array and bounds the loop. A count of 0 yields empty
            // arrays and no further reads, while a negative count makes the first allocation throw
            // NegativeArraySizeException, after which the finally block still closes the
            // invocation.
            outCount = invocation.getInt();
            outId1 = new int[outCount];
            outGroupId1 = new int[outCount];
            outPriopity1 = new int[outCount];
            outIsEnabled1 = new int[outCount];
            outMaxValue1 = new double[outCount];
            outMaxDuration1 = new int[outCount];
            outIntervalDuration1 = new int[outCount];
            outMinBalance1 = new double[outCount];
            outUseMinBalance1 = new int[outCount];
            outFreeBalance1 = new double[outCount];
            outUseFreeBalance1 = new int[outCount];
            outServiceId1 = new int[outCount];
            outFlags1 = new int[outCount];
            // Each pass reads one record of thirteen values in fixed order: four ints, a double,
            // two ints, a double, an int, a double, then three ints. For example, a count of 2
            // consumes 26 values, filling index 0 from the first thirteen and index 1 from the
            // next thirteen.
            for (int i = 0; i < outCount; i++) {
                outId1[i] = invocation.getInt();
                outGroupId1[i] = invocation.getInt();
                outPriopity1[i] = invocation.getInt();
                outIsEnabled1[i] = invocation.getInt();
                // Max value, min balance and free balance are the record's only doubles, and each
                // read must stay at its place in the sequence or later values shift.
                outMaxValue1[i] = invocation.getDouble();
                outMaxDuration1[i] = invocation.getInt();
                outIntervalDuration1[i] = invocation.getInt();
                outMinBalance1[i] = invocation.getDouble();
                outUseMinBalance1[i] = invocation.getInt();
                outFreeBalance1[i] = invocation.getDouble();
                outUseFreeBalance1[i] = invocation.getInt();
                outServiceId1[i] = invocation.getInt();
                outFlags1[i] = invocation.getInt();
            }
        } finally {
            invocation.close();
        }
    }

    public int getCount() {
        if (invoked) return this.outCount; else throw new IllegalStateException("Didn't invoke");
    }

    /**
     * Returns the stored array itself, so changes a caller makes to it show up in later calls to
     * this getter.
     */
    public int[] getId1() {
        if (invoked) return this.outId1; else throw new IllegalStateException("Didn't invoke");
    }

    public int[] getGroupId1() {
        if (invoked) return this.outGroupId1; else throw new IllegalStateException("Didn't invoke");
    }

    public int[] getPriopity1() {
        if (invoked) return this.outPriopity1; else throw new IllegalStateException("Didn't invoke");
    }

    public int[] getIsEnabled1() {
        if (invoked) return this.outIsEnabled1; else throw new IllegalStateException("Didn't invoke");
    }

    public double[] getMaxValue1() {
        if (invoked) return this.outMaxValue1; else throw new IllegalStateException("Didn't invoke");
    }

    public int[] getMaxDuration1() {
        if (invoked) return this.outMaxDuration1; else throw new IllegalStateException("Didn't invoke");
    }

    public int[] getIntervalDuration1() {
        if (invoked) return this.outIntervalDuration1; else throw new IllegalStateException("Didn't invoke");
    }

    public double[] getMinBalance1() {
        if (invoked) return this.outMinBalance1; else throw new IllegalStateException("Didn't invoke");
    }

    public int[] getUseMinBalance1() {
        if (invoked) return this.outUseMinBalance1; else throw new IllegalStateException("Didn't invoke");
    }

    public double[] getFreeBalance1() {
        if (invoked) return this.outFreeBalance1; else throw new IllegalStateException("Didn't invoke");
    }

    public int[] getUseFreeBalance1() {
        if (invoked) return this.outUseFreeBalance1; else throw new IllegalStateException("Didn't invoke");
    }

    public int[] getServiceId1() {
        if (invoked) return this.outServiceId1; else throw new IllegalStateException("Didn't invoke");
    }

    public int[] getFlags1() {
        if (invoked) return this.outFlags1; else throw new IllegalStateException("Didn't invoke");
    }

}
