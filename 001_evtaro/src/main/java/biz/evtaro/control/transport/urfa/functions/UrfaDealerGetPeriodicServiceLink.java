/*
 * Sends one service link id and reads back a periodic link record of fifteen values, from the
 * service id through the tariff and parent ids. A service id of 0 in the reply is treated as not
 * found, and call throws before reading anything further. Otherwise call decodes the values in
 * fixed order, with a double cost coefficient and two strings among the ints. The caller reads
 * them through the getters once call has run.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerGetPeriodicServiceLink {
    private UrfaManager manager;
    private boolean invoked = false;

    public UrfaDealerGetPeriodicServiceLink(UrfaManager manager) {
        this.manager = manager;
    }

    /**
     * The only input, written as the sole argument before invoke.
     */
    private int inSlinkId;
    private int outSid;
    private int outTariffLinkId;
    private int outIsBlocked;
    private int outDiscountPeriodId;
    private int outStartDate;
    private int outExpireDate;
    private int outPolicyId;
    private double outCostCoef;
    private int outIsUnabonPeriod;
    private int outIsUnprepayPeriod;
    private int outHouseId;
    private String outHouseComment;
    private String outComment;
    private int outTariffId;
    private int outParentId;

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(0x70000064);
        try {
            invocation.putInt(inSlinkId);
            invocation.invoke();
            outSid = invocation.getInt();
            // A zero service id throws IllegalStateException. This is unchecked and is not an
            // UrfaException, so callers that catch only UrfaException do not catch it. The finally
            // block still closes the invocation, invoked stays true, and the other fields stay at
            // 0, 0.0 or null.
            if (outSid==0) {
                //Didn't find periodic service link or error in rpcf_dealer_get_periodic_service_link
                throw new IllegalStateException("Didn't find periodic service link or error in rpcf_dealer_get_periodic_service_link");
            }
            outTariffLinkId = invocation.getInt();
            outIsBlocked = invocation.getInt();
            outDiscountPeriodId = invocation.getInt();
            outStartDate = invocation.getInt();
            outExpireDate = invocation.getInt();
            outPolicyId = invocation.getInt();
            // The cost coefficient is a double between ints, and the house comment and the comment
            // are strings; each read must match the reply's type and position.
            outCostCoef = invocation.getDouble();
            outIsUnabonPeriod = invocation.getInt();
            outIsUnprepayPeriod = invocation.getInt();
            outHouseId = invocation.getInt();
            outHouseComment = invocation.getString();
            outComment = invocation.getString();
            outTariffId = invocation.getInt();
            outParentId = invocation.getInt();
        } finally {
            // Runs on the zero-id throw as well as on normal completion or a failed read.
            invocation.close();
        }
    }

    public void setSlinkId(int slinkId) {
        if (!invoked)
            inSlinkId = slinkId;
        else
            throw new IllegalStateException("Already invoked");
    }

    public int getSid() {
        if (invoked)
            return outSid;
        throw new IllegalStateException("Didn't invoke");
    }

    public int getTariffLinkId() {
        if (invoked)
            return outTariffLinkId;
        throw new IllegalStateException("Didn't invoke");
    }

    public int getIsBlocked() {
        if (invoked)
            return outIsBlocked;
        throw new IllegalStateException("Didn't invoke");
    }

    public int getDiscountPeriodId() {
        if (invoked)
            return outDiscountPeriodId;
        throw new IllegalStateException("Didn't invoke");
    }

    public int getStartDate() {
        if (invoked)
            return outStartDate;
        throw new IllegalStateException("Didn't invoke");
    }

    public int getExpireDate() {
        if (invoked)
            return outExpireDate;
        throw new IllegalStateException("Didn't invoke");
    }

    public int getPolicyId() {
        if (invoked)
            return outPolicyId;
        throw new IllegalStateException("Didn't invoke");
    }

    public double getCostCoef() {
        if (invoked)
            return outCostCoef;
        throw new IllegalStateException("Didn't invoke");
    }

    public int getIsUnabonPeriod() {
        if (invoked)
            return outIsUnabonPeriod;
        throw new IllegalStateException("Didn't invoke");
    }

    public int getIsUnprepayPeriod() {
        if (invoked)
            return outIsUnprepayPeriod;
        throw new IllegalStateException("Didn't invoke");
    }

    public int getTariffId() {
        if (invoked)
            return outTariffId;
        throw new IllegalStateException("Didn't invoke");
    }

    public int getParentId() {
        if (invoked)
            return outParentId;
        throw new IllegalStateException("Didn't invoke");
    }

    /**
     * These three getters return their field without checking invoked, so before call they give 0
     * or null instead of throwing.
     */
    public int getHouseId() {
        return outHouseId;
    }

    public String getHouseComment() {
        return outHouseComment;
    }

    public String getComment() {
        return outComment;
    }
}
