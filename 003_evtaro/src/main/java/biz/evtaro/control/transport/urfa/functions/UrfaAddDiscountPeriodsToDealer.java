/*
 * Sends a dealer id, a count and that many discount period ids under function code 73740, and
 * reads no reply. The count is not taken from the array: it must be given through setDpCount, and
 * it alone decides how many ids are written.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaAddDiscountPeriodsToDealer {
    private UrfaManager manager;
    private boolean invoked = false;
    private int inDealerId;
    private int inDpCount;
    private int[] inDiscountPeriodIdArray1;

    public UrfaAddDiscountPeriodsToDealer(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(73740);
        try {
            /* 0. Fill request. */
            invocation.putInt(inDealerId);
            invocation.putInt(inDpCount);
            // Example: a count of 2 with an array of 5 sends the first two ids, while a count of 5
            // with an array of 2 throws ArrayIndexOutOfBoundsException after two puts. With the
            // count left at 0, no ids are sent and the array may be null.
            for (int i = 0; i < inDpCount; i++) {
                invocation.putInt(inDiscountPeriodIdArray1[i]);
            }

            /* 1. Execute. */
            invocation.invoke();
        } finally {
            // Closes the invocation even when an index error or invoke failure is thrown.
            invocation.close();
        }
    }

    public void setDealerId(int inDealerId) {
        if (!invoked) {
            this.inDealerId = inDealerId;
        } else throw new IllegalStateException("Already invoked");
    }

    public void setDpCount(int inDpCount) {
        if (!invoked) {
            this.inDpCount = inDpCount;
        } else throw new IllegalStateException("Already invoked");
    }

    public void setDiscountPeriodIdArray1(int[] inDiscountPeriodIdArray1) {
        if (!invoked) {
            this.inDiscountPeriodIdArray1 = inDiscountPeriodIdArray1;
        } else throw new IllegalStateException("Already invoked");
    }
}
