/*
 * Fetches one telephony service's settings from the server by id and keeps the decoded reply for
 * reading. Set the service id first, then run call() once, then read the getters. call() writes
 * the id, sends the request and reads the reply in one fixed order: scalar settings, a list of
 * directions with nested border and time-range tables, then tariff timing and cost fields. The
 * invoked flag enforces that order: setters throw once call() has started, and getters throw
 * before it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetTelephonyServiceEx {
    private UrfaManager manager;
    /**
     * Set at the very start of call(), so it stays true even when call() throws. After a failed
     * call, setters still reject changes and getters return whatever was read before the failure.
     */
    private boolean invoked = false;

    private int inServiceId;
    private String outServiceName;
    private String outComment;
    private int outLinkByDefault;
    private double outCost;
    private int outDiscountMethod;
    private int outRadiusSessionsLimit;
    /**
     * Number of directions in the reply; it sets the outer length of every per-direction array
     * below.
     */
    private int outCount;
    private int[] outDirections1;
    /**
     * Holds only the border count of the last direction read. Per-direction counts are kept in
     * outBordersCountArray1.
     */
    private int outBordersCount;
    private int[] outBordersCountArray1;
    private long[][] outTarifQuantity2;
    /**
     * Filled inside the time-range loop, so each row lines up with the matching row of
     * outTimerangeId2.
     */
    private double[][] outCost2;
    private int outTimerangeCount;
    private int[] outTimerangeCountArray1;
    private int[][] outTimerangeId2;
    private long outFreeTime;
    private long outFirstInterval;
    private long outFirstIntervalAround;
    private long outIncrementalInterval;
    private long outUnitSize;
    private double outFixedCallCost;
    private int outTariffId;
    private int outParentId;
    /**
     * Filled inside the border loop, so each row lines up with the matching row of
     * outTarifQuantity2.
     */
    private double[][] outCostB2;

    public UrfaGetTelephonyServiceEx(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        // Marked before the exchange so the setters lock even if the request fails partway
        // through.
        invoked = true;
        // Each get call after invoke() consumes the next reply value, so the reads below must keep
        // exactly this order and type.
        UrfaInvocation inv = manager.startInvocation(0x2134);
        try {
            inv.putInt(inServiceId);
            inv.invoke();
            outServiceName = inv.getString();
            outComment = inv.getString();
            outLinkByDefault = inv.getInt();
            outCost = inv.getDouble();
            outDiscountMethod = inv.getInt();
            outRadiusSessionsLimit = inv.getInt();
            // A count of zero gives empty arrays and skips the loop; the tail fields are still
            // read after it.
            outCount = inv.getInt();
            // create buffers according to outsizes
            outDirections1 = new int[outCount];
            outBordersCountArray1 = new int[outCount];
            outTarifQuantity2 = new long[outCount][];
            outCost2 = new double[outCount][];
            outCostB2 = new double[outCount][];
            outTimerangeCountArray1 = new int[outCount];
            outTimerangeId2 = new int[outCount][];
            outCostB2 = new double[outCount][];
            // read data
            for (int itrl1 = 0; itrl1 < outCount; ++itrl1) {
                outDirections1[itrl1] = inv.getInt();
                // Example: with two directions having 3 and 1 borders, outBordersCountArray1
                // becomes {3, 1} and outBordersCount ends as 1.
                outBordersCount = inv.getInt();
                outBordersCountArray1[itrl1] = outBordersCount;
                // create buffers according to outsizes
                outTarifQuantity2[itrl1] = new long[outBordersCount];
                outCostB2[itrl1] = new double[outBordersCount];
                // read data
                for (int itrl2 = 0; itrl2 < outBordersCount; ++itrl2) {
                    // Each border entry is a long followed by a double; reading them in the other
                    // order would misalign every later value.
                    outTarifQuantity2[itrl1][itrl2] = inv.getLong();
                    outCostB2[itrl1][itrl2] = inv.getDouble();
                }
                // Like outBordersCount, this field is overwritten per direction, so it ends with
                // the last direction's count.
                outTimerangeCount = inv.getInt();
                outTimerangeCountArray1[itrl1] = outTimerangeCount;
                // create buffers according to outsizes
                outTimerangeId2[itrl1] = new int[outTimerangeCount];
                outCost2[itrl1] = new double[outTimerangeCount];
                // read data
                for (int itrl3 = 0; itrl3 < outTimerangeCount; ++itrl3) {
                    outTimerangeId2[itrl1][itrl3] = inv.getInt();
                    outCost2[itrl1][itrl3] = inv.getDouble();
                }
            }
            outFreeTime = inv.getLong();
            outFirstInterval = inv.getLong();
            outFirstIntervalAround = inv.getLong();
            outIncrementalInterval = inv.getLong();
            outUnitSize = inv.getLong();
            outFixedCallCost = inv.getDouble();
            // The value is read only to advance past it, so the tariff and parent ids that follow
            // land in the right fields.
            inv.getInt(); // skipped, not stored
            outTariffId = inv.getInt();
            outParentId = inv.getInt();
        } finally {
            // Runs on success and on an UrfaException alike, so the invocation is released either
            // way.
            inv.close();
        }
    }

    /**
     * Only usable before call(); the value is sent as the request's single argument.
     */
    public void setServiceId(int value) {
        if (invoked)
            throw new IllegalStateException("Already invoked");
        inServiceId = value;
    }

    public String getServiceName() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outServiceName;
    }

    public String getComment() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outComment;
    }

    public int getLinkByDefault() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outLinkByDefault;
    }

    public double getCost() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outCost;
    }

    public int getDiscountMethod() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outDiscountMethod;
    }

    public int getRadiusSessionsLimit() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outRadiusSessionsLimit;
    }

    public int getCount() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outCount;
    }

    /**
     * Returns the object's own array, so a caller that changes its elements changes what later
     * getter calls return.
     */
    public int[] getDirections1() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outDirections1;
    }

    public int getBordersCount() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        // Gives only the last direction's count; use getBordersCountArray1() for each direction.
        return outBordersCount;
    }

    public int[] getBordersCountArray1() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outBordersCountArray1;
    }

    public long[][] getTarifQuantity2() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outTarifQuantity2;
    }

    public double[][] getCost2() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outCost2;
    }

    public double[][] getCostB2() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outCostB2;
    }

    public int getTimerangeCount() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outTimerangeCount;
    }

    public int[] getTimerangeCountArray1() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outTimerangeCountArray1;
    }

    public int[][] getTimerangeId2() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outTimerangeId2;
    }

    public long getFreeTime() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outFreeTime;
    }

    public long getFirstInterval() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outFirstInterval;
    }

    public long getFirstIntervalAround() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outFirstIntervalAround;
    }

    public long getIncrementalInterval() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outIncrementalInterval;
    }

    public long getUnitSize() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outUnitSize;
    }

    public double getFixedCallCost() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outFixedCallCost;
    }

    public int getTariffId() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outTariffId;
    }

    public int getParentId() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outParentId;
    }

}
