/*
 * One-shot request wrapper. The setters store two ints, and call sends the document type, then the
 * template id, and closes the invocation. Either value left unset is sent as 0. Once call has
 * started both setters throw, so each change needs a new instance.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaFunctions;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Makes a template the default for its document type; no reply is read.
 */
public class UrfaSetDefaultDocTemplate {

	private UrfaManager manager;
	private boolean invoked = false;
	private int inDocType;
	private int inTemplateId;

	public UrfaSetDefaultDocTemplate(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		// Set first, so a failed call still locks the setters.
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(UrfaFunctions.set_default_doc_template);
		try {
			// The document type goes before the template id; swapping the two puts would swap
			// their meaning.
			invocation.putInt(inDocType);
			invocation.putInt(inTemplateId);
			invocation.invoke();
		} finally {
			// Runs even when invoke throws.
			invocation.close();
		}
	}

	public void setDocType(int inDocType) {
		if (!invoked) {
			this.inDocType = inDocType;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setTemplateId(int inTemplateId) {
		if (!invoked) {
			this.inTemplateId = inTemplateId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
}
