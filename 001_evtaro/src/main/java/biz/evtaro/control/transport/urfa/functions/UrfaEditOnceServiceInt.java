package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;

/**
 * The setter order here does not match the order call() sends the values, so the implementation
 * alone defines the wire layout.
 */
public interface UrfaEditOnceServiceInt
{
    /**
     * Make a call to Ureg
     *
     * @throws UrfaException
     */
    void call() throws UrfaException;

    /**
     * Service identifier. Set it to 0 for creating a new service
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
     * Identifier of the tariff which uses this optional service. If set to -1 then no restriction is imposed on tariff
     * plans.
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
     * This flag determines should the member service be withdrawn from the package when linking the package and its
     * member service with each other.
     *
     * @param inDropFromGroup
     */
    void setDropFromGroup(int inDropFromGroup);

    /**
     * Contract - a partner program id or 0
     *
     * @param inContractType
     */
    void setContractType(int inContractType);

    /**
     * Service identifier
     *
     * @return
     */
    int getServiceId();
}
