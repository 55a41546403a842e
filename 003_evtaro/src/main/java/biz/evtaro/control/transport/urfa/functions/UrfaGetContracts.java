package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Representation of GetContracts Urfa function.
 */
public class UrfaGetContracts {
    private UrfaManager manager;
    private boolean invoked = false;


    private int outContractsSize;

    private int[] outContractsId1;
    private String[] outContractsNumber1;
    private int[] outContractsDate1;
    private String[] outContractsText1;

    /**
     * Public constructor.
     *
     * @param manager URFA manager object
     */
    public UrfaGetContracts(UrfaManager manager) {
        this.manager = manager;
    }

    /**
     * Invoke function.
     *
     * @throws biz.evtaro.control.transport.urfa.UrfaException on any error
     *                                                        during function invocation
     */
    public void call() throws UrfaException {
        // Marked invoked first; after a failure getters return partly filled or null arrays.
        invoked = true;
        UrfaInvocation in = manager.startInvocation(9472);
        try {
            in.invoke();
            // Server-supplied contract count sizing all four arrays; a negative value makes
            // allocation throw.
            outContractsSize = in.getInt();

            final int outContractsIdSize1 = outContractsSize;
            outContractsId1 = new int[outContractsIdSize1];
            outContractsNumber1 = new String[outContractsIdSize1];
            outContractsDate1 = new int[outContractsIdSize1];
            outContractsText1 = new String[outContractsIdSize1];

            // Per record the order is id, number, date, text; index i ties the four arrays into
            // one record.
            for (int i = 0; i < outContractsIdSize1; i++) {
                outContractsId1[i] = in.getInt();
                outContractsNumber1[i] = in.getString();
                outContractsDate1[i] = in.getInt();
                outContractsText1[i] = in.getString();
            }
        } finally {
            // Closed in finally so the invocation is released even when reading fails.
            in.close();
        }
    }


    /**
     * Returns corresponding output parameter.
     *
     * @return corresponding output parameter
     */
    public int getContractsSize() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outContractsSize;
    }


    /**
     * Returns corresponding output parameter.
     *
     * @return corresponding output parameter
     */
    public int[] getContractsId1() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outContractsId1;
    }

    /**
     * Returns corresponding output parameter.
     *
     * @return corresponding output parameter
     */
    public String[] getContractsNumber1() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outContractsNumber1;
    }

    /**
     * Returns corresponding output parameter.
     *
     * @return corresponding output parameter
     */
    public int[] getContractsDate1() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outContractsDate1;
    }

    /**
     * Returns corresponding output parameter.
     *
     * @return corresponding output parameter
     */
    public String[] getContractsText1() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outContractsText1;
    }
}
