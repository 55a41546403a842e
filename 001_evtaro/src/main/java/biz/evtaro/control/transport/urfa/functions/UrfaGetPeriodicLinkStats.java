/*
 * Requests statistics for one link id through a single remote call and exposes them through the
 * PeriodicLinkStatsIter methods. A leading int result decides whether the remaining seven ints and
 * two doubles are read, so getResult tells whether the other getters carry reply data. setSlinkId
 * must come before call and the getters after it, with IllegalStateException otherwise.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetPeriodicLinkStats implements PeriodicLinkStatsIter {
    private UrfaManager manager;
    private boolean invoked = false;
    private int inSlinkId;
    private int outResult;
    private int outIsActive;
    private int outFeeRecalcStart;
    private int outFeeRecalcDuration;
    private int outIpRecalcStart;
    private int outIpRecalcDurtation;
    private int outTelRecalcStart;
    private int outTelRecalcDuration;
    private double outCharged;
    private double outRepaid;

    public UrfaGetPeriodicLinkStats(UrfaManager manager) {
        this.manager = manager;
    }

    @Override
    public void call() throws UrfaException {
        // Raised before sending, so a thrown UrfaException still leaves the getters usable,
        // returning zeros.
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(86280);
        try {
            invocation.putInt(inSlinkId);
            invocation.invoke();
            // The first reply value acts as a status: -1 means no further values are read.
            outResult = invocation.getInt();
            // When the result is -1, every other output keeps its previous value, which is zero
            // after a first call; for example, a reply of just -1 leaves getCharged returning 0.0.
            if (outResult != -1) {
                outIsActive = invocation.getInt();
                outFeeRecalcStart = invocation.getInt();
                outFeeRecalcDuration = invocation.getInt();
                outIpRecalcStart = invocation.getInt();
                outIpRecalcDurtation = invocation.getInt();
                outTelRecalcStart = invocation.getInt();
                outTelRecalcDuration = invocation.getInt();
                // The two doubles come after seven ints, and the read order must follow the reply
                // layout exactly.
                outCharged = invocation.getDouble();
                outRepaid = invocation.getDouble();
            }
        } finally {
            // Closes the invocation on every path, including the skipped reads when the result is
            // -1 and any read failure.
            invocation.close();
        }
    }

    @Override
    public void setSlinkId(int inSlinkId) {
        if (!invoked) this.inSlinkId = inSlinkId; else throw new IllegalStateException("Already invoked");
    }

    @Override
    public int getResult() {
        if (invoked) return this.outResult; else throw new IllegalStateException("Didn't invoke");
    }

    @Override
    public int getIsActive() {
        if (invoked) return this.outIsActive; else throw new IllegalStateException("Didn't invoke");
    }

    @Override
    public int getFeeRecalcStart() {
        if (invoked) return this.outFeeRecalcStart; else throw new IllegalStateException("Didn't invoke");
    }

    @Override
    public int getFeeRecalcDuration() {
        if (invoked) return this.outFeeRecalcDuration; else throw new IllegalStateException("Didn't invoke");
    }

    @Override
    public int getIpRecalcStart() {
        if (invoked) return this.outIpRecalcStart; else throw new IllegalStateException("Didn't invoke");
    }

    @Override
    public int getIpRecalcDurtation() {
        if (invoked) return this.outIpRecalcDurtation; else throw new IllegalStateException("Didn't invoke");
    }

    @Override
    public int getTelRecalcStart() {
        if (invoked) return this.outTelRecalcStart; else throw new IllegalStateException("Didn't invoke");
    }

    @Override
    public int getTelRecalcDuration() {
        if (invoked) return this.outTelRecalcDuration; else throw new IllegalStateException("Didn't invoke");
    }

    @Override
    public double getCharged() {
        if (invoked) return this.outCharged; else throw new IllegalStateException("Didn't invoke");
    }

    @Override
    public double getRepaid() {
        if (invoked) return this.outRepaid; else throw new IllegalStateException("Didn't invoke");
    }

}
