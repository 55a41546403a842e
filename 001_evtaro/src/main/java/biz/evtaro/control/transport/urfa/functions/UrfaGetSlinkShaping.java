/*
 * Fetches one shaping record for a slink id through UrfaManager in a single exchange: set the id,
 * run call(), then read the fields through getters. call() reads every reply field in a fixed
 * sequence of ints, strings and longs, whatever the result value is. Getters throw
 * IllegalStateException before call(), and setSlinkId throws after it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetSlinkShaping
{
	private UrfaManager manager;
	/**
	 * Set before invoke(), so a call() that fails still locks the setter, and the unread fields
	 * stay at 0 or null.
	 */
	private boolean invoked = false;
	private int inSlinkId;
	private int outResult;
	private int outFlags;
	private int outTurbomodeSettingsId;
	private String outIncomingRate;
	private String outOutgoingRate;
	private int outTurboModeStart;
	private int outTurboModeEnd;
	private long outIncomingConsumptionLeft;
	private long outOutgoingConsumptionLeft;
	
	public UrfaGetSlinkShaping(UrfaManager manager)
	{
		this.manager = manager;
	}
	/**
	 * The nine reads after invoke() follow the reply layout exactly; reordering them would
	 * misassign every later field. The finally block closes the invocation even when a read fails.
	 */
	public void call() throws UrfaException
	{
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x12009);
		try
		{
			invocation.putInt(inSlinkId);
			invocation.invoke();
			outResult = invocation.getInt();
			outFlags = invocation.getInt();
			outTurbomodeSettingsId = invocation.getInt();
			outIncomingRate = invocation.getString();
			outOutgoingRate = invocation.getString();
			outTurboModeStart = invocation.getInt();
			outTurboModeEnd = invocation.getInt();
			outIncomingConsumptionLeft = invocation.getLong();
			outOutgoingConsumptionLeft = invocation.getLong();
		}
		finally
		{
			invocation.close();
		}
	}
	/**
	 * The id is sent only by call(), so the setter refuses changes once invoked.
	 */
	public void setSlinkId(int inSlinkId)
	{
		if(!invoked)
			this.inSlinkId = inSlinkId;
		else
			throw new IllegalStateException("Already invoked");
	}
	public int getResult()
	{
		if(invoked)
		{
			return outResult;
		}
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int getFlags()
	{
		if(invoked)
		{
			return outFlags;
		}
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int getTurbomodeSettingsId()
	{
		if(invoked)
		{
			return outTurbomodeSettingsId;
		}
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public String getIncomingRate()
	{
		if(invoked)
		{
			return outIncomingRate;
		}
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public String getOutgoingRate()
	{
		if(invoked)
		{
			return outOutgoingRate;
		}
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int getTurboModeStart()
	{
		if(invoked)
		{
			return outTurboModeStart;
		}
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int getTurboModeEnd()
	{
		if(invoked)
		{
			return outTurboModeEnd;
		}
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public long getIncomingConsumptionLeft()
	{
		if(invoked)
		{
			return outIncomingConsumptionLeft;
		}
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public long getOutgoingConsumptionLeft()
	{
		if(invoked)
		{
			return outOutgoingConsumptionLeft;
		}
		else
			throw new IllegalStateException("Didn't invoke");
	}
}
