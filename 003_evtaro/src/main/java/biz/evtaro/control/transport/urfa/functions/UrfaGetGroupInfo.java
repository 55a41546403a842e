/*
 * Sends a group id under function code 0x2409 and reads back a name string, followed by a count of
 * members, each an int id and a login string. The invoked flag orders use: setGroupId() works only
 * before call(), and the getters only after it has begun. Ids and logins land in parallel arrays
 * of the same length, so index i in both describes one member.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetGroupInfo {

    private UrfaManager manager;
    private boolean invoked = false;

    private int inGroupId;

    private java.lang.String outGroupName;
    private int outUserIdSize;
    private int[] outUserIds;
    private java.lang.String[] outLogins;

    public UrfaGetGroupInfo(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = this.manager.startInvocation(0x2409);
        try {
            invocation.putInt(inGroupId);
            invocation.invoke();
            outGroupName = invocation.getString();
            // The count sizes both arrays. Zero leaves them empty, and a negative value makes
            // allocation throw NegativeArraySizeException, with the invocation still closed by the
            // finally block.
            outUserIdSize = invocation.getInt();
            outUserIds = new int[outUserIdSize];
            outLogins = new java.lang.String[outUserIdSize];
            for (int i=0; i<outUserIdSize; i++) {
                // The id must be read before the login of the same member, since each read takes
                // the next reply value.
                outUserIds[i] = invocation.getInt();
                outLogins[i] = invocation.getString();
            }
        } finally {
            invocation.close();
        }
    }

    public void setGroupId(int inGroupId) {
        if (!invoked) {
            this.inGroupId = inGroupId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public java.lang.String getGroupName() {
        if (invoked) {
            return outGroupName;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int getUserIdSize() {
        if (invoked) {
            return outUserIdSize;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[] getUserId1() {
        if (invoked) {
            return outUserIds;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public java.lang.String[] getLogin1() {
        if (invoked) {
            return outLogins;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
}
