/*
 * Stages an owner id and type plus a list of options, then call() writes the owner, a count and
 * each option as its id, its type code and a value whose form depends on that code; it then
 * invokes and reads back one integer result. Option values come from parallel arrays, and each
 * option reads only the array its type code selects. Setters work only before call() and
 * getResult() only after, as tracked by the invoked flag.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

import java.net.InetAddress;

///////////////////////////////////////////////////////////////
//
// URFA AddDhcpOptions
public class UrfaAddDhcpOptions
{
 
	private UrfaManager manager;
	private boolean invoked=false;

	public UrfaAddDhcpOptions(UrfaManager _manager)
	{
		manager=_manager;
	}

	public void call() throws UrfaException
	{
		// Flipped before the request starts, so a throwing call() still locks the setters.
		invoked=true;
		// Making invocation
		UrfaInvocation inv=manager.startInvocation(4359);

		try
		{

			// Put parameters
 			inv.putInt(inOwnerId);
 			inv.putInt(inOwnerType);
 			// inSize bounds the loop, so inOptionId1 and inDataType1 need at least inSize entries.
 			// A value array only needs an entry at the indexes whose type code selects it.
 			inv.putInt(inSize);
 			for(int idx1=0;idx1<inSize;idx1++)
 			{
				inv.putInt(inOptionId1[idx1]);
				inv.putInt(inDataType1[idx1]);
				// Codes 1 to 4 each write one value from their own array: an int, a string, an
				// address, and a string from inAttrDataHexBin1. A code outside 1 to 5 writes
				// nothing after the id and type.
				if(inDataType1[idx1]==1)
				{
					inv.putInt(inAttrDataInt1[idx1]);
				}
				if(inDataType1[idx1]==2)
				{
					inv.putString(inAttrDataString1[idx1]);
				}
				if(inDataType1[idx1]==3)
				{
					inv.putIpAddress(inAttrDataIp1[idx1]);
				}
				if(inDataType1[idx1]==4)
				{
					inv.putString(inAttrDataHexBin1[idx1]);
				}
				if(inDataType1[idx1]==5)
				{
 					// Code 5 writes a list: its length from inIpArraySize at the option's index,
 					// then that many addresses from row idx1 of inAttrDataIp2. For example, with
 					// inSize 2, types {1, 5} and inIpArraySize {0, 2}, the stream is 2,
 					// OptionId1[0], 1, AttrDataInt1[0], OptionId1[1], 5, 2, AttrDataIp2[1][0],
 					// AttrDataIp2[1][1].
 					inv.putInt(inIpArraySize[idx1]);
					for(int idx2=0;idx2<inIpArraySize[idx1];idx2++)
					{
						inv.putIpAddress(inAttrDataIp2[idx1][idx2]);
					}
				}
			}

			// Invoke
			inv.invoke();

			// Get results
			outResult=inv.getInt();

		} finally
		{
			// Closes the invocation whether invoke() succeeds or throws.
			inv.close();
		}
	}

	private int inOwnerId;
	public void setOwnerId(int _inOwnerId)
	{
		if(invoked==false)
		{
			inOwnerId=_inOwnerId;
		} else
		{
			throw(new IllegalStateException("Already invoked"));
		}
	}

	private int inOwnerType;
	public void setOwnerType(int _inOwnerType)
	{
		if(invoked==false)
		{
			inOwnerType=_inOwnerType;
		} else
		{
			throw(new IllegalStateException("Already invoked"));
		}
	}

	private int inSize;
	public void setSize(int _inSize)
	{
		if(invoked==false)
		{
			inSize=_inSize;
		} else
		{
			throw(new IllegalStateException("Already invoked"));
		}
	}

	private int[] inOptionId1;
	public void setOptionId1(int[] _inOptionId1)
	{
		if(invoked==false)
		{
			inOptionId1=_inOptionId1;
		} else
		{
			throw(new IllegalStateException("Already invoked"));
		}
	}

	private int[] inDataType1;
	public void setDataType1(int[] _inDataType1)
	{
		if(invoked==false)
		{
			inDataType1=_inDataType1;
		} else
		{
			throw(new IllegalStateException("Already invoked"));
		}
	}

	private int[] inAttrDataInt1;
	public void setAttrDataInt1(int[] _inAttrDataInt1)
	{
		if(invoked==false)
		{
			inAttrDataInt1=_inAttrDataInt1;
		} else
		{
			throw(new IllegalStateException("Already invoked"));
		}
	}

	private String[] inAttrDataString1;
	public void setAttrDataString1(String[] _inAttrDataString1)
	{
		if(invoked==false)
		{
			inAttrDataString1=_inAttrDataString1;
		} else
		{
			throw(new IllegalStateException("Already invoked"));
		}
	}

	private InetAddress[] inAttrDataIp1;
	public void setAttrDataIp1(InetAddress[] _inAttrDataIp1)
	{
		if(invoked==false)
		{
			inAttrDataIp1=_inAttrDataIp1;
		} else
		{
			throw(new IllegalStateException("Already invoked"));
		}
	}

	private String[] inAttrDataHexBin1;
	public void setAttrDataHexBin1(String[] _inAttrDataHexBin1)
	{
		if(invoked==false)
		{
			inAttrDataHexBin1=_inAttrDataHexBin1;
		} else
		{
			throw(new IllegalStateException("Already invoked"));
		}
	}

	private int[] inIpArraySize;
	public void setIpArraySize(int[] _inIpArraySize)
	{
		if(invoked==false)
		{
			inIpArraySize=_inIpArraySize;
		} else
		{
			throw(new IllegalStateException("Already invoked"));
		}
	}

	private InetAddress[][] inAttrDataIp2;
	public void setAttrDataIp2(InetAddress[][] _inAttrDataIp2)
	{
		if(invoked==false)
		{
			inAttrDataIp2=_inAttrDataIp2;
		} else
		{
			throw(new IllegalStateException("Already invoked"));
		}
	}

	/**
	 * Holds the single integer read after invoke(); it remains 0 if call() threw before reading
	 * it.
	 */
	private int outResult;
	public int getResult()
	{
		if(invoked!=false)
		{
			return(outResult);
		} else
		{
			throw(new IllegalStateException("Didn't invoke"));
		}
	}
}
