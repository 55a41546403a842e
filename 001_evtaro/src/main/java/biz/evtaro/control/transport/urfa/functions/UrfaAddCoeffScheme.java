/*
 * Stages header values and four parallel item arrays through setters, then call() writes the
 * header, a count and one group of values per item, invokes, and reads back one integer that
 * getId() returns. Setters work only before call() and getId() only after, as tracked by the
 * invoked flag, so an instance is single-use.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

///////////////////////////////////////////////////////////////
//
// URFA AddCoeffScheme
public class UrfaAddCoeffScheme
{
 
	private UrfaManager manager;
	private boolean invoked=false;

	public UrfaAddCoeffScheme(UrfaManager _manager)
	{
		manager=_manager;
	}

	public void call() throws UrfaException
	{
		// The flag flips before anything is sent, so a failed call() still locks the setters and
		// leaves getId() returning 0.
		invoked=true;
		// Making invocation
		UrfaInvocation inv=manager.startInvocation(18178);

		try
		{

			// Put parameters
 			inv.putInt(inId);
 			inv.putString(inName);
 			inv.putString(inComment);
 			inv.putInt(inCreateDate);
 			inv.putInt(inChangeDate);
 			// The count goes out before the items so the receiver knows how many groups follow,
 			// and it also bounds the loop. Each of the four arrays therefore needs at least
 			// inItemsSize entries, or an ArrayIndexOutOfBoundsException stops the call after
 			// earlier values were already written. With a count of 0, only the count is sent and
 			// the arrays are never read.
 			inv.putInt(inItemsSize);
 			for(int idx1=0;idx1<inItemsSize;idx1++)
 			{
				// Each item is four values taken from the same index, three ints then a double;
				// for inItemsSize 2 the stream after the count is SchemeId1[0], Delay1[0],
				// Duration1[0], Coeff1[0], then the same four at index 1.
				inv.putInt(inSchemeId1[idx1]);
				inv.putInt(inDelay1[idx1]);
				inv.putInt(inDuration1[idx1]);
				inv.putDouble(inCoeff1[idx1]);
			}

			// Invoke
			inv.invoke();

			// Get results
			outId=inv.getInt();

		} finally
		{
			// Closes the invocation on both success and exception paths.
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

	private String inComment;
	public void setComment(String _inComment)
	{
		if(invoked==false)
		{
			inComment=_inComment;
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

	private int inItemsSize;
	public void setItemsSize(int _inItemsSize)
	{
		if(invoked==false)
		{
			inItemsSize=_inItemsSize;
		} else
		{
			throw(new IllegalStateException("Already invoked"));
		}
	}

	/**
	 * The caller's array reference is kept rather than copied, so changes made to that array
	 * before call() show up in what is sent.
	 */
	private int[] inSchemeId1;
	public void setSchemeId1(int[] _inSchemeId1)
	{
		if(invoked==false)
		{
			inSchemeId1=_inSchemeId1;
		} else
		{
			throw(new IllegalStateException("Already invoked"));
		}
	}

	private int[] inDelay1;
	public void setDelay1(int[] _inDelay1)
	{
		if(invoked==false)
		{
			inDelay1=_inDelay1;
		} else
		{
			throw(new IllegalStateException("Already invoked"));
		}
	}

	private int[] inDuration1;
	public void setDuration1(int[] _inDuration1)
	{
		if(invoked==false)
		{
			inDuration1=_inDuration1;
		} else
		{
			throw(new IllegalStateException("Already invoked"));
		}
	}

	private double[] inCoeff1;
	public void setCoeff1(double[] _inCoeff1)
	{
		if(invoked==false)
		{
			inCoeff1=_inCoeff1;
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
