/*
 * Sends one house id through a remote call and reads back a list of pairs, each an integer and a
 * string, into two parallel arrays. The house id must be set before call(); once call() starts the
 * setter throws, and the getters throw until it has started.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Function wrapper.
 */
public class UrfaDealerGetFreeIpsForHouse 
{
	private UrfaManager manager;

	private boolean invoked;
	
	// parameters
	
	private int          inHouseId;
	private int          outIpsSize;
	private int[]        outIpsIp1;
	private String[]     outZoneName1;

	public UrfaDealerGetFreeIpsForHouse(UrfaManager manager) 
	{
		this.manager = manager;
	}

	public void call() throws UrfaException
	{
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x7000004D);
		try
		{
			invocation.putInt(inHouseId);
			
			invocation.invoke();
			
			// The count sizes both arrays; a count of 0 gives empty arrays and ends reading.
			outIpsSize = invocation.getInt();
			
			outIpsIp1 = new int[outIpsSize];
			outZoneName1 = new String[outIpsSize];
			for(int i = 0; i < outIpsSize; i++)
			{
				// Integer first, then string, for each pair; the integer is stored exactly as
				// read, with no conversion.
				outIpsIp1[i] = invocation.getInt();
				outZoneName1[i] = invocation.getString();
			}
			
		}
		finally
		{
			invocation.close();
		}
	}
	
	public void setHouseId(int houseId) 
	{	
		if(!invoked)
		{
			inHouseId = houseId;
            		
		}
		else
		{
			throw new IllegalStateException("Already invoked");
		}
	}
	

	public int getIpsSize() 
	{	
		if(invoked)
		{
			return outIpsSize;	
		}
		else
		{
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public int[] getIpsIp1() 
	{	
		if(invoked)
		{
			return outIpsIp1;	
		}
		else
		{
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public String[] getZoneName1() 
	{	
		if(invoked)
		{
			return outZoneName1;	
		}
		else
		{
			throw new IllegalStateException("Didn't invoke");
		}
	}
}
