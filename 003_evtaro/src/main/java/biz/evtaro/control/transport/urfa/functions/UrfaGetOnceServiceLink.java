package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Client for function 9988. It sends one link id and gets back one int.
 */
public class UrfaGetOnceServiceLink {

    /**
     * Creates new UrfaGetOnceServiceLink object. getOnceServiceLink function:
     * get the discount date of a one-time service link.
     *
     * @param manager instance of the UrfaManager
     *
     */
    public UrfaGetOnceServiceLink(UrfaManager manager) {
        this.manager = manager;
    }

    /**
     * Execute the Invocation
     *
     * @throws UrfaException in the case that Invocation fails
     */
    public void call() throws UrfaException {
        // Set first, so after a failed call getDiscountDate returns 0 rather than throwing.
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(9988);
        try {
            invocation.putInt(inSlinkId);
            invocation.invoke();
            // The reply is a single int.
            outDiscountDate = invocation.getInt();
        } finally {
            // Closed even when invoke or the read throws.
            invocation.close();
        }
    }

    /**
     * Sets slink_id for further using during <code>call()</code>
     *
     * @param inSlinkId
     */
    public void setSlinkId(int inSlinkId) {
        if (!this.invoked) {
            this.inSlinkId = inSlinkId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     * Returns discount_date after <code>call()</code>
     *
     * @return discount_date
     */
    public int getDiscountDate() {
        if (this.invoked) {
            return outDiscountDate;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    private UrfaManager manager;
    private boolean invoked = false;
    private int inSlinkId;
    private int outDiscountDate;
}
