/*
 * Declares the inputs, the call and the result getter for adding an IP-traffic service, on top of
 * the service contract it extends. UrfaAddIptrafficServiceBatch implements it by buffering the
 * values and sending them when call runs.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;

public interface UrfaAddIptrafficServiceInt extends UrfaAddServiceInt {
    public void call() throws UrfaException;
    public void setParentId(int inParentId);
    public void setTariffId(int inTariffId);
    public void setServiceId(int inServiceId);
    public void setServiceName(String inServiceName);
    public void setComment(String inComment);
    public void setLinkByDefault(int inLinkByDefault);
    public void setIsDynamic(int inIsDynamic);
    public void setCost(double inCost);
    public void setParameter(int inParameter);
    public void setDiscountMethodT(int inDiscountMethodT);
    public void setStartDate(int inStartDate);
    public void setExpireDate(int inExpireDate);
    public void setNullServicePrepaid(int inNullServicePrepaid);
    /**
     * In the shown implementation a zero count is accepted and replaced by the length of the
     * matching class array.
     */
    public void setNumOfBorders(int inNumOfBorders);
    /**
     * The arrays passed to the three B1 setters are read as parallel rows indexed together, as are
     * the P1 trio and the Tcid1/Gid1 pair.
     */
    public void setTclassB1(int inTclassB1[]);
    public void setSizeB1(long inSizeB1[]);
    public void setCostB1(double inCostB1[]);
    public void setNumOfPrepaid(int inNumOfPrepaid);
    public void setTclassP1(int inTclassP1[]);
    public void setSizeP1(long inSizeP1[]);
    public void setSizeMaxP1(long inSizeMaxP1[]);
    public void setNumOfGroups(int inNumOfGroups);
    public void setTcid1(int inTcid1[]);
    public void setGid1(int inGid1[]);
    /**
     * Meaningful only after call; the shown implementation throws IllegalStateException before it.
     */
    public int getServiceId();
}
