/*
 * Wraps one remote call that sends the single int inCardUser and reads back one int count.
 * setCardUser works only before call(), and getCount only after it. call() sets invoked before
 * starting the request and closes the invocation in finally, so after a failed call getCount
 * returns 0.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetUsersCount {
    private UrfaManager manager;
    private boolean invoked = false;
    /**
     * Defaults to 0 when setCardUser isn't called.
     */
    private int inCardUser;
    private int outCount;

    public UrfaGetUsersCount(UrfaManager manager) {
        super();
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        // URFA function code
        UrfaInvocation invocation = manager.startInvocation(8209);
        try {
            invocation.putInt(inCardUser);
            invocation.invoke();
            outCount = invocation.getInt();
        } finally {
            invocation.close();
        }
    }

    public void setCardUser(int inCardUser) {
        if (!invoked) {
            this.inCardUser = inCardUser;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public int getCount() {
        if (invoked) {
            return outCount;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
}
