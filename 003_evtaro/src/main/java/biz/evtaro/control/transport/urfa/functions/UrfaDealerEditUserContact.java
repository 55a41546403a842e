/*
 * Sends a request that edits one contact record of a user, addressed by user id and contact id,
 * and keeps the single integer reply. Inputs are set through setters before call, and the result
 * is read with getResult afterwards. The invoked flag makes the setters throw once call has begun
 * and getResult throw before it. String fields have no defaults here, so any left unset are passed
 * to putString as null.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerEditUserContact {
	private UrfaManager manager;
	private boolean invoked = false;

	
	private int inUserId;
	
	private int inId;
	private String inPerson;
	private String inDescr;
	private String inContact;
	private String inEmail;
	private int inEmailNotify;
	private String inShortName;
	private String inBirthday;
	private int inIdExecMan;
	
	private int outResult;
	;

	public UrfaDealerEditUserContact(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		// Raised before the request opens, so even a failed call locks the setters and unlocks
		// getResult.
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x70000043);
		try {
			
			// The order is fixed: user id, contact id, then the text fields, with the notify flag
			// between email and short name and the manager id last. The server reads them by
			// position.
			invocation.putInt(inUserId);
			
			invocation.putInt(inId);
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
			if(outResult == 0)
			{
				
			}
		} finally {
			// Runs on both success and exception, so the opened invocation is always closed.
			invocation.close();
		}
	}

	public void setUserId(int inUserId) {
		if(!invoked) {
			this.inUserId = inUserId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	public void setId(int inId) {
		if(!invoked) {
			this.inId = inId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	public void setPerson(String inPerson) {
		if(!invoked) {
			this.inPerson = inPerson;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	public void setDescr(String inDescr) {
		if(!invoked) {
			this.inDescr = inDescr;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	public void setContact(String inContact) {
		if(!invoked) {
			this.inContact = inContact;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	public void setEmail(String inEmail) {
		if(!invoked) {
			this.inEmail = inEmail;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	public void setEmailNotify(int inEmailNotify) {
		if(!invoked) {
			this.inEmailNotify = inEmailNotify;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	public void setShortName(String inShortName) {
		if(!invoked) {
			this.inShortName = inShortName;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	public void setBirthday(String inBirthday) {
		if(!invoked) {
			this.inBirthday = inBirthday;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	public void setIdExecMan(int inIdExecMan) {
		if(!invoked) {
			this.inIdExecMan = inIdExecMan;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	
	public int getResult() {
		if(invoked) {
			return outResult;
		} else {
			throw new IllegalStateException("Didn't invoke");		
		}
	}

	
}
