/*
 * Creates a service by sending thirteen input values in one request and reading back one integer
 * id. Callers fill the inputs through the setters, run call, then read getServiceId. The invoked
 * flag enforces that order: the setters throw once call has started, and the getter throws before
 * it. Values are written in the exact order of the put calls, and the single output is read after
 * invoke returns.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaAddVodService implements VodServiceAddEditIter {
	
	
	private UrfaManager manager;
	/**
	 * Set at the very start of call, before the invocation is opened. A call that throws therefore
	 * still locks the setters, and getServiceId then returns the default 0.
	 */
	private boolean invoked;
	
	private int inParentId;
	private int inTariffId;
	private String inServiceName;
	private String inComment;
	private int inLinkByDefault;
	private int inIsDynamic;
	private int inContractType;
	private double inCost;
	private int inDuration;
	private int inTvType;
	private int inMediaContent;
	private long inMediaGroup;
	private String inCustomData;

	/**
	 * Stays 0 unless call reads it after a completed invoke.
	 */
	private int outServiceId;

	public UrfaAddVodService(UrfaManager manager) {
		invoked = false;
		this.manager = manager;
	}
	
	public void call() throws UrfaException {
		invoked = true;
		// Every value below is written by position. Swapping two put lines still compiles but
		// changes which value lands in each slot.
		UrfaInvocation invoker = manager.startInvocation(17712);
		try {
			invoker.putInt(inParentId);
			invoker.putInt(inTariffId);
			invoker.putString(inServiceName);
			invoker.putString(inComment);
			invoker.putInt(inLinkByDefault);
			invoker.putInt(inIsDynamic);
			invoker.putInt(inContractType);
			invoker.putDouble(inCost);
			invoker.putInt(inDuration);
			invoker.putInt(inTvType);
			invoker.putInt(inMediaContent);
			invoker.putLong(inMediaGroup);
			invoker.putString(inCustomData);
			invoker.invoke();
			outServiceId = invoker.getInt();
		} finally {
			// Runs whether the writes, invoke or the read fail, so the invocation is released on
			// every path.
			invoker.close();
		}
	}
	
	/**
	 * Each setter only stores its value; nothing is checked or sent until call. A null string
	 * input is kept and later handed to putString as is.
	 */
	public void setParentId(int parentId) {
		if (!invoked)
			this.inParentId = parentId;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	public void setTariffId(int tariffId) {
		if (!invoked)
			this.inTariffId = tariffId;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	public void setServiceName(String serviceName) {
		if (!invoked)
			this.inServiceName = serviceName;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	public void setComment(String comment) {
		if (!invoked)
			this.inComment = comment;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	public void setLinkByDefault(int linkByDefault) {
		if (!invoked)
			this.inLinkByDefault = linkByDefault;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	public void setIsDynamic(int isDynamic) {
		if (!invoked)
			this.inIsDynamic = isDynamic;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	public void setContractType(int contractType) {
		if (!invoked)
			this.inContractType = contractType;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	public void setCost(double cost) {
		if (!invoked)
			this.inCost = cost;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	public void setDuration(int duration) {
		if (!invoked)
			this.inDuration = duration;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	public void setTvType(int tvType) {
		if (!invoked)
			this.inTvType = tvType;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	public void setMediaContent(int mediaContent) {
		if (!invoked)
			this.inMediaContent = mediaContent;
		else
			throw new IllegalStateException("Already invoked");
	}	
	
	public void setMediaGroup(long mediaGroup) {
		if (!invoked)
			this.inMediaGroup = mediaGroup;
		else
			throw new IllegalStateException("Already invoked");
	}	
	
	public void setCustomData(String customData) {
		if (!invoked)
			this.inCustomData = customData;
		else
			throw new IllegalStateException("Already invoked");
	}		
	
	/**
	 * Throws IllegalStateException until call has been entered. After that it returns whatever
	 * call read, which is 0 if call failed before the read.
	 */
	public int getServiceId() {
		if (invoked) {
			return this.outServiceId;
		} else
			throw new IllegalStateException("Didn't invoke");
	}
}
