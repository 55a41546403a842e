/*
 * Sends a user-contact record as one invocation with function code 8226: ten values mixing ints
 * and strings, written in field order, with nothing read back. The caller sets the values it
 * needs, then calls call() once; from the moment call() starts, the invoked flag makes every
 * setter throw IllegalStateException, so one instance serves a single send. Values never set are
 * passed as 0 for ints and as null for strings.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaPutUserContact {
	private UrfaManager manager;
	private boolean invoked = false;
	private int inId;
	private int inUserId;
	private String inPerson;
	private String inDescr;
	private String inContact;
	private String inEmail;
	/**
	 * Held as an int, not a boolean; whatever number is set goes to putInt unchanged, with no
	 * range check here.
	 */
	private int inEmailNotify;
	private String inShortName;
	/**
	 * Kept and sent as a plain String; no date parsing or format check happens in this class.
	 */
	private String inBirthday;
	private int inIdExecMan;
	public UrfaPutUserContact(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		// Raised first, so a failure in startInvocation or invoke still leaves every setter
		// locked.
		this.invoked = true;
		UrfaInvocation invocation = manager.startInvocation(8226);
		try {
			invocation.putInt(inId);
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
		} finally {
			// Reached on both the normal path and when invoke throws an UrfaException.
			invocation.close();
		}
	}

	public void setId(int inId) {
		if (!this.invoked) {
			this.inId = inId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setUserId(int inUserId) {
		if (!this.invoked) {
			this.inUserId = inUserId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setPerson(String inPerson) {
		if (!this.invoked) {
			this.inPerson = inPerson;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setDescr(String inDescr) {
		if (!this.invoked) {
			this.inDescr = inDescr;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setContact(String inContact) {
		if (!this.invoked) {
			this.inContact = inContact;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setEmail(String inEmail) {
		if (!this.invoked) {
			this.inEmail = inEmail;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setEmailNotify(int inEmailNotify) {
		if (!this.invoked) {
			this.inEmailNotify = inEmailNotify;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setShortName(String inShortName) {
		if (!this.invoked) {
			this.inShortName = inShortName;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setBirthday(String inBirthday) {
		if (!this.invoked) {
			this.inBirthday = inBirthday;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setIdExecMan(int inIdExecMan) {
		if (!this.invoked) {
			this.inIdExecMan = inIdExecMan;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

}
