package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Client for function 8469. Its reply matches function 8458 plus an extra drop-from-group int
 * after cost.
 */
public class UrfaGetOnceServiceNew {

    /**
     * Creates new UrfaGetOnceServiceNew object. Returns information
     * about the one-time service with the given sid.
     *
     * @param manager instance of the UrfaManager
     *
     */
    public UrfaGetOnceServiceNew(UrfaManager manager) {
        this.manager = manager;
    }

    /**
     * Execute the Invocation
     *
     * @throws UrfaException in the case that Invocation fails
     */
    public void call() throws UrfaException {
        // Set before invoking, so a failure still leaves the object in the called state with
        // default outputs.
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(8469);
        try {
            invocation.putInt(inSid);
            invocation.invoke();
            // Read order: name, comment, link-by-default, cost double, drop-from-group,
            // is-parent-id, tariff id, parent id. Dropping the extra int would shift the last
            // three fields.
            outServiceName = invocation.getString();
            outComment = invocation.getString();
            outLinkByDefault = invocation.getInt();
            outCost = invocation.getDouble();
            outDropFromGroup = invocation.getInt();
            outIsParentId = invocation.getInt();
            outTariffId = invocation.getInt();
            outParentId = invocation.getInt();
        } finally {
            // Always closed, even after a partial read.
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
     * Returns drop_from_group after <code>call()</code>
     *
     * @return drop_from_group
     */
    public int getDropFromGroup() {
        if (this.invoked) {
            return outDropFromGroup;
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
    private int outDropFromGroup;
    private int outIsParentId;
    private int outTariffId;
    private int outParentId;
}
