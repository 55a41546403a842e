/*
 * Performs one remote call with function code 0x5091. Uid, aid, tStart and tEnd go out as four
 * ints, and the reply brings a count of entries, each a time int plus its own count of pairs made
 * of a tclass int and a double. Inputs must be set before call() and results read after it. The
 * invoked flag enforces this: setters throw once call() has begun, and getters throw before it.
 * Per-entry pairs are kept in jagged arrays whose row lengths match outSizes.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetGraphDataIptraffic {

    private UrfaManager manager;
    /**
     * Flipped before any I/O, so if call() throws, the getters still succeed and return defaults
     * or partially filled arrays.
     */
    private boolean invoked = false;

    private int inUid;
    private int inAid;
    private int inTStart;
    private int inTEnd;

    private int outTrafficDiscountSize;
    private int[] outTimes;
    /**
     * Overwritten for every entry, so it ends as the last entry's pair count: counts 2 then 5
     * leave 5, and no entries leave 0.
     */
    private int outSize;
    private int[] outSizes;
    private int[][] outTclasses;
    private double[][] outBytes;

    public UrfaGetGraphDataIptraffic(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = this.manager.startInvocation(0x5091);
        try {
            invocation.putInt(inUid);
            invocation.putInt(inAid);
            invocation.putInt(inTStart);
            invocation.putInt(inTEnd);
            invocation.invoke();
            // Reads take reply values in sequence, so the count, time, pair count, tclass and
            // bytes must be read in this exact order. A negative count makes allocation throw
            // NegativeArraySizeException.
            outTrafficDiscountSize = invocation.getInt();
            outTimes = new int[outTrafficDiscountSize];
            outSizes = new int[outTrafficDiscountSize];
            outTclasses = new int[outTrafficDiscountSize][];
            outBytes = new double[outTrafficDiscountSize][];
            for (int i=0; i<outTrafficDiscountSize; i++) {
                outTimes[i] = invocation.getInt();
                outSize = invocation.getInt();
                outSizes[i] = outSize;
                outTclasses[i] = new int[outSize];
                outBytes[i] = new double[outSize];
                for (int j=0; j<outSize; j++) {
                    outTclasses[i][j] = invocation.getInt();
                    outBytes[i][j] = invocation.getDouble();
                }
            }
        } finally {
            // Closes the invocation whether the reads finish or throw.
            invocation.close();
        }
    }

	public void setUid(int inUid) {
		if (!invoked) {
			this.inUid = inUid;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

    public void setAid(int inAid) {
        if (!invoked) {
            this.inAid = inAid;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setTStart(int inTStart) {
        if (!invoked) {
            this.inTStart = inTStart;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

	public void setTEnd(int inTEnd) {
		if (!invoked) {
			this.inTEnd = inTEnd;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

    public int getTrafficDiscountSize() {
        if (invoked) {
            return outTrafficDiscountSize;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[] getTime1() {
        if (invoked) {
            return outTimes;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int getSize() {
        if (invoked) {
            return outSize;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[] getSizeArray1() {
        if (invoked) {
            return outSizes;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * Returns the stored array itself, so edits by the caller are visible to later getter calls.
     */
    public int[][] getTclass2() {
        if (invoked) {
            return outTclasses;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public double[][] getBytes2() {
        if (invoked) {
            return outBytes;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
}
