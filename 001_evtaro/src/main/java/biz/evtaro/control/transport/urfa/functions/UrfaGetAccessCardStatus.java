/*
 * Asks the server for the status of one account's access card and keeps the single int it returns.
 * The account id must be set before call(), getStatus works only once call() has started, and
 * setAccountId is refused from then on.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetAccessCardStatus {
	private UrfaManager manager;
	private boolean invoked = false;
	private int inAccountId;
	private int outStatus;


	public UrfaGetAccessCardStatus(UrfaManager manager)
	{
		this.manager = manager;
	}

	public void call()
	throws UrfaException
	{
		invoked = true;
		UrfaInvocation in = manager.startInvocation(17674);
		UrfaInvocation out = in;
		try
		{
			out.putInt(inAccountId);
			out.invoke();
			outStatus = out.getInt();

		}
		finally
		{
			// Closing in finally releases the invocation whether the reply was read or an
			// exception was thrown.
			if (in != null) in.close();
		}
	}

	public void setAccountId(int inAccountId)
	{
		if (!invoked)
			this.inAccountId = inAccountId;
		else
			throw new IllegalStateException("Already invoked");
	}
	public int getStatus()
	{
		if (invoked)
			return outStatus;
		else
			throw new IllegalStateException("Didn't invoke");
	}
}
