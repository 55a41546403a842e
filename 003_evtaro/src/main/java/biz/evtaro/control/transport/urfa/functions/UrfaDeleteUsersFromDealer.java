/*
 * Sends a dealer id, then a count, then that many user ids to the remote side; there is no reply
 * value, so success shows only as call() returning without UrfaException. All three inputs must be
 * set before call(); after it each setter throws IllegalStateException.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDeleteUsersFromDealer {

	private UrfaManager manager;
	private boolean invoked = false;
	
	private int inDealerId;
	private int inUsersCount;
	private int[] inUserIdArray1;

	public UrfaDeleteUsersFromDealer(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(73735);
        try {
            invocation.putInt(inDealerId);
            invocation.putInt(inUsersCount);
            // The loop length comes from the count, not from the array: the array needs at least
            // inUsersCount entries, and extra entries are not sent. Example: count 1 with {4, 8}
            // sends 1, 4.
            for (int i=0; i<inUsersCount; i++) {
                invocation.putInt(inUserIdArray1[i]);
            }
            invocation.invoke();
        }finally {
            invocation.close();
        }
    }

	public void setDealerId(int inDealerId) {
        if (!invoked) {
            this.inDealerId = inDealerId;
        }
        else {
            throw new IllegalStateException("Already invoked");
        }
    }
	
	public void setUsersCount(int inUsersCount) {
        if (!invoked) {
            this.inUsersCount = inUsersCount;
        }
        else {
            throw new IllegalStateException("Already invoked");
        }
    }
	
	public void setUserIdArray1(int[] inUserIdArray1) {
        if (!invoked) {
            this.inUserIdArray1 = inUserIdArray1;
        }
        else {
            throw new IllegalStateException("Already invoked");
        }
    }
	
}
