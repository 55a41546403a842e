/*
 * Sends one request that adds a list of user ids to a dealer id through an UrfaManager invocation,
 * and reads nothing back. Setters fill the fields before call, and the shared invoked flag makes
 * them throw IllegalStateException afterwards.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaAddUsersToDealer {
	private UrfaManager manager;
	private boolean invoked = false;
	// In parameters
	private int inDealerId;
	private int inUsersCount;
	private int[] inUserIdArray1;
	// ***** FUNCTION CONSTRUCTOR*****
	public UrfaAddUsersToDealer(UrfaManager manager) {
		this.manager = manager;
	}
	// ***** FUNCTION INVOKE*****
	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(73734);
		try {
			// ***** INDATA *****
			invocation.putInt(inDealerId);
			invocation.putInt(inUsersCount);
			// The loop follows inUsersCount, not the array length. A count of 3 sends the dealer
			// id, 3 and the first three ids, so the array needs at least that many entries; a
			// count of 0 leaves it unread.
			for (int i = 0; i < inUsersCount; i++)
				invocation.putInt(inUserIdArray1[i]);
			invocation.invoke();
		} finally {
			invocation.close();
		}
	}
	public void setDealerId(int inDealerId) {
		if (!invoked)
			this.inDealerId = inDealerId;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setUsersCount(int inUsersCount) {
		if (!invoked)
			this.inUsersCount = inUsersCount;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setUserIdArray1(int[] inUserIdArray1) {
		if (!invoked)
			this.inUserIdArray1 = inUserIdArray1;
		else
			throw new IllegalStateException("Already invoked");
	}
}
