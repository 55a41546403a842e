/*
 * Defines the request object that adds a service to a user, implemented by UrfaAddServiceToUser.
 * Callers set the inputs, run call(), then read getSlinkId().
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;

public interface UrfaAddServiceToUserInt {

	/**
	 * In the implementation, this may run only once, and it throws UrfaException when the returned
	 * slink id is not positive.
	 */
	public abstract void call() throws UrfaException;

	/**
	 * The parameter named inSubscriberId is stored as the user id, which is the first value sent.
	 */
	public abstract void setUserId(int inSubscriberId);

	public abstract void setAccountId(int inAccountId);

	public abstract void setServiceId(int inServiceId);

	public abstract void setServiceType(int inServiceType);

	public abstract void setReturnType(String inReturnType);

	public abstract void setTariffLinkId(int inTarifflinkId);

	public abstract void setSlinkId(int inSlinkId);

	public abstract void setDiscountDate(int inDiscountDate);

	/**
	 * There is no setIsBlocked here, so code holding only this interface sends the
	 * implementation's default of 0 for that field.
	 */
	public abstract void setDiscountPeriodId(int inDiscountPeriodId);

	public abstract void setStartDate(int inStartDate);

	public abstract void setExpireDate(int inExpireDate);

	public abstract void setUnabon(int inUnabon);

	public abstract void setUnprepay(int inUnprepay);

	public abstract void setIpGroupsCount(int inIpGroupsCount);

	public abstract void setIpAddress1(int[] inIpAddress1);

	public abstract void setMask1(int[] inMask1);

	public abstract void setMac1(String[] inMac1);

	public abstract void setIptrafficLogin1(String[] inIptrafficLogin1);

	public abstract void setIptrafficAllowedCid1(String[] inIptrafficAllowedCid1);

	public abstract void setIptrafficPassword1(String[] inIptrafficPassword1);

	public abstract void setIpNotVpn1(int[] inIpNotVpn1);

	public abstract void setDontUseFw1(int[] inDontUseFw1);

	public abstract void setRouterId1(int[] inRouterId1);

	public abstract void setQuotasCount(int inQuotasCount);

	public abstract void setTclassId1(int[] inTclassId1);

	public abstract void setQuota1(long[] inQuota1);

	public abstract void setHotspotLogin(String inHotspotLogin);

	public abstract void setHotspotPassword(String inHotspotPassword);
	
	public abstract void setDialupLogin(String inDialupLogin);
	
	public abstract void setDialupPassword(String inDialupPassword);
	
	public abstract void setDialupAllowedCid(String inDialupAllowedCid);
	
	public abstract void setDialupAllowedCsid(String inDialupAllowedCsid);
	
	public abstract void setCallbackEnabled(int inCallbackEnabled);
	
	public abstract void setTelNumbersCount(int inTelNumbersCount);
	
	public abstract void setItemId1(int[] inItemId1);
	
	public abstract void setTelNumber1(String[] inTelNumber1);
	
	public abstract void setTelLogin1(String[] inTelLogin1);
	
	public abstract void setTelPassword1(String[] inTelPassword1);
	
	public abstract void setTelAllowedCid1(String[] inTelAllowedCid1);	
	
	/**
	 * In the implementation, this throws IllegalStateException until call() has run.
	 */
	public abstract int getSlinkId();
}
