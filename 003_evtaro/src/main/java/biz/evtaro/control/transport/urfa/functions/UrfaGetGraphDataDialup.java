/*
 * Performs one remote call with function code 0x5092. It sends uid, aid, tStart and tEnd as four
 * ints, then reads a count of entries, where each entry is a date int followed by its own count of
 * name string and double pairs. Callers set inputs, run call() once, then read results. The
 * invoked flag, shared by every setter and getter, enforces that order: setters throw
 * IllegalStateException once call() has begun, and getters throw before it. Results sit in
 * parallel arrays indexed by entry, with one nested array per entry for names and one for values.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetGraphDataDialup {

    private UrfaManager manager;
    /**
     * Set before any I/O, so after a call() that throws, the setters stay locked and the getters
     * return defaults or partly filled arrays.
     */
    private boolean invoked = false;

    private int inUid;
    private int inAid;
    private int inTStart;
    private int inTEnd;

    private int outGdataSize;
    private int[] outDates;
    /**
     * Keeps only the pair count of the last entry read: with counts 3 then 1, getSize() returns 1,
     * and with no entries it stays 0.
     */
    private int outSize;
    private int[] outSizes;
    private java.lang.String[][] outNames;
    private double[][] outBytes;

    public UrfaGetGraphDataDialup(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = this.manager.startInvocation(0x5092);
        try {
            invocation.putInt(inUid);
            invocation.putInt(inAid);
            invocation.putInt(inTStart);
            invocation.putInt(inTEnd);
            invocation.invoke();
            // Each read takes the next value of the reply, so these must be read in exactly this
            // order: the entry count, then per entry the date, the pair count and the pairs. A
            // negative count makes the array allocation throw NegativeArraySizeException.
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
