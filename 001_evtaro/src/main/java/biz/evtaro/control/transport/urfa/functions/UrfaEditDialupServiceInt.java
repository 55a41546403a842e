/*
 * Declares the operations for filling, sending and reading an edit-dialup-service request,
 * matching the setters, call() and getServiceId() of UrfaEditDialupServiceEx, which implements it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;

/**
 * Callers typed against this interface do not depend on the concrete request class.
 */
public interface UrfaEditDialupServiceInt {

    public void call() throws UrfaException ;

        
    public void setServiceId(int inServiceId);
        
        
        
    public void setParentId(int inParentId);
        
        
        
    public void setTariffId(int inTariffId);
        
        
        
    public void setServiceName(String inServiceName);
        
        
        
    public void setComment(String inComment);
        
        
        
    public void setLinkByDefault(int inLinkByDefault);
        
        
        
    public void setIsDynamic(int inIsDynamic);

        
        
    public void setDiscountMethod(int inDiscountMethod);
        
        
        
    public void setCost(double inCost);
        
        
        
    public void setPoolName(String inPoolName);
        
        
        
    public void setMaxTimeout(int inMaxTimeout);
        
        
        
    public void setRadiusSessionsLimit(int inRadiusSessionsLimit);
        
        
        
    public void setLoginPrefix(String inLoginPrefix);
        
        
        
    /**
     * In the shown implementation, 0 makes call() send the length of the range-id array instead.
     */
    public void setCostSize(int inCostSize);
        
        
        
    public void setRangeCost1(double[] inRangeCost1);
        
        
        
    public void setRangeId1(int[] inRangeId1);
        
        
        
    /**
     * In the shown implementation, this throws until call() has begun.
     */
    public int getServiceId();

    /**
     * Declared last but, in the shown implementation, sent between isDynamic and discountMethod;
     * the declaration order here has no effect on the wire order.
     */
    public void setContractType(int inContractType);
}
