/*
 * Sends a dealer id, a count, and that many discount period ids as one invocation with a fixed
 * function code, and reads no reply. The array must hold at least inDpCount entries; extra entries
 * are not sent. All three setters share the invoked flag, so none can be used after call().
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDeleteDiscountPeriodsFromDealer {

    private UrfaManager manager;
    private boolean invoked = false;

    private int inDealerId;

    private int inDpCount;

    private int[] inDiscountPeriodIdArray1;

    public UrfaDeleteDiscountPeriodsFromDealer(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(73741);
        try {
            invocation.putInt(inDealerId);
            // Written before the ids so the receiver knows how many follow. With count 3 and array
            // {4, 5, 6, 8}, the request is the dealer id, then 3, 4, 5, 6.
            invocation.putInt(inDpCount);
            // A count of 0 or less skips the loop, so the array is never touched and may be null.
            // A count above the array length throws ArrayIndexOutOfBoundsException, and the
            // invocation is still closed.
            for (int i = 0; i < inDpCount; i++) {
                invocation.putInt(inDiscountPeriodIdArray1[i]);
            }
            invocation.invoke();
        } finally {
            invocation.close();
        }
    }

    public void setDealerId(int inDealerId) {
        if (!invoked) {
            this.inDealerId = inDealerId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setDpCount(int inDpCount) {
        if (!invoked) {
            this.inDpCount = inDpCount;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setDiscountPeriodIdArray1(int[] inDiscountPeriodIdArray1) {
        if (!invoked) {
            this.inDiscountPeriodIdArray1 = inDiscountPeriodIdArray1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

}
