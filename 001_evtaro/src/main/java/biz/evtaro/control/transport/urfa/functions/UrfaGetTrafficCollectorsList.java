/*
 * Loads the list of traffic collectors from the server into four parallel arrays. After invoke(),
 * call() reads a count and then, for each collector, an id, a name, a comment and a state, in that
 * order. Index i of every array describes the same collector. Getters throw IllegalStateException
 * until call() has started.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetTrafficCollectorsList {
    private UrfaManager manager;
    private boolean invoked = false;

    private int outSize;
    private int[] outId1;
    private String[] outName1;
    private String[] outComments1;
    private int[] outState1;

    public UrfaGetTrafficCollectorsList(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation inv = manager.startInvocation(0x5064);
        try {
            inv.invoke();
            // The count sizes all four arrays; zero yields empty arrays.
            outSize = inv.getInt();
            // create buffers according to outsizes
            outId1 = new int[outSize];
            outName1 = new String[outSize];
            outComments1 = new String[outSize];
            outState1 = new int[outSize];
            // read data
            for (int itrl1 = 0; itrl1 < outSize; ++itrl1) {
                outId1[itrl1] = inv.getInt();
                outName1[itrl1] = inv.getString();
                outComments1[itrl1] = inv.getString();
                outState1[itrl1] = inv.getInt();
            }
        } finally {
            inv.close();
        }
    }

    public int getSize() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outSize;
    }

    /**
     * Returns the stored array itself, so changes by the caller are visible through later getter
     * calls.
     */
    public int[] getId1() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outId1;
    }

    public String[] getName1() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outName1;
    }

    public String[] getComments1() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outComments1;
    }

    public int[] getState1() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outState1;
    }

}
