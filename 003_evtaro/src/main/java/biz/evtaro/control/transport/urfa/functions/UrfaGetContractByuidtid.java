package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Representation of GetContractByuidtid Urfa function.
 */
public class UrfaGetContractByuidtid {
    private UrfaManager manager;
    private boolean invoked = false;

    private int inUid;
    private int inTid;
    private String inDateString;

    private String outContractNumber;
    private int outDate;
    private String outText;
    private int outUid;

    /**
     * Public constructor.
     *
     * @param manager URFA manager object
     */
    public UrfaGetContractByuidtid(UrfaManager manager) {
        this.manager = manager;
    }

    /**
     * Invoke function.
     *
     * @throws biz.evtaro.control.transport.urfa.UrfaException on any error
     *                                                        during function invocation
     */
    public void call() throws UrfaException {
        // Marked invoked before writing inputs, so setters are rejected afterwards even if the
        // call fails.
        invoked = true;
        UrfaInvocation in = manager.startInvocation(28681);
        try {
            // Inputs are written in the order uid, tid, date string; the reply is only read after
            // invoke.
            in.putInt(inUid);

            in.putInt(inTid);

            // The date string is sent as given; if setDateString was never called the field is
            // still null.
            in.putString(inDateString);
            in.invoke();
            outContractNumber = in.getString();
            outDate = in.getInt();
            outText = in.getString();
            outUid = in.getInt();
        } finally {
            // Closed in finally so the invocation is released on a read error too.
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
     * Sets corresponding input parameter.
     *
     * @param val parameter value
     */
    public void setTid(int val) {
        if (invoked)
            throw new IllegalStateException("Already invoked");
        inTid = val;
    }

    /**
     * Sets corresponding input parameter.
     *
     * @param val parameter value
     */
    public void setDateString(String val) {
        if (invoked)
            throw new IllegalStateException("Already invoked");
        inDateString = val;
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
    public String getText() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outText;
    }

    /**
     * Returns corresponding output parameter.
     *
     * @return corresponding output parameter
     */
    public int getUid() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outUid;
    }
}
