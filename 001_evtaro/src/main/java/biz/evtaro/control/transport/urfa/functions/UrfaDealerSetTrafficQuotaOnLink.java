/*
 * Sends two ints and a long quota, in that order, through an invocation from the UrfaManager and
 * stores the int reply. Setters are refused after call() has run, and getResult() before it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerSetTrafficQuotaOnLink {
    private UrfaManager manager;
    private boolean invoked = false;

    private int inSlinkId;
    private int inTclassId;
    /**
     * Written with putLong, so the full 64-bit value is passed, unlike the int fields.
     */
    private long inQuota;

    private int outResult;

    public UrfaDealerSetTrafficQuotaOnLink(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        // Set first, so the object counts as invoked even when startInvocation or invoke throws;
        // getResult() then returns 0.
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(0x7000008C);
        try {
            invocation.putInt(inSlinkId);
            invocation.putInt(inTclassId);
            invocation.putLong(inQuota);

            invocation.invoke();

            outResult = invocation.getInt();
        }
        finally {
            // Releases the invocation whether or not the exchange succeeded.
            invocation.close();
        }
    }

    public void setSlinkId(int inSlinkId) {
        if (!invoked) {
            this.inSlinkId = inSlinkId;
        }
        else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setTclassId(int inTclassId) {
        if (!invoked) {
            this.inTclassId = inTclassId;
        }
        else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setQuota(long inQuota) {
        if (!invoked) {
            this.inQuota = inQuota;
        }
        else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     * Throws IllegalStateException until call() has started, then returns the stored reply.
     */
    public int getResult() {
        if (invoked) {
            return outResult;
        }
        else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
}
