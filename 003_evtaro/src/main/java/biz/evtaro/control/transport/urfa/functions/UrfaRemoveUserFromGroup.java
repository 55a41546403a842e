/*
 * Sends a user id and then a group id through function code 9224 and reads nothing back. Set both,
 * then call call() once; afterwards either setter throws IllegalStateException, and unset ids are
 * passed as 0.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaRemoveUserFromGroup {
	private UrfaManager manager;
	private boolean invoked = false;
	private int inUserId;
	private int inGroupId;
	public UrfaRemoveUserFromGroup(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		this.invoked = true;
		UrfaInvocation invocation = manager.startInvocation(9224);
		try {
			// User id goes first here, while the group link classes put the group id first; both
			// are ints, so a swap would not be caught.
			invocation.putInt(inUserId);
			invocation.putInt(inGroupId);
			invocation.invoke();
		} finally {
			invocation.close();
		}
	}

	public void setUserId(int inUserId) {
		if (!this.invoked) {
			this.inUserId = inUserId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setGroupId(int inGroupId) {
		if (!this.invoked) {
			this.inGroupId = inGroupId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

}
