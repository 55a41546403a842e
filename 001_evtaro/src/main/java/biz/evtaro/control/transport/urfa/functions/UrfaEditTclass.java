/*
 * Packs the arguments of one remote URFA procedure, picked by a fixed code, into a UrfaInvocation
 * obtained from a UrfaManager, and sends it. Callers fill the fields through the setters and then
 * call call() once. call() writes nine single values, then one 27-value record per rule for as
 * many rules as the count field says, invokes the procedure and closes the invocation. The invoked
 * flag is shared by all methods: once call() has started, every setter throws
 * IllegalStateException, so each instance serves exactly one call. Nothing is read back from the
 * reply.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

import java.net.InetAddress;

/**
 * Class to call URFA procedure with arguments EditTclass.
 */
public class UrfaEditTclass implements UrfaEditTclassInt
{
	/**
	 * Source of the invocation; only call() uses it.
	 */
	private UrfaManager manager;
	/**
	 * Set at the start of call(), before any sending, so it stays true even when the call throws;
	 * setters then refuse changes and the instance cannot be reused.
	 */
	private boolean invoked = false;
	private int inTclassId;
	private String inTclassName;
	private int inGraphColor;
	private int inIsDisplay;
	private int inIsFill;
	private int inTimeRangeId;
	private int inDontSave;
	private int inLocalTrafPolicy;
	/**
	 * Number of rule records written by call(). Every per-rule array below is read at indexes 0 to
	 * this count minus one, so when the count is positive each array must be non-null and at least
	 * this long.
	 */
	private int inTclassCount;
	/**
	 * Per-rule arrays: element i of each array together forms rule i. They are stored by
	 * reference, so any change the caller makes to an array before call() is what gets sent.
	 */
	private InetAddress[] inSaddr1;
	private int[] inSaddrMask1;
	private int[] inSport1;
	private int[] inInput1;
	private int[] inSrcAs1;
	private InetAddress[] inDaddr1;
	private int[] inDaddrMask1;
	private int[] inDport1;
	private int[] inOutput1;
	private int[] inDstAs1;
	private int[] inProto1;
	private int[] inTos1;
	private InetAddress[] inNexthop1;
	private int[] inTcpFlags1;
	private InetAddress[] inIpFrom1;
	private int[] inNfproviderId1;
	private int[] inUseSport1;
	private int[] inUseInput1;
	private int[] inUseSrcAs1;
	private int[] inUseDport1;
	private int[] inUseOutput1;
	private int[] inUseDstAs1;
	private int[] inUseProto1;
	private int[] inUseTos1;
	private int[] inUseNexthop1;
	private int[] inUseTcpFlags1;
	private int[] inSkip1;

	/**
	 * Only stores the manager; nothing is sent until call().
	 */
	public UrfaEditTclass(UrfaManager manager)
	{
		this.manager = manager;
	}

