/*
 * Builds a service-creation request, function code 0x2108, and reads back the int id the server
 * returns. Setters fill scalar fields and two pairs of parallel arrays before call(). call()
 * writes the scalars in a fixed order, then writes each array pair as a count followed by its
 * rows, invokes, and stores the returned int. Setters throw once call() has begun, and
 * getServiceId() throws until it has.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaAddHotspotService implements UrfaAddServiceInt {
	private UrfaManager manager;
	private boolean invoked = false;
	private int inFictive;
	private int inTariffId;
	private int inServiceId;
	private String inServiceName;
	private String inComment;
	private int inLinkByDefault;
	private int inIsDynamic;
	private int inParam1;
	private int inDiscountMethod;
	private double inCost;
	private int inStartDate;
	private int inExpireDate;
	private int inNullServicePrepaid;
	private int inRadiusSessionsLimit;
	private double inRecvCost;
	private String inRateLimit;
	private int inAllowedNetSize;
	/**
	 * The arrays default to empty, so when none are given both derived counts are zero and both
	 * loops write nothing.
	 */
	private int[] inIp1 = new int[0];
	private int[] inValue11 = new int[0];
	private int inPeriodicServiceSize;
	private double[] inCostP1 = new double[0];
	private int[] inIdP1 = new int[0];
	/**
	 * Holds the id read from the reply after invoke(); getServiceId() returns it.
	 */
	private int sid;
	public UrfaAddHotspotService(UrfaManager manager) {
		this.manager = manager;
	}
	@Override
	public void call() throws UrfaException {
		// Marked used before the invocation opens, so the setters refuse new values even if the
		// call then fails.
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x2108);
		try {
			invocation.putInt(inFictive);
			invocation.putInt(inTariffId);
			invocation.putInt(inServiceId);
			invocation.putString(inServiceName);
			invocation.putString(inComment);
			invocation.putInt(inLinkByDefault);
			invocation.putInt(inIsDynamic);
			invocation.putInt(inParam1);
			invocation.putInt(inDiscountMethod);
			invocation.putDouble(inCost);
			invocation.putInt(inStartDate);
			invocation.putInt(inExpireDate);
			invocation.putInt(inNullServicePrepaid);
			invocation.putInt(inRadiusSessionsLimit);
			invocation.putDouble(inRecvCost);
			invocation.putString(inRateLimit);
			// A zero count is taken from the array. With three addresses in inIp1 and no count
			// set, 3 is written, then three address/value pairs. The derived value is stored back
			// in the field.
			if(inAllowedNetSize==0) {
				inAllowedNetSize=inIp1.length;
			}
			invocation.putInt(inAllowedNetSize);
			// The loop runs to the count, not to the array lengths. inIp1 and inValue11 must each
			// hold at least that many entries, or indexing throws ArrayIndexOutOfBoundsException.
			for(int i=0;i<inAllowedNetSize;i++) {
				invocation.putInt(inIp1[i]);
				invocation.putInt(inValue11[i]);
			}
			// Same zero-means-length rule, based on inIdP1. Each periodic row is written cost
			// first, then id, so inCostP1 must be at least as long.
			if(inPeriodicServiceSize==0) {
				inPeriodicServiceSize=inIdP1.length;
			}
			invocation.putInt(inPeriodicServiceSize);
			for(int i=0;i<inPeriodicServiceSize;i++) {
				invocation.putDouble(inCostP1[i]);
				invocation.putInt(inIdP1[i]);
			}
			invocation.invoke();
			// Read only after invoke() returns; the finally block closes the invocation whether or
			// not this read succeeds.
			sid = invocation.getInt();
		} finally {
			invocation.close();
		}
		
	}
	@Override
	public void setParentId(int parentId) {
		// Only -1 has an effect, setting the fictive flag to 1; any other parent id is ignored.
		// Unlike the other setters, this one does not check whether call() already ran.
		if(parentId==-1) inFictive=1;
	}
	public void setFictive(int inFictive) {
		if(!invoked) this.inFictive = inFictive; else throw new IllegalStateException("Already invoked");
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
		// After a call() that threw before the reply was read, invoked is already true and sid is
		// still its initial 0, so 0 is returned.
		if(invoked) {
			return sid;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public void setIsDynamic(int inIsDynamic) {
		if(!invoked) this.inIsDynamic = inIsDynamic; else throw new IllegalStateException("Already invoked");
	}
	public void setParam1(int inParam1) {
		if(!invoked) this.inParam1 = inParam1; else throw new IllegalStateException("Already invoked");
	}
	public void setDiscountMethod(int inDiscountMethod) {
		if(!invoked) this.inDiscountMethod = inDiscountMethod; else throw new IllegalStateException("Already invoked");
	}
	public void setCost(double inCost) {
		if(!invoked) this.inCost = inCost; else throw new IllegalStateException("Already invoked");
	}
	public void setStartDate(int inStartDate) {
		if(!invoked) this.inStartDate = inStartDate; else throw new IllegalStateException("Already invoked");
	}
	public void setExpireDate(int inExpireDate) {
		if(!invoked) this.inExpireDate = inExpireDate; else throw new IllegalStateException("Already invoked");
	}
	public void setNullServicePrepaid(int inNullServicePrepaid) {
		if(!invoked) this.inNullServicePrepaid = inNullServicePrepaid; else throw new IllegalStateException("Already invoked");
	}
	public void setRadiusSessionsLimit(int inRadiusSessionsLimit) {
		if(!invoked) this.inRadiusSessionsLimit = inRadiusSessionsLimit; else throw new IllegalStateException("Already invoked");
	}
	public void setRecvCost(double inRecvCost) {
		if(!invoked) this.inRecvCost = inRecvCost; else throw new IllegalStateException("Already invoked");
	}
	public void setRateLimit(String inRateLimit) {
		if(!invoked) this.inRateLimit = inRateLimit; else throw new IllegalStateException("Already invoked");
	}
	public void setAllowedNetSize(int inAllowedNetSize) {
		if(!invoked) this.inAllowedNetSize = inAllowedNetSize; else throw new IllegalStateException("Already invoked");
	}
	/**
	 * Stores the caller's array reference, so changes made to that array before call() are what
	 * gets sent.
	 */
	public void setIp1(int[] inIp1) {
		if(!invoked) this.inIp1 = inIp1; else throw new IllegalStateException("Already invoked");
	}
	public void setValue11(int[] inValue11) {
		if(!invoked) this.inValue11 = inValue11; else throw new IllegalStateException("Already invoked");
	}
	public void setPeriodicServiceSize(int inPeriodicServiceSize) {
		if(!invoked) this.inPeriodicServiceSize = inPeriodicServiceSize; else throw new IllegalStateException("Already invoked");
	}
	public void setCostP1(double[] inCostP1) {
		if(!invoked) this.inCostP1 = inCostP1; else throw new IllegalStateException("Already invoked");
	}
	public void setIdP1(int[] inIdP1) {
		if(!invoked) this.inIdP1 = inIdP1; else throw new IllegalStateException("Already invoked");
	}
	
}
