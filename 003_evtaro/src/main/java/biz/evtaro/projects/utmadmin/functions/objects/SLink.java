package biz.evtaro.projects.utmadmin.functions.objects;

/**
 * A service link record: UTMService plus the link's own id, cost and discount period. Fields keep
 * Java defaults (0) until set.
 */
public class SLink extends UTMService {

    /**
     * Held as a double, so costs are not exact decimal amounts; rounding is left to whoever
     * formats or sends them.
     */
    private double serviceCost;
    private int slinkId;
    private int discountPeriodId;


    /**
     * @param serviceCost the serviceCost to set
     */
    public void setServiceCost(double serviceCost) {
        this.serviceCost = serviceCost;
    }

    /**
     * @param slinkId the slinkId to set
     */
    public void setSlinkId(int slinkId) {
        this.slinkId = slinkId;
    }

    /**
     * @param discountPeriodId the discountPeriodId to set
     */
    public void setDiscountPeriodId(int discountPeriodId) {
        this.discountPeriodId = discountPeriodId;
    }

    /**
     * @return the serviceCost
     */
    public double getServiceCost() {
        return serviceCost;
    }

    /**
     * @return the slinkId
     */
    public int getSlinkId() {
        return slinkId;
    }

    /**
     * @return the discountPeriodId
     */
    public int getDiscountPeriodId() {
        return discountPeriodId;
    }
}
