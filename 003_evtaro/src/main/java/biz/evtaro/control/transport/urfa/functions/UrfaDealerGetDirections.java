/*
 * Runs a remote call with no input and unpacks its reply as a count followed by that many records,
 * each an integer, two strings and an integer, into four parallel arrays indexed by record.
 * Getters expose the count and arrays only after call() has started, throwing
 * IllegalStateException before it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Function wrapper.
 */
public class UrfaDealerGetDirections 
{
	private UrfaManager manager;

	private boolean invoked;
	
	// parameters
	
	private int          outCount;
	private int[]        outId1;
	private String[]     outPrefix1;
	private String[]     outName1;
	private int[]        outCreateDate1;

	public UrfaDealerGetDirections(UrfaManager manager) 
	{
		this.manager = manager;
	}

	public void call() throws UrfaException
	{
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x70000041);
		try
		{
			
			invocation.invoke();
			
			// This count sizes every array, so record i lands at index i of all four; a count of 0
			// yields empty arrays and no further reads.
			outCount = invocation.getInt();
			
			outId1 = new int[outCount];
			outPrefix1 = new String[outCount];
			outName1 = new String[outCount];
			outCreateDate1 = new int[outCount];
			// Each pass reads one record's four values in reply order.
			for(int i = 0; i < outCount; i++)
			{
				outId1[i] = invocation.getInt();
				outPrefix1[i] = invocation.getString();
				outName1[i] = invocation.getString();
				outCreateDate1[i] = invocation.getInt();
			}
			
		}
		finally
		{
			invocation.close();
		}
	}
	
	public int getCount() 
	{	
		if(invoked)
		{
			return outCount;	
		}
		else
		{
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	/**
	 * Returns the stored array itself, so changes made by the caller are seen by later getter
	 * calls.
	 */
	public int[] getId1() 
	{	
		if(invoked)
		{
			return outId1;	
		}
		else
		{
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public String[] getPrefix1() 
	{	
		if(invoked)
		{
			return outPrefix1;	
		}
		else
		{
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public String[] getName1() 
	{	
		if(invoked)
		{
			return outName1;	
		}
		else
		{
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public int[] getCreateDate1() 
	{	
		if(invoked)
		{
			return outCreateDate1;	
		}
		else
		{
			throw new IllegalStateException("Didn't invoke");
		}
	}
}
