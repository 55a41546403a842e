/*
 * Sends a request carrying a service link id and a settings id to switch on turbo mode, then
 * stores the single integer the reply carries. The order is fixed: setters before call(),
 * getResult after, and the invoked flag makes each step throw IllegalStateException when it comes
 * out of turn.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaEnableTurboMode {
	private UrfaManager manager;
	private boolean invoked = false;
	private int inSlinkId;
	private int inTurbomodeSettingsId;
	private int outResult;


	public UrfaEnableTurboMode(UrfaManager manager)
	{
		this.manager = manager;
	}

	public void call()
	throws UrfaException
	{
		invoked = true;
		UrfaInvocation in = manager.startInvocation(10557);
		UrfaInvocation out = in;
		try
		{
			// The two ints are written by position with no names, so swapping these lines would
			// send each id in the other's slot.
			out.putInt(inSlinkId);
			out.putInt(inTurbomodeSettingsId);
			out.invoke();
			outResult = out.getInt();

		}
		finally
		{
			if (in != null) in.close();
		}
	}

	public void setSlinkId(int inSlinkId)
	{
		if (!invoked)
			this.inSlinkId = inSlinkId;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setTurbomodeSettingsId(int inTurbomodeSettingsId)
	{
		if (!invoked)
			this.inTurbomodeSettingsId = inTurbomodeSettingsId;
		else
			throw new IllegalStateException("Already invoked");
	}
	public int getResult()
	{
		if (invoked)
			return outResult;
		else
			throw new IllegalStateException("Didn't invoke");
	}
}
