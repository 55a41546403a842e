package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Representation of GetContractsListbyuid Urfa function.
 */
public class UrfaGetContractsListbyuid {
    private UrfaManager manager;
    private boolean invoked = false;

    private int inUid;

    private int outUsrContractsSize;

    private int[] outUsrContractId1;
    private String[] outContractNumber1;
    private int[] outDate1;

    /**
     * Public constructor.
     *
     * @param manager URFA manager object
     */
    public UrfaGetContractsListbyuid(UrfaManager manager) {
        this.manager = manager;
    }

    /**
     * Invoke function.
     *
     * @throws biz.evtaro.control.transport.urfa.UrfaException on any error
     *                                                        during function invocation
     */
    public void call() throws UrfaException {
        // Marked invoked before sending, so setUid is rejected afterwards even if the call throws.
        invoked = true;
        UrfaInvocation in = manager.startInvocation(28680);
        try {
            in.putInt(inUid);
            in.invoke();
            // Server-supplied count of contracts for the uid; zero gives empty arrays, a negative
            // value throws.
            outUsrContractsSize = in.getInt();

            final int outUsrContractIdSize1 = outUsrContractsSize;
            outUsrContractId1 = new int[outUsrContractIdSize1];
            outContractNumber1 = new String[outUsrContractIdSize1];
            outDate1 = new int[outUsrContractIdSize1];

            // Each record is id, number, date in that order; the same index across arrays is one
            // contract.
            for (int i = 0; i < outUsrContractIdSize1; i++) {
                outUsrContractId1[i] = in.getInt();
                outContractNumber1[i] = in.getString();
                outDate1[i] = in.getInt();
            }
        } finally {
            // Closed in finally so the invocation is released on failure as well.
            in.close();
        }
    }

    /**
     * Sets corresponding input parameter.
     *
     * @param val parameter value
     */
    public void setUid(int val) {
        if (invoked)
            throw new IllegalStateException("Already invoked");
        inUid = val;
    }

    /**
     * Returns corresponding output parameter.
     *
     * @return corresponding output parameter
     */
    public int getUsrContractsSize() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outUsrContractsSize;
    }


    /**
     * Returns corresponding output parameter.
     *
     * @return corresponding output parameter
     */
    public int[] getUsrContractId1() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outUsrContractId1;
    }

    /**
     * Returns corresponding output parameter.
     *
     * @return corresponding output parameter
     */
    public String[] getContractNumber1() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outContractNumber1;
    }

    /**
     * Returns corresponding output parameter.
     *
     * @return corresponding output parameter
     */
    public int[] getDate1() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outDate1;
    }
}
