/*
 * Declares the set, call and get contract of the telephony service edit request, so callers can
 * work against the contract rather than a class; UrfaEditTelephonyServiceEx implements it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;

public interface UrfaEditTelephonyServiceInt {

	/**
	 * In UrfaEditTelephonyServiceEx, call sends the request once and locks the setters afterwards.
	 */
	public abstract void call() throws UrfaException;

	public abstract void setServiceId(int inServiceId);

	public abstract void setParentId(int inParentId);

	public abstract void setTariffId(int inTariffId);

	public abstract void setServiceName(String inServiceName);

	public abstract void setComment(String inComment);

	public abstract void setLinkByDefault(int inLinkByDefault);

	public abstract void setCost(double inCost);

	public abstract void setDiscountMethod(int inDiscountMethod);

	public abstract void setRadiusSessionsLimit(int inRadiusSessionsLimit);

	/**
	 * In UrfaEditTelephonyServiceEx, a count of 0 is replaced at call time by the directions array
	 * length.
	 */
	public abstract void setCount(int inCount);

	public abstract void setBordersCount(int inBordersCount);

	public abstract void setBordersBord2(long[][] inBordersBord2);

	public abstract void setBordersCoef2(double[][] inBordersCoef2);

	public abstract void setDirections1(int[] inDirections1);

	public abstract void setTimerangesCount(int inTimerangesCount);

	public abstract void setTimerangesId2(int[][] inTimerangesId2);

	public abstract void setTimerangesCost2(double[][] inTimerangesCost2);

	public abstract void setIntervalSize(long inIntervalSize);

	public abstract void setFreeTime(long inFreeTime);

	public abstract void setFirstInterval(long inFirstInterval);

	public abstract void setFirstIntervalAround(long inFirstIntervalAround);

	public abstract void setIncrementalInterval(long inIncrementalInterval);

	public abstract void setFixedCallCost(double inFixedCallCost);

	/**
	 * In UrfaEditTelephonyServiceEx this is valid only after call and throws IllegalStateException
	 * before it.
	 */
	public abstract int getServiceId();

}
