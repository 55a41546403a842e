/*
 * Carries one dial-up service link as a mutable bean: user, account, service and tariff ids, a
 * login with password and caller-id strings, dates, flags and a returnType string. Fields are
 * private, and each getter or setter reads or writes one field with no checks. Several fields get
 * non-zero defaults at construction, so an object that was never given them still reports values.
 */
package biz.evtaro.projects.utmadmin.functions.objects;

public class DialupSL {

	private int userId;
	private int accountId;
	private int serviceId;
	private int serviceType;
	private String returnType = "inIntegerReturn";
	/**
	 * Set explicitly to 0, the same value an int field gets anyway.
	 */
	private int tariffLinkId = 0;
	private int discountPeriodId;
	/**
	 * Read once at construction: dividing milliseconds by 1000 gives whole seconds since the Unix
	 * epoch, truncated and then narrowed to int. Two objects built a second apart get different
	 * start dates unless setStartDate overwrites them.
	 */
	private int startDate = (int)(System.currentTimeMillis()/1000);
	/**
	 * Fixed int default, kept unless setExpireDate is called; nothing here compares it with
	 * startDate.
	 */
	private int expireDate = 2000000000;
	/**
	 * Starts null, unlike the three strings below, which start empty, so getDialupLogin returns
	 * null until a login is set.
	 */
	private String dialupLogin;
	private String dialupPassword = "";
	private String dialupAllowedCid = "";
	private String dialupAllowedCsid = "";
	/**
	 * The boolean flags default to false, and the int ids, including blocked, default to 0 until
	 * set.
	 */
	private boolean unabon;
	private int	slinkId;
	private int blocked;
	private int parentId;
	private int tariffId;
	private boolean callbackIsAllowed;
	private boolean ringdownIsAllowed;
	
	public int getBlocked() {
		return blocked;
	}

	public void setBlocked(int blocked) {
		this.blocked = blocked;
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

	public int getSlinkId() {
		return slinkId;
	}

	public void setSlinkId(int slinkId) {
		this.slinkId = slinkId;
	}

	public boolean isUnabon() {
		return unabon;
	}

	public void setUnabon(boolean unabon) {
		this.unabon = unabon;
	}

	public void setCallbackIsAllowed(boolean callbackIsAllowed) {
		this.callbackIsAllowed = callbackIsAllowed;
	}

	public void setRingdownIsAllowed(boolean ringdownIsAllowed) {
		this.ringdownIsAllowed = ringdownIsAllowed;
	}

	public boolean isCallbackIsAllowed() {
		return callbackIsAllowed;
	}

	public boolean isRingdownIsAllowed() {
		return ringdownIsAllowed;
	}

	public void setDialupLogin(String dialupLogin) {
	    this.dialupLogin = dialupLogin;
	}

	public void setDialupPassword(String dialupPassword) {
	    this.dialupPassword = dialupPassword;
	}

	public void setDialupAllowedCid(String dialupAllowedCid) {
	    this.dialupAllowedCid = dialupAllowedCid;
	}

	public void setDialupAllowedCsid(String dialupAllowedCsid) {
	    this.dialupAllowedCsid = dialupAllowedCsid;
	}

	public String getDialupLogin() {
	    return dialupLogin;
	}

	public String getDialupPassword() {
	    return dialupPassword;
	}

	public String getDialupAllowedCid() {
	    return dialupAllowedCid;
	}

	public String getDialupAllowedCsid() {
	    return dialupAllowedCsid;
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
