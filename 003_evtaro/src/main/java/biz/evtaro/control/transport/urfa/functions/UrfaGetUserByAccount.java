/*
 * Sends one account id and keeps the single user id the server returns. The caller sets the
 * account id, runs call, then reads getUserId. The setter throws once call has begun, and the
 * getter throws before it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Class for Urfa function No 8230.
 */
public class UrfaGetUserByAccount {

    private UrfaManager manager;
    private boolean invoked = false;
    //input
    private int inAccountId;
    //output
    private int outUserId;

    public UrfaGetUserByAccount(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        // Set first, so a failed call still locks the input and leaves getUserId returning 0.
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(8230);
        try {
            invocation.putInt(inAccountId);
            invocation.invoke();
            outUserId = invocation.getInt();
            if (outUserId == 0) {
            }
        } finally {
            // Closes on success and on a failed read alike.
            invocation.close();
        }
    }

    public void setAccountId(int inAccountId) {
        if (!invoked) {
            this.inAccountId = inAccountId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public int getUserId() {
        if (invoked) {
            return outUserId;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
}
