/*
 * Sends one request that registers a single service from parent, tariff and service ids, a name, a
 * comment, a link-by-default flag and a cost. The values are written in that order, nothing is
 * read back, and the invocation is closed in a finally block. Setters accept values only until
 * call begins. The class has no getter and implements no interface.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Register single service
 */
public class UrfaAddOnceService {
    
    private UrfaManager manager;
    private boolean invoked = false;
    private int inParentId;
    private int inTariffId;
    private int inServiceId;
    private String inServiceName;
    private String inComment;
    private int inLinkByDefault;
    private double inCost;


    public UrfaAddOnceService(UrfaManager manager) {
        this.manager =  manager;
    }

    public void call() throws UrfaException {
        // Marking the instance as invoked first means a failed call still blocks further setters,
        // so a retry needs a fresh instance.
        invoked = true;
        UrfaInvocation conn = manager.startInvocation(8459);
        try {
            // Unset ints go out as 0 and unset strings as their null default, because nothing here
            // checks that setters were called.
            conn.putInt(inParentId);
            conn.putInt(inTariffId);
            conn.putInt(inServiceId);
            conn.putString(inServiceName);
            conn.putString(inComment);
            conn.putInt(inLinkByDefault);
            // Cost goes out as a double, the only value in this request that is neither an int nor
            // a string.
            conn.putDouble(inCost);
            conn.invoke();
        }
        finally {
            // Released in finally so an exception from a put or invoke still closes the
            // invocation.
            conn.close();
        }
        
    }

    /**
     * Same guard as every setter here: it stores the value before call and throws
     * IllegalStateException after.
     */
    public void setParentId(int inParentId) {
        if (!invoked)
            this.inParentId = inParentId;
        else
            throw new IllegalStateException("Already invoked");        
    }

    public void setTariffId(int inTariffId) {
        if (!invoked)
            this.inTariffId = inTariffId;
        else
            throw new IllegalStateException("Already invoked");
    }

    public void setServiceId(int inServiceId) {
        if (!invoked)
            this.inServiceId = inServiceId;
        else
            throw new IllegalStateException("Already invoked");
    }

    public void setServiceName(String inServiceName) {
        if (!invoked)
            this.inServiceName = inServiceName;
        else
            throw new IllegalStateException("Already invoked");
    }

    public void setComment(String inComment) {
        if (!invoked)
            this.inComment = inComment;
        else
            throw new IllegalStateException("Already invoked");
    }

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
    
}
