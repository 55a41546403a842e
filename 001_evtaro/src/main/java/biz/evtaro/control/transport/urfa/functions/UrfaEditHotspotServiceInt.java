/*
 * Declares the set-then-call contract for editing a hotspot service: callers fill the inputs
 * through the setters, run call(), then read the resulting service id. UrfaEditHotspotServiceEx
 * implements it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;

public interface UrfaEditHotspotServiceInt {
    void call() throws UrfaException;
    void setServiceId(int inServiceId);
    void setParentId(int inParentId);
    void setTariffId(int inTariffId);
    void setServiceName(String inServiceName);
    void setComment(String inComment);
    void setLinkByDefault(int inLinkByDefault);
    void setIsDynamic(int inIsDynamic);
    void setDiscountMethod(int inDiscountMethod);
    void setCost(double inCost);
    void setRadiusSessionsLimit(int inRadiusSessionsLimit);
    void setRecvCost(double inRecvCost);
    void setRateLimit(String inRateLimit);
    void setAllowedNetSize(int inAllowedNetSize);
    void setAllowedNetIp1(int[] inAllowedNetIp1);
    void setAllowedNetValue1(int[] inAllowedNetValue1);
    void setPeriodicServiceSize(int inPeriodicServiceSize);
    void setPeriodicServiceCost1(double[] inPeriodicServiceCost1);
    void setPeriodicServiceId1(int[] inPeriodicServiceId1);
    /**
     * Declared last here, but the implementing call() writes it right after the dynamic flag;
     * declaration order has no effect on the request layout.
     */
    void setContractType(int inContractType);

    int getServiceId();
    
}
