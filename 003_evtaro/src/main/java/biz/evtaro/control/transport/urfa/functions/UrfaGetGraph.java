/*
 * Requests graph data for the uid, aid and time range set through the four setters, and unpacks a
 * two-part reply. After the account id and a size come that many int graph values. When that size
 * is non-zero, a second count follows with per-record statistics in five parallel arrays: id,
 * name, min, avg, max. A size of zero ends the reply early, and the statistics part is never read.
 * The setters throw once call has started, and the getters throw until it has.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetGraph {

    private UrfaManager manager;
    private boolean invoked = false;
    private int inUid;
    private int inAid;
    private int inTStart;
    private int inTEnd;
    private int outAccountId;
    private int outGraphDataSize;
    private int[] outGraphParam1;
    private int outStSize;
    private int[] outId1;
    private String[] outTclassName1;
    private long[] outMin1;
    private long[] outAvg1;
    private long[] outMax1;

    public UrfaGetGraph(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        // Set before the request, so a failed call still locks all four setters and lets the
        // getters return default values.
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(20624);
        try {
            // Inputs go out in this order: uid, aid, start time, end time. Any input never set is
            // sent as 0.
            invocation.putInt(inUid);
            invocation.putInt(inAid);
            invocation.putInt(inTStart);
            invocation.putInt(inTEnd);
            invocation.invoke();
            // The account id is read before the graph size and is available even when the graph
            // part is empty.
            outAccountId = invocation.getInt();
            outGraphDataSize = invocation.getInt();
            // With a size of 0, neither section is read. getGraphParam1 and the five statistics
            // getters return null, and getStSize returns 0 on a fresh instance. A negative size
            // throws NegativeArraySizeException.
            if (outGraphDataSize != 0) {
                outGraphParam1 = new int[outGraphDataSize];
                for (int i = 0; i < outGraphDataSize; i++) {
                    outGraphParam1[i] = invocation.getInt();
                }
                // The second count is read only after every graph value has been consumed. For
                // example, a graph size of 3 means three ints, then this count.
                outStSize = invocation.getInt();
                outId1 = new int[outStSize];
                outTclassName1 = new String[outStSize];
                outMin1 = new long[outStSize];
                outAvg1 = new long[outStSize];
                outMax1 = new long[outStSize];
                // Each statistics record is an int id, a string name and three longs. Two records
                // therefore take ten reads.
                for (int i = 0; i < outStSize; i++) {
                    outId1[i] = invocation.getInt();
                    outTclassName1[i] = invocation.getString();
                    outMin1[i] = invocation.getLong();
                    outAvg1[i] = invocation.getLong();
                    outMax1[i] = invocation.getLong();
                }
            }
        } finally {
            invocation.close();
        }
    }

    public void setUid(int inUid) {
        if (!invoked) {
            // An input can only change before call. Afterwards this throws, since the request has
            // already used the old value.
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

    public int getAccountId() {
        if (invoked) {
            return outAccountId;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int getGraphDataSize() {
        if (invoked) {
            return outGraphDataSize;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[] getGraphParam1() {
        if (invoked) {
            // Returns null when the graph size was 0, otherwise the internal array.
            return outGraphParam1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int getStSize() {
        if (invoked) {
            return outStSize;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[] getId1() {
        if (invoked) {
            // Null when the graph size was 0, because the statistics section is then never read.
            return outId1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String[] getTclassName1() {
        if (invoked) {
            return outTclassName1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public long[] getMin1() {
        if (invoked) {
            return outMin1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public long[] getAvg1() {
        if (invoked) {
            return outAvg1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public long[] getMax1() {
        if (invoked) {
            // Returns the internal array; entry i matches id i and name i.
            return outMax1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
}
