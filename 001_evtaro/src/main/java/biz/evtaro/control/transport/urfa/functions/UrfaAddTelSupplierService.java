package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Adds a telephony service of a supplier<br>
 * <code>
 *  int serviceId;<br>
 *  UrfaManager manager;<br>
 *  UrfaAddTelSupplierService function = new UrfaAddTelSupplierService(manager);<br>
 *  function.setSupplierId(1);<br>
 *  function.setParentId(0);<br>
 *  function.setTariffId(0);<br>
 *  function.setServiceName("DIRECTORY");<br>
 *  function.setComment("");<br>
 *  function.setLinkByDefault(0);<br>
 *  function.setIsDynamic(0);<br>
 *  function.setTariffClassCount(1);<br>
 *  function.setTariffClass1(new int[]{0});<br>
 *  function.setBorderCount1(new int[]{1});<br>
 *  function.setBorder2(new int[][]{new int[]{1}});<br>
 *  function.setCostMult2(new double[][]{new double[]{1}});<br>
 *  function.setTimerangeCount(new int[]{1});<br>
 *  function.setTimerangeId2(new int[][]{new int[]{0}});<br>
 *  function.setCost2(new double[][]{new double[]{1}});<br>
 *  function.setPrepaidArray1(new int[]{0});<br>
 *  function.setFixedCostArray1(new double[]{0});<br>
 *  function.setFreeTime(0);<br>
 *  function.setFirstPeriodLength(60);<br>
 *  function.setFirstPeriodStep(60);<br>
 *  function.setSecondPeriodStep(1);<br>
 *  function.setTimeUnitSize(1);<br>
 *  function.setDiscountFreeTime(1);<br>
 *  try {<br>
 *  function.call(); serviceId = function.getServiceId(); } catch (UrfaException e) { }<br>
 * </code>
 */
public class UrfaAddTelSupplierService implements SupTelServiceAddEditIter {

	/* (non-Javadoc)
	 * @see biz.evtaro.control.transport.urfa.functions.SupTelServiceAddEditIter#call()
	 */
    @Override
    public void call() throws UrfaException {
    	// The flag is set before any network work, so even a call that throws locks all setters
    	// and makes the getters usable; a failed instance cannot be refilled and retried and must
    	// be replaced by a new one.
    	invoked = true;
        // Opens the server call with this function code; every value below is written in the exact
        // order and type the server reads, so adding, removing or reordering a put breaks the
        // call.
        UrfaInvocation invocation = manager.startInvocation(0x00010312);
        
        // The try covers everything after the invocation is opened, so the finally block always
        // closes it, whether a put, the invoke or the read of the result fails.
        try {
            invocation.putInt(inSupplierId);
            invocation.putInt(inParentId);
            invocation.putInt(inTariffId);
            // The service name and comment are written as strings, and both must be set before the
            // call because no default is given here.
            invocation.putString(inServiceName);
            invocation.putString(inComment);
            invocation.putInt(inLinkByDefault);
            invocation.putInt(inIsDynamic);
            // The class count is sent as set, and it also bounds the loop below, so every
            // per-class array must hold at least this many entries or the loop throws
            // ArrayIndexOutOfBoundsException partway through writing.
            invocation.putInt(inTariffClassCount);
            // Each tariff class is written as one block: class, border count, that many
            // border/multiplier pairs, timerange count, that many id/cost pairs, then the prepaid
            // flag and fixed cost. With a count of zero no blocks are written.
            for (int i=0; i<inTariffClassCount; i++) {
            	// The class, border count, timerange count, prepaid and fixed cost arrays are
            	// indexed by class, so all of them need a length of at least the class count.
            	invocation.putInt(inTariffClass1[i]);
            	invocation.putInt(inBorderCount1[i]);
                // The border count for this class sets how many pairs are read from row i of both
                // two-dimensional arrays; a shorter row in either one throws during the write.
                for (int i1=0; i1<inBorderCount1[i]; i1++) {
                    // A border and its cost multiplier go out as a pair, so the two arrays must
                    // line up entry by entry; in the class example, border 1 has multiplier 1.0.
                    invocation.putInt(inBorder2[i][i1]);
                    invocation.putDouble(inCostMult2[i][i1]);
                }
                // The timerange count is taken from its own array, not from the row lengths, so
                // row i of the timerange id and cost arrays must have at least that many entries.
                invocation.putInt(inTimerangeCount1[i]);
                for (int i1=0; i1<inTimerangeCount1[i]; i1++) {
                    // A timerange id and its cost are written together, so the two arrays must
                    // line up entry by entry.
                    invocation.putInt(inTimerangeId2[i][i1]);
                    invocation.putDouble(inCost2[i][i1]);
                }
            	// The prepaid flag and fixed cost close each class block, after both inner loops.
            	invocation.putInt(inPrepaidArray1[i]);
            	invocation.putDouble(inFixedCostArray1[i]);
            }
            // These six period and free-time values follow all class blocks and are always sent;
            // unset ones go out as 0.
            invocation.putInt(inFreeTime);
            invocation.putInt(inFirstPeriodLength);
            invocation.putInt(inFirstPeriodStep);
            invocation.putInt(inSecondPeriodStep);
            invocation.putInt(inTimeUnitSize);
            invocation.putInt(inDiscountFreeTime);
	    	// The request is sent only after every argument has been written; the reply is read
	    	// next, inside the same try.
	    	invocation.invoke();
	    	// The reply is expected to carry the new service id as one int; it stays 0 if invoke
	    	// throws.
	    	outServiceId = invocation.getInt();
        } finally {
            invocation.close();
        }
    }

