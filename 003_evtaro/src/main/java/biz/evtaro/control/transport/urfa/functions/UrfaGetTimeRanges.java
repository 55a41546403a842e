/*
 * Runs one remote request with no arguments and reads back a list of time ranges, each with a
 * name, a counted list of intervals and a counted list of day entries. call fills outer arrays
 * indexed by range, plus jagged inner rows whose lengths vary per range. The getters hand these
 * out only after invoked has been set. For range r, interval k occupies the same [r][k] slot in
 * getId2 through getWdayStop2, and day entry k occupies [r][k] in getInternalId2, getMday2 and
 * getMonth2. getSizeTrdArray1 and getDaysSizeArray1 give each range's two counts.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetTimeRanges {
    private UrfaManager manager;
    
    /**
     * Raised at the top of call, and getters throw until then; there are no setters because the
     * request sends nothing.
     */
    private boolean    invoked = false;
    private int        outSizeTr;
    private int        outRangeId1[];
    private String     outTrName1[];
    /**
     * Scratch count reused for every range, so after call it holds only the last range's interval
     * count, or 0 when there are no ranges; per-range counts are kept in outSizeTrdArray1.
     */
    private int        outSizeTrd;
    private int        outSizeTrdArray1[];
    private int        outId2[][];
    private int        outSecStart2[][];
    private int        outSecStop2[][];
    private int        outMinStart2[][];
    private int        outMinStop2[][];
    private int        outHourStart2[][];
    private int        outHourStop2[][];
    private int        outWdayStart2[][];
    private int        outWdayStop2[][];
    /**
     * Reused the same way as outSizeTrd; per-range day counts are kept in outDaysSizeArray1.
     */
    private int        outDaysSize;
    private int        outDaysSizeArray1[];
    private int        outInternalId2[][];
    private int        outMday2[][];
    private int        outMonth2[][];
    
    public UrfaGetTimeRanges(UrfaManager manager) {
        this.manager = manager;
    }
    
    public void call() throws UrfaException {
        this.invoked = true;
        
        UrfaInvocation in = manager.startInvocation(8704);
        try {
            
            
            in.invoke();
            
            // Every outer array is sized from this one count before the loop, so they all share
            // length outSizeTr. For example, 2 ranges give length-2 outer arrays whose rows are
            // allocated inside the loop.
            this.outSizeTr = in.getInt();
            this.outRangeId1 = new int[this.outSizeTr];
            this.outTrName1 = new String[this.outSizeTr];
            this.outSizeTrdArray1 = new int[this.outSizeTr];
            this.outId2 = new int[this.outSizeTr][];
            this.outSecStart2 = new int[this.outSizeTr][];
            this.outSecStop2 = new int[this.outSizeTr][];
            this.outMinStart2 = new int[this.outSizeTr][];
            this.outMinStop2 = new int[this.outSizeTr][];
            this.outHourStart2 = new int[this.outSizeTr][];
            this.outHourStop2 = new int[this.outSizeTr][];
            this.outWdayStart2 = new int[this.outSizeTr][];
            this.outWdayStop2 = new int[this.outSizeTr][];
            this.outDaysSizeArray1 = new int[outSizeTr];
            this.outInternalId2 = new int[this.outSizeTr][];
            this.outMday2 = new int[this.outSizeTr][];
            this.outMonth2 = new int[this.outSizeTr][];
            // For each range the reply gives id, name, interval count, the intervals (nine ints
            // each), day count, then the days (three ints each), and reads must follow that order.
            // Example: a range with 3 intervals and 1 day consumes 2 + 1 + 27 + 1 + 3 = 34 values.
            for (int cc1 = 0; cc1 < this.outSizeTr; cc1++) {
                this.outRangeId1[cc1] = in.getInt();
                this.outTrName1[cc1] = in.getString();
                this.outSizeTrd = in.getInt();
                // Copied out at once because outSizeTrd is overwritten by the next range.
                this.outSizeTrdArray1[cc1] = this.outSizeTrd;
                this.outId2[cc1] = new int[this.outSizeTrd];
                this.outSecStart2[cc1] = new int[this.outSizeTrd];
                this.outSecStop2[cc1] = new int[this.outSizeTrd];
                this.outMinStart2[cc1] = new int[this.outSizeTrd];
                this.outMinStop2[cc1] = new int[this.outSizeTrd];
                this.outHourStart2[cc1] = new int[this.outSizeTrd];
                this.outHourStop2[cc1] = new int[this.outSizeTrd];
                this.outWdayStart2[cc1] = new int[this.outSizeTrd];
                this.outWdayStop2[cc1] = new int[this.outSizeTrd];
                // Zero intervals leave empty rows rather than null, so each row can be looped over
                // without a null check.
                for (int cc2 = 0; cc2 < this.outSizeTrd; cc2++) {
                    this.outId2[cc1][cc2] = in.getInt();
                    this.outSecStart2[cc1][cc2] = in.getInt();
                    this.outSecStop2[cc1][cc2] = in.getInt();
                    this.outMinStart2[cc1][cc2] = in.getInt();
                    this.outMinStop2[cc1][cc2] = in.getInt();
                    this.outHourStart2[cc1][cc2] = in.getInt();
                    this.outHourStop2[cc1][cc2] = in.getInt();
                    this.outWdayStart2[cc1][cc2] = in.getInt();
                    this.outWdayStop2[cc1][cc2] = in.getInt();
                }
                // The day count follows the last interval of the same range. A negative value here
                // makes the allocation throw, and the finally block still closes the invocation.
                this.outDaysSize = in.getInt();
                this.outDaysSizeArray1[cc1] = this.outDaysSize;
                this.outInternalId2[cc1] = new int[this.outDaysSize];
                this.outMday2[cc1] = new int[this.outDaysSize];
                this.outMonth2[cc1] = new int[this.outDaysSize];
                for (int cc2 = 0; cc2 < this.outDaysSize; cc2++) {
                    this.outInternalId2[cc1][cc2] = in.getInt();
                    this.outMday2[cc1][cc2] = in.getInt();
                    this.outMonth2[cc1][cc2] = in.getInt();
                }
            }

        } finally {
            // Runs even when reading or allocation fails partway, so the invocation is always
            // closed.
            in.close();
        }
    }
    
    public int getSizeTr() {
        if (this.invoked) return this.outSizeTr;
        throw new IllegalStateException("Didn't invoke");
    }
    
    public int[] getRangeId1() {
        if (this.invoked) return this.outRangeId1;
        throw new IllegalStateException("Didn't invoke");
    }
    
    public String[] getTrName1() {
        if (this.invoked) return this.outTrName1;
        throw new IllegalStateException("Didn't invoke");
    }
    
    /**
     * Returns only the last range's interval count; use getSizeTrdArray1 for a specific range.
     */
    public int getSizeTrd() {
        if (this.invoked) return this.outSizeTrd;
        throw new IllegalStateException("Didn't invoke");
    }
    
    public int[] getSizeTrdArray1() {
        if (this.invoked) return this.outSizeTrdArray1;
        throw new IllegalStateException("Didn't invoke");
    }
    
    /**
     * Returns the internal jagged array itself, so edits made by the caller are visible to later
     * getters.
     */
    public int[][] getId2() {
        if (this.invoked) return this.outId2;
        throw new IllegalStateException("Didn't invoke");
    }
    
    public int[][] getSecStart2() {
        if (this.invoked) return this.outSecStart2;
        throw new IllegalStateException("Didn't invoke");
    }
    
    public int[][] getSecStop2() {
        if (this.invoked) return this.outSecStop2;
        throw new IllegalStateException("Didn't invoke");
    }
    
    public int[][] getMinStart2() {
        if (this.invoked) return this.outMinStart2;
        throw new IllegalStateException("Didn't invoke");
    }
    
    public int[][] getMinStop2() {
        if (this.invoked) return this.outMinStop2;
        throw new IllegalStateException("Didn't invoke");
    }
    
    public int[][] getHourStart2() {
        if (this.invoked) return this.outHourStart2;
        throw new IllegalStateException("Didn't invoke");
    }
    
    public int[][] getHourStop2() {
        if (this.invoked) return this.outHourStop2;
        throw new IllegalStateException("Didn't invoke");
    }
    
    public int[][] getWdayStart2() {
        if (this.invoked) return this.outWdayStart2;
        throw new IllegalStateException("Didn't invoke");
    }
    
    public int[][] getWdayStop2() {
        if (this.invoked) return this.outWdayStop2;
        throw new IllegalStateException("Didn't invoke");
    }
    
    /**
     * Like getSizeTrd, reflects only the last range processed.
     */
    public int getDaysSize() {
        if (this.invoked) return this.outDaysSize;
        throw new IllegalStateException("Didn't invoke");
    }
    
    public int[] getDaysSizeArray1() {
        if (this.invoked) return this.outDaysSizeArray1;
        throw new IllegalStateException("Didn't invoke");
    }
    
    public int[][] getInternalId2() {
        if (this.invoked) return this.outInternalId2;
        throw new IllegalStateException("Didn't invoke");
    }
    
    public int[][] getMday2() {
        if (this.invoked) return this.outMday2;
        throw new IllegalStateException("Didn't invoke");
    }
    
    public int[][] getMonth2() {
        if (this.invoked) return this.outMonth2;
        throw new IllegalStateException("Didn't invoke");
    }
    
}
