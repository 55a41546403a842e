/*
 * Builds one request that adds a dial-up service, sends it through an invocation from UrfaManager,
 * and keeps the service id the server returns. A caller fills the request through the setters,
 * runs call(), then reads getServiceId(). The invoked flag enforces that order: every setter
 * except setServiceId throws IllegalStateException once call() has started, and the getter throws
 * before it. call() writes the scalar fields in a fixed order, then a count and the range cost and
 * id pairs, invokes, reads one int and closes the invocation in finally. call() does not check the
 * flag itself, so a second call sends the request again.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaAddDialupServiceEx implements UrfaEditDialupServiceInt {
    private UrfaManager manager;
    /**
     * Set at the very start of call(), before anything is sent, so the setters are locked and
     * getServiceId() stops throwing even if the request then fails. In that case getServiceId()
     * returns 0, the default of outServiceId.
     */
    private boolean invoked = false;
    private int inParentId;
    private int inTariffId;
    private String inServiceName;
    private String inComment;
    private int inLinkByDefault;
    private int inIsDynamic;
    private int inContractType;
    private int inDiscountMethod;
    private double inCost;
    private String inPoolName;
    private int inMaxTimeout;
    private int inRadiusSessionsLimit;
    private String inLoginPrefix;
    /**
     * This count is sent ahead of the range pairs. A value of 0 means call() takes the count from
     * the length of inRangeId1.
     */
    private int inCostSize;
    private double[] inRangeCost1;
    private int[] inRangeId1;
    private int outServiceId;

    public UrfaAddDialupServiceEx(UrfaManager manager) {
        this.manager = manager;
    }
    
    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invoc = manager.startInvocation(5384);
        try {
            invoc.putInt(inParentId);
            invoc.putInt(inTariffId);
            invoc.putString(inServiceName);
            invoc.putString(inComment);
            invoc.putInt(inLinkByDefault);
            invoc.putInt(inIsDynamic);
            invoc.putInt(inContractType);
            invoc.putInt(inDiscountMethod);
            invoc.putDouble(inCost);
            invoc.putString(inPoolName);
            invoc.putInt(inMaxTimeout);
            invoc.putInt(inRadiusSessionsLimit);
            invoc.putString(inLoginPrefix);
            // A zero count is replaced by the array length and stored back. For example, three
            // range ids and no setCostSize send 3. A nonzero count is sent as given, while the
            // loop still writes one pair per element of inRangeId1. A null inRangeId1 throws
            // NullPointerException here or in the loop, and the finally block still closes the
            // invocation.
            if (inCostSize == 0) inCostSize = inRangeId1.length;
            invoc.putInt(inCostSize);
            // Each pair is written as cost then id, indexed by inRangeId1. inRangeCost1 therefore
            // needs at least as many elements, or ArrayIndexOutOfBoundsException is thrown before
            // invoke().
            for (int i=0;i<inRangeId1.length;i++) {
                invoc.putDouble(inRangeCost1[i]);
                invoc.putInt(inRangeId1[i]);
            }
            invoc.invoke();
            // Only one int is read back. It is stored for getServiceId().
            outServiceId = invoc.getInt();
        } finally {
            invoc.close();
        }
    }

    /**
     * Unlike the other setters, this one does not check invoked, so it never throws.
     */
    public void setServiceId(int id){
        // No-op: the id of a new service comes back from the server
    }

    /**
     * This setter, like each guarded setter below, stores its value only before call(). After that
     * it throws IllegalStateException and leaves the field unchanged.
     */
    public void setParentId(int parent_id){
        if (! invoked) {
            inParentId = parent_id;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setTariffId(int tariff_id) {
        if (! invoked) {
            inTariffId = tariff_id;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setServiceName(String servicename) {
        if (! invoked) {
            inServiceName = servicename;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setComment(String comment) {
        if (! invoked) {
            inComment = comment;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    public void setLinkByDefault(int linkbydefault) {
        if (! invoked) {
            inLinkByDefault = linkbydefault;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    public void setIsDynamic(int isdynamic) {
        if (! invoked) {
            inIsDynamic = isdynamic;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    public void setContractType(int contracttype) {
        if (! invoked) {
            inContractType = contracttype;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    public void setDiscountMethod(int discount) {
        if (! invoked) {
            inDiscountMethod = discount;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    public void setCost(double cost) {
        if (! invoked) {
            inCost = cost;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    public void setPoolName(String poolname) {
        if (! invoked) {
            inPoolName = poolname;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    public void setMaxTimeout(int maxtimeout) {
        if (! invoked) {
            inMaxTimeout = maxtimeout;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    
    public void setRadiusSessionsLimit(int radiussessionslimit) {
        if (! invoked) {
            inRadiusSessionsLimit = radiussessionslimit;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    
    public void setLoginPrefix(String loginprefix) {
        if (! invoked) {
            inLoginPrefix = loginprefix;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    
    public void setCostSize(int costsize) {
        if (! invoked) {
            inCostSize = costsize;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    
    public void setRangeCost1(double[] rangecost1) {
        if (! invoked) {
            inRangeCost1 = rangecost1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    
    public void setRangeId1(int[] rangeid1) {
        if (! invoked) {
            inRangeId1 = rangeid1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    
    /**
     * Returns the id read after invoke(). It throws if call() has not been run.
     */
    public int getServiceId() {
        if (invoked) {
            return outServiceId;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }


}
