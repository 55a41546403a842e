/*
 * Builds one remote function call that creates a shaping entry, sends it, and keeps the integer
 * the reply returns. Callers fill the request through the setters, run call() once, and read
 * getResult() afterwards. The invoked flag locks every setter and unlocks the getter at the moment
 * call() begins. call() writes the service id and flags, then four counted groups in fixed order:
 * incoming classes and limits, outgoing classes and limits, the Rad rows, and the turbo mode rows.
 * Each group is a count followed by that many entries.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Instances are single-use: once call() has started, every setter throws IllegalStateException, so
 * a second request needs a new object built with the same manager.
 */
public class UrfaAddShaping implements UrfaAddShapingInt2 {
	/**
	 * Provides the invocation through startInvocation; call() uses it once.
	 */
	private UrfaManager manager;
	/**
	 * Set as the first step of call(), before any encoding or sending, so even when call() throws,
	 * the setters stay locked and getResult() returns whatever outResult holds, which is 0 if the
	 * reply was never read.
	 */
	private boolean invoked = false;
	private int inServiceId;
	private int inFlags;
	/**
	 * Sent ahead of the incoming class ids, and call() reads exactly this many elements from
	 * inInTclassIdArray1. The count and the array are set separately, so the array must hold at
	 * least this many elements or the loop throws ArrayIndexOutOfBoundsException.
	 */
	private int inInTclassCount;
	private int inInTclassIdArray1[];
	/**
	 * Drives one loop over four parallel arrays: account states, borders, time ranges and limit
	 * strings. Element i of each array forms one entry, so all four need at least this many
	 * elements.
	 */
	private int inInLimitsCount;
	private int inInAccStatesArray1[];
	private long inInBordersArray1[];
	private int inInTimerangesArray1[];
	private String inInLimitsArray1[];
	/**
	 * Plays the same role as inInTclassCount, for the outgoing class ids.
	 */
	private int inOutTclassCount;
	private int inOutTclassIdArray1[];
	/**
	 * Plays the same role as inInLimitsCount, over the four outgoing arrays.
	 */
	private int inOutLimitsCount;
	private int inOutAccStatesArray1[];
	private long inOutBordersArray1[];
	private int inOutTimerangesArray1[];
	private String inOutLimitsArray1[];
	/**
	 * Index i of the four inRad arrays together makes one row of vendor, attr, type and value.
	 */
	private int inRadCount;
	private int inRadVendor1[];
	private int inRadAttr1[];
	private int inRadType1[];
	private String inRadValue1[];
	/**
	 * Number of rows taken by index across the nine turbo mode arrays. With a count of 1, the
	 * request gets int id, int service id, two rate strings, two long limits, the name string, int
	 * duration and int flag.
	 */
	private int inTurbomodeSettingsCnt;
	private int inTurboModeId[];
	private int inTurboModeServiceId[];
	private String inTurboModeIncomingRate[];
	private String inTurboModeOutgoingRate[];
	private long inTurboModeIncomingLimit[];
	private long inTurboModeOutgoingLimit[];
	private String inTurboModeName[];
	private int inTurboModeDuration[];
	/**
	 * Filled only by setTurboModeTillPeriodEnd, which turns each boolean into the 1 or 0 that
	 * call() sends as an int.
	 */
	private int inTurboModeAcctPeriodFlag[];
	
	/**
	 * Read from the reply right after invoke(); it holds 0 until then.
	 */
	private int outResult;

