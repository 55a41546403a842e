package biz.evtaro.projects.utmadmin.functions.objects;

/**
 * Request holder for a dialup service link. The constructor fills in defaults that callers
 * override through the setters.
 */
public class DialupSL {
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
    private int recalcType;
    private int nextRecalcType;
    private double costCoef;
    private int houseId;
    private String houseComment;
    private String comment;
    private boolean callbackIsAllowed;
    private boolean ringdownIsAllowed;
    private String dialupLogin;
    private String dialupPassword;
    private String dialupAllowedCid;
    private String dialupAllowedCsid;

    private int slinkId;
    private boolean blocked;
    private int parentId;
    private int tariffId;
    private boolean unabon;

    public DialupSL(){
        super();
        tariffLinkId=0;
        // Defaults to "inIntegerReturn", which is the same default used by HotspotSL and IPSL.
        returnType="inIntegerReturn";
        // Start defaults to the current time in seconds since the epoch. The cast to int holds
        // only while that value fits below Integer.MAX_VALUE.
        startDate=(int)(System.currentTimeMillis()/1000l);
        // Default expiry in epoch seconds. It is a fixed far-future cap chosen to stay inside the
        // int range.
        expireDate=2000000000;
        // Default policy is 1. IPSL uses the same default for chargePolicy.
        policyId=1;
        // The password, the two allowed-id strings and both comments start empty rather than null,
        // as the add call sends each of them. dialupLogin still starts as null.
        dialupPassword="";
        dialupAllowedCid="";
        dialupAllowedCsid="";
        houseComment="";
        comment="";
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
     * @return the unabon
     */
    public boolean isUnabon() {
        return unabon;
    }

    /**
     * @param unabon the unabon to set
     */
    public void setUnabon(boolean unabon) {
        this.unabon = unabon;
    }

    /**
     * The fields recalcType through dialupAllowedCsid are set and read without validation.
     * costCoef defaults to 0.0 until it is set.
     */
    public void setRecalcType(int recalcType) {
        this.recalcType = recalcType;
    }

    public void setCostCoef(double costCoef) {
        this.costCoef = costCoef;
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

    public void setNextRecalcType(int nextRecalcType) {
        this.nextRecalcType = nextRecalcType;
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
