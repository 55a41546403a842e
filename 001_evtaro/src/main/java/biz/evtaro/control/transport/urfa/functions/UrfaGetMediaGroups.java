/*
 * Calls remote function 17678 with no arguments and reads a count followed by that many id, name
 * and type records into three parallel arrays. The layout is the same as the media contents call,
 * except that ids are read as longs, so getId1 returns long[]. Getters throw IllegalStateException
 * until call has been entered and return the arrays themselves.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetMediaGroups {
    private UrfaManager manager;
    private boolean invoked = false;
    private int outSize;
    private long[] outId1;
    private String[] outName1;
    private String[] outType1;

    public UrfaGetMediaGroups(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(17678);
        try {
            invocation.invoke();
            // The count sizes all three arrays, and 0 leaves them empty.
            outSize = invocation.getInt();
            outId1 = new long[outSize];
            outName1 = new String[outSize];
            outType1 = new String[outSize];
            for (int i = 0; i < outSize; i++) {
                // The id is read with getLong, and a read that does not match the reply's id field
                // would shift the name and type strings that follow.
                outId1[i] = invocation.getLong();
                outName1[i] = invocation.getString();
                outType1[i] = invocation.getString();
            }
        } finally {
            // Releases the invocation whether or not reading succeeds.
            invocation.close();
        }
    }

    public int getSize() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outSize;
    }

    public long[] getId1() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outId1;
    }

    public String[] getName1() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outName1;
    }

    public String[] getType1() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outType1;
    }
}
