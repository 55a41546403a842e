package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;

/**
 * Setter contract shared by the IPTV service add and edit calls, so the service window fills
 * either one the same way before call().
 */
public interface IptvServiceAddEditIter {

    /**
     * Sends what the setters stored, so all of them are called first.
     */
    public void call() throws UrfaException;

    public void setParentId(int inParentId);

    public void setTariffId(int inTariffId);

    public void setServiceName(String inServiceName);

    public void setComment(String inComment);

    public void setLinkByDefault(int inLinkByDefault);

    public void setIsDynamic(int inIsDynamic);

    public void setContractType(int inContractType);

    public void setCost(double inCost);

    public void setChargeMethod(int inChargeMethod);

    public void setTvType(int inTvType);

    public void setMediaContent(int inMediaContent);

    /**
     * The only 64-bit setter here; the media group goes out as a long.
     */
    public void setMediaGroup(long inMediaGroup);

    public void setCustomData(String inCustomData);
}
