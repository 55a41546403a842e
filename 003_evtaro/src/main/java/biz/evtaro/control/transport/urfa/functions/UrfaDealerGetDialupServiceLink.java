/*
 * Wraps one remote call made through UrfaManager: a caller sets the single integer input, runs
 * call(), then reads the results through getters. call() starts an invocation, writes the input,
 * invokes it, and reads fifteen values back in a fixed order (integers plus four strings) into the
 * out fields, closing the invocation in a finally block. The invoked flag splits the object into
 * two phases: the setter throws IllegalStateException once call() has begun, and every getter
 * throws until it has.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Function wrapper.
 */
public class UrfaDealerGetDialupServiceLink 
{
	/**
	 * Stored by the constructor as given; call() opens its invocation through it each time it
	 * runs.
	 */
	private UrfaManager manager;

	/**
	 * Set at the start of call() and never reset, so it gates both the setter and all getters.
	 */
	private boolean invoked;
	
	// parameters
	
	private int          inSlinkId;
	/**
	 * The fields from here down are filled only by call(), in the order they are read from the
	 * reply; before that they hold Java defaults of 0 or null.
	 */
	private int          outSid;
	private int          outTariffLinkId;
	private int          outIsBlocked;
	private int          outDiscountPeriodId;
	private int          outStartDate;
	private int          outExpireDate;
	private String       outLogin;
	private String       outPassword;
	private String       outAllowedCid;
	private String       outAllowedCsid;
	private int          outCallbackEnabled;
	private int          outIsUnabonPeriod;
	private int          outIsUnprepayPeriod;
	private int          outTariffId;
	private int          outParentId;

	public UrfaDealerGetDialupServiceLink(UrfaManager manager) 
	{
		this.manager = manager;
	}

	public void call() throws UrfaException
	{
		// The flag is raised before startInvocation, so if anything below throws, the setter still
		// refuses new input and getters return whatever fields were read before the failure, with
		// 0 or null for the rest.
		invoked = true;
		// The invocation is obtained outside the try, so if startInvocation itself throws there is
		// no invocation to close.
		UrfaInvocation invocation = manager.startInvocation(0x7000001B);
		try
		{
			// The only request value; it has to be written before invoke() sends the request.
			invocation.putInt(inSlinkId);
			
			invocation.invoke();
			
			// The reply is consumed sequentially, so these reads must keep this exact order;
			// moving one line would put each later value into the wrong field.
			outSid = invocation.getInt();
			if(outSid == 0){} // empty check, has no effect
			
			outTariffLinkId = invocation.getInt();
			outIsBlocked = invocation.getInt();
			outDiscountPeriodId = invocation.getInt();
			outStartDate = invocation.getInt();
			outExpireDate = invocation.getInt();
			outLogin = invocation.getString();
			outPassword = invocation.getString();
			outAllowedCid = invocation.getString();
			outAllowedCsid = invocation.getString();
			outCallbackEnabled = invocation.getInt();
			outIsUnabonPeriod = invocation.getInt();
			outIsUnprepayPeriod = invocation.getInt();
			outTariffId = invocation.getInt();
			outParentId = invocation.getInt();
		}
		finally
		{
			// Runs whether the reply was read fully or an exception escaped, so the invocation is
			// always released.
			invocation.close();
		}
	}
	
	/**
	 * Accepted only before call(); afterwards the value has already been sent, so this throws
	 * IllegalStateException.
	 */
	public void setSlinkId(int slinkId) 
	{	
		if(!invoked)
		{
			inSlinkId = slinkId;
            		
		}
		else
		{
			throw new IllegalStateException("Already invoked");
		}
	}
	

	/**
	 * Like every getter in this class, returns the stored field once call() has started and throws
	 * IllegalStateException before it.
	 */
	public int getSid() 
	{	
		if(invoked)
		{
			return outSid;	
		}
		else
		{
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public int getTariffLinkId() 
	{	
		if(invoked)
		{
			return outTariffLinkId;	
		}
		else
		{
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public int getIsBlocked() 
	{	
		if(invoked)
		{
			return outIsBlocked;	
		}
		else
		{
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public int getDiscountPeriodId() 
	{	
		if(invoked)
		{
			return outDiscountPeriodId;	
		}
		else
		{
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public int getStartDate() 
	{	
		if(invoked)
		{
			return outStartDate;	
		}
		else
		{
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public int getExpireDate() 
	{	
		if(invoked)
		{
			return outExpireDate;	
		}
		else
		{
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public String getLogin() 
	{	
		if(invoked)
		{
			return outLogin;	
		}
		else
		{
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public String getPassword() 
	{	
		if(invoked)
		{
			return outPassword;	
		}
		else
		{
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public String getAllowedCid() 
	{	
		if(invoked)
		{
			return outAllowedCid;	
		}
		else
		{
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public String getAllowedCsid() 
	{	
		if(invoked)
		{
			return outAllowedCsid;	
		}
		else
		{
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public int getCallbackEnabled() 
	{	
		if(invoked)
		{
			return outCallbackEnabled;	
		}
		else
		{
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public int getIsUnabonPeriod() 
	{	
		if(invoked)
		{
			return outIsUnabonPeriod;	
		}
		else
		{
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public int getIsUnprepayPeriod() 
	{	
		if(invoked)
		{
			return outIsUnprepayPeriod;	
		}
		else
		{
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public int getTariffId() 
	{	
		if(invoked)
		{
			return outTariffId;	
		}
		else
		{
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public int getParentId() 
	{	
		if(invoked)
		{
			return outParentId;	
		}
		else
		{
			throw new IllegalStateException("Didn't invoke");
		}
	}
}
