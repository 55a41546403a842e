/*
 * Lists the accounts returned by one remote request that takes no input. call reads a size,
 * allocates four parallel arrays of that length and fills one entry per record, and the getters
 * return the arrays. The getters throw IllegalStateException before call, and the class has no
 * setters.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetRadiusAccountsList {
    private UrfaManager manager;
    private boolean invoked = false;
    private int outSize;
    private int[] outId1;
    private String[] outName1;
    private String[] outPassword1;
    private int[] outAddNasAttrs1;

    public UrfaGetRadiusAccountsList(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(65876);
        try {
            invocation.invoke();
            // The size bounds the loop and every array. A size of 0 gives empty arrays, and a
            // negative size throws NegativeArraySizeException before the loop, with the invocation
            // still closed by finally.
            outSize = invocation.getInt();
            outId1 = new int[outSize];
            outName1 = new String[outSize];
            outPassword1 = new String[outSize];
            outAddNasAttrs1 = new int[outSize];
            for (int i = 0; i < outSize; i++) {
                // Each record is an int, two strings and an int, so a size of 3 reads 12 values,
                // and index i of every array describes the same record.
                outId1[i] = invocation.getInt();
                outName1[i] = invocation.getString();
                outPassword1[i] = invocation.getString();
                outAddNasAttrs1[i] = invocation.getInt();
            }
        } finally {
            invocation.close();
        }
    }

    public int getSize() {
        if (invoked) return this.outSize; else throw new IllegalStateException("Didn't invoke");
    }

    public int[] getId1() {
        if (invoked) return this.outId1; else throw new IllegalStateException("Didn't invoke");
    }

    public String[] getName1() {
        if (invoked) return this.outName1; else throw new IllegalStateException("Didn't invoke");
    }

    public String[] getPassword1() {
        if (invoked) return this.outPassword1; else throw new IllegalStateException("Didn't invoke");
    }

    public int[] getAddNasAttrs1() {
        if (invoked) return this.outAddNasAttrs1; else throw new IllegalStateException("Didn't invoke");
    }

}
