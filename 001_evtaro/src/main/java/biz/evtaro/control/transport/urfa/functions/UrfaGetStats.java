/*
 * Requests the counters for one collector id through UrfaManager: set the id, run call() once,
 * then read seven ints through getters. call() sends the id and reads the status first, then
 * uptime, events and errors, each as a current value followed by its Last value, in that fixed
 * order. The invoked flag makes the setter throw after call() and each getter throw before it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetStats
{
	private UrfaManager manager;
	/**
	 * Set before invoke(), so a failed call() still switches the object to read-only mode, with
	 * the unread counters left at 0.
	 */
	private boolean invoked = false;
	private int inCollectorId;
	private int outStatus;
	private int outUptime;
	private int outUptimeLast;
	private int outEvents;
	private int outEventsLast;
	private int outErrors;
	private int outErrorsLast;
	
	public UrfaGetStats(UrfaManager manager)
	{
		this.manager = manager;
	}
	/**
	 * Closing in finally releases the invocation whether all seven reads succeed or one of them
	 * throws.
	 */
	public void call() throws UrfaException
	{
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x47);
		try
		{
			invocation.putInt(inCollectorId);
			invocation.invoke();
			outStatus = invocation.getInt();
			outUptime = invocation.getInt();
			outUptimeLast = invocation.getInt();
			outEvents = invocation.getInt();
			outEventsLast = invocation.getInt();
			outErrors = invocation.getInt();
			outErrorsLast = invocation.getInt();
		}
		finally
		{
			invocation.close();
		}
	}
	public void setCollectorId(int inCollectorId)
	{
		if(!invoked)
			this.inCollectorId = inCollectorId;
		else
			throw new IllegalStateException("Already invoked");
	}
	public int getStatus()
	{
		if(invoked)
		{
			return outStatus;
		}
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int getUptime()
	{
		if(invoked)
		{
			return outUptime;
		}
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int getUptimeLast()
	{
		if(invoked)
		{
			return outUptimeLast;
		}
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int getEvents()
	{
		if(invoked)
		{
			return outEvents;
		}
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int getEventsLast()
	{
		if(invoked)
		{
			return outEventsLast;
		}
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int getErrors()
	{
		if(invoked)
		{
			return outErrors;
		}
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int getErrorsLast()
	{
		if(invoked)
		{
			return outErrorsLast;
		}
		else
			throw new IllegalStateException("Didn't invoke");
	}
}
