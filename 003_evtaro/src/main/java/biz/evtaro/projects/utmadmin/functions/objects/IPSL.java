/*
 * Holds one IP service link: the same ids, dates, tariff and flag fields as the other link beans,
 * plus eleven arrays, one per IP setting (address, mask, MAC, login, allowed caller id, password,
 * two flags, router id, traffic class id and quota). Setters and getters only store or return a
 * field. The arrays are kept by reference, not copied.
 */
package biz.evtaro.projects.utmadmin.functions.objects;

public class IPSL {

	private int userId;
	private int accountId;
	private int serviceId;
	private int serviceType;
	private String returnType = "inIntegerReturn";
	private int tariffLinkId = 0;
	private int discountPeriodId;
	/**
	 * Taken at construction as whole seconds since the Unix epoch, truncated and narrowed to int;
	 * setStartDate overwrites it.
	 */
	private int startDate = (int) (System.currentTimeMillis() / 1000);
	/**
	 * Fixed default, kept unless setExpireDate is called.
	 */
	private int expireDate = 2000000000;
	/**
	 * Each array starts with length zero, so a fresh object yields empty arrays rather than null.
	 */
	private int[] ipAddress1 = new int[0];
	private int[] mask1 = new int[0];
	private String[] mac1 = new String[0];
	private String[] iptrafficLogin1 = new String[0];
	private String[] iptrafficAllowedCid1 = new String[0];
	private String[] iptrafficPassword1 = new String[0];
	/**
	 * Each array is set on its own, and no length check ties the arrays together. A reader walking
	 * index i across them must guard each length; for example, mask1 may have length 2 beside an
	 * ipAddress1 of length 3.
	 */
	private boolean[] ipNotVpn1 = new boolean[0];
	private boolean[] dontUseFw1 = new boolean[0];
	private int[] routerId1 = new int[0];
	private int[] tclassId1 = new int[0];
	/**
	 * Unlike the int arrays, this one holds longs, so a single quota can exceed Integer.MAX_VALUE.
	 */
	private long[] quota1 = new long[0];
	private int blocked;
	private int parentId;
	private int tariffId;
	private int slinkId;
	private boolean unabon;
	/**
	 * unabon and unprepay default to false; blocked, parentId, tariffId and slinkId default to 0.
	 */
	private boolean unprepay;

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

	public boolean isUnprepay() {
		return unprepay;
	}

	public void setUnprepay(boolean unprepay) {
		this.unprepay = unprepay;
	}	
	
	/**
	 * Stores the caller's array itself, so later writes to that array by the caller show through
	 * this object and through getIpAddress1.
	 */
	public void setIpAddress1(int[] ipAddress1) {
		this.ipAddress1 = ipAddress1;
	}

	public void setMask1(int[] mask1) {
		this.mask1 = mask1;
	}

	public void setMac1(String[] mac1) {
		this.mac1 = mac1;
	}

	public void setIptrafficLogin1(String[] iptrafficLogin1) {
		this.iptrafficLogin1 = iptrafficLogin1;
	}

	public void setIptrafficAllowedCid1(String[] iptrafficAllowedCid1) {
		this.iptrafficAllowedCid1 = iptrafficAllowedCid1;
	}

	public void setIptrafficPassword1(String[] iptrafficPassword1) {
		this.iptrafficPassword1 = iptrafficPassword1;
	}

	public void setIpNotVpn1(boolean[] ipNotVpn1) {
		this.ipNotVpn1 = ipNotVpn1;
	}

	public void setDontUseFw1(boolean[] dontUseFw1) {
		this.dontUseFw1 = dontUseFw1;
	}

	public void setRouterId1(int[] routerId1) {
		this.routerId1 = routerId1;
	}
	
	public void setTclassId1(int[] tclassId1) {
		this.tclassId1 = tclassId1;
	}

	public void setQuota1(long[] quota1) {
		this.quota1 = quota1;
	}
	
	/**
	 * Returns the stored array, not a copy; changing its elements changes this link's data.
	 */
	public int[] getIpAddress1() {
		return ipAddress1;
	}

	public int[] getMask1() {
		return mask1;
	}

	public String[] getMac1() {
		return mac1;
	}

	public String[] getIptrafficLogin1() {
		return iptrafficLogin1;
	}

	public String[] getIptrafficAllowedCid1() {
		return iptrafficAllowedCid1;
	}

	public String[] getIptrafficPassword1() {
		return iptrafficPassword1;
	}

	public boolean[] getIpNotVpn1() {
		return ipNotVpn1;
	}

	public boolean[] getDontUseFw1() {
		return dontUseFw1;
	}

	public int[] getRouterId1() {
		return routerId1;
	}

	public int[] getTclassId1() {
		return tclassId1;
	}

	public long[] getQuota1() {
		return quota1;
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
