/*
 * Stages seven integers through setters, then call() opens an invocation on the manager with a
 * fixed function code, writes them in a fixed order, runs it and reads back one integer that
 * getId() returns. One invoked flag is shared by every setter and the getter: setters work only
 * before call() and the getter only after, so each instance makes a single request.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

///////////////////////////////////////////////////////////////
//
// URFA AddCoeffScheduleLink
public class UrfaAddCoeffScheduleLink
{
 
	private UrfaManager manager;
	private boolean invoked=false;

	public UrfaAddCoeffScheduleLink(UrfaManager _manager)
	{
		manager=_manager;
	}

	/**
	 * invoked is set before the invocation is started, so once call() is entered, even if it then
	 * throws, setters reject changes and getId() returns whatever outId holds, which is 0 if no
	 * reply was read.
	 */
	public void call() throws UrfaException
	{
		invoked=true;
		// Making invocation
		UrfaInvocation inv=manager.startInvocation(18194);

		try
		{

			// Put parameters
 			inv.putInt(inId);
 			// The write order is the layout the remote side reads, so reordering these lines or
 			// adding a value shifts every later field.
 			inv.putInt(inSchemeId);
 			inv.putInt(inSlinkId);
 			inv.putInt(inScheduleId);
 			inv.putInt(inChangePolicy);
 			inv.putInt(inCreateDate);
 			inv.putInt(inChangeDate);

			// Invoke
			inv.invoke();

			// Get results
			outId=inv.getInt();

		} finally
		{
			// Runs on both the normal and the exception path, so the invocation is closed even
			// when invoke() or getInt() throws.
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

	private int inSchemeId;
	public void setSchemeId(int _inSchemeId)
	{
		if(invoked==false)
		{
			inSchemeId=_inSchemeId;
		} else
		{
			throw(new IllegalStateException("Already invoked"));
		}
	}

	private int inSlinkId;
	public void setSlinkId(int _inSlinkId)
	{
		if(invoked==false)
		{
			inSlinkId=_inSlinkId;
		} else
		{
			throw(new IllegalStateException("Already invoked"));
		}
	}

	private int inScheduleId;
	public void setScheduleId(int _inScheduleId)
	{
		if(invoked==false)
		{
			inScheduleId=_inScheduleId;
		} else
		{
			throw(new IllegalStateException("Already invoked"));
		}
	}

	private int inChangePolicy;
	public void setChangePolicy(int _inChangePolicy)
	{
		if(invoked==false)
		{
			inChangePolicy=_inChangePolicy;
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
