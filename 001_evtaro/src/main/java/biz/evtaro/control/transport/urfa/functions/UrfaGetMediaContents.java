/*
 * Calls remote function 17677 with no arguments and reads a count followed by that many id, name
 * and type triples into three parallel arrays. Getters throw IllegalStateException until call has
 * been entered, and they return the arrays themselves rather than copies.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetMediaContents {
    private UrfaManager manager;
    private boolean invoked = false;
    private int outSize;
    private int[] outId1;
    private String[] outName1;
    private String[] outType1;

    public UrfaGetMediaContents(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(17677);
        try {
            invocation.invoke();
            // A count of 0 yields empty arrays, and a negative count makes allocation throw before
            // any record is read.
            outSize = invocation.getInt();
            outId1 = new int[outSize];
            outName1 = new String[outSize];
            outType1 = new String[outSize];
            // Each record is read as an int id, then a name string, then a type string, and this
            // order must match the reply.
            for (int i = 0; i < outSize; i++) {
                outId1[i] = invocation.getInt();
                outName1[i] = invocation.getString();
                outType1[i] = invocation.getString();
            }
        } finally {
            // Runs even when a read throws, so the invocation is always released.
            invocation.close();
        }
    }

    public int getSize() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outSize;
    }

    public int[] getId1() {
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
