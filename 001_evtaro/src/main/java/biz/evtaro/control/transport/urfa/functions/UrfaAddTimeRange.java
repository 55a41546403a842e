package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Adds a named time range made of time-of-day/weekday windows and specific calendar days; the
 * server gives no result that is read.
 */
public class UrfaAddTimeRange {
	
    public UrfaAddTimeRange(UrfaManager manager) {
        this.manager = manager;
    }
    
    public void call() throws UrfaException {
    	// Set before any I/O, so a failed call still locks all setters.
    	invoked = true;
        // Opens the call; the name, priority, window block and day block must keep this order and
        // these types.
        UrfaInvocation invocation = manager.startInvocation(0x00010351);
    	
        try {
            invocation.putString(inTrName);
            invocation.putInt(inPriority);
            // 0 means the window count comes from the second-start array; the derived value stays
            // in the field.
            if (inSizeTrd == 0) {
            	inSizeTrd = inSecStart1.length;
            }
            invocation.putInt(inSizeTrd);
            // The loop runs over the second-start array, so every other window array must be at
            // least that long.
            for (int i=0; i<inSecStart1.length; i++) {
            	// Each window is written as eight ints: start and stop for the second, then the
            	// minute, the hour and the weekday. Each start is always paired with its stop.
            	invocation.putInt(inSecStart1[i]);
            	invocation.putInt(inSecStop1[i]);
            	invocation.putInt(inMinStart1[i]);
            	invocation.putInt(inMinStop1[i]);
            	invocation.putInt(inHourStart1[i]);
            	invocation.putInt(inHourStop1[i]);
            	invocation.putInt(inWdayStart1[i]);
            	invocation.putInt(inWdayStop1[i]);
            }
            // 0 means the day count comes from the internal id array.
            if (inDaysSize == 0) {
            	inDaysSize = inInternalId1.length;
            }
            invocation.putInt(inDaysSize);
            // Each day entry is written as internal id, day of month, then month; the month-day
            // and month arrays must be at least as long as the id array.
            for (int i=0; i<inInternalId1.length; i++) {
            	invocation.putInt(inInternalId1[i]);
            	invocation.putInt(inMday1[i]);
            	invocation.putInt(inMonth1[i]);
            }
	    	// Nothing is read back after invoke; a failure reaches the caller only as the thrown
	    	// exception.
	    	invocation.invoke();
        } finally {
            // Always closes the invocation, even when a write or the invoke fails.
            invocation.close();
        }
    }

    //------------------------------------------------------------------------------------------------
	
    private UrfaManager manager;
    private boolean invoked = false;
    private String inTrName;
    private int inPriority;
    private int inSizeTrd;
    private int[] inSecStart1;
    private int[] inSecStop1;
    private int[] inMinStart1;
    private int[] inMinStop1;
    private int[] inHourStart1;
    private int[] inHourStop1;
    private int[] inWdayStart1;
    private int[] inWdayStop1;
    private int inDaysSize;
    private int[] inInternalId1;
    private int[] inMday1;
    private int[] inMonth1;
    
	/**
	 * Set parametr name for the time range
	 * @param inTrName - parametr 
	 */
	public void setTrName(String inTrName) {
        if (!invoked)
        	this.inTrName = inTrName;
		else
			throw new IllegalStateException("Already invoked");
	}

	/**
	 * Set parametr Time zone priority
	 * @param inPriority - parametr 
	 */
	public void setPriority(int inPriority) {
        if (!invoked)
        	this.inPriority = inPriority;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	/**
	 * Set parametr Number of time ranges
	 * @param inSizeTrd - parametr 
	 */
	public void setSizeTrd(int inSizeTrd) {
        if (!invoked)
        	this.inSizeTrd = inSizeTrd;
		else
			throw new IllegalStateException("Already invoked");
	}

	/**
	 * Set parametr Start second in minute to match
	 * @param inSecStart1 - parametr 
	 */
	public void setSecStart1(int[] inSecStart1) {
        if (!invoked)
        	this.inSecStart1 = inSecStart1;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	/**
	 * Set parametr Stop second in minute to match
	 * @param inSecStop1 - parametr 
	 */
	public void setSecStop1(int[] inSecStop1) {
        if (!invoked)
        	this.inSecStop1 = inSecStop1;
		else
			throw new IllegalStateException("Already invoked");
	}

	/**
	 * Set parametr Start minute in hour to match
	 * @param inMinStart1 - parametr 
	 */
	public void setMinStart1(int[] inMinStart1) {
        if (!invoked)
        	this.inMinStart1 = inMinStart1;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	/**
	 * Set parametr Stop minute in hour to match
	 * @param inMinStop1 - parametr 
	 */
	public void setMinStop1(int[] inMinStop1) {
        if (!invoked)
        	this.inMinStop1 = inMinStop1;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	/**
	 * Set parametr Start hour in day to match
	 * @param inHourStart1 - parametr 
	 */
	public void setHourStart1(int[] inHourStart1) {
        if (!invoked)
        	this.inHourStart1 = inHourStart1;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	/**
	 * Set parametr Stop hour in day to match
	 * @param inHourStop1 - parametr 
	 */
	public void setHourStop1(int[] inHourStop1) {
        if (!invoked)
        	this.inHourStop1 = inHourStop1;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	/**
	 * Set parametr Start day in week to match
	 * @param inWdayStart1 - parametr 
	 */
	public void setWdayStart1(int[] inWdayStart1) {
        if (!invoked)
        	this.inWdayStart1 = inWdayStart1;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	/**
	 * Set parametr Stop day in week to match
	 * @param inWdayStop1 - parametr 
	 */
	public void setWdayStop1(int[] inWdayStop1) {
        if (!invoked)
        	this.inWdayStop1 = inWdayStop1;
		else
			throw new IllegalStateException("Already invoked");
	}

	/**
	 * Set parametr Number of days
	 * @param inDaysSize - parametr 
	 */
	public void setDaysSize(int inDaysSize) {
        if (!invoked)
        	this.inDaysSize = inDaysSize;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	/**
	 * Set parametr Internal Id of the Time Range
	 * @param inInternalId1 - parametr 
	 */
	public void setInternalId1(int[] inInternalId1) {
        if (!invoked)
        	this.inInternalId1 = inInternalId1;
		else
			throw new IllegalStateException("Already invoked");
	}

	/**
	 * Set parametr Month day
	 * @param inMday1 - parametr 
	 */
	public void setMday1(int[] inMday1) {
        if (!invoked)
        	this.inMday1 = inMday1;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	/**
	 * Set parametr Month (1 - January, ..)
	 * @param inMonth1 - parametr 
	 */
	public void setMonth1(int[] inMonth1) {
        if (!invoked)
        	this.inMonth1 = inMonth1;
		else
			throw new IllegalStateException("Already invoked");
	}
	
}
