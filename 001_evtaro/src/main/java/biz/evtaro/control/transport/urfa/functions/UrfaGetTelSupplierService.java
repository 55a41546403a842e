/*
 * Fetches one supplier service's tariff description by supplier id and keeps the decoded reply in
 * fields. The order is setSupplierId, then call, then the getters; the setter throws once call has
 * run, and each getter throws before it. The reply starts with an id that acts as a found marker,
 * and -1 stops decoding. Otherwise a header follows, then a list of tariff classes each carrying
 * two nested counted lists, then six trailing ints.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetTelSupplierService implements TelServiceGetIter {
    private UrfaManager manager;
    /**
     * call sets this before the request starts, so after a failed call the setter stays locked and
     * the getters return the partly filled fields.
     */
    private boolean invoked = false;
    private int inSupplierId;
    /**
     * This is read first. When it is -1 nothing else is read, so every other output keeps 0 or
     * null, and the array getters return null.
     */
    private int outSupplierId;
    private int outParentId;
    private int outTariffId;
    private String outServiceName;
    private String outComment;
    private int outLinkByDefault;
    private int outIsDynamic;
    /**
     * The class count sizes every array whose name ends in 1 and the outer dimension of those
     * ending in 2, so all of them share one index per class.
     */
    private int outTariffClassCount;
    private int[] outTariffClass1;
    /**
     * Each entry here is the length of the matching row in outBorder2 and outCostMult2. The rows
     * are jagged, each sized by its own class's count.
     */
    private int[] outBorderCount1;
    private int[][] outBorder2;
    private double[][] outCostMult2;
    /**
     * Each entry here is the length of the matching row in outTimerangeId2 and outCost2.
     */
    private int[] outTimerangeCount1;
    private int[][] outTimerangeId2;
    private double[][] outCost2;
    private int[] outPrepaidArray1;
    private double[] outFixedCostArray1;
    private int outFreeTime;
    private int outFirstPeriodLength;
    private int outFirstPeriodStep;
    private int outSecondPeriodStep;
    private int outTimeUnitSize;
    private int outDiscountFreeTime;


    public UrfaGetTelSupplierService(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        final UrfaInvocation invoc = manager.startInvocation(66324);
        try {
            invoc.putInt(inSupplierId);
            invoc.invoke();
            outSupplierId = invoc.getInt();
            if (outSupplierId != -1) {
                outParentId = invoc.getInt();
                outTariffId = invoc.getInt();
                outServiceName = invoc.getString();
                outComment = invoc.getString();
                outLinkByDefault = invoc.getInt();
                outIsDynamic = invoc.getInt();
                outTariffClassCount = invoc.getInt();
                // A negative count from the reply makes these allocations throw
                // NegativeArraySizeException. A count of 0 gives empty arrays and skips the loop,
                // so decoding goes straight to the six trailing ints.
                outTariffClass1 = new int[outTariffClassCount];
                outBorderCount1 = new int[outTariffClassCount];
                outBorder2 = new int[outTariffClassCount][];
                outCostMult2 = new double[outTariffClassCount][];
                outTimerangeCount1 = new int[outTariffClassCount];
                outTimerangeId2 = new int[outTariffClassCount][];
                outCost2 = new double[outTariffClassCount][];
                outPrepaidArray1 = new int[outTariffClassCount];
                outFixedCostArray1 = new double[outTariffClassCount];
                // Each class is laid out as: class int, border count, that many int and double
                // pairs, time range count, that many int and double pairs, a prepaid int and a
                // fixed cost double. With 2 classes, where the first has 1 border and 2 time
                // ranges and the second has 0 and 1, the loop reads 2+1*2+1+2*2+2 = 11 values for
                // the first and 2+0+1+1*2+2 = 7 for the second.
                for (int index = 0; index < outTariffClassCount; ++index) {
                    outTariffClass1[index] = invoc.getInt();
                    outBorderCount1[index] = invoc.getInt();
                    // The inner rows are built here rather than up front, because their length is
                    // known only after this class's count has been read.
                    outBorder2[index] = new int[outBorderCount1[index]];
                    outCostMult2[index] = new double[outBorderCount1[index]];
                    for (int innerIndex = 0; innerIndex < outBorderCount1[index]; ++innerIndex) {
                        outBorder2[index][innerIndex] = invoc.getInt();
                        outCostMult2[index][innerIndex] = invoc.getDouble();
                    }
                    outTimerangeCount1[index] = invoc.getInt();
                    outTimerangeId2[index] = new int[outTimerangeCount1[index]];
                    outCost2[index] = new double[outTimerangeCount1[index]];
                    for (int innerIndex = 0; innerIndex < outTimerangeCount1[index]; ++innerIndex) {
                        outTimerangeId2[index][innerIndex] = invoc.getInt();
                        outCost2[index][innerIndex] = invoc.getDouble();
                    }
                    outPrepaidArray1[index] = invoc.getInt();
                    outFixedCostArray1[index] = invoc.getDouble();
                }
                // These six ints follow the last class, so they line up only if every nested count
                // above matched the data that followed it.
                outFreeTime = invoc.getInt();
                outFirstPeriodLength = invoc.getInt();
                outFirstPeriodStep = invoc.getInt();
                outSecondPeriodStep = invoc.getInt();
                outTimeUnitSize = invoc.getInt();
                outDiscountFreeTime = invoc.getInt();
            }
        } finally {
            // Closing here releases the invocation on success, on an early -1 and when a read
            // throws.
            invoc.close();
        }
    }

    public void setSupplierId(int inSupplierId) {
        if (!invoked)
            this.inSupplierId = inSupplierId;
        else
            throw new IllegalStateException("Already invoked");
    }

    public int getSupplierId() {
        if (invoked)
            return outSupplierId;
        else
            throw new IllegalStateException("Didn't invoke");
    }

    public int getParentId() {
        if (invoked)
            return outParentId;
        else
            throw new IllegalStateException("Didn't invoke");
    }

    public int getTariffId() {
        if (invoked)
            return outTariffId;
        else
            throw new IllegalStateException("Didn't invoke");
    }

    public String getServiceName() {
        if (invoked)
            return outServiceName;
        else
            throw new IllegalStateException("Didn't invoke");
    }

    public String getComment() {
        if (invoked)
            return outComment;
        else
            throw new IllegalStateException("Didn't invoke");
    }

    public int getLinkByDefault() {
        if (invoked)
            return outLinkByDefault;
        else
            throw new IllegalStateException("Didn't invoke");
    }

    public int getIsDynamic() {
        if (invoked)
            return outIsDynamic;
        else
            throw new IllegalStateException("Didn't invoke");
    }

    public int getTariffClassCount() {
        if (invoked)
            return outTariffClassCount;
        else
            throw new IllegalStateException("Didn't invoke");
    }

    /**
     * The array getters hand out the fields themselves, including the inner rows of the two-level
     * arrays, so callers share them with this object.
     */
    public int[] getTariffClass1() {
        if (invoked)
            return outTariffClass1;
        else
            throw new IllegalStateException("Didn't invoke");
    }

    public int[] getBorderCount1() {
        if (invoked)
            return outBorderCount1;
        else
            throw new IllegalStateException("Didn't invoke");
    }

    public int[][] getBorder2() {
        if (invoked)
            return outBorder2;
        else
            throw new IllegalStateException("Didn't invoke");
    }

    public double[][] getCostMult2() {
        if (invoked)
            return outCostMult2;
        else
            throw new IllegalStateException("Didn't invoke");
    }

    /**
     * This returns outTimerangeCount1, though the getter name lacks the 1 suffix used by the other
     * per-class getters.
     */
    public int[] getTimerangeCount() {
        if (invoked)
            return outTimerangeCount1;
        else
            throw new IllegalStateException("Didn't invoke");
    }

    public int[][] getTimerangeId2() {
        if (invoked)
            return outTimerangeId2;
        else
            throw new IllegalStateException("Didn't invoke");
    }

    public double[][] getCost2() {
        if (invoked)
            return outCost2;
        else
            throw new IllegalStateException("Didn't invoke");
    }

    public int[] getPrepaidArray1() {
        if (invoked)
            return outPrepaidArray1;
        else
            throw new IllegalStateException("Didn't invoke");
    }

    public double[] getFixedCostArray1() {
        if (invoked)
            return outFixedCostArray1;
        else
            throw new IllegalStateException("Didn't invoke");
    }

    public int getFreeTime() {
        if (invoked)
            return outFreeTime;
        else
            throw new IllegalStateException("Didn't invoke");
    }

    public int getFirstPeriodLength() {
        if (invoked)
            return outFirstPeriodLength;
        else
            throw new IllegalStateException("Didn't invoke");
    }

    public int getFirstPeriodStep() {
        if (invoked)
            return outFirstPeriodStep;
        else
            throw new IllegalStateException("Didn't invoke");
    }

    public int getSecondPeriodStep() {
        if (invoked)
            return outSecondPeriodStep;
        else
            throw new IllegalStateException("Didn't invoke");
    }

    public int getTimeUnitSize() {
        if (invoked)
            return outTimeUnitSize;
        else
            throw new IllegalStateException("Didn't invoke");
    }

    public int getDiscountFreeTime() {
        if (invoked)
            return outDiscountFreeTime;
        else
            throw new IllegalStateException("Didn't invoke");
    }
}
