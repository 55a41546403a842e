/*
 * Retrieves a user's tariff links, sent together with an account id, as four parallel int arrays
 * sized by a count that comes first. The caller sets the user id and, if wanted, the account id,
 * then runs call once and reads the getters. Index i across the four arrays is one link. The
 * invoked flag, set as call begins, turns the setters off and the getters on.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Class for Urfa function No 12311.
 */
public class UrfaGetUserTariffs {

    private UrfaManager manager;
    private boolean invoked = false;
    //input
    private int inUserId;
    /**
     * Defaults to 0, which is the value call sends when setAccountId is never used.
     */
    private int inAccountId = 0;
    //output
    private int outUserTariffsSize;
    private int[] outTariffCurrentArray1;
    private int[] outTariffNextArray1;
    private int[] outDiscountPeriodIdArray1;
    private int[] outTariffLinkIdArray1;

    public UrfaGetUserTariffs(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        // Raised before the request, so a failing call still locks both setters.
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(12311);
        try {
            // The user id goes before the account id, and the request depends on that order.
            invocation.putInt(inUserId);
            invocation.putInt(inAccountId);
            invocation.invoke();
            // With a size of 2, the four arrays get length 2 and the loop reads 8 ints. A size of
            // 0 yields empty arrays and skips the loop.
            outUserTariffsSize = invocation.getInt();
            outTariffCurrentArray1 = new int[outUserTariffsSize];
            outTariffNextArray1 = new int[outUserTariffsSize];
            outDiscountPeriodIdArray1 = new int[outUserTariffsSize];
            outTariffLinkIdArray1=new int[outUserTariffsSize];
            for (int i = 0; i < outUserTariffsSize; i++) {
                // Each link is four ints in a row: current tariff, next tariff, discount period
                // id, then link id.
                outTariffCurrentArray1[i] = invocation.getInt();
                outTariffNextArray1[i] = invocation.getInt();
                outDiscountPeriodIdArray1[i] = invocation.getInt();
                outTariffLinkIdArray1[i] = invocation.getInt();
            }
        } finally {
            // Closes the invocation whether decoding finishes or a read throws.
            invocation.close();
        }
    }

    public void setUserId(int inUserId) {
        if (!invoked) {
            this.inUserId = inUserId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     * Like setUserId, this throws once call has started, so both inputs are fixed from then on.
     */
    public void setAccountId(int inAccountId) {
        if (!invoked) {
            this.inAccountId = inAccountId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public int getUserTariffsSize() {
        if (invoked) {
            return outUserTariffsSize;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[] getTariffCurrentArray1() {
        // Returns the stored array itself, so a caller's edits are visible to later getter calls.
        if (invoked) {
            return outTariffCurrentArray1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[] getTariffNextArray1() {
        if (invoked) {
            return outTariffNextArray1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[] getDiscountPeriodIdArray1() {
        if (invoked) {
            return outDiscountPeriodIdArray1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[] getTariffLinkIdArray1() {
        if (invoked) {
            return outTariffLinkIdArray1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
}
