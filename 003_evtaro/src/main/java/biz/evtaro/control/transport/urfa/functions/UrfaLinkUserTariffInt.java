package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;

/**
 * interface of UrfaLinkUserTariff.
 */

public interface UrfaLinkUserTariffInt {
    /**
     * to call data from server.
     */
    public void call() throws UrfaException;          

    /**
     * set input parameter user_id
     * @param user_id input parameter
     */
    void setUserId(int user_id);
    
    /**
     * set input parameter account_id
     * @param account_id input parameter
     */
    void setAccountId(int account_id);
    
    /**
     * set input parameter tariff_current
     * @param tariff_current input parameter
     */
    void setTariffCurrent(int tariff_current);
    
    /**
     * set input parameter tariff_next
     * @param tariff_next input parameter
     */
    void setTariffNext(int tariff_next);
    
    /**
     * set input parameter discount_period_id
     * @param discount_period_id input parameter
     */
    void setDiscountPeriodId(int discount_period_id);
    
    /**
     * set input parameter tariff_link_id
     * @param tariff_link_id input parameter
     */
    void setTariffLinkId(int tariff_link_id);
    
    /**
     * get output parameter tariff_link_id
     * @return output parameter tariff_link_id
     */
    int getTariffLinkId();
    
    

}