	public UrfaAddShaping(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		invoked = true;
		// 73743 selects the remote function. The finally block closes the invocation whether
		// encoding, invoke() or reading the result fails.
		UrfaInvocation invocation = manager.startInvocation(73743);
		try {
			// This put order, not the field order, defines what is sent, so moving or dropping one
			// put shifts every value after it.
			invocation.putInt(inServiceId);
			invocation.putInt(inFlags);
			invocation.putInt(inInTclassCount);
			// A count of zero writes only the count and skips the loop, so the matching arrays are
			// not touched and may stay null.
			for(int i = 0; i < inInTclassCount; i++)
				invocation.putInt(inInTclassIdArray1[i]);
			invocation.putInt(inInLimitsCount);
			// With inInLimitsCount 2, the request gets int 2, then int, long, int and string for
			// index 0, and the same four again for index 1.
			for(int i = 0; i < inInLimitsCount; i++)
			{
				invocation.putInt(inInAccStatesArray1[i]);
				invocation.putLong(inInBordersArray1[i]);
				invocation.putInt(inInTimerangesArray1[i]);
				invocation.putString(inInLimitsArray1[i]);
			}
			
			invocation.putInt(inOutTclassCount);
			for(int i = 0; i < inOutTclassCount; i++)
				invocation.putInt(inOutTclassIdArray1[i]);
			invocation.putInt(inOutLimitsCount);
			for(int i = 0; i < inOutLimitsCount; i++)
			{
				invocation.putInt(inOutAccStatesArray1[i]);
				invocation.putLong(inOutBordersArray1[i]);
				invocation.putInt(inOutTimerangesArray1[i]);
				invocation.putString(inOutLimitsArray1[i]);
			}
			invocation.putInt(inRadCount);
			for(int i = 0; i < inRadCount; i++)
			{
				invocation.putInt(inRadVendor1[i]);
				invocation.putInt(inRadAttr1[i]);
				invocation.putInt(inRadType1[i]);
				invocation.putString(inRadValue1[i]);
			}
			
			invocation.putInt(inTurbomodeSettingsCnt);
			for(int i = 0; i < inTurbomodeSettingsCnt; i++)
			{
				invocation.putInt(inTurboModeId[i]);
				invocation.putInt(inTurboModeServiceId[i]);
				invocation.putString(inTurboModeIncomingRate[i]);
				invocation.putString(inTurboModeOutgoingRate[i]);
				invocation.putLong(inTurboModeIncomingLimit[i]);
				invocation.putLong(inTurboModeOutgoingLimit[i]);
				invocation.putString(inTurboModeName[i]);
				invocation.putInt(inTurboModeDuration[i]);
				invocation.putInt(inTurboModeAcctPeriodFlag[i]);
			}
			
			// Sends the buffered arguments; the reply can be read with getInt() only after this
			// returns.
			invocation.invoke();
			outResult = invocation.getInt();

		} finally {
			invocation.close();
		}
	}

	public void setServiceId(int inServiceId) {
		if (!invoked) {
			this.inServiceId = inServiceId;
		} else
			throw new IllegalStateException("Already invoked");
	}
	
	public void setFlags(int inFlags) {
		if (!invoked) {
			this.inFlags = inFlags;
		} else
			throw new IllegalStateException("Already invoked");
	}
	
	public void setInTclassCount(int inInTclassCount) {
		if (!invoked) {
			this.inInTclassCount = inInTclassCount;
		} else
			throw new IllegalStateException("Already invoked");
	}
	
	/**
	 * Stores the caller's array reference, not a copy, so changes the caller makes to the array
	 * before call() are what gets sent. The other array setters behave the same way.
	 */
	public void setInTclassIdArray1(int[] inInTclassIdArray1) {
		if (!invoked) {
			this.inInTclassIdArray1 = inInTclassIdArray1;
		} else
			throw new IllegalStateException("Already invoked");
	}
	
	public void setInLimitsCount(int inInLimitsCount) {
		if (!invoked) {
			this.inInLimitsCount = inInLimitsCount;
		} else
			throw new IllegalStateException("Already invoked");
	}
	
	public void setInAccountStatesArray1(int[] inInAccStatesArray1) {
		if (!invoked) {
			this.inInAccStatesArray1 = inInAccStatesArray1;
		} else
			throw new IllegalStateException("Already invoked");
	}
	
    public void setInBordersArray1(long[] inInBordersArray1) {
		if (!invoked) {
			this.inInBordersArray1 = inInBordersArray1;
		} else
			throw new IllegalStateException("Already invoked");
	}
	
    public void setInTimerangesArray1(int[] inInTimerangesArray1) {
		if (!invoked) {
			this.inInTimerangesArray1 = inInTimerangesArray1;
		} else
			throw new IllegalStateException("Already invoked");
	}
	
	public void setInLimitsArray1(String[] inInLimitsArray1) {
		if (!invoked) {
			this.inInLimitsArray1 = inInLimitsArray1;
		} else
			throw new IllegalStateException("Already invoked");
	}
	
	public void setOutTclassCount(int inOutTclassCount) {
		if (!invoked) {
			this.inOutTclassCount = inOutTclassCount;
		} else
			throw new IllegalStateException("Already invoked");
	}
	
	public void setOutTclassIdArray1(int[] inOutTclassIdArray1) {
		if (!invoked) {
			this.inOutTclassIdArray1 = inOutTclassIdArray1;
		} else
			throw new IllegalStateException("Already invoked");
	}
	
	public void setOutLimitsCount(int inOutLimitsCount) {
		if (!invoked) {
			this.inOutLimitsCount = inOutLimitsCount;
		} else
			throw new IllegalStateException("Already invoked");
	}
	
	public void setOutAccountStatesArray1(int[] inOutAccStatesArray1) {
		if (!invoked) {
			this.inOutAccStatesArray1 = inOutAccStatesArray1;
		} else
			throw new IllegalStateException("Already invoked");
	}
	
