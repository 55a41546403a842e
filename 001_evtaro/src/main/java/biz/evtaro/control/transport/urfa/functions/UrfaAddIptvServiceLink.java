/*
 * Sends one remote call that links a service to a user and account and returns the new link's
 * identifier. Callers set the inputs, run call() once, then read getSlinkId(). The invoked flag
 * enforces that order in both directions. call() writes the ids, dates, policy, cost coefficient
 * and comment in a fixed order, runs the invocation and reads one int.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaAddIptvServiceLink {
    private UrfaManager manager;
    private boolean invoked = false;
    private int inUserId;
    private int inAccountId;
    private int inServiceId;
    private int inTpLinkId;
    private int inApId;
    private int inStartDate;
    private int inExpireDate;
    private int inPolicyId;
    /**
     * Defaults to 1.0, so a caller who never sets the coefficient sends 1.0 rather than 0.
     */
    private double inCostCoef = 1.0D;
    private String inComment;
    /**
     * Written only by call(), from the reply.
     */
    private int outSlinkId;

    public UrfaAddIptvServiceLink(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        // Set before the invocation starts, so setters throw even if the call fails.
        invoked = true;
        // The try/finally closes the invocation on both success and failure.
        UrfaInvocation pp = manager.startInvocation(17668);
        try {
            // This order is the wire layout; ints are written first, then the double coefficient,
            // then the comment string.
            pp.putInt(inUserId);
            pp.putInt(inAccountId);
            pp.putInt(inServiceId);
            pp.putInt(inTpLinkId);
            pp.putInt(inApId);
            pp.putInt(inStartDate);
            pp.putInt(inExpireDate);
            pp.putInt(inPolicyId);
            pp.putDouble(inCostCoef);
            pp.putString(inComment);
            pp.invoke();
            // The link identifier is read after invoke() and before close().
            outSlinkId = pp.getInt();
        } finally {
            pp.close();
        }
    }

    public void setUserId(int value) {
        // Each setter here stores its value only before call() and throws IllegalStateException
        // afterwards.
        if (!invoked) {
            inUserId = value;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setAccountId(int value) {
        if (!invoked) {
            inAccountId = value;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setServiceId(int value) {
        if (!invoked) {
            inServiceId = value;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setTpLinkId(int value) {
        if (!invoked) {
            inTpLinkId = value;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setApId(int value) {
        if (!invoked) {
            inApId = value;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setStartDate(int value) {
        if (!invoked) {
            inStartDate = value;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setExpireDate(int value) {
        if (!invoked) {
            inExpireDate = value;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setPolicyId(int value) {
        if (!invoked) {
            inPolicyId = value;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setCostCoef(double value) {
        // Any double is accepted; no range is checked before the value is sent.
        if (!invoked) {
            inCostCoef = value;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setComment(String value) {
        if (!invoked) {
            inComment = value;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public int getSlinkId() {
        // Throws until call() has been entered, then returns the id from the reply.
        if (invoked) {
            return outSlinkId;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
}
