/*
 * Stages five addresses, a domain name string, three integers and a list of address ranges, then
 * call() writes them in that order, invokes, and reads back one integer that getId() returns.
 * Ranges are sent as a count followed by first/last pairs drawn from two parallel arrays. The
 * invoked flag lets setters work only before call() and getId() only after, so each instance makes
 * one request.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

import java.net.InetAddress;

///////////////////////////////////////////////////////////////
//
// URFA AddDhcpPool
public class UrfaAddDhcpPool
{
 
	private UrfaManager manager;
	private boolean invoked=false;

	public UrfaAddDhcpPool(UrfaManager _manager)
	{
		manager=_manager;
	}

	public void call() throws UrfaException
	{
		// invoked flips before the invocation is opened, so after any call(), even a failing one,
		// the setters refuse changes and getId() answers with 0 if no reply was read.
		invoked=true;
		// Making invocation
		UrfaInvocation inv=manager.startInvocation(1793);

		try
		{

			// Put parameters
 			inv.putIpAddress(inGateway);
 			// The fixed write order is the layout the remote side parses; moving any line here
 			// shifts all later fields.
 			inv.putIpAddress(inNetmask);
 			inv.putIpAddress(inDns1Server);
 			inv.putIpAddress(inDns2Server);
 			inv.putIpAddress(inNtpServer);
 			inv.putString(inDomainName);
 			inv.putInt(inBlockPoolId);
 			inv.putInt(inLeaseTime);
 			inv.putInt(inFlags);
 			// The count is sent first and bounds the loop, so inFirstAddr and inLastAddr each need
 			// at least inRangesSize entries. With a count of 0, neither array is read and both may
 			// stay unset.
 			inv.putInt(inRangesSize);
 			for(int idx1=0;idx1<inRangesSize;idx1++)
 			{
				// Addresses alternate first, last per range: for inRangesSize 2 the stream after
				// the count is FirstAddr[0], LastAddr[0], FirstAddr[1], LastAddr[1].
				inv.putIpAddress(inFirstAddr[idx1]);
				inv.putIpAddress(inLastAddr[idx1]);
			}

			// Invoke
			inv.invoke();

			// Get results
			outId=inv.getInt();

		} finally
		{
			// Closes the invocation on both the normal and the exception path.
			inv.close();
		}
	}

	private InetAddress inGateway;
	public void setGateway(InetAddress _inGateway)
	{
		if(invoked==false)
		{
			inGateway=_inGateway;
		} else
		{
			throw(new IllegalStateException("Already invoked"));
		}
	}

	private InetAddress inNetmask;
	public void setNetmask(InetAddress _inNetmask)
	{
		if(invoked==false)
		{
			inNetmask=_inNetmask;
		} else
		{
			throw(new IllegalStateException("Already invoked"));
		}
	}

	private InetAddress inDns1Server;
	public void setDns1Server(InetAddress _inDns1Server)
	{
		if(invoked==false)
		{
			inDns1Server=_inDns1Server;
		} else
		{
			throw(new IllegalStateException("Already invoked"));
		}
	}

	private InetAddress inDns2Server;
	public void setDns2Server(InetAddress _inDns2Server)
	{
		if(invoked==false)
		{
			inDns2Server=_inDns2Server;
		} else
		{
			throw(new IllegalStateException("Already invoked"));
		}
	}

	private InetAddress inNtpServer;
	public void setNtpServer(InetAddress _inNtpServer)
	{
		if(invoked==false)
		{
			inNtpServer=_inNtpServer;
		} else
		{
			throw(new IllegalStateException("Already invoked"));
		}
	}

	private String inDomainName;
	public void setDomainName(String _inDomainName)
	{
		if(invoked==false)
		{
			inDomainName=_inDomainName;
		} else
		{
			throw(new IllegalStateException("Already invoked"));
		}
	}

	private int inBlockPoolId;
	public void setBlockPoolId(int _inBlockPoolId)
	{
		if(invoked==false)
		{
			inBlockPoolId=_inBlockPoolId;
		} else
		{
			throw(new IllegalStateException("Already invoked"));
		}
	}

	private int inLeaseTime;
	public void setLeaseTime(int _inLeaseTime)
	{
		if(invoked==false)
		{
			inLeaseTime=_inLeaseTime;
		} else
		{
			throw(new IllegalStateException("Already invoked"));
		}
	}

	private int inFlags;
	public void setFlags(int _inFlags)
	{
		if(invoked==false)
		{
			inFlags=_inFlags;
		} else
		{
			throw(new IllegalStateException("Already invoked"));
		}
	}

	private int inRangesSize;
	public void setRangesSize(int _inRangesSize)
	{
		if(invoked==false)
		{
			inRangesSize=_inRangesSize;
		} else
		{
			throw(new IllegalStateException("Already invoked"));
		}
	}

	/**
	 * The caller's array reference is stored, not copied, so edits to it before call() change what
	 * is sent.
	 */
	private InetAddress[] inFirstAddr;
	public void setFirstAddr(InetAddress[] _inFirstAddr)
	{
		if(invoked==false)
		{
			inFirstAddr=_inFirstAddr;
		} else
		{
			throw(new IllegalStateException("Already invoked"));
		}
	}

	private InetAddress[] inLastAddr;
	public void setLastAddr(InetAddress[] _inLastAddr)
	{
		if(invoked==false)
		{
			inLastAddr=_inLastAddr;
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
