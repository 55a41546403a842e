/*
 * Lists every funds-flow setting in one remote call and stores them in four parallel arrays
 * indexed alike: id, group id, priority and enabled value. Nothing is sent before invoke(). The
 * getters throw IllegalStateException until call() has set the invoked flag; after that they
 * return the stored arrays.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * @urfa GetFundsFlowSettings List all funds flow settings.
 * @in
 * @out UIntArray Id1                   ID
 *      UIntArray GroupId1              Group ID
 *      IntArray Priority1             Priority of link for funds flow calculation
 *      UIntArray IsEnabled1            Indicate service operation
 */
public class UrfaGetFundsFlowSettings {
    private UrfaManager manager;
    /**
     * Set at the start of call() and never cleared, so a failed call still leaves the getters
     * returning 0 or null.
     */
    private boolean invoked = false;

    private int     outCount;
    private int     outId1[];
    private int     outGroupId1[];
    private int     outPriopity1[];
    private int     outIsEnabled1[];

    public UrfaGetFundsFlowSettings(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation inv = manager.startInvocation(86052);
        try {
            inv.invoke();
            // The leading count sizes all four arrays. A count of 0 gives empty arrays, and a
            // negative count throws NegativeArraySizeException on allocation.
            outCount = inv.getInt();
            outId1 = new int[outCount];
            outGroupId1 = new int[outCount];
            outPriopity1 = new int[outCount];
            outIsEnabled1 = new int[outCount];
            for (int i = 0; i < outCount; i++) {
                // Each setting arrives as four ints in the order id, group id, priority, enabled,
                // and the index i ties them together across the arrays.
                outId1[i] = inv.getInt();
                outGroupId1[i] = inv.getInt();
                outPriopity1[i] = inv.getInt();
                outIsEnabled1[i] = inv.getInt();
            }
        } finally {
            // Closes the invocation whether the reads finish or throw.
            inv.close();
        }
    }

    public int getCount() {
        if (invoked) {
            return outCount;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public int[] getId1() {
        if (invoked) {
            return outId1;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public int[] getGroupId1() {
        if (invoked) {
            return outGroupId1;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public int[] getPriopity1() {
        if (invoked) {
            return outPriopity1;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public int[] getIsEnabled1() {
        if (invoked) {
            return outIsEnabled1;
        }
        throw new IllegalStateException("Didn't invoke");
    }

}
