package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaFunctions;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Removes the document replacement stored under a key; no reply is read.
 */
public class UrfaUnsetDocumentReplacement {

	private UrfaManager manager;
	private boolean invoked = false;
	private String inKey;

	public UrfaUnsetDocumentReplacement(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		// Set first, so a failed call still locks the setters.
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(UrfaFunctions.unset_document_replacement);
		try {
			// The key is the only argument. setKey must run before call, because it throws
			// afterwards.
			invocation.putString(inKey);
			invocation.invoke();
		} finally {
			invocation.close();
		}
	}

	public void setKey(String inKey) {
		if (!invoked) {
			this.inKey = inKey;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
}
