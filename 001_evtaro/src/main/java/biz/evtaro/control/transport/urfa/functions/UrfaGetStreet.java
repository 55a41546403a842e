/*
 * Looks up one street by id through UrfaManager: set the id, run call(), then read back an id and
 * four location strings through getters. The reply is read as one int followed by the country,
 * region, city and street strings in that order.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetStreet
{
	private UrfaManager manager;
	private boolean invoked = false;
	private int inStreetId;
	private int outStreetId;
	private String outCountry;
	private String outRegion;
	private String outCity;
	private String outStreet;
	
	public UrfaGetStreet(UrfaManager manager)
	{
		this.manager = manager;
	}
	/**
	 * The id sent and the id read back are separate fields; getStreetId returns the one from the
	 * reply, not the value passed to setStreetId.
	 */
	public void call() throws UrfaException
	{
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x2818);
		try
		{
			invocation.putInt(inStreetId);
			invocation.invoke();
			outStreetId = invocation.getInt();
			outCountry = invocation.getString();
			outRegion = invocation.getString();
			outCity = invocation.getString();
			outStreet = invocation.getString();
		}
		finally
		{
			invocation.close();
		}
	}
	/**
	 * Refused with IllegalStateException once call() has run, since the id has already been sent.
	 */
	public void setStreetId(int inStreetId)
	{
		if(!invoked)
			this.inStreetId = inStreetId;
		else
			throw new IllegalStateException("Already invoked");
	}
	public int getStreetId()
	{
		if(invoked)
		{
			return outStreetId;
		}
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public String getCountry()
	{
		if(invoked)
		{
			return outCountry;
		}
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public String getRegion()
	{
		if(invoked)
		{
			return outRegion;
		}
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public String getCity()
	{
		if(invoked)
		{
			return outCity;
		}
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public String getStreet()
	{
		if(invoked)
		{
			return outStreet;
		}
		else
			throw new IllegalStateException("Didn't invoke");
	}
}
