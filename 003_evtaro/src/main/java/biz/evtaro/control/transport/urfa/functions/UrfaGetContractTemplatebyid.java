package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Representation of GetContractTemplatebyid Urfa function.
 */
public class UrfaGetContractTemplatebyid {
    private UrfaManager manager;
    private boolean invoked = false;

    private int inId;

    private int outUsrTemplateId;
    private String outContractNumber;
    private int outDate;
    private String outText;
    private String outTemplateName;

    /**
     * Public constructor.
     *
     * @param manager URFA manager object
     */
    public UrfaGetContractTemplatebyid(UrfaManager manager) {
        this.manager = manager;
    }

    /**
     * Invoke function.
     *
     * @throws biz.evtaro.control.transport.urfa.UrfaException on any error
     *                                                        during function invocation
     */
    public void call() throws UrfaException {
        // Marked invoked before sending, so setId is rejected after the first call regardless of
        // outcome.
        invoked = true;
        UrfaInvocation in = manager.startInvocation(28688);
        try {
            in.putInt(inId);
            // The reply is a fixed sequence of id, number, date, text and template name, read in
            // that order.
            in.invoke();
            outUsrTemplateId = in.getInt();
            outContractNumber = in.getString();
            outDate = in.getInt();
            outText = in.getString();
            outTemplateName = in.getString();
        } finally {
            // Closed in finally so the invocation is released even if a read throws.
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
    public int getUsrTemplateId() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outUsrTemplateId;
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
    public String getTemplateName() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outTemplateName;
    }
}
