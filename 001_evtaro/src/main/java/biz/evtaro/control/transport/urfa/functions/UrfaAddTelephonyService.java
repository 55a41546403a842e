package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Adds a telephony service<br>
 * <code>
 *  int serviceId;<br>
 *  UrfaManager manager;<br>
 *  UrfaAddTelephonyService function = new UrfaAddTelephonyService(manager);<br>
 *  function.setParentId(0);<br>
 *  function.setTariffId(0);<br>
 *  function.setServiceName("DIRECTORY");<br>
 *  function.setComment("");<br>
 *  function.setLinkByDefault(0);<br>
 *  function.setDirections1(new int[]{0});<br>
 *  function.setBordersBord2(new long[][]{new long[]{1}});<br>
 *  function.setBordersCoef2(new double[][]{new double[]{1}});<br>
 *  function.setTimerangesId2(new int[][]{new int[]{0}});<br>
 *  function.setTimerangesCost2(new double[][]{new double[]{1}});<br>
 *  try {<br>
 *  function.call(); serviceId = function.getServiceId(); } catch (UrfaException e) { }<br>
 * </code>
 */
public class UrfaAddTelephonyService implements UrfaEditTelephonyServiceInt {

    /* (non-Javadoc)
     * @see biz.evtaro.control.transport.urfa.functions.UrfaEditTelephonyServiceInt#call()
     */
    @Override
    public void call() throws UrfaException {
        // Set before any I/O, so after a failed call this instance can only be discarded.
        invoked = true;
        // Opens the call; the values below must keep their order and types to match what the
        // server reads.
        UrfaInvocation invocation = manager.startInvocation(0x0001030A);

		try {
            invocation.putInt(inParentId);
            invocation.putInt(inTariffId);
            invocation.putString(inServiceName);
            invocation.putString(inComment);
            invocation.putInt(inLinkByDefault);
            // Cost, discount method and sessions limit have field defaults of 0, 1 and 0, so they
            // are sent even if never set.
            invocation.putDouble(inCost);
            invocation.putInt(inDiscountMethod);
            invocation.putInt(inRadiusSessionsLimit);
            // A count of 0 means the number of directions is taken from the direction array; in
            // the class example it becomes 1. The derived value is stored in the field, so it
            // stays on the instance.
            if (inCount == 0) {
            	inCount = inDirections1.length; 
            }
            // The loop below always writes one block for each entry in the direction array,
            // whatever count is sent here.
            invocation.putInt(inCount);
            // Each direction block is laid out as: border count, border/coefficient pairs,
            // direction code, timerange count, then timerange id/cost pairs. The border pairs come
            // before the direction code.
            for (int i=0; i<inDirections1.length; i++) {
            	// The border count sent is the row length of the border array; the separate
            	// borders count setter has no effect here. The coefficient row must be at least as
            	// long.
            	invocation.putInt(inBordersBord2[i].length);
            	for (int i1=0; i1<inBordersBord2[i].length; i1++) {
            		// Borders are written as longs here, unlike the int borders of the supplier
            		// service.
            		invocation.putLong(inBordersBord2[i][i1]);
            		invocation.putDouble(inBordersCoef2[i][i1]);
            	}
            	invocation.putInt(inDirections1[i]);
            	// The timerange count also comes from the row length, so the timerange count
            	// setter is ignored too; the cost row must be at least as long as the id row.
            	invocation.putInt(inTimerangesId2[i].length);
            	for (int i1=0; i1<inTimerangesId2[i].length; i1++) {
            		invocation.putInt(inTimerangesId2[i][i1]);
            		invocation.putDouble(inTimerangesCost2[i][i1]);
            	}
            }
            // The period values default to interval 1, free time 0, first interval 1, rounding 0
            // and step 1, so a caller who sets none still sends a complete request.
            invocation.putLong(inIntervalSize);
            invocation.putLong(inFreeTime);
            invocation.putLong(inFirstInterval);
            invocation.putLong(inFirstIntervalAround);
            invocation.putLong(inIncrementalInterval);
            invocation.putDouble(inFixedCallCost);
	    	invocation.invoke();
	    	// The new service id is read from the reply; it stays 0 if invoke throws.
	    	outServiceId = invocation.getInt();
        } finally {
            invocation.close();
        }
    }

    //------------------------------------------------------------------------------------------------
    
    /**
     * Constructor
     */
    public UrfaAddTelephonyService(UrfaManager manager) {
        // The arrays have no defaults and are dereferenced in call(), so the direction, border,
        // coefficient, timerange id and timerange cost arrays must all be set before calling.
        this.manager = manager;
    }
    
	/**
	 * Service_Id is not used when adding a service
	 * @param serviceId - parametr
	 */
	@Override
	public void setServiceId(int serviceId) {
	}

