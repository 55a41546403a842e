/*
 * Stages login strings, an IPv4 and an IPv6 address each followed by a mask, ten descriptive
 * strings and a list of group ids, then call() writes them in that order, invokes, and reads back
 * one integer that getDealerId() returns. The group list goes out as a count followed by the ids,
 * and the count can be filled in from the array during call(). The invoked flag lets setters work
 * only before call() and the getter only after, so an instance serves one request.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

import java.net.InetAddress;

///////////////////////////////////////////////////////////////
//
// URFA AddDealer
public class UrfaAddDealer
{
 
	private UrfaManager manager;
	private boolean invoked=false;

	public UrfaAddDealer(UrfaManager _manager)
	{
		manager=_manager;
	}

	public void call() throws UrfaException
	{
		// invoked flips before the invocation starts, so after any call(), even one that throws,
		// every setter rejects changes.
		invoked=true;
		// Making invocation
		UrfaInvocation inv=manager.startInvocation(77825);

		try
		{

			// Put parameters
 			inv.putString(inLogin);
 			inv.putString(inPassword);
 			inv.putIpAddress(inIpAddress4);
 			inv.putInt(inMask4);
 			inv.putIpAddress(inIpAddress6);
 			inv.putInt(inMask6);
 			inv.putString(inFullName);
 			inv.putString(inActAddress);
 			inv.putString(inPassport);
 			inv.putString(inWorkTel);
 			inv.putString(inHomeTel);
 			inv.putString(inMobTel);
 			inv.putString(inWebPage);
 			inv.putString(inIcqNumber);
 			inv.putString(inEmail);
 			inv.putString(inComments);
 			// A count of 0 (the default when setGroupsCount is never called) is replaced by the
 			// array length. For example, groups {5, 7} with no count put 2, 5, 7 on the wire. This
 			// overwrites the field, and inGroupId1 must be set because its length is read here. A
 			// non-zero count is sent as given.
 			if(inGroupsCount==0)
 			{
 				inGroupsCount=inGroupId1.length;
 			}
 			inv.putInt(inGroupsCount);
 			// The loop runs over the whole array rather than over the count, so every element is
 			// written whatever count preceded it.
 			for(int idx1=0;idx1<inGroupId1.length;idx1++)
 			{
				inv.putInt(inGroupId1[idx1]);
			}

			// Invoke
			inv.invoke();

			// Get results
			outDealerId=inv.getInt();
			if(outDealerId==0)
			{
			}

		} finally
		{
			// Closes the invocation on both success and exception paths.
			inv.close();
		}
	}

	/**
	 * Login and password have no default, unlike the descriptive strings, and stay null unless
	 * set; the same holds for both addresses.
	 */
	private String inLogin;
	public void setLogin(String _inLogin)
	{
		if(invoked==false)
		{
			inLogin=_inLogin;
		} else
		{
			throw(new IllegalStateException("Already invoked"));
		}
	}

	private String inPassword;
	public void setPassword(String _inPassword)
	{
		if(invoked==false)
		{
			inPassword=_inPassword;
		} else
		{
			throw(new IllegalStateException("Already invoked"));
		}
	}

	private InetAddress inIpAddress4;
	public void setIpAddress4(InetAddress _inIpAddress4)
	{
		if(invoked==false)
		{
			inIpAddress4=_inIpAddress4;
		} else
		{
			throw(new IllegalStateException("Already invoked"));
		}
	}

	private int inMask4;
	public void setMask4(int _inMask4)
	{
		if(invoked==false)
		{
			inMask4=_inMask4;
		} else
		{
			throw(new IllegalStateException("Already invoked"));
		}
	}

	private InetAddress inIpAddress6;
	public void setIpAddress6(InetAddress _inIpAddress6)
	{
		if(invoked==false)
		{
			inIpAddress6=_inIpAddress6;
		} else
		{
			throw(new IllegalStateException("Already invoked"));
		}
	}

	private int inMask6;
	public void setMask6(int _inMask6)
	{
		if(invoked==false)
		{
			inMask6=_inMask6;
		} else
		{
			throw(new IllegalStateException("Already invoked"));
		}
	}

	/**
	 * These descriptive strings start as empty strings, so any the caller leaves unset are sent as
	 * empty text rather than null.
	 */
	private String inFullName="";
	public void setFullName(String _inFullName)
	{
		if(invoked==false)
		{
			inFullName=_inFullName;
		} else
		{
			throw(new IllegalStateException("Already invoked"));
		}
	}

	private String inActAddress="";
	public void setActAddress(String _inActAddress)
	{
		if(invoked==false)
		{
			inActAddress=_inActAddress;
		} else
		{
			throw(new IllegalStateException("Already invoked"));
		}
	}

	private String inPassport="";
	public void setPassport(String _inPassport)
	{
		if(invoked==false)
		{
			inPassport=_inPassport;
		} else
		{
			throw(new IllegalStateException("Already invoked"));
		}
	}

	private String inWorkTel="";
	public void setWorkTel(String _inWorkTel)
	{
		if(invoked==false)
		{
			inWorkTel=_inWorkTel;
		} else
		{
			throw(new IllegalStateException("Already invoked"));
		}
	}

	private String inHomeTel="";
	public void setHomeTel(String _inHomeTel)
	{
		if(invoked==false)
		{
			inHomeTel=_inHomeTel;
		} else
		{
			throw(new IllegalStateException("Already invoked"));
		}
	}

	private String inMobTel="";
	public void setMobTel(String _inMobTel)
	{
		if(invoked==false)
		{
			inMobTel=_inMobTel;
		} else
		{
			throw(new IllegalStateException("Already invoked"));
		}
	}

	private String inWebPage="";
	public void setWebPage(String _inWebPage)
	{
		if(invoked==false)
		{
			inWebPage=_inWebPage;
		} else
		{
			throw(new IllegalStateException("Already invoked"));
		}
	}

	private String inIcqNumber="";
	public void setIcqNumber(String _inIcqNumber)
	{
		if(invoked==false)
		{
			inIcqNumber=_inIcqNumber;
		} else
		{
			throw(new IllegalStateException("Already invoked"));
		}
	}

	private String inEmail="";
	public void setEmail(String _inEmail)
	{
		if(invoked==false)
		{
			inEmail=_inEmail;
		} else
		{
			throw(new IllegalStateException("Already invoked"));
		}
	}

	private String inComments="";
	public void setComments(String _inComments)
	{
		if(invoked==false)
		{
			inComments=_inComments;
		} else
		{
			throw(new IllegalStateException("Already invoked"));
		}
	}

	/**
	 * The default 0 is the value call() reads as "take the count from inGroupId1.length".
	 */
	private int inGroupsCount;
	public void setGroupsCount(int _inGroupsCount)
	{
		if(invoked==false)
		{
			inGroupsCount=_inGroupsCount;
		} else
		{
			throw(new IllegalStateException("Already invoked"));
		}
	}

	/**
	 * The caller's array reference is kept, not copied; it has to be set before call() because
	 * call() reads its length unconditionally.
	 */
	private int[] inGroupId1;
	public void setGroupId1(int[] _inGroupId1)
	{
		if(invoked==false)
		{
			inGroupId1=_inGroupId1;
		} else
		{
			throw(new IllegalStateException("Already invoked"));
		}
	}

	private int outDealerId;
	public int getDealerId()
	{
		if(invoked!=false)
		{
			return(outDealerId);
		} else
		{
			throw(new IllegalStateException("Didn't invoke"));
		}
	}
}
