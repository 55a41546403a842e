/*
 * Sends one remote request that edits a tariff by id, name, a balance-rollover int and comments,
 * writing them in that order. It returns the integer from the reply through getTpId(), which works
 * only after call() has started, while the setters work only before it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * EditTariffNew
 */
public class UrfaEditTariffNew {

    private UrfaManager manager;
    /**
     * Set at the start of call() and never cleared, so each instance sends one request.
     */
    private boolean invoked = false;

    private int inTpId; //INT

    private String inName; //STRING

    private int inBalanceRollover; //INT

    private String inComments; //STRING

    private int outTpId; //INT

    public UrfaEditTariffNew(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        // Locks the setters before anything is sent, even if the request then fails.
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(12354);
        try {
            invocation.putInt(inTpId);
            invocation.putString(inName);
            invocation.putInt(inBalanceRollover);
            invocation.putString(inComments);
            invocation.invoke();
            // The single int in the reply is stored in outTpId for getTpId().
            outTpId = invocation.getInt();
        } finally {
            invocation.close();
        }
    }

    /**
     *
     * @param inTpId INT
     */
    public void setTpId(int inTpId) {
        if (!invoked) {
            this.inTpId = inTpId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     *
     * @param inName STRING
     */
    public void setName(String inName) {
        if (!invoked) {
            this.inName = inName;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     *
     * @param inBalanceRollover INT
     */
    public void setBalanceRollover(int inBalanceRollover) {
        if (!invoked) {
            this.inBalanceRollover = inBalanceRollover;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     *
     * @param inComments STRING
     */
    public void setComments(String inComments) {
        if (!invoked) {
            this.inComments = inComments;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     *
     * @return INT
     */
    public int getTpId() {
        // Returns 0 if call() failed before the reply was read.
        if (invoked) {
            return outTpId;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }


}