	public void call() throws UrfaException
	{
		// Flipped first, so setters called during or after a failed call still see the instance as
		// used.
		invoked = true;
		// Opens the invocation for the procedure code given here; every value put below becomes
		// part of its argument list.
		UrfaInvocation invocation = manager
				.startInvocation(0x00002307);
		try
		{
			// Header values go out in this fixed order. They are positional, so moving or dropping
			// a put shifts every later value.
			invocation.putInt(inTclassId);
			invocation.putString(inTclassName);
			invocation.putInt(inGraphColor);
			invocation.putInt(inIsDisplay);
			invocation.putInt(inIsFill);
			invocation.putInt(inTimeRangeId);
			invocation.putInt(inDontSave);
			invocation.putInt(inLocalTrafPolicy);
			// The count goes ahead of the records and must match how many follow; the loop below
			// reads the same field, so the two always agree.
			invocation.putInt(inTclassCount);
			// With a count of 0 or less the loop does not run and no array is read, so the arrays
			// may be left null. Example: a count of 2 sends 9 header values and then 2 × 27 = 54
			// rule values, 63 in all.
			for (int i = 0; i < inTclassCount; i++)
			{
				// Rule i takes index i of each array. An array shorter than the count throws
				// ArrayIndexOutOfBoundsException partway through, after earlier values have
				// already been put.
				invocation.putIpAddress(inSaddr1[i]);
				invocation.putInt(inSaddrMask1[i]);
				invocation.putInt(inSport1[i]);
				invocation.putInt(inInput1[i]);
				invocation.putInt(inSrcAs1[i]);
				invocation.putIpAddress(inDaddr1[i]);
				invocation.putInt(inDaddrMask1[i]);
				invocation.putInt(inDport1[i]);
				invocation.putInt(inOutput1[i]);
				invocation.putInt(inDstAs1[i]);
				invocation.putInt(inProto1[i]);
				invocation.putInt(inTos1[i]);
				invocation.putIpAddress(inNexthop1[i]);
				invocation.putInt(inTcpFlags1[i]);
				invocation.putIpAddress(inIpFrom1[i]);
				invocation.putInt(inNfproviderId1[i]);
				// The Use values come after all the match values as a separate block in this
				// order; they are not placed next to the fields they are named after.
				invocation.putInt(inUseSport1[i]);
				invocation.putInt(inUseInput1[i]);
				invocation.putInt(inUseSrcAs1[i]);
				invocation.putInt(inUseDport1[i]);
				invocation.putInt(inUseOutput1[i]);
				invocation.putInt(inUseDstAs1[i]);
				invocation.putInt(inUseProto1[i]);
				invocation.putInt(inUseTos1[i]);
				invocation.putInt(inUseNexthop1[i]);
				invocation.putInt(inUseTcpFlags1[i]);
				invocation.putInt(inSkip1[i]);
			}
			// Reached only if every put above succeeded.
			invocation.invoke();
		}
		finally
		{
			// Closes the invocation on success and on failure, including an exception from a put
			// or from invoke().
			invocation.close();
		}
	}

