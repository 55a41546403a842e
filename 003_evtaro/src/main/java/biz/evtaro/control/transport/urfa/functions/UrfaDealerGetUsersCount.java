/*
 * Asks the server for a single integer count through a call that has no inputs. call() must run
 * before getUsersCount(), which otherwise throws. The invocation is closed in finally even if
 * invoke() or the read fails.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerGetUsersCount {
    private UrfaManager manager = null;
    private boolean invoked = false;
    private int outUsersCount;

    public UrfaDealerGetUsersCount(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation transaction = manager.startInvocation(0x7000000A);
        try {
            transaction.invoke();
            outUsersCount = transaction.getInt();
        } finally {
            transaction.close();
        }
    }

    /**
     * Returns 0 if call() was entered but failed before the read.
     */
    public int getUsersCount() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outUsersCount;
    }

}
