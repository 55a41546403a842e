/*
 * Sends one remote call, function code 0x2552, carrying a user id and then a group id as two ints.
 * Both setters must run before call(). call() writes the values, invokes, and closes the
 * invocation in a finally block even when writing or invoking fails.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaAddGroupToUser {
	/*
	 * 	(defun :AddGToU ((:UserId                   :long)
	 *                       (:GroupId                  :long))
	 *       ( 
	 *   ) ; end of AddGToU 
	 */

	private UrfaManager manager;
	private boolean invoked = false;
	private int inUserId;
	private int inGroupId;
	public UrfaAddGroupToUser(UrfaManager manager) {
		this.manager = manager;
	}
	public void call() throws UrfaException {
		// Set before the invocation opens, so even a failed call locks both setters.
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x2552);
		try {
			invocation.putInt(inUserId);
			invocation.putInt(inGroupId);
			invocation.invoke();
		} finally {
			invocation.close();
		}
	}
	public void setUserId(int inUserId) {
		if(!invoked) this.inUserId = inUserId; else throw new IllegalStateException("Already invoked");
	}
	public void setGroupId(int inGroupId) {
		if(!invoked) this.inGroupId = inGroupId; else throw new IllegalStateException("Already invoked");
	}
	
}
