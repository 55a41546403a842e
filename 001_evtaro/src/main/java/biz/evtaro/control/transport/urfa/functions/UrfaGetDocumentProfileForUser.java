/*
 * Asks the server for the document profile id of a given user id: setUserId, then call(), then
 * getProfileId. The invoked flag rejects any other order with IllegalStateException.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetDocumentProfileForUser {
	private UrfaManager manager;
	private boolean invoked = false;
	private int inUserId;
	public void setUserId(int x) {
		if (!invoked) {
			inUserId = x;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	private int outProfileId;
	public int getProfileId() {
		if (invoked) {
			return outProfileId;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}


	public UrfaGetDocumentProfileForUser(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x4610);
		try {
			// One int goes out and one int comes back; the invocation is closed in finally even
			// when invoke() throws.
			invocation.putInt(inUserId);
			invocation.invoke();
			outProfileId = invocation.getInt();
		} finally {
			invocation.close();
		}
	}

}
