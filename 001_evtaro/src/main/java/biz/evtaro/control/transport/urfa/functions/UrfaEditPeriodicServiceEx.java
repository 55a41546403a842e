package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaEditPeriodicServiceEx implements UrfaEditPeriodicServicInt
{
    private UrfaManager manager;
    private boolean invoked = false;
    /* ==== IN ===== */
    private int inServiceId;
    private int inParentId;
    private int inTariffId;
    private String inServiceName;
    private String inComment;
    private int inLinkByDefault;
    private int inContractType;
    private double inCost;
    private int inDiscountMethod;
    private int inSchemeId;
    /* ===== OUT ===== */
    private int outServiceId;

    public UrfaEditPeriodicServiceEx(UrfaManager manager)
    {
        this.manager = manager;
    }

    /**
     * Make a call to Ureg
     *
     * @throws UrfaException
     */
    public void call() throws UrfaException
    {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(5411);
        try
        {
            invocation.putInt(inServiceId);
            invocation.putInt(inParentId);
            invocation.putInt(inTariffId);
            invocation.putString(inServiceName);
            invocation.putString(inComment);
            invocation.putInt(inLinkByDefault);
            invocation.putInt(inContractType);
            invocation.putDouble(inCost);
            invocation.putInt(inDiscountMethod);
            invocation.putInt(inSchemeId);
            /* do call */
            invocation.invoke();
            this.outServiceId = invocation.getInt();
        }
        finally
        {
            invocation.close();
        }
    }

    /**
     * Service identifier, set it to 0 to create a new service
     *
     * @param inServiceId
     */
    public void setServiceId(int inServiceId)
    {
        if (!invoked)
        {
            this.inServiceId = inServiceId;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
     * Parent service identifier
     *
     * @param inParentId
     */
    public void setParentId(int inParentId)
    {
        if (!invoked)
        {
            this.inParentId = inParentId;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
     * Identifier of the tariff plan that contains this optional service. If set to -1 then no restriction is imposed on
     * tariff plans.
     *
     * @param inTariffId
     */
    public void setTariffId(int inTariffId)
    {
        if (!invoked)
        {
            this.inTariffId = inTariffId;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
     * Service name
     *
     * @param inServiceName
     */
    public void setServiceName(String inServiceName)
    {
        if (!invoked)
        {
            this.inServiceName = inServiceName;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
     * Comment
     *
     * @param inComment
     */
    public void setComment(String inComment)
    {
        if (!invoked)
        {
            this.inComment = inComment;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
     * Linking by default. At assigning the tariff plan to subscriber, services that are marked with this flag and fit to
     * tariff are automatically included in the subscriber's equipment
     *
     * @param inLinkByDefault
     */
    public void setLinkByDefault(int inLinkByDefault)
    {
        if (!invoked)
        {
            this.inLinkByDefault = inLinkByDefault;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
     * Contract - a partner program id or 0
     *
     * @param inContractType
     */
    public void setContractType(int inContractType)
    {
        if (!invoked)
        {
            this.inContractType = inContractType;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
     * Cost
     *
     * @param inCost
     */
    public void setCost(double inCost)
    {
        if (!invoked)
        {
            this.inCost = inCost;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
     * Discount method: 0 means that the subscription is not affected by discounts, 1 means that the subscription can be
     * discounted if it is not discounted with other periodic services
     *
     * @param inDiscountMethod
     */
    public void setDiscountMethod(int inDiscountMethod)
    {
        if (!invoked)
        {
            this.inDiscountMethod = inDiscountMethod;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
     * An abon plan scheme id that can specify the relevant tariffication schedule to be used when the service is
     * connected to the subscriber. If set to 0 then the global scheme is used.
     *
     * @param inSchemeId
     */
    public void setSchemeId(int inSchemeId)
    {
        if (!invoked)
        {
            this.inSchemeId = inSchemeId;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
     * Service identifier.
     *
     * @return
     */
    public int getServiceId()
    {
        if (invoked)
        {
            return outServiceId;
        }
        throw new IllegalStateException("Didn't invoke");
    }
}
