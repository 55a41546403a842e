/*
 * Retrieves the full street list in one exchange through UrfaManager, with no input sent. call()
 * reads a count, then that many records into five parallel arrays that share one index. Getters
 * hand out those arrays after call() and throw IllegalStateException before it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetStreetsList
{
	private UrfaManager manager;
	private boolean invoked = false;
	private int outStreetsSize;
	private int[] outStreetId1;
	private String[] outCountry1;
	private String[] outRegion1;
	private String[] outCity1;
	private String[] outStreet1;
	
	public UrfaGetStreetsList(UrfaManager manager)
	{
		this.manager = manager;
	}
	/**
	 * invoke() follows startInvocation directly because this request sends no parameters.
	 */
	public void call() throws UrfaException
	{
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x2816);
		try
		{
			invocation.invoke();
			outStreetsSize = invocation.getInt();
			// The count sizes all five arrays, and 0 leaves them empty; with 3, the loop consumes
			// fifteen values, one int and four strings per street.
			outStreetId1 = new int[outStreetsSize];
			outCountry1 = new String[outStreetsSize];
			outRegion1 = new String[outStreetsSize];
			outCity1 = new String[outStreetsSize];
			outStreet1 = new String[outStreetsSize];
			for(int i=0;i<outStreetsSize;i++)
			{
				outStreetId1[i] = invocation.getInt();
				outCountry1[i] = invocation.getString();
				outRegion1[i] = invocation.getString();
				outCity1[i] = invocation.getString();
				outStreet1[i] = invocation.getString();
			}
		}
		finally
		{
			invocation.close();
		}
	}
	public int getStreetsSize()
	{
		if(invoked)
		{
			return outStreetsSize;
		}
		else
			throw new IllegalStateException("Didn't invoke");
	}
	/**
	 * Returns the stored array itself, so edits made by the caller are visible to later getter
	 * calls.
	 */
	public int[] getStreetId1()
	{
		if(invoked)
		{
			return outStreetId1;
		}
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public String[] getCountry1()
	{
		if(invoked)
		{
			return outCountry1;
		}
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public String[] getRegion1()
	{
		if(invoked)
		{
			return outRegion1;
		}
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public String[] getCity1()
	{
		if(invoked)
		{
			return outCity1;
		}
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public String[] getStreet1()
	{
		if(invoked)
		{
			return outStreet1;
		}
		else
			throw new IllegalStateException("Didn't invoke");
	}
}