    public void setOutBordersArray1(long[] inOutBordersArray1) {
		if (!invoked) {
			this.inOutBordersArray1 = inOutBordersArray1;
		} else
			throw new IllegalStateException("Already invoked");
	}
	
    public void setOutTimerangesArray1(int[] inOutTimerangesArray1) {
		if (!invoked) {
			this.inOutTimerangesArray1 = inOutTimerangesArray1;
		} else
			throw new IllegalStateException("Already invoked");
	}
	
	public void setOutLimitsArray1(String[] inOutLimitsArray1) {
		if (!invoked) {
			this.inOutLimitsArray1 = inOutLimitsArray1;
		} else
			throw new IllegalStateException("Already invoked");
	}
	
	public void setRadCount(int inRadCount) {
		if (!invoked) {
			this.inRadCount = inRadCount;
		} else
			throw new IllegalStateException("Already invoked");
	}
	
	public void setRadVendor1(int[] inRadVendor1) {
		if (!invoked) {
			this.inRadVendor1 = inRadVendor1;
		} else
			throw new IllegalStateException("Already invoked");
	}
	
	public void setRadAttr1(int[] inRadAttr1) {
		if (!invoked) {
			this.inRadAttr1 = inRadAttr1;
		} else
			throw new IllegalStateException("Already invoked");
	}
	
	public void setRadType1(int[] inRadType1) {
		if (!invoked) {
			this.inRadType1 = inRadType1;
		} else
			throw new IllegalStateException("Already invoked");
	}
	
	public void setRadValue1(String[] inRadValue1) {
		if (!invoked) {
			this.inRadValue1 = inRadValue1;
		} else
			throw new IllegalStateException("Already invoked");
	}
	
	public void setTurboModeServiceId(int[] inTurboModeServiceId) {
		if (!invoked) {
			this.inTurboModeServiceId = inTurboModeServiceId;
		} else
			throw new IllegalStateException("Already invoked");
	}
	
	public void setTurboModeIncomingRate(String[] inTurboModeIncomingRate) {
		if (!invoked) {
			this.inTurboModeIncomingRate = inTurboModeIncomingRate;
		} else
			throw new IllegalStateException("Already invoked");
	}
	
	public void setTurboModeOutgoingRate(String[] inTurboModeOutgoingRate) {
		if (!invoked) {
			this.inTurboModeOutgoingRate = inTurboModeOutgoingRate;
		} else
			throw new IllegalStateException("Already invoked");
	}
	
	public void setTurboModeDuration(int[] inTurboModeDuration) {
		if (!invoked) {
			this.inTurboModeDuration = inTurboModeDuration;
		} else
			throw new IllegalStateException("Already invoked");
	}
	
	public void setTurboModeSettingsCnt(int inTurbomodeSettingsCnt) {
		if (!invoked) {
			this.inTurbomodeSettingsCnt = inTurbomodeSettingsCnt;
		} else
			throw new IllegalStateException("Already invoked");
	}
    
    public void setTurboModeId(int[] inTurboModeId) {
		if (!invoked) {
			this.inTurboModeId = inTurboModeId;
		} else
			throw new IllegalStateException("Already invoked");
	}
    
	/**
	 * Converts the values as soon as they are set, so call() can send plain ints: {true, false}
	 * becomes {1, 0}. The resulting length follows the boolean array, not inTurbomodeSettingsCnt.
	 */
	public void setTurboModeTillPeriodEnd(boolean[] values) {
		if (!invoked) {
			int[] flags = new int[values.length];
	        for (int i = 0; i < flags.length; i++){
	            flags[i] = (values[i] ? 1 : 0);
	        }
			inTurboModeAcctPeriodFlag = flags;
		} else
			throw new IllegalStateException("Already invoked");
	}
    
	public void setTurboModeIncomingLimit(long[] inTurboModeIncomingLimit) {
		if (!invoked) {
			this.inTurboModeIncomingLimit = inTurboModeIncomingLimit;
		} else
			throw new IllegalStateException("Already invoked");
	}
    
	public void setTurboModeOutgoingLimit(long[] inTurboModeOutgoingLimit) {
		if (!invoked) {
			this.inTurboModeOutgoingLimit = inTurboModeOutgoingLimit;
		} else
			throw new IllegalStateException("Already invoked");
	}
    
	public void setTurboModeName(String[] inTurboModeName) {
		if (!invoked) {
			this.inTurboModeName = inTurboModeName;
		} else
			throw new IllegalStateException("Already invoked");
	}
	
	/**
	 * Before call() this throws IllegalStateException instead of returning the default 0.
	 */
	public int getResult() {
		if (invoked) {
			return outResult;
		} else
			throw new IllegalStateException("Didn't invoke");
	}
}
