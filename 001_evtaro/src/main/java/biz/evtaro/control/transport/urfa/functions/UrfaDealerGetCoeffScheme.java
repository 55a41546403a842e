/*
 * Fetches one coefficient scheme by id in a single request. The caller sets the scheme id, runs
 * call(), then reads results through the getters. call() sends the id, reads a fixed header of id,
 * name, comment and two date ints, then reads a counted list of items spread across four parallel
 * arrays. The invoked flag fixes the order: setters throw once call() has begun, and getters throw
 * until it has.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerGetCoeffScheme {
    
    private UrfaManager manager;
    /**
     * Set at the very start of call(), before any request is made, so after a failed call the
     * setters stay locked and the getters return the zero or null defaults instead of throwing.
     */
    private boolean invoked;

    private int inSchemeId;
    private int[] outSchemeId1;
    private int[] outDelay1;
    private int[] outDuration1;
    private double[] outCoeff1;
    private int outId;
    private String outName;
    private String outComment;
    private int outCreateDate;
    private int outChangeDate;
    private int outItemsSize;

    public UrfaDealerGetCoeffScheme(UrfaManager manager) {
        this.invoked = false;
        this.manager = manager;
    }

    public void call() throws UrfaException
    {
        this.invoked = true;
        UrfaInvocation invocation = manager.startInvocation(0x7000007F);
        try {
            // The id is the only input, and it goes out as 0 if setSchemeId was never called.
            invocation.putInt(inSchemeId);
            invocation.invoke();

            // Values come from successive get calls in this fixed order, so moving any of these
            // lines changes which value lands in which field.
            outId = invocation.getInt();
            outName = invocation.getString();
            outComment = invocation.getString();
            outCreateDate = invocation.getInt();
            outChangeDate = invocation.getInt();
            outItemsSize = invocation.getInt();
            // All four arrays take outItemsSize as their length, so index i in each describes the
            // same item. A count of 0 leaves them empty, and a negative count makes this
            // allocation throw NegativeArraySizeException.
            this.outSchemeId1 = new int[outItemsSize];
            this.outDelay1 = new int[outItemsSize];
            this.outDuration1 = new int[outItemsSize];
            this.outCoeff1 = new double[outItemsSize];
            // Each item is read as three ints and then a double, so a count of 3 means 9 int reads
            // and 3 double reads.
            for (int i=0;i<outItemsSize;++i) {
                outSchemeId1[i] = invocation.getInt();
                outDelay1[i] = invocation.getInt();
                outDuration1[i] = invocation.getInt();
                outCoeff1[i] = invocation.getDouble();
            }
        } finally {
            // Runs on success and on any exception, so the invocation is closed either way.
            invocation.close();
        }
    }

    public void setSchemeId(int inSchemeId) {
        if (!this.invoked) {
            this.inSchemeId = inSchemeId;
        } else throw new java.lang.IllegalStateException("Already invoked");
    }

    public int getId() {
        if (this.invoked) {
            return this.outId;
        } else throw new java.lang.IllegalStateException("Didn't invoke");
    }

    public String getName() {
        if (this.invoked) {
            return this.outName;
        } else throw new java.lang.IllegalStateException("Didn't invoke");
    }

    public String getComment() {
        if (this.invoked) {
            return this.outComment;
        } else throw new java.lang.IllegalStateException("Didn't invoke");
    }

    public int getCreateDate() {
        if (this.invoked) {
            return this.outCreateDate;
        } else throw new java.lang.IllegalStateException("Didn't invoke");
    }

    public int getChangeDate() {
        if (this.invoked) {
            return this.outChangeDate;
        } else throw new java.lang.IllegalStateException("Didn't invoke");
    }

    public int getItemsSize() {
        if (this.invoked) {
            return this.outItemsSize;
        } else throw new java.lang.IllegalStateException("Didn't invoke");
    }

    /**
     * Returns the internal array rather than a copy, so edits made by the caller show up in later
     * calls; the other array getters behave the same.
     */
    public int[] getSchemeId1() {
        if (this.invoked) {
            return this.outSchemeId1;
        } else throw new java.lang.IllegalStateException("Didn't invoke");
    }

    public int[] getDelay1() {
        if (this.invoked) {
            return this.outDelay1;
        } else throw new java.lang.IllegalStateException("Didn't invoke");
    }

    public int[] getDuration1() {
        if (this.invoked) {
            return this.outDuration1;
        } else throw new java.lang.IllegalStateException("Didn't invoke");
    }

    public double[] getCoeff1() {
        if (this.invoked) {
            return this.outCoeff1;
        } else throw new java.lang.IllegalStateException("Didn't invoke");
    }
}
