/*
 * Performs one remote call with function code 0x5093. It sends uid, aid, tStart and tEnd as four
 * ints and reads a count of entries, each a date int and a count of name string and double pairs.
 * Inputs are set first, call() runs once, then the getters read the results. The invoked flag
 * makes setters throw IllegalStateException after call() has begun and getters throw before it.
 * After the call, outSizes[i] equals the length of outNames[i] and of outBytes[i].
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetGraphDataTelephony {

    private UrfaManager manager;
    /**
     * Set before startInvocation, so a failed call() still locks the setters and lets the getters
     * return defaults or partial data.
     */
    private boolean invoked = false;

    private int inUid;
    private int inAid;
    private int inTStart;
    private int inTEnd;

    private int outGdataSize;
    private int[] outDates;
    /**
     * Reused for every entry, so afterwards it holds only the last entry's count, or 0 when the
     * entry count is 0.
     */
    private int outSize;
    private int[] outSizes;
    private java.lang.String[][] outNames;
    private double[][] outBytes;

    public UrfaGetGraphDataTelephony(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = this.manager.startInvocation(0x5093);
        try {
            invocation.putInt(inUid);
            invocation.putInt(inAid);
            invocation.putInt(inTStart);
            invocation.putInt(inTEnd);
            invocation.invoke();
            // Every read consumes the next reply value, so this order must stay: entry count,
            // date, pair count, then name and value for each pair. A negative count throws
            // NegativeArraySizeException on allocation.
            outGdataSize = invocation.getInt();
            outDates = new int[outGdataSize];
            outSizes = new int[outGdataSize];
            outNames = new java.lang.String[outGdataSize][];
            outBytes = new double[outGdataSize][];
            for (int i=0; i<outGdataSize; i++) {
                outDates[i] = invocation.getInt();
                outSize = invocation.getInt();
                outSizes[i] = outSize;
                outNames[i] = new java.lang.String[outSize];
                outBytes[i] = new double[outSize];
                for (int j=0; j<outSize; j++) {
                    outNames[i][j] = invocation.getString();
                    outBytes[i][j] = invocation.getDouble();
                }
            }
        } finally {
            // Closes the invocation on both the normal and the exception path.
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

    public int getGdataSize() {
        if (invoked) {
            return outGdataSize;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[] getDate1() {
        if (invoked) {
            return outDates;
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
     * Returns the stored nested array itself, not a copy, so caller edits show up in later calls.
     */
    public java.lang.String[][] getName2() {
        if (invoked) {
            return outNames;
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