    //------------------------------------------------------------------------------------------------
    
    public UrfaAddTelSupplierService(UrfaManager manager) {
        // Only the manager is kept here; all parameters are supplied later through the setters,
        // and the arrays are held by reference.
        this.manager = manager;
    }
    
	/**
	 * Set parametr Supplier_Id (id of the provider of the service)
	 * @param inSupplierId - parametr
	 * @see biz.evtaro.control.transport.urfa.functions.SupTelServiceAddEditIter#setSupplierId(int)
	 */
	@Override
	public void setSupplierId(int inSupplierId) {
        // Every setter works only before call(); once the flag is set it throws
        // IllegalStateException, so parameters cannot change between the call and reading its
        // result.
        if (!invoked)
        	this.inSupplierId = inSupplierId;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	/**
	 * Get parametr Supplier_Id (id of the provider of the service)
	 * @return result parametr
	 * @see biz.evtaro.control.transport.urfa.functions.SupTelServiceAddEditIter#getSupplierId()
	 */
	@Override
	public int getSupplierId() {
		// This getter returns the input value, but only after call(), matching the access rule of
		// the result getter.
		if (invoked)
			return inSupplierId;
		else
			throw new IllegalStateException("Didn't invoke");
	}

	/**
	 * Set parametr Parent_Id (id of the parent service)
	 * @param inParentId - parametr
	 * @see biz.evtaro.control.transport.urfa.functions.SupTelServiceAddEditIter#setParentId(int)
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
	 * @see biz.evtaro.control.transport.urfa.functions.SupTelServiceAddEditIter#setTariffId(int)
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
	 * @see biz.evtaro.control.transport.urfa.functions.SupTelServiceAddEditIter#setServiceName(java.lang.String)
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
	 * @see biz.evtaro.control.transport.urfa.functions.SupTelServiceAddEditIter#setComment(java.lang.String)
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
	 * @see biz.evtaro.control.transport.urfa.functions.SupTelServiceAddEditIter#setLinkByDefault(int)
	 */
	@Override
	public void setLinkByDefault(int inLinkByDefault) {
        if (!invoked)
        	this.inLinkByDefault = inLinkByDefault;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	/**
	 * Set parametr Is_Dynamic (dynamic service option on the session)
	 * @param inIsDynamic - parametr
	 * @see biz.evtaro.control.transport.urfa.functions.SupTelServiceAddEditIter#setIsDynamic(int)
	 */
	@Override
	public void setIsDynamic(int inIsDynamic) {
        if (!invoked)
        	this.inIsDynamic = inIsDynamic;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	/**
	 * Set parametr TariffClassCount (count of the tariff classes in the tariff plan)
	 * @param inTariffClassCount - parametr
	 * @see biz.evtaro.control.transport.urfa.functions.SupTelServiceAddEditIter#setTariffClassCount(int)
	 */
	@Override
	public void setTariffClassCount(int inTariffClassCount) {
        if (!invoked)
        	this.inTariffClassCount = inTariffClassCount;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	/**
	 * Set parametr TariffClass[] (tariff classes of the tariff plan)
	 * @param inTariffClass1 - parametr
	 * @see biz.evtaro.control.transport.urfa.functions.SupTelServiceAddEditIter#setTariffClass1(int[])
	 */
	@Override
	public void setTariffClass1(int[] inTariffClass1) {
        if (!invoked)
        	this.inTariffClass1 = inTariffClass1;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	/**
	 * Set parametr BorderCount (count of the borders in the tariff class)
	 * @param inBorderCount1 - parametr
	 * @see biz.evtaro.control.transport.urfa.functions.SupTelServiceAddEditIter#setBorderCount1(int[])
	 */
	@Override
	public void setBorderCount1(int[] inBorderCount1) {
        if (!invoked)
        	this.inBorderCount1 = inBorderCount1;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	/**
	 * Set parametr Border[,] (border of the beginning of the zone (a zero only at the beginning))
	 * @param inBorder2 - parametr
	 * @see biz.evtaro.control.transport.urfa.functions.SupTelServiceAddEditIter#setBorder2(int[][])
	 */
	@Override
	public void setBorder2(int[][] inBorder2) {
        if (!invoked)
        	this.inBorder2 = inBorder2;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	/**
	 * Set parametr CostMult[,] (cost of 1 unit (in rubles) of a zone)
	 * @param inCostMult2 - parametr
	 * @see biz.evtaro.control.transport.urfa.functions.SupTelServiceAddEditIter#setCostMult2(double[][])
	 */
	@Override
	public void setCostMult2(double[][] inCostMult2) {
        if (!invoked)
        	this.inCostMult2 = inCostMult2;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	/**
	 * Set parametr TimerangeCount[TariffClassCount] (count of time intervals)
	 * @param inTimerangeCount1 - parametr
	 * @see biz.evtaro.control.transport.urfa.functions.SupTelServiceAddEditIter#setTimerangeCount(int[])
	 */
	@Override
	public void setTimerangeCount(int[] inTimerangeCount1) {
        if (!invoked)
        	this.inTimerangeCount1 = inTimerangeCount1;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	/**
	 * Set parametr TimerangeId[,] (number of the time interval in the tariff class)
	 * @param inTimerangeId2 - parametr
	 * @see biz.evtaro.control.transport.urfa.functions.SupTelServiceAddEditIter#setTimerangeId2(int[][])
	 */
	@Override
	public void setTimerangeId2(int[][] inTimerangeId2) {
        if (!invoked)
        	this.inTimerangeId2 = inTimerangeId2;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	/**
	 * Set parametr Cost[,] (cost of the service in the time interval)
	 * @param inCost2 - parametr
	 * @see biz.evtaro.control.transport.urfa.functions.SupTelServiceAddEditIter#setCost2(double[][])
	 */
	@Override
	public void setCost2(double[][] inCost2) {
        if (!invoked)
        	this.inCost2 = inCost2;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	/**
	 * Set parametr PrepaidArray[TariffClassCount] (1-prepaid, 0-by fact)
	 * @param inPrepaidArray1 - parametr
	 * @see biz.evtaro.control.transport.urfa.functions.SupTelServiceAddEditIter#setPrepaidArray1(int[])
	 */
	@Override
	public void setPrepaidArray1(int[] inPrepaidArray1) {
        if (!invoked)
        	this.inPrepaidArray1 = inPrepaidArray1;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	/**
	 * Set parametr FixedCostArray[TariffClassCount] (cost of the service per date)
	 * @param inFixedCostArray1 - parametr
	 * @see biz.evtaro.control.transport.urfa.functions.SupTelServiceAddEditIter#setFixedCostArray1(double[])
	 */
	@Override
	public void setFixedCostArray1(double[] inFixedCostArray1) {
        if (!invoked)
        	this.inFixedCostArray1 = inFixedCostArray1;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	/**
	 * Set parametr FreeTime (free time)
	 * @param inFreeTime - parametr
	 * @see biz.evtaro.control.transport.urfa.functions.SupTelServiceAddEditIter#setFreeTime(int)
	 */
	@Override
	public void setFreeTime(int inFreeTime) {
        if (!invoked)
        	this.inFreeTime = inFreeTime;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	/**
	 * Set parametr FPLen (length of the 1st period (sec))
	 * @param inFirstPeriodLength - parametr
	 * @see biz.evtaro.control.transport.urfa.functions.SupTelServiceAddEditIter#setFirstPeriodLength(int)
	 */
	@Override
	public void setFirstPeriodLength(int inFirstPeriodLength) {
        if (!invoked)
        	this.inFirstPeriodLength = inFirstPeriodLength;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	/**
	 * Set parametr FPStep (step of the 1st period)
	 * @param inFirstPeriodStep - parametr
	 * @see biz.evtaro.control.transport.urfa.functions.SupTelServiceAddEditIter#setFirstPeriodStep(int)
	 */
	@Override
	public void setFirstPeriodStep(int inFirstPeriodStep) {
        if (!invoked)
        	this.inFirstPeriodStep = inFirstPeriodStep;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	/**
	 * Set parametr SPStep (step of the 2nd period)
	 * @param inSecondPeriodStep - parametr
	 * @see biz.evtaro.control.transport.urfa.functions.SupTelServiceAddEditIter#setSecondPeriodStep(int)
	 */
	@Override
	public void setSecondPeriodStep(int inSecondPeriodStep) {
        if (!invoked)
        	this.inSecondPeriodStep = inSecondPeriodStep;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	/**
	 * Set parametr TickSize (time unit size)
	 * @param inTimeUnitSize - parametr
	 * @see biz.evtaro.control.transport.urfa.functions.SupTelServiceAddEditIter#setTimeUnitSize(int)
	 */
	@Override
	public void setTimeUnitSize(int inTimeUnitSize) {
        if (!invoked)
        	this.inTimeUnitSize = inTimeUnitSize;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	/**
	 * Set parametr Disc_FreeTime (discount of the free time)
	 * @param inDiscountFreeTime - parametr
	 * @see biz.evtaro.control.transport.urfa.functions.SupTelServiceAddEditIter#setDiscountFreeTime(int)
	 */
	@Override
	public void setDiscountFreeTime(int inDiscountFreeTime) {
        if (!invoked)
        	this.inDiscountFreeTime = inDiscountFreeTime;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	/**
	 * Get parametr Service_Id (telephony service identifier created)
	 * @return Service_Id (telephony service identifier created)
	 */
	public int getServiceId() {
		// The result is available only after call(); before that it throws rather than return the
		// default 0, which could be taken for a real id.
		if (invoked)
			return outServiceId;
		else
			throw new IllegalStateException("Didn't invoke");
	}

    //------------------------------------------------------------------------------------------------
	
    private UrfaManager manager;
    /**
     * Turned on at the start of call() and never turned off, so each instance serves one call.
     */
    private boolean invoked = false;
    private int inSupplierId;
    private int inParentId;
    private int inTariffId;
    private String inServiceName;
    private String inComment;
    private int inLinkByDefault;
    private int inIsDynamic;
    /**
     * Bounds the class loop in call(); it is not checked against the array lengths.
     */
    private int inTariffClassCount;
    private int[] inTariffClass1;
    private int[] inBorderCount1;
    private int[][] inBorder2;
    private double[][] inCostMult2;
    private int[] inTimerangeCount1;
    private int[][] inTimerangeId2;
    private double[][] inCost2;
    private int[] inPrepaidArray1;
    private double[] inFixedCostArray1;
    private int inFreeTime;
    private int inFirstPeriodLength;
    private int inFirstPeriodStep;
    private int inSecondPeriodStep;
    private int inTimeUnitSize;
    private int inDiscountFreeTime;
    private int outServiceId;
}
