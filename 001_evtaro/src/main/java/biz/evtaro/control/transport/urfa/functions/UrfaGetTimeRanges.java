/*
 * Downloads every time range from the server and stores each range as parallel arrays for reading
 * through getters. call() takes no input. It reads a range count and, for each range, its id, name
 * and priority, a list of periods with nine int fields each, and a list of day entries with three
 * int fields each. Outer arrays are indexed by range, and inner rows by period or day within that
 * range. Getters throw IllegalStateException until call() has started.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetTimeRanges {
    private UrfaManager manager;
    /**
     * Set first thing in call(). Getters check it, and it is never cleared, so it stays true even
     * after a failed call.
     */
    private boolean invoked = false;

    private int outSizeTr;
    private int[] outRangeId1;
    private String[] outTrName1;
    private int[] outPriority1;
    /**
     * Overwritten for each range, so after call() it holds only the last range's period count.
     */
    private int outSizeTrd;
    private int[] outSizeTrdArray1;
    private int[][] outId2;
    private int[][] outSecStart2;
    private int[][] outSecStop2;
    private int[][] outMinStart2;
    private int[][] outMinStop2;
    private int[][] outHourStart2;
    private int[][] outHourStop2;
    private int[][] outWdayStart2;
    private int[][] outWdayStop2;
    /**
     * Overwritten for each range, so after call() it holds only the last range's day count.
     */
    private int outDaysSize;
    private int[] outDaysSizeArray1;
    private int[][] outInternalId2;
    private int[][] outMday2;
    private int[][] outMonth2;

    public UrfaGetTimeRanges(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        // The request has no arguments, so invoke() follows the start directly.
        UrfaInvocation inv = manager.startInvocation(0x10350);
        try {
            inv.invoke();
            // Number of ranges. Zero leaves every array empty and skips the loop.
            outSizeTr = inv.getInt();
            // create buffers according to outsizes
            outRangeId1 = new int[outSizeTr];
            outTrName1 = new String[outSizeTr];
            outPriority1 = new int[outSizeTr];
            outSizeTrdArray1 = new int[outSizeTr];
            outId2 = new int[outSizeTr][];
            outSecStart2 = new int[outSizeTr][];
            outSecStop2 = new int[outSizeTr][];
            outMinStart2 = new int[outSizeTr][];
            outMinStop2 = new int[outSizeTr][];
            outHourStart2 = new int[outSizeTr][];
            outHourStop2 = new int[outSizeTr][];
            outWdayStart2 = new int[outSizeTr][];
            outWdayStop2 = new int[outSizeTr][];
            outDaysSizeArray1 = new int[outSizeTr];
            outInternalId2 = new int[outSizeTr][];
            outMday2 = new int[outSizeTr][];
            outMonth2 = new int[outSizeTr][];
            // read data
            for (int itrl1 = 0; itrl1 < outSizeTr; ++itrl1) {
                outRangeId1[itrl1] = inv.getInt();
                outTrName1[itrl1] = inv.getString();
                outPriority1[itrl1] = inv.getInt();
                // Sizes this range's nine period rows; the same count is kept per range in
                // outSizeTrdArray1.
                outSizeTrd = inv.getInt();
                outSizeTrdArray1[itrl1] = outSizeTrd;
                // create buffers according to outsizes
                outId2[itrl1] = new int[outSizeTrd];
                outSecStart2[itrl1] = new int[outSizeTrd];
                outSecStop2[itrl1] = new int[outSizeTrd];
                outMinStart2[itrl1] = new int[outSizeTrd];
                outMinStop2[itrl1] = new int[outSizeTrd];
                outHourStart2[itrl1] = new int[outSizeTrd];
                outHourStop2[itrl1] = new int[outSizeTrd];
                outWdayStart2[itrl1] = new int[outSizeTrd];
                outWdayStop2[itrl1] = new int[outSizeTrd];
                // read data
                for (int itrl2 = 0; itrl2 < outSizeTrd; ++itrl2) {
                    outId2[itrl1][itrl2] = inv.getInt();
                    outSecStart2[itrl1][itrl2] = inv.getInt();
                    outSecStop2[itrl1][itrl2] = inv.getInt();
                    outMinStart2[itrl1][itrl2] = inv.getInt();
                    outMinStop2[itrl1][itrl2] = inv.getInt();
                    outHourStart2[itrl1][itrl2] = inv.getInt();
                    outHourStop2[itrl1][itrl2] = inv.getInt();
                    outWdayStart2[itrl1][itrl2] = inv.getInt();
                    outWdayStop2[itrl1][itrl2] = inv.getInt();
                }
                // The day list follows the periods of the same range, so it must be read only
                // after the period loop ends.
                outDaysSize = inv.getInt();
                outDaysSizeArray1[itrl1] = outDaysSize;
                // create buffers according to outsizes
                outInternalId2[itrl1] = new int[outDaysSize];
                outMday2[itrl1] = new int[outDaysSize];
                outMonth2[itrl1] = new int[outDaysSize];
                // read data
                for (int itrl3 = 0; itrl3 < outDaysSize; ++itrl3) {
                    outInternalId2[itrl1][itrl3] = inv.getInt();
                    outMday2[itrl1][itrl3] = inv.getInt();
                    outMonth2[itrl1][itrl3] = inv.getInt();
                }
            }
        } finally {
            // Releases the invocation whether the reads finished or threw.
            inv.close();
        }
    }

    public int getSizeTr() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outSizeTr;
    }

    public int[] getRangeId1() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outRangeId1;
    }

    public String[] getTrName1() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outTrName1;
    }

    public int[] getPriority1() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outPriority1;
    }

    /**
     * Value from the last range only; per-range counts come from getSizeTrdArray1().
     */
    public int getSizeTrd() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outSizeTrd;
    }

    /**
     * Same array the object holds, not a copy.
     */
    public int[] getSizeTrdArray1() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outSizeTrdArray1;
    }

    public int[][] getId2() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outId2;
    }

    public int[][] getSecStart2() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outSecStart2;
    }

    public int[][] getSecStop2() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outSecStop2;
    }

    public int[][] getMinStart2() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outMinStart2;
    }

    public int[][] getMinStop2() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outMinStop2;
    }

    public int[][] getHourStart2() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outHourStart2;
    }

    public int[][] getHourStop2() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outHourStop2;
    }

    public int[][] getWdayStart2() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outWdayStart2;
    }

    public int[][] getWdayStop2() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outWdayStop2;
    }

    public int getDaysSize() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        // Value from the last range only; per-range counts come from getDaysSizeArray1().
        return outDaysSize;
    }

    public int[] getDaysSizeArray1() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outDaysSizeArray1;
    }

    public int[][] getInternalId2() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outInternalId2;
    }

    public int[][] getMday2() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outMday2;
    }

    public int[][] getMonth2() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outMonth2;
    }

}
