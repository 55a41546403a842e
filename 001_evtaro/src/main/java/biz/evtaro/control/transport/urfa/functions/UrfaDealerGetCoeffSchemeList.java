/*
 * Fetches every coefficient scheme in one request that takes no input, so the only steps are
 * call() and then the getters, which throw until call() has started. The reply is a scheme count,
 * and for each scheme a header and its own counted item list. Header fields go into
 * one-dimensional arrays indexed by scheme. Item fields go into jagged two-dimensional arrays
 * whose first index is the scheme and whose second index is the item within that scheme.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerGetCoeffSchemeList {
    
    private UrfaManager manager;
    private boolean invoked;

    private int outId1[];
    private String outName1[];
    private String outComment1[];
    private int outCreateDate1[];
    private int outChangeDate1[];
    /**
     * Overwritten for each scheme during the loop, so after call() it holds the item count of the
     * last scheme read, or 0 when there are no schemes.
     */
    private int outItemsSize;
    /**
     * Jagged arrays: row i has exactly as many entries as scheme i has items, and rows may differ
     * in length.
     */
    private int[] outSchemeId2[];
    private int[] outDelay2[];
    private int[] outDuration2[];
    private double[] outCoeff2[];
    /**
     * Sets the length of every first-level array filled by call().
     */
    private int outSchemeSize;

    public UrfaDealerGetCoeffSchemeList(UrfaManager manager) {
        this.invoked = false;
        this.manager = manager;
    }

    public void call() throws UrfaException
    {
        this.invoked = true;
        UrfaInvocation invocation = manager.startInvocation(0x7000007D);
        try {
            invocation.invoke();

            // The scheme count is read first because it sizes every outer array before any
            // per-scheme value is read.
            outSchemeSize = invocation.getInt();
            this.outId1 = new int[outSchemeSize];
            this.outName1 = new String[outSchemeSize];
            this.outComment1 = new String[outSchemeSize];
            this.outCreateDate1 = new int[outSchemeSize];
            this.outChangeDate1 = new int[outSchemeSize];
            // Only the outer level is allocated here, so each row stays null until the loop
            // reaches that scheme.
            this.outSchemeId2 = new int[outSchemeSize][];
            this.outDelay2 = new int[outSchemeSize][];
            this.outDuration2 = new int[outSchemeSize][];
            this.outCoeff2 = new double[outSchemeSize][];
            for (int i = 0; i < outSchemeSize; ++i) {
                outId1[i] = invocation.getInt();
                outName1[i] = invocation.getString();
                outComment1[i] = invocation.getString();
                outCreateDate1[i] = invocation.getInt();
                outChangeDate1[i] = invocation.getInt();
                // The item count comes right after the scheme's header and sizes that scheme's
                // four rows. For example, two schemes with 1 and 4 items give rows of length 1 and
                // 4, and getItemsSize then returns 4.
                outItemsSize = invocation.getInt();
                this.outSchemeId2[i] = new int[outItemsSize];
                this.outDelay2[i] = new int[outItemsSize];
                this.outDuration2[i] = new int[outItemsSize];
                this.outCoeff2[i] = new double[outItemsSize];
                // Each item is read as three ints and then a double, in the same order as the
                // single-scheme reply.
                for (int i1 = 0; i1 < outItemsSize; ++i1) {
                    outSchemeId2[i][i1] = invocation.getInt();
                    outDelay2[i][i1] = invocation.getInt();
                    outDuration2[i][i1] = invocation.getInt();
                    outCoeff2[i][i1] = invocation.getDouble();
                }
            }
        } finally {
            // Closes the invocation whether reading finishes or throws partway through, for
            // example on a negative count.
            invocation.close();
        }
    }

    public int getSchemeSize() {
        if (this.invoked) {
            return this.outSchemeSize;
        } else throw new java.lang.IllegalStateException("Didn't invoke");
    }

    public int[] getId1() {
        if (this.invoked) {
            return this.outId1;
        } else throw new java.lang.IllegalStateException("Didn't invoke");
    }

    public String[] getName1() {
        if (this.invoked) {
            return this.outName1;
        } else throw new java.lang.IllegalStateException("Didn't invoke");
    }

    public String[] getComment1() {
        if (this.invoked) {
            return this.outComment1;
        } else throw new java.lang.IllegalStateException("Didn't invoke");
    }

    public int[] getCreateDate1() {
        if (this.invoked) {
            return this.outCreateDate1;
        } else throw new java.lang.IllegalStateException("Didn't invoke");
    }

    public int[] getChangeDate1() {
        if (this.invoked) {
            return this.outChangeDate1;
        } else throw new java.lang.IllegalStateException("Didn't invoke");
    }

    /**
     * Per-scheme counts are available as the row lengths of any of the two-dimensional getters,
     * such as getSchemeId2()[i].length.
     */
    public int getItemsSize() {
        if (this.invoked) {
            return this.outItemsSize;
        } else throw new java.lang.IllegalStateException("Didn't invoke");
    }

    /**
     * Returns the internal arrays rather than copies, as do the other array getters.
     */
    public int[][] getSchemeId2() {
        if (this.invoked) {
            return this.outSchemeId2;
        } else throw new java.lang.IllegalStateException("Didn't invoke");
    }

    public int[][] getDelay2() {
        if (this.invoked) {
            return this.outDelay2;
        } else throw new java.lang.IllegalStateException("Didn't invoke");
    }

    public int[][] getDuration2() {
        if (this.invoked) {
            return this.outDuration2;
        } else throw new java.lang.IllegalStateException("Didn't invoke");
    }

    public double[][] getCoeff2() {
        if (this.invoked) {
            return this.outCoeff2;
        } else throw new java.lang.IllegalStateException("Didn't invoke");
    }
}
