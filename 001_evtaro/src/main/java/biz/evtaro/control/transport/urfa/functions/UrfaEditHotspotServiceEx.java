/*
 * Builds and sends one remote request that edits a hotspot service and keeps the service id from
 * the reply. Scalar ints, strings and doubles are written in a fixed order, followed by two
 * counted lists: allowed networks as (ip, value) int pairs and periodic services as (cost, id)
 * pairs. Each list's size is set separately from its arrays, and that size alone drives the loop,
 * so the caller must keep them consistent. The invoked flag allows setters before call() and the
 * getter only after it. The class fulfils UrfaEditHotspotServiceInt, so callers can hold it by
 * that type.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaEditHotspotServiceEx implements UrfaEditHotspotServiceInt{
    private UrfaManager manager;
    private boolean invoked = false;
    private int inServiceId;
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
     * Number of allowed-network pairs written; inAllowedNetIp1 and inAllowedNetValue1 are read at
     * indexes 0 up to this value minus one.
     */
    private int inAllowedNetSize;
    private int[] inAllowedNetIp1;
    private int[] inAllowedNetValue1;
    /**
     * Number of periodic-service pairs; the double cost array and the int id array are read at the
     * same index.
     */
    private int inPeriodicServiceSize;
    private double[] inPeriodicServiceCost1;
    private int[] inPeriodicServiceId1;
    private int outServiceId;

    public UrfaEditHotspotServiceEx(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        // Set first so that, even if startInvocation or a put throws, the instance refuses new
        // inputs and getServiceId returns 0.
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(5383);
        try {
            // Only the order of these put calls places each value in the request. Swapping two
            // puts of the same type would still compile but send the values in each other's slots.
            invocation.putInt(inServiceId);
            invocation.putInt(inParentId);
            invocation.putInt(inTariffId);
            invocation.putString(inServiceName);
            invocation.putString(inComment);
            invocation.putInt(inLinkByDefault);
            invocation.putInt(inIsDynamic);
            invocation.putInt(inContractType);
            invocation.putInt(inDiscountMethod);
            // Two doubles sit among the ints: inCost here and inRecvCost after the sessions limit,
            // each written with putDouble.
            invocation.putDouble(inCost);
            invocation.putInt(inRadiusSessionsLimit);
            invocation.putDouble(inRecvCost);
            invocation.putString(inRateLimit);
            // The size goes out before its pairs. With inAllowedNetSize 2 the stream carries 2,
            // ip[0], value[0], ip[1], value[1]. With 0 or a negative value only the size is sent
            // and the arrays are never read, so they may stay null.
            invocation.putInt(inAllowedNetSize);
            for (int i = 0; i < this.inAllowedNetSize; i++) {
                invocation.putInt(inAllowedNetIp1[i]);
                invocation.putInt(inAllowedNetValue1[i]);
            }
            // Same pattern for periodic services, but each pair is a double cost followed by an
            // int id. A size above either array's length throws ArrayIndexOutOfBoundsException
            // after earlier values were already put, and the finally block still closes the
            // invocation.
            invocation.putInt(inPeriodicServiceSize);
            for (int i = 0; i < this.inPeriodicServiceSize; i++) {
                invocation.putDouble(inPeriodicServiceCost1[i]);
                invocation.putInt(inPeriodicServiceId1[i]);
            }
            invocation.invoke();
            // The reply is stored as-is; any int, including zero or negative, is what getServiceId
            // returns.
            outServiceId = invocation.getInt();
        } finally {
            invocation.close();
        }
    }

    public void setServiceId(int inServiceId) {
        if (!invoked) {
            this.inServiceId = inServiceId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setParentId(int inParentId) {
        if (!invoked) {
            this.inParentId = inParentId;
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

    public void setIsDynamic(int inIsDynamic) {
        if (!invoked) {
            this.inIsDynamic = inIsDynamic;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setContractType(int inContractType) {
        if (!invoked) {
            this.inContractType = inContractType;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setDiscountMethod(int inDiscountMethod) {
        if (!invoked) {
            this.inDiscountMethod = inDiscountMethod;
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

    public void setRadiusSessionsLimit(int inRadiusSessionsLimit) {
        if (!invoked) {
            this.inRadiusSessionsLimit = inRadiusSessionsLimit;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setRecvCost(double inRecvCost) {
        if (!invoked) {
            this.inRecvCost = inRecvCost;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setRateLimit(String inRateLimit) {
        if (!invoked) {
            this.inRateLimit = inRateLimit;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setAllowedNetSize(int inAllowedNetSize) {
        if (!invoked) {
            this.inAllowedNetSize = inAllowedNetSize;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setAllowedNetIp1(int[] inAllowedNetIp1) {
        if (!invoked) {
            this.inAllowedNetIp1 = inAllowedNetIp1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setAllowedNetValue1(int[] inAllowedNetValue1) {
        if (!invoked) {
            this.inAllowedNetValue1 = inAllowedNetValue1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setPeriodicServiceSize(int inPeriodicServiceSize) {
        if (!invoked) {
            this.inPeriodicServiceSize = inPeriodicServiceSize;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setPeriodicServiceCost1(double[] inPeriodicServiceCost1) {
        if (!invoked) {
            this.inPeriodicServiceCost1 = inPeriodicServiceCost1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setPeriodicServiceId1(int[] inPeriodicServiceId1) {
        if (!invoked) {
            this.inPeriodicServiceId1 = inPeriodicServiceId1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     * Throws until call() has started; after that it returns the stored reply.
     */
    public int getServiceId() {
        if (invoked) {
            return outServiceId;
        }
        throw new IllegalStateException("Didn't invoke");
    }
}
