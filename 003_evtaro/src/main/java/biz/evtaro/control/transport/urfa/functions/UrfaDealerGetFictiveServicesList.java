/*
 * Runs a remote call with no input and reads a list of service entries into parallel arrays of
 * ids, names, types and comments. Each entry starts with an id; for an id of -1 call() reads
 * nothing more and fills the slot with an empty name, type 0 and an empty comment. Getters work
 * only after call() has started and throw IllegalStateException before it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Function wrapper.
 */
public class UrfaDealerGetFictiveServicesList 
{
	private UrfaManager manager;

	private boolean invoked;
	
	// parameters
	
	private int          outServicesSize;
	/**
	 * Holds the id of the last entry read, not a per-entry value; after a full read it equals the
	 * final element of the id array, and it stays 0 when the list is empty.
	 */
	private int          outServiceId;
	private int[]        outServiceIdArray1;
	private String[]     outServiceName1;
	private int[]        outServiceType1;
	private String[]     outComment1;

	public UrfaDealerGetFictiveServicesList(UrfaManager manager) 
	{
		this.manager = manager;
	}

	public void call() throws UrfaException
	{
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x70000023);
		try
		{
			
			invocation.invoke();
			
			outServicesSize = invocation.getInt();
			
			outServiceIdArray1 = new int[outServicesSize];
			outServiceName1 = new String[outServicesSize];
			outServiceType1 = new int[outServicesSize];
			outComment1 = new String[outServicesSize];
			outServiceName1 = new String[outServicesSize];
			outServiceType1 = new int[outServicesSize];
			outComment1 = new String[outServicesSize];
			// For a reply of count 2 with ids 5 and -1, the loop reads id 5, a string, an int and
			// a string, then only the id -1, leaving index 1 with an empty name, type 0 and an
			// empty comment.
			for(int i = 0; i < outServicesSize; i++)
			{
				outServiceId = invocation.getInt();
				outServiceIdArray1[i] = outServiceId;
				// Only an id other than -1 is followed by name, type and comment reads; a -1 entry
				// consumes just its id from the reply.
				if(outServiceId != -1)
				{
				outServiceName1[i] = invocation.getString();
				outServiceType1[i] = invocation.getInt();
				outComment1[i] = invocation.getString();
				}
				// Placeholders give -1 entries an empty name and comment instead of leaving those
				// slots null.
				if(outServiceId == -1)
				{
				outServiceName1[i] = "";
				outServiceType1[i] = 0;
				outComment1[i] = "";
				}
			}
			
		}
		finally
		{
			invocation.close();
		}
	}
	
	public int getServicesSize() 
	{	
		if(invoked)
		{
			return outServicesSize;	
		}
		else
		{
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public int getServiceId() 
	{	
		if(invoked)
		{
			return outServiceId;	
		}
		else
		{
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public int[] getServiceIdArray1() 
	{	
		if(invoked)
		{
			return outServiceIdArray1;	
		}
		else
		{
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public String[] getServiceName1() 
	{	
		if(invoked)
		{
			return outServiceName1;	
		}
		else
		{
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public int[] getServiceType1() 
	{	
		if(invoked)
		{
			return outServiceType1;	
		}
		else
		{
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public String[] getComment1() 
	{	
		if(invoked)
		{
			return outComment1;	
		}
		else
		{
			throw new IllegalStateException("Didn't invoke");
		}
	}
}
