/*
 * Fetches one service's settings by id under function code 8755: setSid supplies the id, and
 * call() sends it, then reads a fixed series of scalar fields, a variable-length table of entries
 * and three trailing integers. Results come through getters that throw until call() has started,
 * while setSid throws once it has.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetDialupServiceEx {

    /**
     * Source of the invocation; assigned only in the constructor.
     */
    private UrfaManager manager;
    public UrfaGetDialupServiceEx(UrfaManager m)
    {
        manager = m;
    }

    /**
     * Set before any exchange, so a failed call leaves later fields at their defaults (null, 0 or
     * 0.0) and still blocks setSid.
     */
    private boolean invoked = false;

    /**
     * The only request argument; if setSid is never called, 0 is sent.
     */
    private int inSid;
    private String outServiceName;
    private String outComment;
    private int outLinkByDefault;
    private int outIsDynamic;
    private int outContractType;
    private double outCost;
    private int outDeprecated;
    private int outDiscountMethod;
    private String outPoolName;
    private int outMaxTimeout;
    private int outNullServicePrepaid;
    private int outRadiusSessionsLimit;
    private String outLoginPrefix;
    private int outCostSize;
    private String[] outTrTime1;
    private double[] outParam1;
    private int[] outId1;
    private int outIsParentId;
    private int outTariffId;
    private int outParentId;

    public void call() throws UrfaException
    {
        invoked = true;
        UrfaInvocation inv = manager.startInvocation(8755);
        try {
            inv.putInt(inSid);

            inv.invoke();
            // Each get consumes the next value, so reads follow the reply layout exactly; any
            // change in order misaligns all later fields.
            outServiceName =  inv.getString();
            outComment =  inv.getString();
            outLinkByDefault =  inv.getInt();
            outIsDynamic =  inv.getInt();
            outContractType =  inv.getInt();
            outCost =  inv.getDouble();
            outDeprecated =  inv.getInt();
            outDiscountMethod =  inv.getInt();
            outPoolName =  inv.getString();
            outMaxTimeout =  inv.getInt();
            outNullServicePrepaid =  inv.getInt();
            outRadiusSessionsLimit =  inv.getInt();
            outLoginPrefix =  inv.getString();
            // The entry count sizes three parallel arrays, and index curr in outTrTime1, outParam1
            // and outId1 belongs to the same entry. A count of 0 gives empty arrays and moves
            // straight to the trailing fields, while a negative one throws
            // NegativeArraySizeException at allocation.
            outCostSize =  inv.getInt();
            outTrTime1 = new String[outCostSize];
            outParam1 = new double[outCostSize];
            outId1 = new int[outCostSize];
            for (int curr=0; curr<outCostSize; ++curr)
            {
                outTrTime1[curr] = inv.getString();
                outParam1[curr] = inv.getDouble();
                outId1[curr] = inv.getInt();
            }
            // These three ints follow the whole table, so they can be read only after the loop has
            // consumed outCostSize entries; with outCostSize 2, six table values come before them.
            outIsParentId =  inv.getInt();
            outTariffId =  inv.getInt();
            outParentId =  inv.getInt();
        }
        finally {
            // Closes the invocation on success or failure.
            inv.close();
        }
    }

    public void setSid(int i) { if (!invoked) inSid = i; else throw new IllegalStateException("Already invoked"); }

    public String getServiceName() { if (invoked) return outServiceName; else throw new IllegalStateException("Didn't invoke"); }

    public String getComment() { if (invoked) return outComment; else throw new IllegalStateException("Didn't invoke"); }

    public int getLinkByDefault() { if (invoked) return outLinkByDefault; else throw new IllegalStateException("Didn't invoke"); }

    public int getIsDynamic() { if (invoked) return outIsDynamic; else throw new IllegalStateException("Didn't invoke"); }

    public int getContractType() { if (invoked) return outContractType; else throw new IllegalStateException("Didn't invoke"); }

    public double getCost() { if (invoked) return outCost; else throw new IllegalStateException("Didn't invoke"); }

    public int getDeprecated() { if (invoked) return outDeprecated; else throw new IllegalStateException("Didn't invoke"); }

    public int getDiscountMethod() { if (invoked) return outDiscountMethod; else throw new IllegalStateException("Didn't invoke"); }

    public String getPoolName() { if (invoked) return outPoolName; else throw new IllegalStateException("Didn't invoke"); }

    public int getMaxTimeout() { if (invoked) return outMaxTimeout; else throw new IllegalStateException("Didn't invoke"); }

    public int getNullServicePrepaid() { if (invoked) return outNullServicePrepaid; else throw new IllegalStateException("Didn't invoke"); }

    public int getRadiusSessionsLimit() { if (invoked) return outRadiusSessionsLimit; else throw new IllegalStateException("Didn't invoke"); }

    public String getLoginPrefix() { if (invoked) return outLoginPrefix; else throw new IllegalStateException("Didn't invoke"); }

    public int getCostSize() { if (invoked) return outCostSize; else throw new IllegalStateException("Didn't invoke"); }

    /**
     * Returns the held array itself, so a caller's edits change what later getters return.
     */
    public String[] getTrTime1() { if (invoked) return outTrTime1; else throw new IllegalStateException("Didn't invoke"); }

    public double[] getParam1() { if (invoked) return outParam1; else throw new IllegalStateException("Didn't invoke"); }

    public int[] getId1() { if (invoked) return outId1; else throw new IllegalStateException("Didn't invoke"); }

    public int getIsParentId() { if (invoked) return outIsParentId; else throw new IllegalStateException("Didn't invoke"); }

    public int getTariffId() { if (invoked) return outTariffId; else throw new IllegalStateException("Didn't invoke"); }

    public int getParentId() { if (invoked) return outParentId; else throw new IllegalStateException("Didn't invoke"); }
}
