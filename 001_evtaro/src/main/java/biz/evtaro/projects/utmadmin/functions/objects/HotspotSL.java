package biz.evtaro.projects.utmadmin.functions.objects;

/**
 * Request holder for a hotspot service link. Its defaults match DialupSL, except that every string
 * other than returnType and the two comments stays null.
 */
public class HotspotSL {
    private int userId;
    private int accountId;
    private int serviceId;
    private int serviceType;
    private String returnType;
    private int tariffLinkId;
    private int discountPeriodId;
    private int startDate;
    private int expireDate;
    private int policyId;

    private int slinkId;
    private int parentId;
    private int tariffId;
    private boolean blocked;

    private int recalcType;
    private int nextRecalcType;
    /**
     * costCoef is left at 0.0 unless it is set.
     */
    private double costCoef;
    private int houseId;
    private String houseComment;
    private String comment;
    private boolean unabon;
    /**
     * hotspotLogin and hotspotPassword have no defaults and stay null until set. In DialupSL, by
     * contrast, the password starts as an empty string.
     */
    private String hotspotLogin;
    private String hotspotPassword;

    public HotspotSL(){
        super();
        tariffLinkId=0;
        // Defaults to "inIntegerReturn", which is the same default used by DialupSL and IPSL.
        returnType="inIntegerReturn";
        // Start defaults to the current time in seconds since the epoch, narrowed to int.
        startDate=(int)(System.currentTimeMillis()/1000l);
        // Same default expiry in epoch seconds as DialupSL and IPSL.
        expireDate=2000000000;
        // Default policy is 1, which the setter can override.
        policyId=1;
        // The add call sends both comments, and the dialog has no field for them.
        houseComment="";
        comment="";
    }

    /**
     * @return the slinkId
     */
    public int getSlinkId() {
        return slinkId;
    }

    /**
     * @param slinkId the slinkId to set
     */
    public void setSlinkId(int slinkId) {
        this.slinkId = slinkId;
    }

    /**
     * @return the parentId
     */
    public int getParentId() {
        return parentId;
    }

    /**
     * @param parentId the parentId to set
     */
    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    /**
     * @return the tariffId
     */
    public int getTariffId() {
        return tariffId;
    }

    /**
     * @param tariffId the tariffId to set
     */
    public void setTariffId(int tariffId) {
        this.tariffId = tariffId;
    }

    /**
     * @return the blocked
     */
    public boolean getBlocked() {
        return blocked;
    }

    /**
     * @param blocked the blocked to set
     */
    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    /**
     * @return the unabon
     */
    public boolean isUnabon() {
        return unabon;
    }

    public void setRecalcType(int recalcType) {
        this.recalcType = recalcType;
    }

    public void setNextRecalcType(int nextRecalcType) {
        this.nextRecalcType = nextRecalcType;
    }

    /**
     * @param unabon the unabon to set
     */
    public void setUnabon(boolean unabon) {
        this.unabon = unabon;
    }

    /**
     * @return the hotspotPassword
     */
    public String getHotspotPassword() {
        return hotspotPassword;
    }

    /**
     * @return the hotspotLogin
     */
    public String getHotspotLogin() {
        return hotspotLogin;
    }

    /**
     * @param hotspotLogin the hotspotLogin to set
     */
    public void setHotspotLogin(String hotspotLogin) {
        this.hotspotLogin = hotspotLogin;
    }

    /**
     * @param hotspotPassword the hotspotPassword to set
     */
    public void setHotspotPassword(String hotspotPassword) {
        this.hotspotPassword = hotspotPassword;
    }

    /**
     * @param userId the userId to set
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * @param accountId the accountId to set
     */
    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    /**
     * @param serviceId the serviceId to set
     */
    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    /**
     * @param serviceType the serviceType to set
     */
    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    /**
     * @param returnType the returnType to set
     */
    public void setReturnType(String returnType) {
        this.returnType = returnType;
    }

    /**
     * @param tariffLinkId the tariffLinkId to set
     */
    public void setTariffLinkId(int tariffLinkId) {
        this.tariffLinkId = tariffLinkId;
    }

    /**
     * @param discountPeriodId the discountPeriodId to set
     */
    public void setDiscountPeriodId(int discountPeriodId) {
        this.discountPeriodId = discountPeriodId;
    }

    /**
     * @param startDate the startDate to set
     */
    public void setStartDate(int startDate) {
        this.startDate = startDate;
    }

    /**
     * @param expireDate the expireDate to set
     */
    public void setExpireDate(int expireDate) {
        this.expireDate = expireDate;
    }

    /**
     * @param policyId the policyId to set
     */
    public void setPolicyId(int policyId) {
        this.policyId = policyId;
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

    /**
     * @return the userId
     */
    public int getUserId() {
        return userId;
    }

    /**
     * @return the accountId
     */
    public int getAccountId() {
        return accountId;
    }

    /**
     * @return the serviceId
     */
    public int getServiceId() {
        return serviceId;
    }

    /**
     * @return the serviceType
     */
    public int getServiceType() {
        return serviceType;
    }

    /**
     * @return the returnType
     */
    public String getReturnType() {
        return returnType;
    }

    /**
     * @return the tariffLinkId
     */
    public int getTariffLinkId() {
        return tariffLinkId;
    }

    /**
     * @return the discountPeriodId
     */
    public int getDiscountPeriodId() {
        return discountPeriodId;
    }

    /**
     * @return the startDate
     */
    public int getStartDate() {
        return startDate;
    }

    /**
     * @return the expireDate
     */
    public int getExpireDate() {
        return expireDate;
    }

    /**
     * @return the policyId
     */
    public int getPolicyId() {
        return policyId;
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
