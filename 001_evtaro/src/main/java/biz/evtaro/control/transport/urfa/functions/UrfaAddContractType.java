/*
 * Stages an id, a name string and two integers, then call() writes them in that order under a
 * fixed function code, invokes, and reads back one integer that getId() returns. The invoked flag
 * lets setters work only before call() and getId() only after, so each instance makes one request.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

///////////////////////////////////////////////////////////////
//
// URFA AddContractType
public class UrfaAddContractType
{
 
	private UrfaManager manager;
	private boolean invoked=false;

	public UrfaAddContractType(UrfaManager _manager)
	{
		manager=_manager;
	}

	public void call() throws UrfaException
	{
		// Set at entry, so even a call() that throws locks the setters and lets getId() return 0.
		invoked=true;
		// Making invocation
		UrfaInvocation inv=manager.startInvocation(18434);

		try
		{

			// Put parameters
 			inv.putInt(inId);
 			// The order id, name, then the two integers is the layout the remote side reads.
 			inv.putString(inName);
 			inv.putInt(inCreateDate);
 			inv.putInt(inChangeDate);

			// Invoke
			inv.invoke();

			// Get results
			outId=inv.getInt();

		} finally
		{
			// Closes the invocation whether the request succeeds or throws.
			inv.close();
		}
	}

	private int inId;
	public void setId(int _inId)
	{
		if(invoked==false)
		{
			inId=_inId;
		} else
		{
			throw(new IllegalStateException("Already invoked"));
		}
	}

	private String inName;
	public void setName(String _inName)
	{
		if(invoked==false)
		{
			inName=_inName;
		} else
		{
			throw(new IllegalStateException("Already invoked"));
		}
	}

	private int inCreateDate;
	public void setCreateDate(int _inCreateDate)
	{
		if(invoked==false)
		{
			inCreateDate=_inCreateDate;
		} else
		{
			throw(new IllegalStateException("Already invoked"));
		}
	}

	private int inChangeDate;
	public void setChangeDate(int _inChangeDate)
	{
		if(invoked==false)
		{
			inChangeDate=_inChangeDate;
		} else
		{
			throw(new IllegalStateException("Already invoked"));
		}
	}

	private int outId;
	public int getId()
	{
		if(invoked!=false)
		{
			return(outId);
		} else
		{
			throw(new IllegalStateException("Didn't invoke"));
		}
	}
}
