package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;

public interface UrfaEditPeriodicServicInt
{
    /**
     * Make a call to Ureg
     *
     * @throws UrfaException
     */
    void call() throws UrfaException;

    /**
     * Service identifier, set it to 0 to create a new service
     *
     * @param inServiceId
     */
    void setServiceId(int inServiceId);

    /**
     * Parent service identifier
     *
     * @param inParentId
     */
    void setParentId(int inParentId);

    /**
     * Identifier of the tariff plan that contains this optional service. If set to -1 then no restriction is imposed on
     * tariff plans.
     *
     * @param inTariffId
     */
    void setTariffId(int inTariffId);

    /**
     * Service name
     *
     * @param inServiceName
     */
    void setServiceName(String inServiceName);

    /**
     * Comment
     *
     * @param inComment
     */
    void setComment(String inComment);

    /**
     * Linking by default. At assigning the tariff plan to subscriber, services that are marked with this flag and fit to
     * tariff are automatically included in the subscriber's equipment
     *
     * @param inLinkByDefault
     */
    void setLinkByDefault(int inLinkByDefault);

    /**
     * Cost
     *
     * @param inCost
     */
    void setCost(double inCost);

    /**
     * Discount method: 0 means that the subscription is not affected by discounts, 1 means that the subscription can be
     * discounted if it is not discounted with other periodic services
     *
     * @param inDiscountMethod
     */
    void setDiscountMethod(int inDiscountMethod);

    /**
     * An abon plan scheme id that can specify the relevant tariffication schedule to be used when the service is
     * connected to the subscriber. If set to 0 then the global scheme is used.
     *
     * @param inSchemeId
     */
    void setSchemeId(int inSchemeId);

    /**
     * Contract - a partner program id or 0
     *
     * @param inContractType
     */
    void setContractType(int inContractType);

    /**
     * Service identifier.
     *
     * @return
     */
    int getServiceId();
}
