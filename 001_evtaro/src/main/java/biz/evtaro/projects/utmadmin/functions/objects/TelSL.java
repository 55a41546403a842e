/*
 * Mutable holder for a telephone service link. It has the same account, service, tariff, date,
 * charge-policy, recalculation and house fields as PeriodicSL, plus an array of Tel entries. It is
 * filled through setters and read through getters with no validation; the Tel objects carry the
 * per-number data and the presence check.
 */
package biz.evtaro.projects.utmadmin.functions.objects;

public class TelSL {

    private int userId;
    private int accountId;
    private int serviceId;
    private int serviceType;
    /**
     * Same default literal as OnceSL and PeriodicSL, returned until setReturnType replaces it.
     */
    private String returnType = "inIntegerReturn";
    private int tariffLinkId = 0;
    private int discountPeriodId;
    /**
     * Defaults to the moment of construction in seconds: currentTimeMillis divided by 1000 and
     * narrowed to int.
     */
    private int startDate = (int) (System.currentTimeMillis() / 1000);
    /**
     * The value getExpireDate returns when setExpireDate is never called.
     */
    private int expireDate = 2000000000;
    /**
     * Stored as chargePolicy but reached through getPolicyId/setPolicyId; it starts at 1.
     */
    private int chargePolicy = 1;
    /**
     * Null until setTels is called. setTels keeps the given array reference and getTels returns
     * that same array, so a caller's later changes to its elements show up here.
     */
    private Tel[] tels;
    private boolean unabon;
    private int slinkId;
    private boolean blocked;
    private int parentId;
    private int tariffId;
    /**
     * recalcType and nextRecalcType start at 0 by Java default, the same values PeriodicSL assigns
     * explicitly.
     */
    private int recalcType;
    private int nextRecalcType;
    private double costCoef;
    private int houseId;
    /**
     * houseComment and comment start null here, whereas PeriodicSL starts them as empty strings,
     * so code that reads both classes must handle null.
     */
    private String houseComment;
    private String comment;


    public int getSlinkId() {
        return slinkId;
    }

    public void setSlinkId(int slinkId) {
        this.slinkId = slinkId;
    }

    public boolean getBlocked() {
        return this.blocked;
    }

    public void setBlocked(boolean blocked) {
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

    /**
     * Read as isUnabon rather than getUnabon; false until set.
     */
    public boolean isUnabon() {
        return unabon;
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

    public void setRecalcType(int recalcType) {
        this.recalcType = recalcType;
    }

    public void setNextRecalcType(int nextRecalcType) {
        this.nextRecalcType = nextRecalcType;
    }

    public void setCostCoef(double costCoef) {
        this.costCoef = costCoef;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public void setHouseComment(String houseComment) {
        this.houseComment = houseComment;
    }

    public void setComment(String comment) {
        this.comment = comment;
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

    public void setPolicyId(int chargePolicy) {
        this.chargePolicy = chargePolicy;
    }

    public int getPolicyId() {
        return this.chargePolicy;
    }

    public int getExpireDate() {
        return this.expireDate;
    }

    public void setExpireDate(int expireDate) {
        this.expireDate = expireDate;
    }

    public void setTels(Tel[] tels) {
        this.tels = tels;
    }

    public Tel[] getTels() {
        return this.tels;
    }


    public int getRecalcType() {
        return recalcType;
    }

    public int getNextRecalcType() {
        return nextRecalcType;
    }

    public double getCostCoef() {
        return costCoef;
    }

    public int getHouseId() {
        return houseId;
    }

    public String getHouseComment() {
        return houseComment;
    }

    public String getComment() {
        return comment;
    }

}
