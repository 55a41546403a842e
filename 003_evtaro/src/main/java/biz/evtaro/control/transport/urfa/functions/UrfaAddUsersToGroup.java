/*
 * Sends one remote call carrying a group id followed by a length-prefixed list of user ids, and
 * reads nothing back. Callers set the inputs through the setters and then run call(). From the
 * moment call() starts, every setter throws IllegalStateException.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaAddUsersToGroup {
    private UrfaManager manager;

    /**
     * Set as the first step of call(), before any I/O, so the setters stay locked even when the
     * call then fails.
     */
    private boolean invoked = false;

    // Int
    private int inGroupId;
    // Int
    private int inCount;
    // Int Array
    private int[] inUserId1;

    public UrfaAddUsersToGroup(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;

        final UrfaInvocation invocation = manager
                .startInvocation(9223);
        try {
            invocation.putInt(inGroupId);
            // The count sent is the array's length, so it always matches the number of ids written
            // after it; an empty array sends 0 with no ids. A null array throws here, inside the
            // try, so the finally block still closes the invocation.
            invocation.putInt(inUserId1.length);
            for (int i1 = 0; i1 < inUserId1.length; i1++) {
                invocation.putInt(inUserId1[i1]);
            }

            invocation.invoke();
        } finally {
            	// Runs whether the puts and invoke succeed or throw, so the invocation is closed
            	// on every path.
            	invocation.close();
        }
    }

    public void setGroupId(int inGroupId) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }

        this.inGroupId = inGroupId;
    }

    public void setCount(int inCount) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }

        this.inCount = inCount;
    }

    public void setUserId1(int[] inUserId1) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }

        this.inUserId1 = inUserId1;
    }

}
