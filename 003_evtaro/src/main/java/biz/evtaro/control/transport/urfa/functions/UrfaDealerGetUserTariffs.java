/*
 * Fetches the tariff entries for a user through one remote call. The user id and account id are
 * written, and the reply is a count followed by that many four-int records. Each record's fields
 * land at the same index of four arrays. The invoked flag refuses setters once call() has started
 * and getters until then, so one object serves one request.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerGetUserTariffs {
    private UrfaManager manager = null;
    private boolean invoked = false;
    private int inUserId;
    /**
     * Defaults to 0 when setAccountId is never called, so the request always carries two integers.
     */
    private int inAccountId = 0;
    private int outUserTariffsSize;
    private int outTariffCurrentArray1[];
    private int outTariffNextArray1[];
    private int[] outDiscountPeriodIdArray1;
    private int[] outTariffLinkIdArray1;

    public UrfaDealerGetUserTariffs(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        // Parameters are positional: user id first, then account id, matching the two puts below.
        UrfaInvocation transaction = manager.startInvocation(0x70000034);
        try {
            transaction.putInt(inUserId);
            transaction.putInt(inAccountId);
            transaction.invoke();
            // Sizes all four arrays; zero gives empty arrays and a negative value makes allocation
            // throw before any record is read.
            outUserTariffsSize = transaction.getInt();
            if (outUserTariffsSize == 0) {}
            outTariffCurrentArray1 = new int[outUserTariffsSize];
            outTariffNextArray1 = new int[outUserTariffsSize];
            outDiscountPeriodIdArray1 = new int[outUserTariffsSize];
            outTariffLinkIdArray1 = new int[outUserTariffsSize];
            // Every record is four ints in the order current, next, discount period, link. With a
            // size of 2 the loop reads eight ints, and index 1 of each array holds the second
            // record.
            for (int i = 0; i < outUserTariffsSize; ++i) {
                outTariffCurrentArray1[i] = transaction.getInt();
                outTariffNextArray1[i] = transaction.getInt();
                outDiscountPeriodIdArray1[i] = transaction.getInt();
                outTariffLinkIdArray1[i] = transaction.getInt();
            }
        } finally {
            // Closes the invocation on every exit path, including a failed read mid-loop.
            transaction.close();
        }
    }

    public void setUserId(int userId) {
        if (invoked)
            throw new IllegalStateException("Already invoked");
        this.inUserId = userId;
    }

    public void setAccountId(int accountId) {
        if (invoked)
            throw new IllegalStateException("Already invoked");
        this.inAccountId = accountId;
    }

    public int getUserTariffsSize() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outUserTariffsSize;
    }

    /**
     * Returns the internal array, not a copy; index i matches the other three tariff arrays.
     */
    public int[] getTariffCurrentArray1() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outTariffCurrentArray1;
    }

    public int[] getTariffNextArray1() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outTariffNextArray1;
    }

    public int[] getDiscountPeriodIdArray1() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outDiscountPeriodIdArray1;
    }

    public int[] getTariffLinkIdArray1() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outTariffLinkIdArray1;
    }

}
