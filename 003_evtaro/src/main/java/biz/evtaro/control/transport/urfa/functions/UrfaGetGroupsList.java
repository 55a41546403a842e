/*
 * Sends one user id under function code 0x2400 and reads back a group count followed by that many
 * pairs of an id int and a name string, kept at matching indexes in two arrays. The invoked flag
 * allows setUserId() only before call() and the getters only after it has begun. A call that
 * throws still counts as invoked.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetGroupsList {

    private UrfaManager manager;
    private boolean invoked = false;

    private int inUserId;

    private int outGroupsCount;
    private int[] outGroupIds;
    private java.lang.String[] outGroupNames;

    public UrfaGetGroupsList(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = this.manager.startInvocation(0x2400);
        try {
            invocation.putInt(inUserId);
            invocation.invoke();
            // Sizes both arrays; a count of 0 gives empty arrays, and a negative count makes
            // allocation throw NegativeArraySizeException.
            outGroupsCount = invocation.getInt();
            outGroupIds = new int[outGroupsCount];
            outGroupNames = new java.lang.String[outGroupsCount];
            // The id is read before the name for each group, because every read takes the next
            // reply value.
            for (int i=0; i<outGroupsCount; i++) {
                outGroupIds[i] = invocation.getInt();
                outGroupNames[i] = invocation.getString();
            }
        } finally {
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

    public int getGroupsCount() {
        if (invoked) {
            return outGroupsCount;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * Returns the stored array itself, so changes made by the caller are seen by later calls to
     * this getter.
     */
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
