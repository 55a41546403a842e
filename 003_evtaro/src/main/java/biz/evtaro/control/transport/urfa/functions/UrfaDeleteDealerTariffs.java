/*
 * Sends a dealer id, a count, and that many tariff ids as one invocation with a fixed function
 * code, then reads back one int. The count and the array are set separately and are not checked
 * against each other. call() writes the count and then loops over exactly that many array slots.
 * Setters throw after call(), and getResult throws before it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDeleteDealerTariffs {

    private UrfaManager manager;
    private boolean invoked = false;

    private int inDealerId;

    private int inTpIdCount;

    /**
     * Holds the caller's array reference without a copy, so changes made to that array before
     * call() are what gets sent.
     */
    private int[] inTariffIdArray1;

    private int outResult;

    public UrfaDeleteDealerTariffs(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(73750);
        try {
            invocation.putInt(inDealerId);
            // The count goes out first and decides how many ids follow. With count 2 and array {7,
            // 9, 11}, the request carries 2, 7, 9 and drops 11.
            invocation.putInt(inTpIdCount);
            // With count 4 and that same three-element array, index 3 throws
            // ArrayIndexOutOfBoundsException inside the try and finally still closes. With count
            // 0, no slot is read and the array may be null.
            for (int i = 0; i < inTpIdCount; i++) {
                invocation.putInt(inTariffIdArray1[i]);
            }
            invocation.invoke();
            outResult = invocation.getInt();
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

    public void setTpIdCount(int inTpIdCount) {
        if (!invoked) {
            this.inTpIdCount = inTpIdCount;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setTariffIdArray1(int[] inTariffIdArray1) {
        if (!invoked) {
            this.inTariffIdArray1 = inTariffIdArray1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public int getResult() {
        if (invoked) {
            return outResult;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

}
