package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Client for function 20505, which looks up one entry by id. It is single-use like the other
 * functions.
 */
public class UrfaGetNas {

    /**
     * Creates new UrfaGetNas object.
     *
     * @param manager instance of the UrfaManager
     *
     */
    public UrfaGetNas(UrfaManager manager) {
        this.manager = manager;
    }

    /**
     * Execute the Invocation
     *
     * @throws UrfaException in the case that Invocation fails
     */
    public void call() throws UrfaException {
        // Set before invoking, so getters are allowed even if the call failed, and then return
        // defaults or null.
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(20505);
        try {
            invocation.putInt(inId);
            invocation.invoke();
            // The reply is read as a string followed by two ints, and this order is fixed by the
            // server.
            outNasId = invocation.getString();
            outNasType = invocation.getInt();
            outNasSize = invocation.getInt();
        } finally {
            // The invocation is released even when a read fails.
            invocation.close();
        }
    }

    /**
     * Sets id for further using during <code>call()</code>
     *
     * @param inId
     */
    public void setId(int inId) {
        if (!this.invoked) {
            this.inId = inId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     * Returns nas_id after <code>call()</code>
     *
     * @return nas_id
     */
    public String getNasId() {
        if (this.invoked) {
            return outNasId;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * Returns nas_type after <code>call()</code>
     *
     * @return nas_type
     */
    public int getNasType() {
        if (this.invoked) {
            return outNasType;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * Returns nas_size after <code>call()</code>
     *
     * @return nas_size
     */
    public int getNasSize() {
        if (this.invoked) {
            return outNasSize;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    private UrfaManager manager;
    private boolean invoked = false;
    private int inId;
    private String outNasId;
    private int outNasType;
    private int outNasSize;
}
