/*
 * Sends one user id to the server and stores the reply as a count plus two parallel arrays of
 * account numbers and names. The caller sets the user id, runs call once, then reads the getters.
 * The invoked flag, raised as call starts, locks the setter and unlocks the getters.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetUserAccountList {

    private UrfaManager manager;
    private boolean invoked = false;
    //input
    private int inUserId;
    //output
    private int outAccountsCount;
    private int[] outAccount1;
    private String[] outAccountName1;

    public UrfaGetUserAccountList(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        // Raised before the request, so a failing call still locks setUserId and leaves the
        // getters returning 0 or null.
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(8243);
        try {
            invocation.putInt(inUserId);
            invocation.invoke();
            outAccountsCount = invocation.getInt();
            // Both arrays take the count just read. A count of 0 gives empty arrays and skips the
            // loop. A negative count makes the allocation throw, and finally still closes.
            outAccount1 = new int[outAccountsCount];
            outAccountName1 = new String[outAccountsCount];
            for (int i = 0; i < outAccountsCount; i++) {
                // Each account is an int followed by a string, and index i in both arrays is the
                // same account.
                outAccount1[i] = invocation.getInt();
                outAccountName1[i] = invocation.getString();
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

    public int getAccountsCount() {
        if (invoked) {
            return outAccountsCount;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[] getAccount1() {
        if (invoked) {
            // Returns the stored array itself, so a caller's edits show in later reads.
            return outAccount1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String[] getAccountName1() {
        if (invoked) {
            return outAccountName1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
}
