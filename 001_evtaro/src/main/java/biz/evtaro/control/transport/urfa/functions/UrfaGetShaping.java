/*
 * Fetches the shaping settings for one service id through UrfaManager in a single request-reply
 * exchange: the caller sets the id, runs call() once, then reads the decoded reply through
 * getters. call() sends the id and reads a result integer. Only when the result is 0 does it
 * decode six counted groups in a fixed order: incoming class ids, incoming limits, outgoing class
 * ids, outgoing limits, Rad entries and turbo mode settings. The invoked flag splits the object
 * into a setup phase, where only setServiceId works, and a read phase, where only the getters
 * work.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetShaping
{
	private UrfaManager manager;
	/**
	 * Set at the very start of call(), before any network step, so a call() that throws still
	 * locks the setter and opens the getters, which then return whatever had been read up to the
	 * failure.
	 */
	private boolean invoked = false;
	private int inServiceId;
	/**
	 * Status read first from the reply; the rest of the reply is decoded only when it equals 0.
	 */
	private int outResult;
	private int outFlags;
	private int outInTclassCount;
	private int[] outInTclassIdArray1;
	/**
	 * Sizes the four outIn...Array1 arrays below, which are parallel: index i across them
	 * describes one limit entry, filled in one loop pass.
	 */
	private int outInLimitsCount;
	private int[] outInAccStatesArray1;
	private long[] outInBordersArray1;
	private int[] outInTimerangesArray1;
	private String[] outInLimitsArray1;
	private int outOutTclassCount;
	private int[] outOutTclassIdArray1;
	private int outOutLimitsCount;
	private int[] outOutAccStatesArray1;
	private long[] outOutBordersArray1;
	private int[] outOutTimerangesArray1;
	private String[] outOutLimitsArray1;
	private int outRadCount;
	private int[] outRadVendor1;
	private int[] outRadAttr1;
	private int[] outRadType1;
	private String[] outRadValue1;
	private int outTurboModeSettingsCnt;
	private int[] outTurboModeId;
	private int[] outTurboModeServiceId;
	private String[] outTurboModeIncomingRate;
	private String[] outTurboModeOutgoingRate;
	private long[] outTurboModeIncomingLimit;
	private long[] outTurboModeOutgoingLimit;
	private String[] outTurboModeName;
	private int[] outTurboModeDuration;
	/**
	 * Raw per-setting flags, exposed only as booleans through getTurboModeTillPeriodEnd.
	 */
	private int[] outTurboModeAcctPeriodFlag;
	
	public UrfaGetShaping(UrfaManager manager)
	{
		this.manager = manager;
	}
	/**
	 * The read order below matches the reply layout field by field, so reordering or skipping any
	 * get would shift every later value. The finally block closes the invocation on success, on
	 * UrfaException and on any runtime exception raised while decoding.
	 */
	public void call() throws UrfaException
	{
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x1200E);
		try
		{
			invocation.putInt(inServiceId);
			invocation.invoke();
			outResult = invocation.getInt();
			// On a non-zero result nothing more is read: on a first call the count fields keep 0
			// and the array fields stay null, so the array getters then return null.
			if(outResult==0)
			{
				outFlags = invocation.getInt();
				outInTclassCount = invocation.getInt();
				// A count of 0 gives an empty array and skips the loop. A negative count makes the
				// allocation throw NegativeArraySizeException before any later group is read.
				outInTclassIdArray1 = new int[outInTclassCount];
				for(int i=0;i<outInTclassCount;i++)
				{
					outInTclassIdArray1[i] = invocation.getInt();
				}
				outInLimitsCount = invocation.getInt();
				outInAccStatesArray1 = new int[outInLimitsCount];
				outInBordersArray1 = new long[outInLimitsCount];
				outInTimerangesArray1 = new int[outInLimitsCount];
				outInLimitsArray1 = new String[outInLimitsCount];
				// Each pass reads one limit entry as int, long, int, string; for example, a count
				// of 2 consumes eight values, filling index 0 and then index 1 of all four arrays.
				for(int i=0;i<outInLimitsCount;i++)
				{
					outInAccStatesArray1[i] = invocation.getInt();
					outInBordersArray1[i] = invocation.getLong();
					outInTimerangesArray1[i] = invocation.getInt();
					outInLimitsArray1[i] = invocation.getString();
				}
				outOutTclassCount = invocation.getInt();
				outOutTclassIdArray1 = new int[outOutTclassCount];
				for(int i=0;i<outOutTclassCount;i++)
				{
					outOutTclassIdArray1[i] = invocation.getInt();
				}
				outOutLimitsCount = invocation.getInt();
				outOutAccStatesArray1 = new int[outOutLimitsCount];
				outOutBordersArray1 = new long[outOutLimitsCount];
				outOutTimerangesArray1 = new int[outOutLimitsCount];
				outOutLimitsArray1 = new String[outOutLimitsCount];
				// Same four-value layout as the incoming limits, read into the outOut arrays.
				for(int i=0;i<outOutLimitsCount;i++)
				{
					outOutAccStatesArray1[i] = invocation.getInt();
					outOutBordersArray1[i] = invocation.getLong();
					outOutTimerangesArray1[i] = invocation.getInt();
					outOutLimitsArray1[i] = invocation.getString();
				}
				outRadCount = invocation.getInt();
				outRadVendor1 = new int[outRadCount];
				outRadAttr1 = new int[outRadCount];
				outRadType1 = new int[outRadCount];
				outRadValue1 = new String[outRadCount];
				// Four values per entry: the vendor, attr and type ints, then the value string.
				for(int i=0;i<outRadCount;i++)
				{
					outRadVendor1[i] = invocation.getInt();
					outRadAttr1[i] = invocation.getInt();
					outRadType1[i] = invocation.getInt();
					outRadValue1[i] = invocation.getString();
				}
				outTurboModeSettingsCnt = invocation.getInt();
				outTurboModeId = new int[outTurboModeSettingsCnt];
				outTurboModeServiceId = new int[outTurboModeSettingsCnt];
				outTurboModeIncomingRate = new String[outTurboModeSettingsCnt];
				outTurboModeOutgoingRate = new String[outTurboModeSettingsCnt];
				outTurboModeIncomingLimit = new long[outTurboModeSettingsCnt];
				outTurboModeOutgoingLimit = new long[outTurboModeSettingsCnt];
				outTurboModeName = new String[outTurboModeSettingsCnt];
				outTurboModeDuration = new int[outTurboModeSettingsCnt];
				outTurboModeAcctPeriodFlag = new int[outTurboModeSettingsCnt];
				// Nine values per setting, with types interleaved: two ints, the two rate strings,
				// the two limit longs, the name string, then the duration and flag ints.
				for(int i=0;i<outTurboModeSettingsCnt;i++)
				{
					outTurboModeId[i] = invocation.getInt();
					outTurboModeServiceId[i] = invocation.getInt();
					outTurboModeIncomingRate[i] = invocation.getString();
					outTurboModeOutgoingRate[i] = invocation.getString();
					outTurboModeIncomingLimit[i] = invocation.getLong();
					outTurboModeOutgoingLimit[i] = invocation.getLong();
					outTurboModeName[i] = invocation.getString();
					outTurboModeDuration[i] = invocation.getInt();
					outTurboModeAcctPeriodFlag[i] = invocation.getInt();
				}
			}
		}
		finally
		{
			invocation.close();
		}
	}
	/**
	 * Only effective before call(), because call() is what sends the value; once the object is
	 * invoked the change is refused with IllegalStateException.
	 */
	public void setServiceId(int inServiceId)
	{
		if(!invoked)
			this.inServiceId = inServiceId;
		else
			throw new IllegalStateException("Already invoked");
	}
	/**
	 * 0 means the reply body was decoded; any other value means the getters below hold only
	 * defaults.
	 */
	public int getResult()
	{
		if(invoked)
		{
			return outResult;
		}
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int getFlags()
	{
		if(invoked)
		{
			return outFlags;
		}
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int getInTclassCount()
	{
		if(invoked)
		{
			return outInTclassCount;
		}
		else
			throw new IllegalStateException("Didn't invoke");
	}
	/**
	 * Returns the array held by this object, not a copy, so changes made by the caller are seen by
	 * later getter calls.
	 */
	public int[] getInTclassIdArray1()
	{
		if(invoked)
		{
			return outInTclassIdArray1;
		}
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int getInLimitsCount()
	{
		if(invoked)
		{
			return outInLimitsCount;
		}
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int[] getInAccStatesArray1()
	{
		if(invoked)
		{
			return outInAccStatesArray1;
		}
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public long[] getInBordersArray1()
	{
		if(invoked)
		{
			return outInBordersArray1;
		}
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int[] getInTimerangesArray1()
	{
		if(invoked)
		{
			return outInTimerangesArray1;
		}
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public String[] getInLimitsArray1()
	{
		if(invoked)
		{
			return outInLimitsArray1;
		}
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int getOutTclassCount()
	{
		if(invoked)
		{
			return outOutTclassCount;
		}
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int[] getOutTclassIdArray1()
	{
		if(invoked)
		{
			return outOutTclassIdArray1;
		}
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int getOutLimitsCount()
	{
		if(invoked)
		{
			return outOutLimitsCount;
		}
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int[] getOutAccStatesArray1()
	{
		if(invoked)
		{
			return outOutAccStatesArray1;
		}
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public long[] getOutBordersArray1()
	{
		if(invoked)
		{
			return outOutBordersArray1;
		}
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int[] getOutTimerangesArray1()
	{
		if(invoked)
		{
			return outOutTimerangesArray1;
		}
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public String[] getOutLimitsArray1()
	{
		if(invoked)
		{
			return outOutLimitsArray1;
		}
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int getRadCount()
	{
		if(invoked)
		{
			return outRadCount;
		}
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int[] getRadVendor1()
	{
		if(invoked)
		{
			return outRadVendor1;
		}
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int[] getRadAttr1()
	{
		if(invoked)
		{
			return outRadAttr1;
		}
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int[] getRadType1()
	{
		if(invoked)
		{
			return outRadType1;
		}
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public String[] getRadValue1()
	{
		if(invoked)
		{
			return outRadValue1;
		}
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int getTurboModeSettingsCnt()
	{
		if(invoked)
		{
			return outTurboModeSettingsCnt;
		}
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int[] getTurboModeId()
	{
		if(invoked)
		{
			return outTurboModeId;
		}
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int[] getTurboModeServiceId()
	{
		if(invoked)
		{
			return outTurboModeServiceId;
		}
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public String[] getTurboModeIncomingRate()
	{
		if(invoked)
		{
			return outTurboModeIncomingRate;
		}
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public String[] getTurboModeOutgoingRate()
	{
		if(invoked)
		{
			return outTurboModeOutgoingRate;
		}
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int[] getTurboModeDuration()
	{
		if(invoked)
		{
			return outTurboModeDuration;
		}
		else
			throw new IllegalStateException("Didn't invoke");
	}
	/**
	 * Builds a new array from the raw flags on each call, and only the value 1 maps to true; for
	 * example, flags [1, 0, 2] give [true, false, false].
	 */
	public boolean[] getTurboModeTillPeriodEnd()
	{
		if(invoked)
		{
			boolean[] dummy = new boolean[outTurboModeAcctPeriodFlag.length];
			for(int i=0;i<outTurboModeAcctPeriodFlag.length;i++)
				dummy[i] = outTurboModeAcctPeriodFlag[i]==1;
			return dummy;
		}
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public String[] getTurboModeName()
	{
		if(invoked)
		{
			return outTurboModeName;
		}
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public long[] getTurboModeIncomingLimit()
	{
		if(invoked)
		{
			return outTurboModeIncomingLimit;
		}
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public long[] getTurboModeOutgoingLimit()
	{
		if(invoked)
		{
			return outTurboModeOutgoingLimit;
		}
		else
			throw new IllegalStateException("Didn't invoke");
	}
}
