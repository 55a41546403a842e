/*
 * Runs one remote request that sends a single int link id and reads back an int and a double,
 * which are then exposed through guarded getters. The order of use is: construct with a manager,
 * call setSlinkId, call call, then use the getters. The setter throws once call has started, and
 * the getters throw until it has.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetOnceServiceLink {
    private UrfaManager manager;
    private boolean invoked = false;
    private int inSlinkId;
    private int outDiscountDate;
    private double outCostCoef;

    public UrfaGetOnceServiceLink(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        // The flag is raised before the request, so a failing call still unlocks the getters,
        // which then return zero.
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(9988);
        try {
            invocation.putInt(inSlinkId);
            invocation.invoke();
            outDiscountDate = invocation.getInt();
            outCostCoef = invocation.getDouble();
        } finally {
            invocation.close();
        }
    }

    public void setSlinkId(int inSlinkId) {
        if (!invoked) this.inSlinkId = inSlinkId; else throw new IllegalStateException("Already invoked");
    }

    public int getDiscountDate() {
        if (invoked) return this.outDiscountDate; else throw new IllegalStateException("Didn't invoke");
    }

    public double getCostCoef() {
        if (invoked) return this.outCostCoef; else throw new IllegalStateException("Didn't invoke");
    }

}
