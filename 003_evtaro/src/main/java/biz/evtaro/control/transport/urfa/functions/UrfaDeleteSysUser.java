/*
 * Sends a single user id as a remote request and reads nothing back, so the class has no getter
 * and call() reports failure only through UrfaException. setUserId() throws IllegalStateException
 * once call() has begun.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDeleteSysUser {

	private UrfaManager manager;
	private boolean invoked = false;
	
	private int inUserId;

	public UrfaDeleteSysUser(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(17424);
        try {
            invocation.putInt(inUserId);
            invocation.invoke();
        }finally {
            // Closes the invocation whatever the outcome of invoke().
            invocation.close();
        }
    }

	public void setUserId(int inUserId) {
        if (!invoked) {
            this.inUserId = inUserId;
        }
        else {
            throw new IllegalStateException("Already invoked");
        }
    }
	
}
