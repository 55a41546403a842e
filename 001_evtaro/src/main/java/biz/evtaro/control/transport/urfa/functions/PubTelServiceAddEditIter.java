package biz.evtaro.control.transport.urfa.functions;

/**
 * Add/edit contract of a public telephony service: the shared telephony setters plus the
 * service's own price settings, and the service id the call returns.
 */
public interface PubTelServiceAddEditIter extends TelServiceAddEditIter {

    /**
     * Takes a plain id, as the other setters of this contract do.
     */
    public void setServiceId(int inServiceId);

    public void setContractType(int inContractType);

    public void setCost(double inCost);

    public void setDiscountMethod(int inDiscountMethod);

    public void setRadiusSessionsLimit(int inRadiusSessionsLimit);

    public void setMinimumCharge(double inMinimumCharge);

    public void setSchemeId(int inSchemeId);

    /**
     * The id the call returns, valid only after call().
     */
    public int getServiceId();
}
