/*
 * Fetches one record by sid through a single request to the URFA manager and keeps the decoded
 * reply in fields for later reads. A caller builds the object with a manager, sets the sid, runs
 * call, then reads the results through the getters. The boolean flag checked by every accessor
 * enforces that order: the setter works only before call and each getter only after it. The reply
 * is read strictly in wire order, including two counted lists whose lengths come from the stream
 * itself, so the read order in call must match what the server sends.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetHotspotService {
    /**
     * Supplies the invocation used by call; this object opens no connection of its own.
     */
    private UrfaManager manager;
    /**
     * Becomes true at the start of call and is never reset, which locks setSid and unlocks every
     * getter.
     */
    private boolean invoked = false;

    /**
     * Sole request argument; it stays 0 if setSid is never called.
     */
    private int inSid;

    private String outServiceName;
    private String outComment;
    private int outLinkByDefault;
    private int outIsDynamic;
    private double outCost;
    private int outPmEveryDay;
    private int outDiscountMethod;
    private int outStartDate;
    private int outExpireDate;
    private int outNullServicePrepaid;
    private int outRadiusSessionsLimit;
    private double outRecvCost;
    private String outRateLimit;
    private int outHsdAllowedNetSize;
    /**
     * Parallel to outAllowedNetValue1: entry i of each comes from the same id/value pair in the
     * reply.
     */
    private int[] outAllowedNetId1;
    private int[] outAllowedNetValue1;
    private int outCostSize;
    /**
     * These three arrays are parallel, one entry per triple read in the second loop, and all are
     * sized by outCostSize.
     */
    private String[] outTrTime1;
    private double[] outParam11;
    private int[] outParam21;
    private int outServiceDataParentId;
    private int outTariffId;
    private int outParentId;

    public UrfaGetHotspotService(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        // Set before any I/O, so if startInvocation, invoke or a read throws, the getters still
        // pass their check and return whatever was assigned before the failure, with null or zero
        // for the rest, and setSid is already locked.
        invoked = true;
        // The hex argument selects the remote function; the other classes in this package pass
        // their own codes.
        UrfaInvocation invocation = manager.startInvocation(0x2109);
        try {
            // Arguments must be written before invoke sends the request; the sid is the only one
            // here.
            invocation.putInt(inSid);

            invocation.invoke();

            outServiceName = invocation.getString();
            outComment = invocation.getString();
            outLinkByDefault = invocation.getInt();
            outIsDynamic = invocation.getInt();
            outCost = invocation.getDouble();
            outPmEveryDay = invocation.getInt();
            outDiscountMethod = invocation.getInt();
            outStartDate = invocation.getInt();
            outExpireDate = invocation.getInt();
            outNullServicePrepaid = invocation.getInt();
            outRadiusSessionsLimit = invocation.getInt();
            outRecvCost = invocation.getDouble();
            outRateLimit = invocation.getString();
            // This count sizes both arrays before the loop consumes its pairs; with 2, the loop
            // reads id, value, id, value into indexes 0 and 1. A count of 0 gives empty arrays and
            // no reads, while a negative count makes the allocation throw
            // NegativeArraySizeException, and finally still closes the invocation.
            outHsdAllowedNetSize = invocation.getInt();
            outAllowedNetId1 = new int[outHsdAllowedNetSize];
            outAllowedNetValue1 = new int[outHsdAllowedNetSize];
            for (int i = 0; i < outHsdAllowedNetSize; i++) {
                outAllowedNetId1[i] = invocation.getInt();
                outAllowedNetValue1[i] = invocation.getInt();
            }
            // The second counted block follows directly after the pairs; with a count of 3 the
            // loop reads string, double, int three times, so index i of the three arrays describes
            // one triple.
            outCostSize = invocation.getInt();
            outTrTime1 = new String[outCostSize];
            outParam11 = new double[outCostSize];
            outParam21 = new int[outCostSize];
            for (int i = 0; i < outCostSize; i++) {
                outTrTime1[i] = invocation.getString();
                outParam11[i] = invocation.getDouble();
                outParam21[i] = invocation.getInt();
            }
            // These three ints come after both lists, so they land in the right fields only if
            // each count matched the number of entries actually sent.
            outServiceDataParentId = invocation.getInt();
            outTariffId = invocation.getInt();
            outParentId = invocation.getInt();
        } finally {
            // Runs on success and on any exception, so the invocation is released either way; an
            // exception still propagates to the caller.
            invocation.close();
        }
    }

    /**
     * Must be called before call; afterwards it throws IllegalStateException instead of changing a
     * value already sent.
     */
    public void setSid(int inSid) {
        if (!invoked) {
            this.inSid = inSid;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     * Like every getter in this class, throws IllegalStateException until call has run.
     */
    public String getServiceName() {
        if (invoked) {
            return outServiceName;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String getComment() {
        if (invoked) {
            return outComment;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int getLinkByDefault() {
        if (invoked) {
            return outLinkByDefault;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int getIsDynamic() {
        if (invoked) {
            return outIsDynamic;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public double getCost() {
        if (invoked) {
            return outCost;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int getPmEveryDay() {
        if (invoked) {
            return outPmEveryDay;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int getDiscountMethod() {
        if (invoked) {
            return outDiscountMethod;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int getStartDate() {
        if (invoked) {
            return outStartDate;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int getExpireDate() {
        if (invoked) {
            return outExpireDate;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int getNullServicePrepaid() {
        if (invoked) {
            return outNullServicePrepaid;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int getRadiusSessionsLimit() {
        if (invoked) {
            return outRadiusSessionsLimit;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public double getRecvCost() {
        if (invoked) {
            return outRecvCost;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String getRateLimit() {
        if (invoked) {
            return outRateLimit;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * Equals the length of both allowed-net arrays after a successful call.
     */
    public int getHsdAllowedNetSize() {
        if (invoked) {
            return outHsdAllowedNetSize;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * Returns the array field itself, not a copy, so changes the caller makes are seen by later
     * getter calls.
     */
    public int[] getAllowedNetId1() {
        if (invoked) {
            return outAllowedNetId1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[] getAllowedNetValue1() {
        if (invoked) {
            return outAllowedNetValue1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * Equals the length of outTrTime1, outParam11 and outParam21 after a successful call.
     */
    public int getCostSize() {
        if (invoked) {
            return outCostSize;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String[] getTrTime1() {
        if (invoked) {
            return outTrTime1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public double[] getParam11() {
        if (invoked) {
            return outParam11;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[] getParam21() {
        if (invoked) {
            return outParam21;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int getServiceDataParentId() {
        if (invoked) {
            return outServiceDataParentId;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int getTariffId() {
        if (invoked) {
            return outTariffId;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int getParentId() {
        if (invoked) {
            return outParentId;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
}