	/**
	 * Set parametr Parent_Id (id of the parent service)
	 * @param inParentId - parametr
	 * @see biz.evtaro.control.transport.urfa.functions.UrfaAddTelephonyService#setParentId(int)
	 */
	@Override
	public void setParentId(int inParentId) {
        if (!invoked)
        	this.inParentId = inParentId;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	/**
	 * Set parametr Tariff_Id (id of the telephony tariff plan)
	 * @param inTariffId - parametr
	 * @see biz.evtaro.control.transport.urfa.functions.UrfaAddTelephonyService#setTariffId(int)
	 */
	@Override
	public void setTariffId(int inTariffId) {
        if (!invoked)
        	this.inTariffId = inTariffId;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	/**
	 * Set parametr ServiceName (name of the service)
	 * @param inServiceName - parametr
	 * @see biz.evtaro.control.transport.urfa.functions.UrfaAddTelephonyService#setServiceName(java.lang.String)
	 */
	@Override
	public void setServiceName(String inServiceName) {
        if (!invoked)
        	this.inServiceName = inServiceName;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	/**
	 * Set parametr Comment (comment of the service)
	 * @param inComment - parametr
	 * @see biz.evtaro.control.transport.urfa.functions.UrfaAddTelephonyService#setComment(java.lang.String)
	 */
	@Override
	public void setComment(String inComment) {
        if (!invoked)
        	this.inComment = inComment;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	/**
	 * Set parametr LinkByDefault (attach flag service to the subscriber of default)
	 * @param inLinkByDefault - parametr
	 * @see biz.evtaro.control.transport.urfa.functions.UrfaAddTelephonyService#setLinkByDefault(int)
	 */
	@Override
	public void setLinkByDefault(int inLinkByDefault) {
        if (!invoked)
        	this.inLinkByDefault = inLinkByDefault;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	/**
	 * Set parametr Cost (cost of the service)
	 * @param inCost - parametr
	 * @see biz.evtaro.control.transport.urfa.functions.UrfaAddTelephonyService#setCost(double)
	 */
	@Override
	public void setCost(double inCost) {
        if (!invoked)
        	this.inCost = inCost;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	/**
	 * Set parametr DiscountMethod (1-by number, 2- by parameters of the guiding point)
	 * @param inDiscountMethod - parametr
	 * @see biz.evtaro.control.transport.urfa.functions.UrfaAddTelephonyService#setDiscountMethod(int)
	 */
	@Override
	public void setDiscountMethod(int inDiscountMethod) {
        if (!invoked)
        	this.inDiscountMethod = inDiscountMethod;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	/**
	 * Set parametr RadiusSessionsLimit (limitation of number of parallel sessions in RADIUS default 0)
	 * @param inRadiusSessionsLimit - parametr
	 * @see biz.evtaro.control.transport.urfa.functions.UrfaAddTelephonyService#setRadiusSessionsLimit(int)
	 */
	@Override
	public void setRadiusSessionsLimit(int inRadiusSessionsLimit) {
        if (!invoked)
        	this.inRadiusSessionsLimit = inRadiusSessionsLimit;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	/**
	 * Set parametr Count (number of directions; 0 - taken from the directions array)
	 * @param inCount - parametr
	 * @see biz.evtaro.control.transport.urfa.functions.UrfaAddTelephonyService#setCount(int)
	 */
	@Override
	public void setCount(int inCount) {
        if (!invoked)
        	this.inCount = inCount;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	/**
	 * Set parametr BordersCount (not sent, the array lengths are used instead)
	 * @param inBordersCount - parametr
	 * @see biz.evtaro.control.transport.urfa.functions.UrfaAddTelephonyService#setBordersCount(int)
	 */
	@Override
	public void setBordersCount(int inBordersCount) {
        if (!invoked)
        	this.inBordersCount = inBordersCount;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	/**
	 * Set parametr BordersBord[,] (border of the beginning of the zone (a zero only at the beginning))
	 * @param inBordersBord2 - parametr
	 * @see biz.evtaro.control.transport.urfa.functions.UrfaAddTelephonyService#setBordersBord2(long[][])
	 */
	@Override
	public void setBordersBord2(long[][] inBordersBord2) {
        if (!invoked)
        	this.inBordersBord2 = inBordersBord2;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	/**
	 * Set parametr BordersCoef[,] (cost of 1 units (in rubles))
	 * @param inBordersCoef2 - parametr
	 * @see biz.evtaro.control.transport.urfa.functions.UrfaAddTelephonyService#setBordersCoef2(double[][])
	 */
	@Override
	public void setBordersCoef2(double[][] inBordersCoef2) {
        if (!invoked)
        	this.inBordersCoef2 = inBordersCoef2;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	/**
	 * Set parametr Direction[] (code of the telephone directory, depending on which the payment is carried out)
	 * @param inDirections1 - parametr
	 * @see biz.evtaro.control.transport.urfa.functions.UrfaAddTelephonyService#setDirections1(int[])
	 */
	@Override
	public void setDirections1(int[] inDirections1) {
        if (!invoked)
        	this.inDirections1 = inDirections1;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	/**
	 * Set parametr TimerangesCount (not sent, the array lengths are used instead)
	 * @param inTimerangesCount - parametr
	 * @see biz.evtaro.control.transport.urfa.functions.UrfaAddTelephonyService#setTimerangesCount(int)
	 */
	@Override
	public void setTimerangesCount(int inTimerangesCount) {
        if (!invoked)
        	this.inTimerangesCount = inTimerangesCount;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	/**
	 * Set parametr TimerangesId[,] (number of the time interval in the directory tariff class)
	 * @param inTimerangesId2 - parametr
	 * @see biz.evtaro.control.transport.urfa.functions.UrfaAddTelephonyService#setTimerangesId2(int[][])
	 */
	@Override
	public void setTimerangesId2(int[][] inTimerangesId2) {
        if (!invoked)
        	this.inTimerangesId2 = inTimerangesId2;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	/**
	 * Set parametr TimerangesCost[,] (cost of the service in the time interval)
	 * @param inTimerangesCost2 - parametr
	 * @see biz.evtaro.control.transport.urfa.functions.UrfaAddTelephonyService#setTimerangesCost2(double[][])
	 */
	@Override
	public void setTimerangesCost2(double[][] inTimerangesCost2) {
        if (!invoked)
        	this.inTimerangesCost2 = inTimerangesCost2;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	/**
	 * Set parametr IntervalSize (interval size)
	 * @param inIntervalSize - parametr
	 * @see biz.evtaro.control.transport.urfa.functions.UrfaAddTelephonyService#setIntervalSize(long)
	 */
	@Override
	public void setIntervalSize(long inIntervalSize) {
        if (!invoked)
        	this.inIntervalSize = inIntervalSize;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	/**
	 * Set parametr FreeTime (the free time (in seconds))
	 * @param inFreeTime - parametr
	 * @see biz.evtaro.control.transport.urfa.functions.UrfaAddTelephonyService#setFreeTime(long)
	 */
	@Override
	public void setFreeTime(long inFreeTime) {
        if (!invoked)
        	this.inFreeTime = inFreeTime;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	/**
	 * Set parametr FirstInterval (first interval (in seconds))
	 * @param inFirstInterval - parametr
	 * @see biz.evtaro.control.transport.urfa.functions.UrfaAddTelephonyService#setFirstInterval(long)
	 */
	@Override
	public void setFirstInterval(long inFirstInterval) {
        if (!invoked)
        	this.inFirstInterval = inFirstInterval;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	/**
	 * Set parametr FirstIntervalAround (rounding of the first interval)
	 * @param inFirstIntervalAround - parametr
	 * @see biz.evtaro.control.transport.urfa.functions.UrfaAddTelephonyService#setFirstIntervalAround(long)
	 */
	@Override
	public void setFirstIntervalAround(long inFirstIntervalAround) {
        if (!invoked)
        	this.inFirstIntervalAround = inFirstIntervalAround;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	/**
	 * Set parametr IncrementalInterval (step of seconds (second period))
	 * @param inIncrementalInterval - parametr
	 * @see biz.evtaro.control.transport.urfa.functions.UrfaAddTelephonyService#setIncrementalInterval(long)
	 */
	@Override
	public void setIncrementalInterval(long inIncrementalInterval) {
        if (!invoked)
        	this.inIncrementalInterval = inIncrementalInterval;
		else
			throw new IllegalStateException("Already invoked");
	}

	/**
	 * Set parametr FixedCallCost (cost of one call)
	 * @param inFixedCallCost - parametr
	 * @see biz.evtaro.control.transport.urfa.functions.UrfaAddTelephonyService#setFixedCallCost(double)
	 */
	@Override
	public void setFixedCallCost(double inFixedCallCost) {
        if (!invoked)
        	this.inFixedCallCost = inFixedCallCost;
		else
			throw new IllegalStateException("Already invoked");
	}

	/**
	 * Get parametr Service_Id (telephony service identifier created)
	 * @return service id
	 * @see biz.evtaro.control.transport.urfa.functions.UrfaAddTelephonyService#getServiceId()
	 */
	@Override
	public int getServiceId() {
		// Throws before call(), so the default 0 is never returned as an id.
		if (invoked)
			return outServiceId;
		else
			throw new IllegalStateException("Didn't invoke");
	}

    //------------------------------------------------------------------------------------------------
	
    private UrfaManager manager;
    private boolean invoked = false;
    private int inParentId = 0;
    private int inTariffId = 0;
    private String inServiceName;
    /**
     * The comment defaults to an empty string, so it can be left unset, while the service name has
     * no default.
     */
    private String inComment = "";
    private int inLinkByDefault = 0;
    private double inCost = 0;
    private int inDiscountMethod = 1;
    private int inRadiusSessionsLimit = 0;
    /**
     * 0 means the count is taken from the direction array length in call().
     */
    private int inCount;
    private int inBordersCount;
    private long[][] inBordersBord2;
    private double[][] inBordersCoef2;
    private int[] inDirections1;
    private int inTimerangesCount;
    private int[][] inTimerangesId2;
    private double[][] inTimerangesCost2;
    private long inIntervalSize = 1;
    private long inFreeTime = 0;
    private long inFirstInterval = 1;
    private long inFirstIntervalAround = 0; 
    private long inIncrementalInterval = 1;
    private double inFixedCallCost = 0;
    private int outServiceId;
}
