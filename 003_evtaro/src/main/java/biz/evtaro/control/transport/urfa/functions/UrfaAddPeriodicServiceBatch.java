/*
 * Builds and sends remote function 0x2120 and reads back one int as the resulting service id.
 * Through UrfaAddServiceInt, callers can fill in the shared service fields without naming this
 * class. The setters stage eleven arguments. call() writes them in a fixed order, invokes, reads
 * the id and closes the invocation. An instance is single-use: the guarded setters throw after
 * call(), and getServiceId throws before it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaAddPeriodicServiceBatch implements UrfaAddServiceInt {
    private UrfaManager manager;
    private boolean invoked = false;
    /**
     * Sent as the first argument. It is set either directly through setFictive or to 1 through
     * setParentId(-1), and whichever call runs last wins.
     */
    private int inFictive;
    private int inTariffId;
    private int inServiceId;
    private String inServiceName;
    private String inComment;
    private int inLinkByDefault;
    private double inCost;
    private int inParameter;
    private int inDiscountMethodT;
    private int inStartDate;
    private int inExpireDate;
    /**
     * Stays 0 unless getInt succeeds after invoke().
     */
    private int outServiceId;
    
    public UrfaAddPeriodicServiceBatch(UrfaManager manager) {
        this.manager = manager;
    }
    
    public void call()
    throws UrfaException {
        // Set before the invocation starts, so a failure inside call() still leaves the instance
        // marked as used.
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(0x2120);
        try {
            // The order and types of these writes form the request. Reordering them shifts every
            // later argument.
            invocation.putInt(inFictive);
            invocation.putInt(inTariffId);
            invocation.putInt(inServiceId);
            invocation.putString(inServiceName);
            invocation.putString(inComment);
            invocation.putInt(inLinkByDefault);
            invocation.putDouble(inCost);
            invocation.putInt(inParameter);
            invocation.putInt(inDiscountMethodT);
            invocation.putInt(inStartDate);
            invocation.putInt(inExpireDate);
            invocation.invoke();
            // Read only after invoke() has completed the exchange.
            outServiceId = invocation.getInt();
        } finally {
            // The invocation is released whether the exchange succeeded or threw.
            invocation.close();
        }
    }
    
    /**
     * Adapts the interface's parent id to the fictive flag. -1 sets inFictive to 1, and any other
     * value, for example 5, leaves inFictive unchanged, so it stays 0 unless set elsewhere. It has
     * no invoked check, so a call after call() still changes inFictive but not the request already
     * sent.
     */
    public void setParentId(int parentId) {
        if (parentId == -1) {
            inFictive = 1;
        }
    }
    
    /**
     * The guarded setters store a value only before call() and throw IllegalStateException
     * afterwards. Calling setParentId(-1) and then setFictive(0) sends 0.
     */
    public void setFictive(int inFictive) {
        if (!invoked) {
            this.inFictive = inFictive;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    
    public void setTariffId(int inTariffId) {
        if (!invoked) {
            this.inTariffId = inTariffId;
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
    
    public void setServiceName(String inServiceName) {
        if (!invoked) {
            this.inServiceName = inServiceName;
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
    
    public void setLinkByDefault(int inLinkByDefault) {
        if (!invoked) {
            this.inLinkByDefault = inLinkByDefault;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    
    public void setCost(double inCost) {
        if (!invoked) {
            this.inCost = inCost;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    
    public void setParameter(int inParameter) {
        if (!invoked) {
            this.inParameter = inParameter;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    
    public void setDiscountMethodT(int inDiscountMethodT) {
        if (!invoked) {
            this.inDiscountMethodT = inDiscountMethodT;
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
    
    /**
     * Returns the id read from the reply, not the inServiceId passed to setServiceId, even though
     * the names match.
     */
    public int getServiceId() {
        if (invoked) {
            return outServiceId;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
}
