/*
 * Sends two integers, an entity type and an entity id, through a remote call and reads back a
 * single string. Inputs are set before call() and the result read after it; the invoked flag makes
 * both setters throw once call() has started and the getter throw before it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Function wrapper.
 */
public class UrfaDealerGetEntityNameById 
{
	private UrfaManager manager;

	private boolean invoked;
	
	// parameters
	
	private int          inEntityType;
	private int          inEntityId;
	private String       outEntityName;

	public UrfaDealerGetEntityNameById(UrfaManager manager) 
	{
		this.manager = manager;
	}

	public void call() throws UrfaException
	{
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x70000050);
		try
		{
			// Type is written before id; the order of these putInt calls fixes the order of values
			// in the request.
			invocation.putInt(inEntityType);
			invocation.putInt(inEntityId);
			
			invocation.invoke();
			
			outEntityName = invocation.getString();
		}
		finally
		{
			invocation.close();
		}
	}
	
	public void setEntityType(int entityType) 
	{	
		if(!invoked)
		{
			inEntityType = entityType;
            		
		}
		else
		{
			throw new IllegalStateException("Already invoked");
		}
	}
	

	public void setEntityId(int entityId) 
	{	
		if(!invoked)
		{
			inEntityId = entityId;
            		
		}
		else
		{
			throw new IllegalStateException("Already invoked");
		}
	}
	

	/**
	 * Null until call() has read the reply.
	 */
	public String getEntityName() 
	{	
		if(invoked)
		{
			return outEntityName;	
		}
		else
		{
			throw new IllegalStateException("Didn't invoke");
		}
	}
}
