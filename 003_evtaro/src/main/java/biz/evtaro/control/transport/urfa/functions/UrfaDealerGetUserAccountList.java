/*
 * Fetches the account list for one user. The caller sets the user id, calls call() once, and then
 * reads a count and two parallel arrays of account ids and names. The invoked flag refuses setters
 * after call() and getters before it; call() sets the flag before contacting the server.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerGetUserAccountList {
    private UrfaManager manager = null;
    private boolean invoked = false;
    private int inUserId;
    private int outAccountsCount;
    private int[] outAccount1;
    private String[] outAccountName1;

    public UrfaDealerGetUserAccountList(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        final UrfaInvocation transaction = manager.startInvocation(0x70000008);
        try {
            transaction.putInt(inUserId);
            transaction.invoke();
            // The count fixes both array lengths, and zero gives empty arrays. Each loop pass
            // reads an id and then a name, so index i in both arrays describes the same account.
            outAccountsCount = transaction.getInt();
            if (outAccountsCount == 0) {}
            this.outAccount1 = new int[outAccountsCount];
            this.outAccountName1 = new String[outAccountsCount];
            for (int index = 0; index < outAccountsCount; ++index) {
                outAccount1[index] = transaction.getInt();
                outAccountName1[index] = transaction.getString();
            }
        } finally {
            // Releases the invocation even when a read throws partway through the loop.
            transaction.close();
        }
    }

    public void setUserId(int inUserId) {
        if (invoked)
            throw new IllegalStateException("Already invoked");
        this.inUserId = inUserId;
    }

    public int getAccountsCount() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outAccountsCount;
    }

    public int[] getAccount1() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outAccount1;
    }

    public String[] getAccountName1() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outAccountName1;
    }

}
