/*
 * Carries the parameters of one telephony service link: user, account, service and tariff
 * identifiers, the validity period and per-number telephone data. The class has only defaults and
 * plain accessors, so callers fill it field by field before use. The telephone data lives in
 * separate arrays (numbers, logins, passwords, allowed caller IDs) that are stored as given, by
 * reference, with no length check.
 */
package biz.evtaro.projects.utmadmin.functions.objects;

public class TelSL {

    private int userId;
    private int accountId;
    private int serviceId;
    private int serviceType;
    /**
     * Defaults to the string "inIntegerReturn" until setReturnType replaces it.
     */
    private String returnType = "inIntegerReturn";
    /**
     * Zero is the starting tariff link ID until a caller sets one.
     */
    private int tariffLinkId = 0;
    private int discountPeriodId;
    /**
     * Set at construction to the current time in whole seconds, narrowed to int.
     */
    private int startDate = (int) (System.currentTimeMillis() / 1000);
    /**
     * The double literal 2E9 becomes 2000000000 seconds, which still fits below the int maximum of
     * 2147483647.
     */
    private int expireDate = (int) 2E9;
    /**
     * Read through getTelId but written through setId.
     */
    private int[] id;
    /**
     * This array, telLogin1, telPassword1 and telAllowedCid1 hold one value per number; position i
     * in each is read as one entry.
     */
    private String[] telNumber1;
    private String[] telLogin1;
    private String[] telPassword1;
    private String[] telAllowedCid1;
    private boolean unabon;
    private int slinkId;
    private int blocked;
    private int parentId;
    private int tariffId;

    public int getSlinkId() {
        return this.slinkId;
    }

    public void setSlinkId(int slinkId) {
        this.slinkId = slinkId;
    }

    public int getBlocked() {
        return this.blocked;
    }

    public void setBlocked(int blocked) {
        this.blocked = blocked;
    }

    public int getParentId() {
        return this.parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getTariffId() {
        return this.tariffId;
    }

    public void setTariffId(int tariffId) {
        this.tariffId = tariffId;
    }

    /**
     * Returns the same array reference that setId stored, so edits to it show up in this object.
     */
    public int[] getTelId() {
        return this.id;
    }

    public void setId(int[] id) {
        this.id = id;
    }

    public boolean isUnabon() {
        return this.unabon;
    }

    public void setUnabon(boolean unabon) {
        this.unabon = unabon;
    }

    public int getUserId() {
        return this.userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getAccountId() {
        return this.accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public int getServiceId() {
        return this.serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public int getServiceType() {
        return this.serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public String getReturnType() {
        return this.returnType;
    }

    public void setReturnType(String returnType) {
        this.returnType = returnType;
    }

    public int getTariffLinkId() {
        return this.tariffLinkId;
    }

    public void setTariffLinkId(int tariffLinkId) {
        this.tariffLinkId = tariffLinkId;
    }

    public int getDiscountPeriodId() {
        return this.discountPeriodId;
    }

    public void setDiscountPeriodId(int discountPeriodId) {
        this.discountPeriodId = discountPeriodId;
    }

    public int getStartDate() {
        return this.startDate;
    }

    public void setStartDate(int startDate) {
        this.startDate = startDate;
    }

    public int getExpireDate() {
        return this.expireDate;
    }

    public void setExpireDate(int expireDate) {
        this.expireDate = expireDate;
    }

    public String[] getTelNumber1() {
        return this.telNumber1;
    }

    public void setTelNumber1(String[] telNumber1) {
        this.telNumber1 = telNumber1;
    }

    public String[] getTelLogin1() {
        return this.telLogin1;
    }

    public void setTelLogin1(String[] telLogin1) {
        this.telLogin1 = telLogin1;
    }

    public String[] getTelPassword1() {
        return this.telPassword1;
    }

    public void setTelPassword1(String[] telPassword1) {
        this.telPassword1 = telPassword1;
    }

    public String[] getTelAllowedCid1() {
        return this.telAllowedCid1;
    }

    public void setTelAllowedCid1(String[] telAllowedCid1) {
        this.telAllowedCid1 = telAllowedCid1;
    }
}
