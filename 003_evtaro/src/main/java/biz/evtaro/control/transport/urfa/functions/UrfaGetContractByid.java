package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Representation of GetContractByid Urfa function.
 */
public class UrfaGetContractByid {
    private UrfaManager manager;
    private boolean invoked = false;

    private int inId;

    private int outUsrContractId;
    private String outContractNumber;
    private int outDate;
    private int outCount;

    private String[] outText1;

    private int outUsrContractUid;

    /**
     * Public constructor.
     *
     * @param manager URFA manager object
     */
    public UrfaGetContractByid(UrfaManager manager) {
        this.manager = manager;
    }

    /**
     * Invoke function.
     *
     * @throws biz.evtaro.control.transport.urfa.UrfaException on any error
     *                                                        during function invocation
     */
    public void call() throws UrfaException {
        // Marked invoked before sending, so setId is rejected afterwards even when the call
        // throws.
        invoked = true;
        UrfaInvocation in = manager.startInvocation(28679);
        try {
            in.putInt(inId);
            in.invoke();
            outUsrContractId = in.getInt();
            outContractNumber = in.getString();
            outDate = in.getInt();
            // The line count read here decides how many strings follow; a negative value makes the
            // allocation below throw.
            outCount = in.getInt();

            final int outTextCount1 = outCount;
            outText1 = new String[outTextCount1];

            // The text lines sit between the count and the trailing uid, so this loop must consume
            // exactly outCount strings before the uid is read.
            for (int i = 0; i < outTextCount1; i++) {
                outText1[i] = in.getString();
            }
            // Read last because it follows the variable-length text block in the reply.
            outUsrContractUid = in.getInt();
        } finally {
            in.close();
        }
    }

    /**
     * Sets corresponding input parameter.
     *
     * @param val parameter value
     */
    public void setId(int val) {
        if (invoked)
            throw new IllegalStateException("Already invoked");
        inId = val;
    }

    /**
     * Returns corresponding output parameter.
     *
     * @return corresponding output parameter
     */
    public int getUsrContractId() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outUsrContractId;
    }

    /**
     * Returns corresponding output parameter.
     *
     * @return corresponding output parameter
     */
    public String getContractNumber() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outContractNumber;
    }

    /**
     * Returns corresponding output parameter.
     *
     * @return corresponding output parameter
     */
    public int getDate() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outDate;
    }

    /**
     * Returns corresponding output parameter.
     *
     * @return corresponding output parameter
     */
    public int getCount() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        // Equals the length of the array returned by getText1.
        return outCount;
    }


    /**
     * Returns corresponding output parameter.
     *
     * @return corresponding output parameter
     */
    public String[] getText1() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outText1;
    }

    /**
     * Returns corresponding output parameter.
     *
     * @return corresponding output parameter
     */
    public int getUsrContractUid() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outUsrContractUid;
    }
}
