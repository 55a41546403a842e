/*
 * Sends a single edit-user-contact request, number 8259, and reads no reply. The request is built
 * from an int id, six strings and a final int. Callers fill the fields through the setters and
 * then call once; after that the invoked flag makes every setter throw.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaEditUserContact
{
	private UrfaManager manager;
    private boolean invoked = false;
    /**
     * inCid and inIdExecMan have no initializer, so each goes out as 0 if never set.
     */
    private int inCid;
	/**
	 * the six strings start empty rather than null, so any left unset are written as empty
	 * strings.
	 */
	private String inDescr = "";
	private String inReason = "";
	private String inPerson = "";
	private String inShortName = "";
	private String inContact = "";
	private String inEmail = "";
	private int inIdExecMan;

	public UrfaEditUserContact(UrfaManager manager)
	{
		this.manager = manager;
	}

	public void call() throws UrfaException
	{
		// the flag is raised before the invocation opens, so a failure in startInvocation or
		// invoke still leaves the object spent; a retry needs a new object.
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(8259); //EditUserContact
		try {
			invocation.putInt(inCid);
			invocation.putString(inDescr);
			invocation.putString(inReason);
			invocation.putString(inPerson);
			invocation.putString(inShortName);
			invocation.putString(inContact);
			invocation.putString(inEmail);
			invocation.putInt(inIdExecMan);
			invocation.invoke();
		} finally {
			// close runs in finally, so the invocation is closed whether invoke returns or throws.
			invocation.close();
		}
	}

	public void setCid(int argCid)
	{
		if (!invoked)
			inCid = argCid;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setDescr(String argDescr)
	{
		if (!invoked)
			inDescr = argDescr;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setReason(String argReason)
	{
		if (!invoked)
			inReason = argReason;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setPerson(String argPerson)
	{
		if (!invoked)
			inPerson = argPerson;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setShortName(String argShortName)
	{
		if (!invoked)
			inShortName = argShortName;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setContact(String argContact)
	{
		if (!invoked)
			inContact = argContact;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setEmail(String argEmail)
	{
		if (!invoked)
			inEmail = argEmail;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setIdExecMan(int argIdExecMan)
	{
		if (!invoked) {
			inIdExecMan = argIdExecMan;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
}