	/**
	 * Every setter follows this pattern: it assigns the field while invoked is false and throws
	 * IllegalStateException once call() has begun. Fields that are never set keep the Java
	 * defaults of 0 or null.
	 */
	public void setTclassId(int inTclassId)
	{
		if (!invoked)
		{
			this.inTclassId = inTclassId;
		}
		else
		{
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setTclassName(String inTclassName)
	{
		if (!invoked)
		{
			this.inTclassName = inTclassName;
		}
		else
		{
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setGraphColor(int inGraphColor)
	{
		if (!invoked)
		{
			this.inGraphColor = inGraphColor;
		}
		else
		{
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setIsDisplay(int inIsDisplay)
	{
		if (!invoked)
		{
			this.inIsDisplay = inIsDisplay;
		}
		else
		{
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setIsFill(int inIsFill)
	{
		if (!invoked)
		{
			this.inIsFill = inIsFill;
		}
		else
		{
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setTimeRangeId(int inTimeRangeId)
	{
		if (!invoked)
		{
			this.inTimeRangeId = inTimeRangeId;
		}
		else
		{
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setDontSave(int inDontSave)
	{
		if (!invoked)
		{
			this.inDontSave = inDontSave;
		}
		else
		{
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setLocalTrafPolicy(int inLocalTrafPolicy)
	{
		if (!invoked)
		{
			this.inLocalTrafPolicy = inLocalTrafPolicy;
		}
		else
		{
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	 * Changing the count neither resizes nor checks the arrays; they must be set to match it
	 * before call().
	 */
	public void setTclassCount(int inTclassCount)
	{
		if (!invoked)
		{
			this.inTclassCount = inTclassCount;
		}
		else
		{
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	 * Keeps the caller's array itself, not a copy.
	 */
	public void setSaddr1(InetAddress[] inSaddr1)
	{
		if (!invoked)
		{
			this.inSaddr1 = inSaddr1;
		}
		else
		{
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setSaddrMask1(int[] inSaddrMask1)
	{
		if (!invoked)
		{
			this.inSaddrMask1 = inSaddrMask1;
		}
		else
		{
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setSport1(int[] inSport1)
	{
		if (!invoked)
		{
			this.inSport1 = inSport1;
		}
		else
		{
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setInput1(int[] inInput1)
	{
		if (!invoked)
		{
			this.inInput1 = inInput1;
		}
		else
		{
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setSrcAs1(int[] inSrcAs1)
	{
		if (!invoked)
		{
			this.inSrcAs1 = inSrcAs1;
		}
		else
		{
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setDaddr1(InetAddress[] inDaddr1)
	{
		if (!invoked)
		{
			this.inDaddr1 = inDaddr1;
		}
		else
		{
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setDaddrMask1(int[] inDaddrMask1)
	{
		if (!invoked)
		{
			this.inDaddrMask1 = inDaddrMask1;
		}
		else
		{
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setDport1(int[] inDport1)
	{
		if (!invoked)
		{
			this.inDport1 = inDport1;
		}
		else
		{
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setOutput1(int[] inOutput1)
	{
		if (!invoked)
		{
			this.inOutput1 = inOutput1;
		}
		else
		{
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setDstAs1(int[] inDstAs1)
	{
		if (!invoked)
		{
			this.inDstAs1 = inDstAs1;
		}
		else
		{
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setProto1(int[] inProto1)
	{
		if (!invoked)
		{
			this.inProto1 = inProto1;
		}
		else
		{
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setTos1(int[] inTos1)
	{
		if (!invoked)
		{
			this.inTos1 = inTos1;
		}
		else
		{
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setNexthop1(InetAddress[] inNexthop1)
	{
		if (!invoked)
		{
			this.inNexthop1 = inNexthop1;
		}
		else
		{
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setIpFrom1(InetAddress[] inIpFrom1)
	{
		if (!invoked)
		{
			this.inIpFrom1 = inIpFrom1;
		}
		else
		{
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setNfproviderId1(int[] inNfproviderId1)
	{
		if (!invoked)
		{
			this.inNfproviderId1 = inNfproviderId1;
		}
		else
		{
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setUseSport1(int[] inUseSport1)
	{
		if (!invoked)
		{
			this.inUseSport1 = inUseSport1;
		}
		else
		{
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setUseInput1(int[] inUseInput1)
	{
		if (!invoked)
		{
			this.inUseInput1 = inUseInput1;
		}
		else
		{
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setUseSrcAs1(int[] inUseSrcAs1)
	{
		if (!invoked)
		{
			this.inUseSrcAs1 = inUseSrcAs1;
		}
		else
		{
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setUseDport1(int[] inUseDport1)
	{
		if (!invoked)
		{
			this.inUseDport1 = inUseDport1;
		}
		else
		{
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setUseOutput1(int[] inUseOutput1)
	{
		if (!invoked)
		{
			this.inUseOutput1 = inUseOutput1;
		}
		else
		{
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setUseDstAs1(int[] inUseDstAs1)
	{
		if (!invoked)
		{
			this.inUseDstAs1 = inUseDstAs1;
		}
		else
		{
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setUseProto1(int[] inUseProto1)
	{
		if (!invoked)
		{
			this.inUseProto1 = inUseProto1;
		}
		else
		{
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setUseTos1(int[] inUseTos1)
	{
		if (!invoked)
		{
			this.inUseTos1 = inUseTos1;
		}
		else
		{
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setUseNexthop1(int[] inUseNexthop1)
	{
		if (!invoked)
		{
			this.inUseNexthop1 = inUseNexthop1;
		}
		else
		{
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setUseTcpFlags1(int[] inUseTcpFlags1)
	{
		if (!invoked)
		{
			this.inUseTcpFlags1 = inUseTcpFlags1;
		}
		else
		{
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	 * Although declared last, this array is sent within each record between inNexthop1 and
	 * inIpFrom1, as the loop in call() shows.
	 */
	public void setTcpFlags1(int[] inTcpFlags1)
	{
		if (!invoked)
		{
			this.inTcpFlags1 = inTcpFlags1;
		}
		else
		{
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	 * Sent last in each rule record, after all the Use values.
	 */
	public void setSkip1(int[] inSkip1)
	{
		if (!invoked)
		{
			this.inSkip1 = inSkip1;
		}
		else
		{
			throw new IllegalStateException("Already invoked");
		}
	}
}
