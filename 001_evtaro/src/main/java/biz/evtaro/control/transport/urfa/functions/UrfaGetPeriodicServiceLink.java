/*
 * Retrieves the details of one service link by id through a single remote request. setSlinkId
 * stores the id, call sends it and reads fourteen values from the reply into fields, and each
 * getter returns one of them. Calls must follow that order: setSlinkId throws
 * IllegalStateException once call has begun, and every getter throws it until then.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetPeriodicServiceLink {
    private UrfaManager manager;
    private boolean invoked = false;
    private int inSlinkId;
    private int outTariffLinkId;
    private int outIsBlocked;
    private int outDiscountPeriodId;
    private int outStartDate;
    private int outExpireDate;
    private int outPolicyId;
    private double outCostCoef;
    private int outHouseId;
    private String outHouseComment;
    private String outComment;
    private int outIsUnabonPeriod;
    private int outIsUnprepayPeriod;
    private int outTariffId;
    private int outParentId;

    public UrfaGetPeriodicServiceLink(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        // Raised before the request is sent, so if call throws, the getters return nulls and zeros
        // rather than failing.
        invoked = true;
        // Opens the invocation for this function code; the finally block closes it on every path.
        UrfaInvocation invocation = manager.startInvocation(10026);
        try {
            invocation.putInt(inSlinkId);
            invocation.invoke();
            // Values are consumed in reply order: six ints, the cost coefficient as a double,
            // three ints, two strings, then two ints.
            outTariffLinkId = invocation.getInt();
            outIsBlocked = invocation.getInt();
            outDiscountPeriodId = invocation.getInt();
            outStartDate = invocation.getInt();
            outExpireDate = invocation.getInt();
            outPolicyId = invocation.getInt();
            outCostCoef = invocation.getDouble();
            // The two period flags and the house id are read before the house comment, which
            // differs from the field declaration order. The reads, not the declarations, must
            // match the reply, so moving one read would misassign everything after it.
            outIsUnabonPeriod = invocation.getInt();
            outIsUnprepayPeriod = invocation.getInt();
            outHouseId = invocation.getInt();
            // Two strings follow back to back: the first goes to the house comment and the second
            // to the general comment.
            outHouseComment = invocation.getString();
            outComment = invocation.getString();
            outTariffId = invocation.getInt();
            outParentId = invocation.getInt();
        } finally {
            invocation.close();
        }
    }

    public void setSlinkId(int inSlinkId) {
        // Refuses to change the id after call, so the getters describe the id that was actually
        // sent.
        if (!invoked) this.inSlinkId = inSlinkId; else throw new IllegalStateException("Already invoked");
    }

    public int getTariffLinkId() {
        if (invoked) return this.outTariffLinkId; else throw new IllegalStateException("Didn't invoke");
    }

    public int getIsBlocked() {
        if (invoked) return this.outIsBlocked; else throw new IllegalStateException("Didn't invoke");
    }

    public int getDiscountPeriodId() {
        if (invoked) return this.outDiscountPeriodId; else throw new IllegalStateException("Didn't invoke");
    }

    public int getStartDate() {
        if (invoked) return this.outStartDate; else throw new IllegalStateException("Didn't invoke");
    }

    public int getExpireDate() {
        if (invoked) return this.outExpireDate; else throw new IllegalStateException("Didn't invoke");
    }

    public int getPolicyId() {
        if (invoked) return this.outPolicyId; else throw new IllegalStateException("Didn't invoke");
    }

    public double getCostCoef() {
        if (invoked) return this.outCostCoef; else throw new IllegalStateException("Didn't invoke");
    }

    public int getIsUnabonPeriod() {
        if (invoked) return this.outIsUnabonPeriod; else throw new IllegalStateException("Didn't invoke");
    }

    public int getIsUnprepayPeriod() {
        if (invoked) return this.outIsUnprepayPeriod; else throw new IllegalStateException("Didn't invoke");
    }

    public int getTariffId() {
        if (invoked) return this.outTariffId; else throw new IllegalStateException("Didn't invoke");
    }

    public int getHouseId() {
        if (invoked) return this.outHouseId; else throw new IllegalStateException("Didn't invoke");
    }

    public String getHouseComment() {
        if (invoked) return this.outHouseComment; else throw new IllegalStateException("Didn't invoke");
    }

    public String getComment() {
        if (invoked) return this.outComment; else throw new IllegalStateException("Didn't invoke");
    }

    public int getParentId() {
        if (invoked) return this.outParentId; else throw new IllegalStateException("Didn't invoke");
    }

}
