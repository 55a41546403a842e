package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaFunctions;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Removes one telephony direction by id; no reply is read.
 */
public class UrfaDelDir {

	private UrfaManager manager;
	private boolean invoked = false;
	private int inDirId;

	public UrfaDelDir(UrfaManager manager) {
		this.manager = manager;
	}

	/**
	 * One call per object; the setters throw afterwards. A dir id left unset is sent as 0.
	 */
	public void call() throws UrfaException {
		// Set first, so a failed call still locks the setters.
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(UrfaFunctions.del_dir);
		try {
			invocation.putInt(inDirId);
			invocation.invoke();
		} finally {
			invocation.close();
		}
	}

	public void setDirId(int inDirId) {
		if (!invoked) {
			this.inDirId = inDirId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
}
