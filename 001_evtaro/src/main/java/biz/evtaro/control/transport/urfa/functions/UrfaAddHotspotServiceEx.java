/*
 * Builds one request that adds a hotspot service, sends it through an invocation from UrfaManager,
 * and keeps the service id the server returns. Callers set fields through the guarded setters, run
 * call(), then read getServiceId(). call() writes the scalar fields, then two counted lists:
 * allowed-net ip and value pairs, and periodic-service cost and id pairs. Each list is preceded by
 * its count and sized by that count, not by array length. The invoked flag, set first in call(),
 * locks the setters and unlocks the getter. The invocation is closed in finally.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaAddHotspotServiceEx implements UrfaEditHotspotServiceInt {
    private UrfaManager manager;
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
    private int inRadiusSessionsLimit;
    private double inRecvCost;
    private String inRateLimit;
    /**
     * This count alone decides how many allowed-net pairs are written. Both arrays must hold at
     * least that many elements.
     */
    private int inAllowedNetSize;
    private int[] inAllowedNetIp1;
    private int[] inAllowedNetValue1;
    /**
     * This count alone decides how many periodic-service pairs are written. With 0, no pairs are
     * sent and both arrays may stay null.
     */
    private int inPeriodicServiceSize;
    private double[] inPeriodicServiceCost1;
    private int[] inPeriodicServiceId1;
    private int outServiceId;

    public UrfaAddHotspotServiceEx(UrfaManager manager) {
        this.manager = manager;
    }
    
    public void call() throws UrfaException {
        // Set before sending, so the setters lock and getServiceId() returns 0 if the request
        // fails.
        invoked = true;
        UrfaInvocation invoc = manager.startInvocation(5382);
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
            invoc.putInt(inRadiusSessionsLimit);
            invoc.putDouble(inRecvCost);
            invoc.putString(inRateLimit);
            // The count is written first, then one ip and value pair per index. For example, a
            // size of 2 sends 2, ip[0], value[0], ip[1], value[1]. A shorter or null array throws
            // before invoke().
            invoc.putInt(inAllowedNetSize);
            for (int i=0;i<inAllowedNetSize;i++) {
                invoc.putInt(inAllowedNetIp1[i]);
                invoc.putInt(inAllowedNetValue1[i]);
            }
            // This follows the same pattern as the allowed nets: first the count, then cost before
            // id for each index. Here the count comes from setPeriodicServiceSize, not from the
            // array length.
            invoc.putInt(inPeriodicServiceSize);
            for (int i=0;i<inPeriodicServiceSize;i++) {
                invoc.putDouble(inPeriodicServiceCost1[i]);
                invoc.putInt(inPeriodicServiceId1[i]);
            }
            invoc.invoke();
            // Only one int is read back. It is kept for getServiceId().
            outServiceId = invoc.getInt();
        } finally {
            // Runs on success and on any exception thrown by the puts, invoke or read.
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
     * This setter, like each guarded setter below, accepts a value only before call(). After that
     * it throws IllegalStateException.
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
    
    public void setRadiusSessionsLimit(int radiussessionslimit) {
        if (! invoked) {
            inRadiusSessionsLimit = radiussessionslimit;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    
    public void setRecvCost(double recvcost) {
        if (! invoked) {
            inRecvCost = recvcost;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setRateLimit(String ratelimit) {
        if (! invoked) {
            inRateLimit = ratelimit;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    
    /**
     * Must not exceed the length of either allowed-net array, or call() throws
     * ArrayIndexOutOfBoundsException.
     */
    public void setAllowedNetSize(int allowednetsize) {
        if (! invoked) {
            inAllowedNetSize = allowednetsize;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    
    public void setAllowedNetIp1(int[] allowednetip1) {
        if (! invoked) {
            inAllowedNetIp1 = allowednetip1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    
    public void setAllowedNetValue1(int[] allowednetvalue1) {
        if (! invoked) {
            inAllowedNetValue1 = allowednetvalue1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    
    /**
     * Must not exceed the length of either periodic-service array, or call() throws
     * ArrayIndexOutOfBoundsException.
     */
    public void setPeriodicServiceSize(int periodicservicesize) {
        if (! invoked) {
            inPeriodicServiceSize = periodicservicesize;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    
    public void setPeriodicServiceCost1(double[] periodicservicecost1) {
        if (! invoked) {
            inPeriodicServiceCost1 = periodicservicecost1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    
    public void setPeriodicServiceId1(int[] periodicserviceid1) {
        if (! invoked) {
            inPeriodicServiceId1 = periodicserviceid1;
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
