/*
 * Sends one service id and reads back a fourteen-value service record: three ints, two strings,
 * three ints, a double, three ints, a long and a final string. A caller builds the object around a
 * UrfaManager, sets the id, runs call, then reads the results through the getters. The invoked
 * flag enforces that order, since the setter fails once call has started and each getter fails
 * before it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerGetIptvService {
	private UrfaManager manager;
	/**
	 * Switched on at the start of call and never reset, so it marks the line between the setter
	 * phase and the getter phase.
	 */
	private boolean invoked = false;

	public UrfaDealerGetIptvService(UrfaManager manager) {
		this.manager = manager;
	}

	private int inServiceId;
	private int outServiceId;
	private int outParentId;
	private int outTariffId;
	private String outServiceName;
	private String outComment;
	private int outLinkByDefault;
	private int outIsDynamic;
	private int outContractType;
	private double outCost;
	private int outChargeMethod;
	private int outTvType;
	private int outMediaContent;
	private long outMediaGroup;
	private String outCustomData;

	public void call() throws UrfaException {
		// Set before anything can fail, so if startInvocation or decoding throws, setServiceId is
		// still refused afterwards and the getters return whatever was read, with unread fields
		// left at their Java defaults.
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x70000088);
		try {
			invocation.putInt(inServiceId);
			invocation.invoke();
			// The reply is decoded strictly in the order the values were written; reading one
			// value with the wrong type or out of place would shift every value after it.
			outServiceId = invocation.getInt();
			outParentId = invocation.getInt();
			outTariffId = invocation.getInt();
			outServiceName = invocation.getString();
			outComment = invocation.getString();
			outLinkByDefault = invocation.getInt();
			outIsDynamic = invocation.getInt();
			outContractType = invocation.getInt();
			outCost = invocation.getDouble();
			outChargeMethod = invocation.getInt();
			outTvType = invocation.getInt();
			outMediaContent = invocation.getInt();
			outMediaGroup = invocation.getLong();
			outCustomData = invocation.getString();
		} finally {
			// Closing in finally releases the invocation whether the exchange succeeded or threw
			// an UrfaException.
			invocation.close();
		}
	}

	public void setServiceId(int serviceId) {
		if (!invoked)
			inServiceId = serviceId;
		else
			throw new IllegalStateException("Already invoked");
	}

	public int getServiceId() {
		if (invoked)
			return outServiceId;
		throw new IllegalStateException("Didn't invoke");
	}

	public int getParentId() {
		if (invoked)
			return outParentId;
		throw new IllegalStateException("Didn't invoke");
	}

	public int getTariffId() {
		if (invoked)
			return outTariffId;
		throw new IllegalStateException("Didn't invoke");
	}

	public String getServiceName() {
		if (invoked)
			return outServiceName;
		throw new IllegalStateException("Didn't invoke");
	}

	public String getComment() {
		if (invoked)
			return outComment;
		throw new IllegalStateException("Didn't invoke");
	}

	public int getLinkByDefault() {
		if (invoked)
			return outLinkByDefault;
		throw new IllegalStateException("Didn't invoke");
	}

	public int getIsDynamic() {
		if (invoked)
			return outIsDynamic;
		throw new IllegalStateException("Didn't invoke");
	}

	public int getContractType() {
		if (invoked)
			return outContractType;
		throw new IllegalStateException("Didn't invoke");
	}

	public double getCost() {
		if (invoked)
			return outCost;
		throw new IllegalStateException("Didn't invoke");
	}

	public int getChargeMethod() {
		if (invoked)
			return outChargeMethod;
		throw new IllegalStateException("Didn't invoke");
	}

	public int getTvType() {
		if (invoked)
			return outTvType;
		throw new IllegalStateException("Didn't invoke");
	}

	public int getMediaContent() {
		if (invoked)
			return outMediaContent;
		throw new IllegalStateException("Didn't invoke");
	}

	public long getMediaGroup() {
		if (invoked)
			return outMediaGroup;
		throw new IllegalStateException("Didn't invoke");
	}

	public String getCustomData() {
		if (invoked)
			return outCustomData;
		throw new IllegalStateException("Didn't invoke");
	}

}
