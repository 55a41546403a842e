/*
 * Runs one URFA function through UrfaManager that takes no input and reads back a list of entries,
 * each holding a nested list of rows, into parallel arrays. call() starts the invocation and reads
 * a count. For each entry it then reads six ints, a row count, and that many rows of int, double,
 * int, double, int, int. The invocation is closed in a finally block. The getters return the
 * stored fields, and each throws IllegalStateException until call() has run. The reads follow the
 * reply layout value by value, so moving one read shifts every value after it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetSwitchTariffSettings {
    private UrfaManager manager;
    /**
     * Set at the start of call() and never reset, so each instance serves one call; every getter
     * checks it before returning data.
     */
    private boolean invoked = false;

    private int outCount;
    private int[] outId1;
    private int[] outGroupId1;
    private int[] outPriopity1;
    private int[] outIsEnabled1;
    private int[] outInstantChange;
    private int[] outInstantChangeCount;
    /**
     * Holds only the row count of the last entry read, while per-entry counts live in
     * outTpSizeArray1; with zero entries it is never assigned and stays 0.
     */
    private int outTpSize;
    private int[] outTpSizeArray1;
    /**
     * Jagged arrays indexed [entry][row]; each inner array has outTpSizeArray1[entry] slots, so
     * entry row counts of 2 and 0 give inner lengths 2 and 0.
     */
    private int[][] outTpId2;
    private double[][] outMinBalance2;
    private int[][] outUseMinBalance2;
    private double[][] outFreeBalance2;
    private int[][] outUseFreeBalance2;
    private int[][] outServiceId2;

    public UrfaGetSwitchTariffSettings(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        // Marked before the exchange, so if startInvocation or invoke throws, the getters stop
        // throwing and return the fields as far as they were filled.
        invoked = true;
        UrfaInvocation invk = manager.startInvocation(86036);
        try {
            int i,i1;
            invk.invoke();
            // The leading count sizes all thirteen outer arrays; a count of 0 leaves them empty
            // and skips the loop, and a negative count makes the first allocation throw
            // NegativeArraySizeException.
            outCount = invk.getInt();
            outId1 = new int[outCount];
            outGroupId1 = new int[outCount];
            outPriopity1 = new int[outCount];
            outIsEnabled1 = new int[outCount];
            outInstantChange = new int[outCount];
            outInstantChangeCount = new int[outCount];
            outTpSizeArray1 = new int[outCount];
            outTpId2 = new int[outCount][];
            outMinBalance2 = new double[outCount][];
            outUseMinBalance2 = new int[outCount][];
            outFreeBalance2 = new double[outCount][];
            outUseFreeBalance2 = new int[outCount][];
            outServiceId2 = new int[outCount][];
            for(i = 0; i < outCount; i++) {
                outId1[i] = invk.getInt();
                outGroupId1[i] = invk.getInt();
                outPriopity1[i] = invk.getInt();
                outIsEnabled1[i] = invk.getInt();
                outInstantChange[i] = invk.getInt();
                outInstantChangeCount[i] = invk.getInt();
                // This entry's row count is read after its six scalar values; it sizes the six
                // inner arrays and bounds the inner loop.
                outTpSize = invk.getInt();
                outTpSizeArray1[i] = outTpSize;
                outTpId2[i] = new int[outTpSize];
                outMinBalance2[i] = new double[outTpSize];
                outUseMinBalance2[i] = new int[outTpSize];
                outFreeBalance2[i] = new double[outTpSize];
                outUseFreeBalance2[i] = new int[outTpSize];
                outServiceId2[i] = new int[outTpSize];
                // Each row is six values in fixed order (int, double, int, double, int, int);
                // reading one out of place misaligns every value after it.
                for(i1 = 0; i1 < outTpSize; i1++) {
                    outTpId2[i][i1] = invk.getInt();
                    outMinBalance2[i][i1] = invk.getDouble();
                    outUseMinBalance2[i][i1] = invk.getInt();
                    outFreeBalance2[i][i1] = invk.getDouble();
                    outUseFreeBalance2[i][i1] = invk.getInt();
                    outServiceId2[i][i1] = invk.getInt();
                }
            }
        } finally {
            // close() runs in finally whether the reads complete or one of them throws.
            invk.close();
        }
    }

    public int getCount() {
        if (invoked) {
            return outCount;
        } else {
            throw(new IllegalStateException("Didn't invoke"));
        }        
    }

    /**
     * Returns the stored array itself, so changes made by the caller are seen by later getter
     * calls.
     */
    public  int[] getId1() {
        if (invoked) {
            return outId1;
        } else {
            throw(new IllegalStateException("Didn't invoke"));
        }        
    }

    public int[] getGroupId1() {
        if (invoked) {
            return outGroupId1;
        } else {
            throw(new IllegalStateException("Didn't invoke"));
        }        
    }

    public int[] getPriopity1() {
        if (invoked) {
            return outPriopity1;
        } else {
            throw(new IllegalStateException("Didn't invoke"));
        }        
    }

    public int[] getIsEnabled1() {
        if (invoked) {
            return outIsEnabled1;
        } else {
            throw(new IllegalStateException("Didn't invoke"));
        }        
    }

    public int[] getInstantChange1() {
        if (invoked) {
            return outInstantChange;
        } else {
            throw(new IllegalStateException("Didn't invoke"));
        }        
    }

    public int[] getInstantChangeCount1() {
        if (invoked) {
            return outInstantChangeCount;
        } else {
            throw(new IllegalStateException("Didn't invoke"));
        }        
    }

    /**
     * Returns the last entry's row count only, not a total; getTpSizeArray1 gives each entry's
     * count.
     */
    public int getTpSize() {
        if (invoked) {
            return outTpSize;
        } else {
            throw(new IllegalStateException("Didn't invoke"));
        }        
    }

    /**
     * Element i equals the length of the inner arrays at index i returned by the getters ending in
     * 2.
     */
    public int[] getTpSizeArray1() {
        if (invoked) {
            return outTpSizeArray1;
        } else {
            throw(new IllegalStateException("Didn't invoke"));
        }        
    }

    public int[][] getTpId2() {
        if (invoked) {
            return outTpId2;
        } else {
            throw(new IllegalStateException("Didn't invoke"));
        }        
    }

    public double[][] getMinBalance2() {
        if (invoked) {
            return outMinBalance2;
        } else {
            throw(new IllegalStateException("Didn't invoke"));
        }        
    }

    public int[][] getUseMinBalance2() {
        if (invoked) {
            return outUseMinBalance2;
        } else {
            throw(new IllegalStateException("Didn't invoke"));
        }        
    }

    public double[][] getFreeBalance2() {
        if (invoked) {
            return outFreeBalance2;
        } else {
            throw(new IllegalStateException("Didn't invoke"));
        }        
    }

    public int[][] getUseFreeBalance2() {
        if (invoked) {
            return outUseFreeBalance2;
        } else {
            throw(new IllegalStateException("Didn't invoke"));
        }        
    }

    public int[][] getServiceId2() {
        if (invoked) {
            return outServiceId2;
        } else {
            throw(new IllegalStateException("Didn't invoke"));
        }        
    }
}
