/*
 * Sends one remote request that edits a service link, carrying the link id, start date and cost
 * coefficient, and keeps the link id the reply returns. Callers set the inputs, run call() once,
 * then read getSlinkId. The setters throw once call() has started, and the getter throws before
 * it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaEditVodServiceLink {
	private UrfaManager manager;
	private boolean invoked = false;
	private int inSlinkId;
	private int inStartDate;
	/**
	 * Sent as 1.0 when setCostCoef is never called; the two int inputs go out as 0 in that case.
	 */
	private double inCostCoef = 1.0;
	private int outSlinkId;


	public UrfaEditVodServiceLink(UrfaManager manager)
	{
		this.manager = manager;
	}

	public void call()
	throws UrfaException
	{
		invoked = true;
		UrfaInvocation in = manager.startInvocation(17685);
		UrfaInvocation out = in;
		try
		{
			out.putInt(inSlinkId);
			out.putInt(inStartDate);
			out.putDouble(inCostCoef);
			out.invoke();
			outSlinkId = out.getInt();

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
	public void setStartDate(int inStartDate)
	{
		if (!invoked)
			this.inStartDate = inStartDate;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setCostCoef(double inCostCoef)
	{
		if (!invoked)
			this.inCostCoef = inCostCoef;
		else
			throw new IllegalStateException("Already invoked");
	}
	public int getSlinkId()
	{
		if (invoked)
			return outSlinkId;
		else
			throw new IllegalStateException("Didn't invoke");
	}
}
