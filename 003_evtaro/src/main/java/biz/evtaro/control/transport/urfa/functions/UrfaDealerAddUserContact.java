/*
 * Sends a user id together with contact strings and two integer flags as one request, and keeps
 * the single integer reply. A caller builds it with a UrfaManager, fills in the inputs through the
 * setters, runs call() once, then reads getResult(). The invoked flag splits the object's life in
 * two. Setters work only before call() and throw IllegalStateException afterwards. getResult()
 * works only after call() and throws before it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerAddUserContact {
	private UrfaManager manager;
	private boolean invoked = false;
	private int inUserId;
	private String inPerson;
	private String inDescr;
	private String inContact;
	private String inEmail;
	/**
	 * Sent as 1 unless setEmailNotify changes it, while inIdExecMan below is sent as 0 by default;
	 * String inputs that are never set stay null.
	 */
	private int inEmailNotify = 1;
	private String inShortName;
	private String inBirthday;
	private int inIdExecMan = 0;
	private int outResult;
	public UrfaDealerAddUserContact(UrfaManager manager) {
		this.manager = manager;
	}
	public void call() throws UrfaException {
		// Set before anything can fail, so if startInvocation or invoke throws, the object still
		// counts as used: setters then refuse and getResult() returns the default 0.
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x70000042);
		try {
			// Inputs are written in this fixed order no matter which order the setters were called
			// in, since the setters only store fields.
			invocation.putInt(inUserId);
			invocation.putString(inPerson);
			invocation.putString(inDescr);
			invocation.putString(inContact);
			invocation.putString(inEmail);
			invocation.putInt(inEmailNotify);
			invocation.putString(inShortName);
			invocation.putString(inBirthday);
			invocation.putInt(inIdExecMan);
			invocation.invoke();
			outResult = invocation.getInt();
			// Returning here or falling through both reach the finally block, so the invocation is
			// closed on every path after it was opened.
			if( outResult != 0) return;
		} finally {
			invocation.close();
		}
	} 
	public void setUserId(int inUserId) {
		if(!invoked) this.inUserId = inUserId;
		else throw new IllegalStateException("Already invoked");
	}
	public void setPerson(String inPerson) {
		if(!invoked) this.inPerson = inPerson;
		else throw new IllegalStateException("Already invoked");
	}
	public void setDescr(String inDescr) {
		if(!invoked) this.inDescr = inDescr;
		else throw new IllegalStateException("Already invoked");
	}
	public void setContact(String inContact) {
		if(!invoked) this.inContact = inContact;
		else throw new IllegalStateException("Already invoked");
	}
	public void setEmail(String inEmail) {
		if(!invoked) this.inEmail = inEmail;
		else throw new IllegalStateException("Already invoked");
	}
	public void setEmailNotify(int inEmailNotify) {
		if(!invoked) this.inEmailNotify = inEmailNotify;
		else throw new IllegalStateException("Already invoked");
	}
	public void setShortName(String inShortName) {
		if(!invoked) this.inShortName = inShortName;
		else throw new IllegalStateException("Already invoked");
	}
	public void setBirthday(String inBirthday) {
		if(!invoked) this.inBirthday = inBirthday;
		else throw new IllegalStateException("Already invoked");
	}
	public void setIdExecMan(int inIdExecMan) {
		if(!invoked) this.inIdExecMan = inIdExecMan;
		else throw new IllegalStateException("Already invoked");
	}
	public int getResult() {
		if(invoked) return outResult;
		else throw new IllegalStateException("Didn't invoke"); 
	}
}
