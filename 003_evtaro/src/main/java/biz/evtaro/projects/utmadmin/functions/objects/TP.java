package biz.evtaro.projects.utmadmin.functions.objects;

/**
 * Tariff data with public fields as well as accessors, so both routes change the same state. Dates
 * are ints, like the Unix second values used elsewhere in this package.
 */
public class TP {
    public int tariffId;
    public String tariffName;
    public int tariffCreateDate;
    public int whoCreate;
    public String whoCreateLogin;
    public int tariffChangeDate;
    public int whoChange;
    public String whoChangeLogin;
    public int tariffExpireDate;
    public int tariffIsBlocked;
    public int tariffBalanceRollover;
    /**
     * servicesCount is set on its own and is not checked against the length of the service arrays.
     */
    public int servicesCount;
    /**
     * The six arrays ending in 1 are meant to be read together by index: entry i in each describes
     * the same service.
     */
    public int[] serviceIdArray1;
    public int[] serviceTypeArray1;
    public String[] serviceNameArray1;
    public String[] commentArray1;
    /**
     * Flags are ints rather than booleans; the setters keep whatever values they are given.
     */
    public int[] linkByDefaultArray1;
    public int[] isDynamicArray1;


    /**
     * @param tariffId the tariffId to set
     */
    public void setTariffId(int tariffId) {
        this.tariffId = tariffId;
    }

    /**
     * @param tariffName the tariffName to set
     */
    public void setTariffName(String tariffName) {
        this.tariffName = tariffName;
    }

    /**
     * @param tariffCreateDate the tariffCreateDate to set
     */
    public void setTariffCreateDate(int tariffCreateDate) {
        this.tariffCreateDate = tariffCreateDate;
    }

    /**
     * @param whoCreate the whoCreate to set
     */
    public void setWhoCreate(int whoCreate) {
        this.whoCreate = whoCreate;
    }

    /**
     * @param whoCreateLogin the whoCreateLogin to set
     */
    public void setWhoCreateLogin(String whoCreateLogin) {
        this.whoCreateLogin = whoCreateLogin;
    }

    /**
     * @param tariffChangeDate the tariffChangeDate to set
     */
    public void setTariffChangeDate(int tariffChangeDate) {
        this.tariffChangeDate = tariffChangeDate;
    }

    /**
     * @param whoChange the whoChange to set
     */
    public void setWhoChange(int whoChange) {
        this.whoChange = whoChange;
    }

    /**
     * @param whoChangeLogin the whoChangeLogin to set
     */
    public void setWhoChangeLogin(String whoChangeLogin) {
        this.whoChangeLogin = whoChangeLogin;
    }

    /**
     * @param tariffExpireDate the tariffExpireDate to set
     */
    public void setTariffExpireDate(int tariffExpireDate) {
        this.tariffExpireDate = tariffExpireDate;
    }

    /**
     * @param tariffIsBlocked the tariffIsBlocked to set
     */
    public void setTariffIsBlocked(int tariffIsBlocked) {
        this.tariffIsBlocked = tariffIsBlocked;
    }

    /**
     * @param tariffBalanceRollover the tariffBalanceRollover to set
     */
    public void setTariffBalanceRollover(int tariffBalanceRollover) {
        this.tariffBalanceRollover = tariffBalanceRollover;
    }

    /**
     * @param servicesCount the servicesCount to set
     */
    public void setServicesCount(int servicesCount) {
        this.servicesCount = servicesCount;
    }

    /**
     * @param serviceIdArray1 the serviceIdArray1 to set
     */
    public void setServiceIdArray1(int[] serviceIdArray1) {
        // Stores the caller's array reference, not a copy; later changes by the caller show up
        // here.
        this.serviceIdArray1 = serviceIdArray1;
    }

    /**
     * @param serviceTypeArray1 the serviceTypeArray1 to set
     */
    public void setServiceTypeArray1(int[] serviceTypeArray1) {
        this.serviceTypeArray1 = serviceTypeArray1;
    }

    /**
     * @param serviceNameArray1 the serviceNameArray1 to set
     */
    public void setServiceNameArray1(String[] serviceNameArray1) {
        this.serviceNameArray1 = serviceNameArray1;
    }

    /**
     * @param commentArray1 the commentArray1 to set
     */
    public void setCommentArray1(String[] commentArray1) {
        this.commentArray1 = commentArray1;
    }

    /**
     * @param linkByDefaultArray1 the linkByDefaultArray1 to set
     */
    public void setLinkByDefaultArray1(int[] linkByDefaultArray1) {
        this.linkByDefaultArray1 = linkByDefaultArray1;
    }

    /**
     * @param isDynamicArray1 the isDynamicArray1 to set
     */
    public void setDynamicArray1(int[] isDynamicArray1) {
        this.isDynamicArray1 = isDynamicArray1;
    }

    /**
     * @return the tariffId
     */
    public int getTariffId() {
        return this.tariffId;
    }

    /**
     * @return the tariffName
     */
    public String getTariffName() {
        return this.tariffName;
    }

    /**
     * @return the tariffCreateDate
     */
    public int getTariffCreateDate() {
        return this.tariffCreateDate;
    }

    /**
     * @return the whoCreate
     */
    public int getWhoCreate() {
        return this.whoCreate;
    }

    /**
     * @return the whoCreateLogin
     */
    public String getWhoCreateLogin() {
        return this.whoCreateLogin;
    }

    /**
     * @return the tariffChangeDate
     */
    public int getTariffChangeDate() {
        return this.tariffChangeDate;
    }

    /**
     * @return the whoChange
     */
    public int getWhoChange() {
        return this.whoChange;
    }

    /**
     * @return the whoChangeLogin
     */
    public String getWhoChangeLogin() {
        return this.whoChangeLogin;
    }

    /**
     * @return the tariffExpireDate
     */
    public int getTariffExpireDate() {
        return this.tariffExpireDate;
    }

    /**
     * @return the tariffIsBlocked
     */
    public int getTariffIsBlocked() {
        return this.tariffIsBlocked;
    }

    /**
     * @return the tariffBalanceRollover
     */
    public int getTariffBalanceRollover() {
        return this.tariffBalanceRollover;
    }

    /**
     * @return the servicesCount
     */
    public int getServicesCount() {
        return this.servicesCount;
    }

    /**
     * @return the serviceIdArray1
     */
    public int[] getServiceIdArray1() {
        // Returns the internal array; writing to it changes this tariff's data.
        return this.serviceIdArray1;
    }

    /**
     * @return the serviceTypeArray1
     */
    public int[] getServiceTypeArray1() {
        return this.serviceTypeArray1;
    }

    /**
     * @return the serviceNameArray1
     */
    public String[] getServiceNameArray1() {
        return this.serviceNameArray1;
    }

    /**
     * @return the commentArray1
     */
    public String[] getCommentArray1() {
        return this.commentArray1;
    }

    /**
     * @return the linkByDefaultArray1
     */
    public int[] getLinkByDefaultArray1() {
        return this.linkByDefaultArray1;
    }

    /**
     * @return the isDynamicArray1
     */
    public int[] getDynamicArray1() {
        return this.isDynamicArray1;
    }
}
