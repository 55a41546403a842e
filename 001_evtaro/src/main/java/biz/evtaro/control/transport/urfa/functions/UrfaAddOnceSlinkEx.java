/*
 * Links a once-charged service to a user through one request made by UrfaManager and keeps the
 * link id the reply returns. The caller fills the inputs through the setters, calls call() once
 * and then reads getSlinkId(). The shared invoked flag makes setters throw after call() has
 * started and the getter throw before it. call() sends five ints and one double in a fixed order,
 * runs the request, reads one int and closes the invocation.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Links the once charged service to user
 * userId - user id
 * accountId - account id
 * serviceId - service id
 * tariffLinkId - tariff link id, 0 by default
 * discountDate - discount date, current time by default
 * costCoef - cost coefficient
 * Then returns new link id
 */
public class UrfaAddOnceSlinkEx {

    private UrfaManager manager;
    /**
     * Raised before the request is opened, so even a failing call() locks the setters and leaves
     * getSlinkId() returning 0.
     */
    private boolean invoked = false;
    private int inUserId;
    private int inAccountId;
    private int inServiceId;
    /**
     * Sent as 0 unless setTariffLinkId is called.
     */
    private int inTariffLinkId = 0;
    /**
     * Taken once, when the object is built, as whole seconds: 1234567890123 ms becomes 1234567890;
     * a delay between construction and call() sends that earlier time unless setDiscountDate
     * overrides it.
     */
    private int inDiscountDate = (int) (System.currentTimeMillis() / 1000);
    /**
     * Left at 0.0 unless setCostCoef is called, and sent as that.
     */
    private double inCostCoef;
    private int outSlinkId;

    public UrfaAddOnceSlinkEx(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        /* set method was invoked */
        invoked = true;
        /* starting invocation */
        UrfaInvocation invocation = manager.startInvocation(10528);
        // close() in finally covers every failure after the invocation exists; a failure inside
        // startInvocation leaves nothing open.
        try {
            // Put order is the order function 10528 receives the values: user, account, service,
            // tariff link, discount date, then the cost coefficient as a double.
            invocation.putInt(inUserId);
            invocation.putInt(inAccountId);
            invocation.putInt(inServiceId);
            invocation.putInt(inTariffLinkId);
            invocation.putInt(inDiscountDate);
            invocation.putDouble(inCostCoef);
            invocation.invoke();
            /* extracting results */
            outSlinkId = invocation.getInt();
        } finally {
            // Releases the invocation even when invoke() or getInt() throws.
            invocation.close();
        }
    }

    public void setUserId(int inUserId) {
        // Each setter only stores its value until call() and throws IllegalStateException once
        // call() has begun.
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

    public void setDiscountDate(int inDiscountDate) {
        if (!invoked) {
            this.inDiscountDate = inDiscountDate;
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

    public int getSlinkId() {
        // Throws until call() has started; after a call() that failed it returns 0.
        if (invoked) {
            return this.outSlinkId;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
}
