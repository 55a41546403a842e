/*
 * Sends one remote request, number 17422, that edits a uaparam and reads nothing back. The four
 * setters fill fields, and call writes them once in a fixed order. The invoked flag makes each
 * object single-use.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaEditUaparam
{
	private UrfaManager manager;
    /**
     * set at the start of call, so any later setter throws IllegalStateException even if the
     * request itself failed.
     */
    private boolean invoked = false;
    private int inId;
	private String inName;
	private String inDisplayName;
	private int inVisible;

	public UrfaEditUaparam(UrfaManager manager)
	{
		this.manager = manager;
	}

	public void call() throws UrfaException
	{
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(17422); //EditUaparam
		try {
			// this write order fixes the layout sent: id, name, display name, visible.
			invocation.putInt(inId);
			invocation.putString(inName);
			invocation.putString(inDisplayName);
			invocation.putInt(inVisible);
			invocation.invoke();
		} finally {
			invocation.close();
		}
	}

	public void setId(int argId)
	{
		if (!invoked)
			inId = argId;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setName(String argName)
	{
		if (!invoked)
			inName = argName;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setDisplayName(String argDisplayName)
	{
		if (!invoked)
			inDisplayName = argDisplayName;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setVisible(int argVisible)
	{
		if (!invoked)
			inVisible = argVisible;
		else
			throw new IllegalStateException("Already invoked");
	}
}
