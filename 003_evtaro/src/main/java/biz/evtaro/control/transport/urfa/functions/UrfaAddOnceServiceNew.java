/*
 * Sends one request that registers a single service, with the same fields as UrfaAddOnceService
 * plus a trailing drop-from-group int. It implements UrfaAddServiceInt, so callers can drive it
 * through the same contract as the IP-traffic variant. Inputs are set first, call writes them in
 * field order and closes the invocation, and getServiceId is allowed only after call. No value is
 * read from the reply.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Register single service
 */
public class UrfaAddOnceServiceNew implements UrfaAddServiceInt {
    
    private UrfaManager manager;
    private boolean invoked = false;
    private int inParentId;
    private int inTariffId;
    private int inServiceId;
    private String inServiceName;
    private String inComment;
    private int inLinkByDefault;
    private double inCost;
    /**
     * Written as the last int of the request, after the cost.
     */
    private int inDropFromGroup;

    public UrfaAddOnceServiceNew(UrfaManager manager) {
        this.manager =  manager;
    }

    @Override
    public void call() throws UrfaException {
        // Set before the invocation opens, so a failed request still leaves the setters locked.
        invoked = true;
        UrfaInvocation conn = manager.startInvocation(8470);
        try {
            // The put order is the request layout: three ints, two strings, an int, a double, then
            // an int.
            conn.putInt(inParentId);
            conn.putInt(inTariffId);
            conn.putInt(inServiceId);
            conn.putString(inServiceName);
            conn.putString(inComment);
            conn.putInt(inLinkByDefault);
            conn.putDouble(inCost);
            // Appended after the cost, so this request differs from UrfaAddOnceService's only by
            // this trailing int.
            conn.putInt(inDropFromGroup);
            conn.invoke();
        }
        finally {
            // Closed in finally so the invocation is released even when invoke throws.
            conn.close();
        }
    }

    @Override
    public void setParentId(int inParentId) {
        // Same guard as every setter here: it stores the value before call and throws
        // IllegalStateException after.
        if (!invoked)
            this.inParentId = inParentId;
        else
            throw new IllegalStateException("Already invoked");

    }

    @Override
    public void setTariffId(int inTariffId) {
        if (!invoked)
            this.inTariffId = inTariffId;
        else
            throw new IllegalStateException("Already invoked");

    }

    @Override
    public void setServiceId(int inServiceId) {
        if (!invoked)
            this.inServiceId = inServiceId;
        else
            throw new IllegalStateException("Already invoked");

    }

    @Override
    public void setServiceName(String inServiceName) {
        if (!invoked)
            this.inServiceName = inServiceName;
        else
            throw new IllegalStateException("Already invoked");

    }

    @Override
    public void setComment(String inComment) {
        if (!invoked)
            this.inComment = inComment;
        else
            throw new IllegalStateException("Already invoked");

    }

    @Override
    public void setLinkByDefault(int inLinkByDefault) {
        if (!invoked)
            this.inLinkByDefault = inLinkByDefault;
        else
            throw new IllegalStateException("Already invoked");

    }

    public void setCost(double inCost) {
        if (!invoked)
            this.inCost = inCost;
        else
            throw new IllegalStateException("Already invoked");

    }

    /**
     * This setter exists only on this class, and it follows the same invoked guard as the others.
     */
    public void setDropFromGroup(int inDropFromGroup) {
        if (!invoked)
            this.inDropFromGroup = inDropFromGroup;
        else
            throw new IllegalStateException("Already invoked");
    }

    @Override
    public int getServiceId() {
        // Throws IllegalStateException when call has not yet run.
        if (invoked)
            return 1;
        else
            throw new IllegalStateException("Didn't invoke");
    }
    
}
