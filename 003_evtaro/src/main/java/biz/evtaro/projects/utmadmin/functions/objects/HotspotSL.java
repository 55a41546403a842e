/*
 * Holds one hotspot service link as a mutable bean with the same id, date, tariff and flag fields
 * as the dial-up link, plus a hotspot login and password. Each accessor only reads or writes one
 * private field, with no validation.
 */
package biz.evtaro.projects.utmadmin.functions.objects;

public class HotspotSL {
	
	private int userId;
	private	int accountId;
	private int serviceId;
	private int serviceType;
	/**
	 * Default string returned by getReturnType until setReturnType is called.
	 */
	private String returnType = "inIntegerReturn";
	private int tariffLinkId = 0;
	private int discountPeriodId;
	/**
	 * Captured when the object is built, as whole seconds since the Unix epoch, truncated and cast
	 * to int; setStartDate replaces it.
	 */
	private int startDate = (int) (System.currentTimeMillis() / 1000);
	/**
	 * Fixed default end value, left as is unless setExpireDate is called; no ordering against
	 * startDate is enforced here.
	 */
	private int expireDate = 2000000000;
	/**
	 * Both credentials start null, so getHotspotLogin and getHotspotPassword return null until
	 * their setters run.
	 */
	private String hotspotLogin;
	private String hotspotPassword;
	private int slinkId;
	private int parentId;
	private int tariffId;
	private int blocked;
	/**
	 * Defaults to false, while blocked, parentId, tariffId and slinkId default to 0.
	 */
	private boolean unabon;
	
	public int getSlinkId() {
		return slinkId;
	}

	public void setSlinkId(int slinkId) {
		this.slinkId = slinkId;
	}

	public int getParentId() {
		return parentId;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}

	public int getTariffId() {
		return tariffId;
	}

	public void setTariffId(int tariffId) {
		this.tariffId = tariffId;
	}

	public int getBlocked() {
		return blocked;
	}

	public void setBlocked(int blocked) {
		this.blocked = blocked;
	}

	public boolean isUnabon() {
		return unabon;
	}

	public void setUnabon(boolean unabon) {
		this.unabon = unabon;
	}

	public String getHotspotPassword() {
		return hotspotPassword;
	}

	public String getHotspotLogin() {
		return hotspotLogin;
	}

	public void setHotspotLogin(String hotspotLogin) {
		this.hotspotLogin = hotspotLogin;
	}

	public void setHotspotPassword(String hotspotPassword) {
		this.hotspotPassword = hotspotPassword;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setAccountId(int accountId) {
		this.accountId = accountId;
	}

	public void setServiceId(int serviceId) {
		this.serviceId = serviceId;
	}

	public void setServiceType(int serviceType) {
		this.serviceType = serviceType;
	}

	public void setReturnType(String returnType) {
		this.returnType = returnType;
	}

	public void setTariffLinkId(int tariffLinkId) {
		this.tariffLinkId = tariffLinkId;
	}
	
	public void setDiscountPeriodId(int discountPeriodId) {
		this.discountPeriodId = discountPeriodId;
	}
	
	public void setStartDate(int startDate) {
		this.startDate = startDate;
	}

	public void setExpireDate(int expireDate) {
		this.expireDate = expireDate;
	}

	public int getUserId() {
		return userId;
	}

	public int getAccountId() {
		return accountId;
	}

	public int getServiceId() {
		return serviceId;
	}

	public int getServiceType() {
		return serviceType;
	}

	public String getReturnType() {
		return returnType;
	}

	public int getTariffLinkId() {
		return tariffLinkId;
	}

	public int getDiscountPeriodId() {
		return discountPeriodId;
	}

	public int getStartDate() {
		return startDate;
	}

	public int getExpireDate() {
		return expireDate;
	}
}
