package biz.evtaro.projects.utmadmin.functions.objects;

/**
 * Tariff link record: current and next tariff ids, discount period and link id. All are plain ints
 * that default to 0 until set.
 */
public class TL {

    private int tariffCurrent;
    private int tariffNext;
    private int discountPeriodId;
    private int tariffLinkId;


    /**
     * @param tariffCurrent the tariffCurrent to set
     */
    public void setTariffCurrent(int tariffCurrent) {
        this.tariffCurrent = tariffCurrent;
    }

    /**
     * @param tariffNext the tariffNext to set
     */
    public void setTariffNext(int tariffNext) {
        this.tariffNext = tariffNext;
    }

    /**
     * @param discountPeriodId the discountPeriodId to set
     */
    public void setDiscountPeriodId(int discountPeriodId) {
        this.discountPeriodId = discountPeriodId;
    }

    /**
     * @param tariffLinkId the tariffLinkId to set
     */
    public void setTariffLinkId(int tariffLinkId) {
        this.tariffLinkId = tariffLinkId;
    }

    /**
     * @return the tariffCurrent
     */
    public int getTariffCurrent() {
        return this.tariffCurrent;
    }

    /**
     * @return the tariffNext
     */
    public int getTariffNext() {
        return this.tariffNext;
    }

    /**
     * @return the discountPeriodId
     */
    public int getDiscountPeriodId() {
        return this.discountPeriodId;
    }

    /**
     * @return the tariffLinkId
     */
    public int getTariffLinkId() {
        return this.tariffLinkId;
    }
}
