/*
 * Sends one request built from an id, a name, a display name and a visibility int through an
 * UrfaManager invocation, and reads nothing back. Setters fill the fields before call; once call
 * starts, the shared invoked flag makes every setter throw IllegalStateException.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaAddUaparam {
	private UrfaManager manager;
	private boolean invoked = false;
	// In parameters
	private int inId;
	private String inName;
	private String inDisplayName;
	private int inVisible;
	// ***** FUNCTION CONSTRUCTOR*****
	public UrfaAddUaparam(UrfaManager manager) {
		this.manager = manager;
	}
	// ***** FUNCTION INVOKE*****
	public void call() throws UrfaException {
		// Set before the invocation opens, so a call that fails still locks the setters.
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(17420);
		try {
			// ***** INDATA *****
			invocation.putInt(inId);
			invocation.putString(inName);
			invocation.putString(inDisplayName);
			invocation.putInt(inVisible);
			invocation.invoke();
		} finally {
			invocation.close();
		}
	}
	public void setId(int inId) {
		if (!invoked)
			this.inId = inId;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setName(String inName) {
		if (!invoked)
			this.inName = inName;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setDisplayName(String inDisplayName) {
		if (!invoked)
			this.inDisplayName = inDisplayName;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setVisible(int inVisible) {
		if (!invoked)
			this.inVisible = inVisible;
		else
			throw new IllegalStateException("Already invoked");
	}
}
