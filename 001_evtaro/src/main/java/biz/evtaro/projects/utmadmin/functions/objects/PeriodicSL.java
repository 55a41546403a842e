/*
 * Mutable holder for a periodic service link's parameters, filled through setters and read back
 * through getters with no validation. Beyond the fields OnceSL has, it carries a discount period,
 * a start and expire window, a charge policy, recalculation types, house fields, a block flag, and
 * tariff and parent ids. Several fields start with non-zero defaults, so a caller that sets only
 * some values still gets those defaults back from the getters.
 */
package biz.evtaro.projects.utmadmin.functions.objects;

public class PeriodicSL {
    private int userId;
    private int accountId;
    private int serviceId;
    private int serviceType;
    /**
     * Kept until setReturnType is called; OnceSL and TelSL use the same default literal.
     */
    private String returnType = "inIntegerReturn";
    private int tariffLinkId = 0;
    private int discountPeriodId;
    /**
     * Defaults to the moment of construction in whole seconds: System.currentTimeMillis() gives
     * milliseconds, dividing by 1000 drops the fraction, and the cast narrows it to int. Two
     * objects built one second apart therefore differ by 1.
     */
    private int startDate = (int) (System.currentTimeMillis() / 1000);
    /**
     * This is the value getExpireDate returns when setExpireDate is never called.
     */
    private int expireDate = 2000000000;
    /**
     * Stored under the name chargePolicy but read and written only through getPolicyId and
     * setPolicyId; it starts at 1.
     */
    private int chargePolicy = 1;
    private int recalcType = 0;
    private int nextRecalcType = 0;
    private double costCoef;
    private int houseId;
    /**
     * Both comment fields start as empty strings, so their getters return non-null unless a caller
     * passes null. TelSL leaves the same two fields null.
     */
    private String houseComment = "";
    private String comment = "";
    /**
     * Read through isUnabon rather than a get-prefixed accessor; false until set.
     */
    private boolean unabon;

    private int slinkId;
    /**
     * Exposed as getBlocked/setBlocked rather than by the field's own name; false by default.
     */
    private boolean isBlocked;
    private int tariffId;
    private int parentId;

    public int getSlinkId() {
        return slinkId;
    }

    public void setSlinkId(int slinkId) {
        this.slinkId = slinkId;
    }

    public boolean getBlocked() {
        return this.isBlocked;
    }

    public void setBlocked(boolean isBlocked) {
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

    /**
     * Writes chargePolicy, even though the method and field names differ.
     */
    public void setPolicyId(int chargePolicy) {
        this.chargePolicy = chargePolicy;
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

    public int getPolicyId() {
        return chargePolicy;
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
