/*
 * Holds one periodic service link as a mutable bean: link, tariff, parent, user, account and
 * service ids, a service type, a returnType string, a discount period, start and expire dates and
 * an unabon flag. Each accessor reads or writes one private field with no checks.
 */
package biz.evtaro.projects.utmadmin.functions.objects;

public class PeriodicSL {

	private int slinkId;
	/**
	 * Exposed as getBlocked and setBlocked; it defaults to 0, as do the other ids without
	 * initializers.
	 */
	private int isBlocked;
	private int tariffId;
	private int parentId;
	private int userId;
	private int accountId;
	private int serviceId;
	private int serviceType;
	private String returnType = "inIntegerReturn";
	private int tariffLinkId = 0;
	private int discountPeriodId;
	/**
	 * Set at construction to the current time in whole seconds since the Unix epoch, truncated and
	 * narrowed to int.
	 */
	private int startDate = (int) (System.currentTimeMillis() / 1000);
	/**
	 * Fixed default, kept until setExpireDate is called; nothing here checks it against startDate.
	 */
	private int expireDate = 2000000000;
	/**
	 * Stays false unless setUnabon(true) is called.
	 */
	private boolean unabon;
	
	public int getSlinkId() {
		return slinkId;
	}
	public void setSlinkId(int slinkId) {
		this.slinkId = slinkId;
	}
	public int getBlocked() {
		return isBlocked;
	}
	public void setBlocked(int isBlocked) {
		this.isBlocked = isBlocked;
	}
	public int getTariffId() {
		return tariffId;
	}
	public void setTariffId(int tariffId) {
		this.tariffId = tariffId;
	}
	public int getParentId() {
		return parentId;
	}
	public void setParentId(int parentId) {
		this.parentId = parentId;
	}
	public boolean isUnabon() {
		return unabon;
	}
	public void setUnabon(boolean unabon) {
		this.unabon = unabon;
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
