package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaFunctions;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Has the billing sign one document by its id; no reply is read.
 */
public class UrfaSignDoc {

	private UrfaManager manager;
	private boolean invoked = false;
	private int inDocId;

	public UrfaSignDoc(UrfaManager manager) {
		this.manager = manager;
	}

	/**
	 * Nothing is read back, so the only outcome seen here is whether invoke throws.
	 */
	public void call() throws UrfaException {
		// Set first, so a failed call still locks the setters.
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(UrfaFunctions.sign_doc);
		try {
			invocation.putInt(inDocId);
			invocation.invoke();
		} finally {
			invocation.close();
		}
	}

	/**
	 * A doc id that is never set goes out as 0.
	 */
	public void setDocId(int inDocId) {
		if (!invoked) {
			this.inDocId = inDocId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
}
