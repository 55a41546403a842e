/*
 * Links a periodic service to a user through one request made by UrfaManager and keeps the link id
 * the reply returns. Setters fill the inputs, some of which start with defaults, call() sends them
 * once, and getSlinkId() reads the result. The invoked flag shared by every method makes setters
 * throw after call() has started and the getter throw before it. The order in which call() writes
 * the values differs from the order the fields are declared, so the put sequence, not the field
 * list, decides the layout.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Links the periodic service to user
 * userId - user id
 * accountId - account id
 * serviceId - service id
 * tariffLinkId - tariff link id, 0 by default
 * discountPeriodId - discount period id
 * startDate - start date, current time by default
 * expireDate - expire date
 * policyId - policy id
 * houseId -
 * houseComment -
 * comment -
 * unabon -
 * costCoef -
 * Then returns new link id
 */
public class UrfaAddPeriodicSlinkEx {

    /**
     * Opens the invocation that call() writes to, runs and closes.
     */
    private UrfaManager manager;
    /**
     * Set before the request opens, so even a failed call() locks every setter and leaves
     * getSlinkId() at 0.
     */
    private boolean invoked = false;
    private int inUserId;
    private int inAccountId;
    private int inServiceId;
    /**
     * Goes out as 0 unless setTariffLinkId changes it.
     */
    private int inTariffLinkId = 0;
    private int inDiscountPeriodId;
    /**
     * Computed at construction, not at call(): 1234567890123 ms / 1000 gives 1234567890, so an
     * object built long before call() sends its build time unless setStartDate is called.
     */
    private int inStartDate = (int) (System.currentTimeMillis()/1000);
    /**
     * Default expire value, sent as is unless setExpireDate replaces it.
     */
    private int inExpireDate = 2000000000;
    private int inPolicyId;
    /**
     * Sent as 0 unless setUnabon is called.
     */
    private int inUnabon = 0;
    private double inCostCoef;
    /**
     * The house id, house comment and comment have no defaults: they go out as 0, null and null
     * when not set.
     */
    private int inHouseId;
    private String inHouseComment;
    private String inComment;
    private int outSlinkId;

    public UrfaAddPeriodicSlinkEx(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        /* set method was invoked */
        invoked = true;
        /* starting invocation */
        UrfaInvocation invocation = manager.startInvocation(10566);
        // Opened before the try, the invocation is closed on every path once it exists; a failure
        // in startInvocation leaves nothing open.
        try {
            // Wire order for function 10566: user, account, service, tariff link, discount period,
            // start, expire, policy, house id, house comment, comment, unabon, cost coefficient.
            invocation.putInt(inUserId);
            invocation.putInt(inAccountId);
            invocation.putInt(inServiceId);
            invocation.putInt(inTariffLinkId);
            invocation.putInt(inDiscountPeriodId);
            invocation.putInt(inStartDate);
            invocation.putInt(inExpireDate);
            invocation.putInt(inPolicyId);
            // Here the house id and both strings come before unabon and the cost coefficient,
            // unlike the field declarations; keep this order when adding or moving a put.
            invocation.putInt(inHouseId);
            invocation.putString(inHouseComment);
            invocation.putString(inComment);
            invocation.putInt(inUnabon);
            // The one double goes last, through putDouble.
            invocation.putDouble(inCostCoef);
            // The link id can only be read after invoke() returns.
            invocation.invoke();
            /* extracting results */
            outSlinkId = invocation.getInt();
        } finally {
            // Runs even if invoke() or getInt() throws, so the invocation never stays open.
            invocation.close();
        }
    }

    public void setUserId(int inUserId) {
        // Each setter just records its value for call() and throws IllegalStateException once
        // call() has started.
        if (!invoked) {
            this.inUserId = inUserId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setAccountId(int inAccountId) {
        if (!invoked) {
            this.inAccountId = inAccountId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setServiceId(int inServiceId) {
        if (!invoked) {
            this.inServiceId = inServiceId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setTariffLinkId(int inTariffLinkId) {
        if (!invoked) {
            this.inTariffLinkId = inTariffLinkId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setDiscountPeriodId(int inDiscountPeriodId) {
        if (!invoked) {
            this.inDiscountPeriodId = inDiscountPeriodId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setStartDate(int inStartDate) {
        if (!invoked) {
            this.inStartDate = inStartDate;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setExpireDate(int inExpireDate) {
        if (!invoked) {
            this.inExpireDate = inExpireDate;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setPolicyId(int inPolicyId) {
        if (!invoked) {
            this.inPolicyId = inPolicyId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setUnabon(int inUnabon) {
        if (!invoked) {
            this.inUnabon = inUnabon;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setCostCoef(double inCostCoef) {
        if (!invoked) {
            this.inCostCoef = inCostCoef;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setHouseId(int inHouseId) {
        if (!invoked) {
            this.inHouseId = inHouseId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setHouseComment(String inHouseComment) {
        if (!invoked) {
            this.inHouseComment = inHouseComment;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setComment(String inComment) {
        if (!invoked) {
            this.inComment = inComment;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public int getSlinkId() {
        // Throws until call() has started; returns 0 if call() failed before reading the reply.
        if (invoked) {
            return this.outSlinkId;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
}
