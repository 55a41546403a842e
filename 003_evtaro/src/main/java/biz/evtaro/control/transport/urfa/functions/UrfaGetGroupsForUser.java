/*
 * Sends one user id under function code 0x2550 and reads back a count followed by that many pairs
 * of group id int and group name string. The pairs are stored in two parallel arrays of equal
 * length. Setters work only before call() and getters only after it has begun, both checked
 * against the invoked flag.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetGroupsForUser {

    private UrfaManager manager;
    private boolean invoked = false;

    private int inUserId;

    private int outGroupsSize;
    private int[] outGroupIds;
    private java.lang.String[] outGroupNames;

    public UrfaGetGroupsForUser(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        // Set before the call, so a thrown call() still leaves the getters returning defaults.
        invoked = true;
        UrfaInvocation invocation = this.manager.startInvocation(0x2550);
        try {
            invocation.putInt(inUserId);
            invocation.invoke();
            // Sizes both arrays; with a count of 2 the loop reads id, name, id, name in that
            // order.
            outGroupsSize = invocation.getInt();
            outGroupIds = new int[outGroupsSize];
            outGroupNames = new java.lang.String[outGroupsSize];
            for (int i=0; i<outGroupsSize; i++) {
                outGroupIds[i] = invocation.getInt();
                outGroupNames[i] = invocation.getString();
            }
        } finally {
            // Runs on success and on exception, so the invocation is always closed.
            invocation.close();
        }
    }

    public void setUserId(int inUserId) {
        if (!invoked) {
            this.inUserId = inUserId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public int getGroupsSize() {
        if (invoked) {
            return outGroupsSize;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[] getGroupId1() {
        if (invoked) {
            return outGroupIds;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public java.lang.String[] getGroupName1() {
        if (invoked) {
            return outGroupNames;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
}
