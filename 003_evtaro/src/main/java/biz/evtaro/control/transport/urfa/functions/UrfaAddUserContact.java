/*
 * Sends one request that attaches contact details to a user: a user id, six strings and a final
 * int, written in that order through an UrfaManager invocation, with nothing read back. Setters
 * may run in any order before call; once call begins, the shared invoked flag makes each of them
 * throw IllegalStateException. The invocation is closed in a finally block whatever the outcome.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaAddUserContact {
	private UrfaManager manager;
	private boolean invoked = false;
	// In parameters
	private int inUserId;
	/**
	 * The six string fields start as empty strings, so any left unset are sent as empty text
	 * rather than null; the two ints start at 0.
	 */
	private String inDescr = "";
	private String inReason = "";
	private String inPerson = "";
	private String inShortName = "";
	private String inContact = "";
	private String inEmail = "";
	private int inIdExecMan;
	// ***** FUNCTION CONSTRUCTOR*****
	public UrfaAddUserContact(UrfaManager manager) {
		this.manager = manager;
	}
	// ***** FUNCTION INVOKE*****
	public void call() throws UrfaException {
		// Set first, so the setters stay locked even when startInvocation, a put or invoke throws.
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(8258);
		try {
			// ***** INDATA *****
			invocation.putInt(inUserId);
			invocation.putString(inDescr);
			invocation.putString(inReason);
			invocation.putString(inPerson);
			invocation.putString(inShortName);
			invocation.putString(inContact);
			invocation.putString(inEmail);
			invocation.putInt(inIdExecMan);
			invocation.invoke();
		} finally {
			invocation.close();
		}
	}
	public void setUserId(int inUserId) {
		if (!invoked)
			this.inUserId = inUserId;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setDescr(String inDescr) {
		if (!invoked)
			this.inDescr = inDescr;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setReason(String inReason) {
		if (!invoked)
			this.inReason = inReason;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setPerson(String inPerson) {
		if (!invoked)
			this.inPerson = inPerson;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setShortName(String inShortName) {
		if (!invoked)
			this.inShortName = inShortName;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setContact(String inContact) {
		if (!invoked)
			this.inContact = inContact;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setEmail(String inEmail) {
		if (!invoked)
			this.inEmail = inEmail;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setIdExecMan(int inIdExecMan) {
		if (!invoked)
			this.inIdExecMan = inIdExecMan;
		else
			throw new IllegalStateException("Already invoked");
	}
}
