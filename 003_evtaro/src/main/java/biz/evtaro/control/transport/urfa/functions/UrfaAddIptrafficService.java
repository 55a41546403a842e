/*
 * Sends a traffic-service definition, function code 0x2107, built from scalar settings and three
 * groups of parallel arrays: borders, prepaid entries and groups. call() writes thirteen scalars
 * in a fixed order, then writes each group as a count followed by its rows, invokes, and closes
 * the invocation in a finally block. Setters must run before call(), since each one throws
 * IllegalStateException once call() has begun. No reply value is read.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaAddIptrafficService implements UrfaAddIptrafficServiceInt {
	/*
	 * (defun :AddServiceIPTraffic ((:ParentId                 :Long)
                                (:TariffId                 :Long)
                                (:ServiceId                :Long)
                                (:ServiceName              :String)
                                (:Comment                  :String)
                                (:LinkByDefault            :Long)
                                (:IsDynamic                :Long)
                                (:Cost                     :Double)
                                (:Parameter                :Long)
                                (:DiscountMethodT          :Long)
                                (:StartDate                :Long)
                                (:ExpireDate               :Long)
                                (:NullServicePrepaid       :Long)
                                (:NumOfBorders             :Long)
                                (:TclassB1                 (:array :long))
                                (:SizeB1                   (:array :long))
                                (:CostB1                   (:array :double))
                                (:NumOfPrepaid             :Long)
                                (:tclassP1                 (:array :long))
                                (:SizeP1                   (:array :long))
                                (:SizeMaxP1                (:array :long))
                                (:NumOfGroups              :Long)
                                (:tcid1                    (:array :long))
                                (:gid1                     (:array :long))
                                )
	 */
	private UrfaManager manager;
	/**
	 * Flips to true on the first line of call(), so even a call that fails partway leaves every
	 * setter locked.
	 */
	private boolean invoked = false;
	private int inParentId;
	private int inTariffId;
	private int inServiceId;
	private String inServiceName;
	private String inComment;
	private int inLinkByDefault;
	private int inIsDynamic;
	private double inCost;
	private int inParameter;
	private int inDiscountMethodT;
	private int inStartDate;
	private int inExpireDate;
	private int inNullServicePrepaid;
	/**
	 * For each of the three count fields, zero means the count is taken from the first array of
	 * its group when call() runs.
	 */
	private int inNumOfBorders;
	/**
	 * The arrays have no defaults. The first array of each group (inTclassB1, inTclassP1, inTcid1)
	 * must be set, even if empty, because call() reads its length and a null there throws
	 * NullPointerException. The other arrays are read only when that first array has entries.
	 */
	private int[] inTclassB1;
	/**
	 * The sizes are longs and go out through putLong, unlike the int counts and ids.
	 */
	private long[] inSizeB1;
	private double[] inCostB1;
	private int inNumOfPrepaid;
	private int[] inTclassP1;
	private long[] inSizeP1;
	private long[] inSizeMaxP1;
	private int inNumOfGroups;
	private int[] inTcid1;
	private int[] inGid1;
	
	public UrfaAddIptrafficService(UrfaManager manager) {
		this.manager = manager;
	}
	
	@Override
	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x2107);
		try {
			invocation.putInt(inParentId);
			invocation.putInt(inTariffId);
			invocation.putInt(inServiceId);
			invocation.putString(inServiceName);
			invocation.putString(inComment);
			invocation.putInt(inLinkByDefault);
			invocation.putInt(inIsDynamic);
			invocation.putDouble(inCost);
			invocation.putInt(inParameter);
			invocation.putInt(inDiscountMethodT);
			invocation.putInt(inStartDate);
			invocation.putInt(inExpireDate);
			invocation.putInt(inNullServicePrepaid);
			// The border count defaults to the length of inTclassB1. Three classes and no count
			// set give 3, which is written and kept in the field.
			if(inNumOfBorders==0) inNumOfBorders = inTclassB1.length;
			invocation.putInt(inNumOfBorders);
			// The loop length comes from inTclassB1, so inSizeB1 and inCostB1 need at least as
			// many entries. Each row goes out as an int class, a long size and a double cost.
			for(int i=0;i<inTclassB1.length;i++) {
				invocation.putInt(inTclassB1[i]);
				invocation.putLong(inSizeB1[i]);
				invocation.putDouble(inCostB1[i]);
			}
			// The prepaid count follows the same rule, based on inTclassP1.
			if(inNumOfPrepaid==0) inNumOfPrepaid=inTclassP1.length;
			invocation.putInt(inNumOfPrepaid);
			// Each prepaid row is an int class, a long size and a long max size. inSizeP1 and
			// inSizeMaxP1 must be at least as long as inTclassP1.
			for(int i=0;i<inTclassP1.length;i++) {
				invocation.putInt(inTclassP1[i]);
				invocation.putLong(inSizeP1[i]);
				invocation.putLong(inSizeMaxP1[i]);
			}
			// The group count follows the same rule, based on inTcid1.
			if(inNumOfGroups==0) inNumOfGroups=inTcid1.length;
			invocation.putInt(inNumOfGroups);
			// Each row pairs inTcid1[i] with inGid1[i] as two ints, so inGid1 must be at least as
			// long.
			for(int i=0;i<inTcid1.length;i++) {
				invocation.putInt(inTcid1[i]);
				invocation.putInt(inGid1[i]);
			}
			// Nothing is read from the reply after invoke().
			invocation.invoke();
		} finally {
			invocation.close();
		}
	}
	@Override
	public void setParentId(int inParentId) {
		// Stores the value as given, and call() sends it as the first int. This differs from
		// UrfaAddHotspotService.setParentId, which only reacts to -1.
		if(!invoked) this.inParentId = inParentId; else throw new IllegalStateException("Already invoked");
	}
	@Override
	public void setTariffId(int inTariffId) {
		if(!invoked) this.inTariffId = inTariffId; else throw new IllegalStateException("Already invoked");
	}
	@Override
	public void setServiceId(int inServiceId) {
		if(!invoked) this.inServiceId = inServiceId; else throw new IllegalStateException("Already invoked");
	}
	@Override
	public void setServiceName(String inServiceName) {
		if(!invoked) this.inServiceName = inServiceName; else throw new IllegalStateException("Already invoked");
	}
	@Override
	public void setComment(String inComment) {
		if(!invoked) this.inComment = inComment; else throw new IllegalStateException("Already invoked");
	}
	@Override
	public void setLinkByDefault(int inLinkByDefault) {
		if(!invoked) this.inLinkByDefault = inLinkByDefault; else throw new IllegalStateException("Already invoked");
	}
	@Override
	public int getServiceId() {
		return 0;
	}
	@Override
	public void setIsDynamic(int inIsDynamic) {
		if(!invoked) this.inIsDynamic = inIsDynamic; else throw new IllegalStateException("Already invoked");
	}
	@Override
	public void setCost(double inCost) {
		if(!invoked) this.inCost = inCost; else throw new IllegalStateException("Already invoked");
	}
	@Override
	public void setParameter(int inParameter) {
		if(!invoked) this.inParameter = inParameter; else throw new IllegalStateException("Already invoked");
	}
	@Override
	public void setDiscountMethodT(int inDiscountMethodT) {
		if(!invoked) this.inDiscountMethodT = inDiscountMethodT; else throw new IllegalStateException("Already invoked");
	}
	@Override
	public void setStartDate(int inStartDate) {
		if(!invoked) this.inStartDate = inStartDate; else throw new IllegalStateException("Already invoked");
	}
	@Override
	public void setExpireDate(int inExpireDate) {
		if(!invoked) this.inExpireDate = inExpireDate; else throw new IllegalStateException("Already invoked");
	}
	@Override
	public void setNullServicePrepaid(int inNullServicePrepaid) {
		if(!invoked) this.inNullServicePrepaid = inNullServicePrepaid; else throw new IllegalStateException("Already invoked");
	}
	@Override
	public void setNumOfBorders(int inNumOfBorders) {
		if(!invoked) this.inNumOfBorders = inNumOfBorders; else throw new IllegalStateException("Already invoked");
	}
	@Override
	public void setTclassB1(int[] inTclassB1) {
		// Stores the caller's array reference, so changes made to it before call() are what gets
		// sent.
		if(!invoked) this.inTclassB1 = inTclassB1; else throw new IllegalStateException("Already invoked");
	}
	@Override
	public void setSizeB1(long[] inSizeB1) {
		if(!invoked) this.inSizeB1 = inSizeB1; else throw new IllegalStateException("Already invoked");
	}
	@Override
	public void setCostB1(double[] inCostB1) {
		if(!invoked) this.inCostB1 = inCostB1; else throw new IllegalStateException("Already invoked");
	}
	@Override
	public void setNumOfPrepaid(int inNumOfPrepaid) {
		// Left at zero, call() uses inTclassP1.length. A nonzero value is sent as given, and the
		// loop still covers the whole inTclassP1 array.
		if(!invoked) this.inNumOfPrepaid = inNumOfPrepaid; else throw new IllegalStateException("Already invoked");
	}
	@Override
	public void setTclassP1(int[] inTclassP1) {
		if(!invoked) this.inTclassP1 = inTclassP1; else throw new IllegalStateException("Already invoked");
	}
	@Override
	public void setSizeP1(long[] inSizeP1) {
		if(!invoked) this.inSizeP1 = inSizeP1; else throw new IllegalStateException("Already invoked");
	}
	@Override
	public void setSizeMaxP1(long[] inSizeMaxP1) {
		if(!invoked) this.inSizeMaxP1 = inSizeMaxP1; else throw new IllegalStateException("Already invoked");
	}
	@Override
	public void setNumOfGroups(int inNumOfGroups) {
		if(!invoked) this.inNumOfGroups = inNumOfGroups; else throw new IllegalStateException("Already invoked");
	}
	@Override
	public void setTcid1(int[] inTcid1) {
		if(!invoked) this.inTcid1 = inTcid1; else throw new IllegalStateException("Already invoked");
	}
	@Override
	public void setGid1(int[] inGid1) {
		if(!invoked) this.inGid1 = inGid1; else throw new IllegalStateException("Already invoked");
	}
	
}
