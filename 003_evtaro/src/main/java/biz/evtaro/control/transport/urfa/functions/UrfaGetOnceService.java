package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Client for function 8458. It describes a one-time service given by its sid.
 */
public class UrfaGetOnceService {

    /**
     * Creates new UrfaGetOnceService object. getOnceService function:
     * get a description of parameters of a one-time service.
     *
     * @param manager instance of the UrfaManager
     *
     */
    public UrfaGetOnceService(UrfaManager manager) {
        this.manager = manager;
    }

    /**
     * Execute the Invocation
     *
     * @throws UrfaException in the case that Invocation fails
     */
    public void call() throws UrfaException {
        // The flag is set before the call, so getters return defaults if the invocation throws.
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(8458);
        try {
            invocation.putInt(inSid);
            invocation.invoke();
            // The reply order is fixed: name, comment, link-by-default int, cost double, then
            // three ints. Reading the double as an int would misalign the rest.
            outServiceName = invocation.getString();
            outComment = invocation.getString();
            outLinkByDefault = invocation.getInt();
            outCost = invocation.getDouble();
            outIsParentId = invocation.getInt();
            outTariffId = invocation.getInt();
            outParentId = invocation.getInt();
        } finally {
            // The invocation is released whether or not the reads succeed.
            invocation.close();
        }
    }

    /**
     * Sets sid for further using during <code>call()</code>
     *
     * @param inSid
     */
    public void setSid(int inSid) {
        if (!this.invoked) {
            this.inSid = inSid;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     * Returns service_name after <code>call()</code>
     *
     * @return service_name
     */
    public String getServiceName() {
        if (this.invoked) {
            return outServiceName;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * Returns comment after <code>call()</code>
     *
     * @return comment
     */
    public String getComment() {
        if (this.invoked) {
            return outComment;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * Returns link_by_default after <code>call()</code>
     *
     * @return link_by_default
     */
    public int getLinkByDefault() {
        if (this.invoked) {
            return outLinkByDefault;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * Returns cost after <code>call()</code>
     *
     * @return cost
     */
    public double getCost() {
        if (this.invoked) {
            return outCost;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * Returns is_parent_id after <code>call()</code>
     *
     * @return is_parent_id
     */
    public int getIsParentId() {
        if (this.invoked) {
            return outIsParentId;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * Returns tariff_id after <code>call()</code>
     *
     * @return tariff_id
     */
    public int getTariffId() {
        if (this.invoked) {
            return outTariffId;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * Returns parent_id after <code>call()</code>
     *
     * @return parent_id
     */
    public int getParentId() {
        if (this.invoked) {
            return outParentId;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    private UrfaManager manager;
    private boolean invoked = false;
    private int inSid;
    private String outServiceName;
    private String outComment;
    private int outLinkByDefault;
    private double outCost;
    private int outIsParentId;
    private int outTariffId;
    private int outParentId;
}
