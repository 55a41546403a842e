/*
 * Holds a one-time service link: user, account, service and tariff link ids, a service type, a
 * returnType string and a discount date, each behind a getter and setter with no checks. Unlike
 * the periodic beans, it has no start or expire date.
 */
package biz.evtaro.projects.utmadmin.functions.objects;

public class OnceSL {

	private int userId;
	private int accountId;
	private int serviceId;
	private int serviceType;
	private String returnType = "inIntegerReturn";
	private int tariffLinkId = 0;
	/**
	 * Stays 0 until setDiscountDate is called; there is no current-time default.
	 */
	private int discountDate;
	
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
	
	public void setDiscountDate(int discountDate) {
		this.discountDate = discountDate;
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
	public int getDiscountDate() {
		return discountDate;
	}
	
}
