/*
 * Mutable holder for one service link's parameters: user, account, service, slinkId, service type,
 * tariff link, discountDate and costCoef. Each value has a plain setter and getter with no
 * validation and no checks across fields. Callers fill it through the setters and read it back
 * through the getters; the class itself makes no calls.
 */
package biz.evtaro.projects.utmadmin.functions.objects;

public class OnceSL {
    private int userId;
    private int accountId;
    private int serviceId;
    private int slinkId;
    private int serviceType;
    /**
     * This literal is what getReturnType returns until setReturnType replaces it. PeriodicSL and
     * TelSL start with the same literal.
     */
    private String returnType = "inIntegerReturn";
    /**
     * Starts at 0 explicitly, which is also what an unassigned int field would hold, so
     * getTariffLinkId returns 0 until a caller sets it.
     */
    private int tariffLinkId = 0;
    private int discountDate;
    private double costCoef;

    public int getSlinkId() {
        return slinkId;
    }

    public void setSlinkId(int slinkId) {
        this.slinkId = slinkId;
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


    public void setDiscountDate(int discountDate) {
        this.discountDate = discountDate;
    }

    public void setCostCoef(double costCoef) {
        this.costCoef = costCoef;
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

    public double getCostCoef() {
        return costCoef;
    }


}
