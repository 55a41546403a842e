package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Single-use wrapper for one remote call: set inputs, call() once, then read the output. Setters
 * throw once call() has started and the getter throws before it has.
 */
public class UrfaEditOnceServiceEx implements UrfaEditOnceServiceInt
{
    private UrfaManager manager;
    /**
     * Invocation control
     */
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
    private int inDropFromGroup;
    /* ===== OUT ===== */
    private int outServiceId;

    public UrfaEditOnceServiceEx(UrfaManager manager)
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
        // The flag is set before the call is started, so even a failed call locks the setters and
        // unlocks getServiceId(), which then returns 0.
        invoked = true;
        // The number selects the remote function; it must match the argument order written below.
        UrfaInvocation invocation = manager.startInvocation(5377);
        try
        {
            // The write order here is the wire order and differs from the field and setter order:
            // contract type goes before cost, and cost is sent as a double.
            invocation.putInt(inServiceId);
            invocation.putInt(inParentId);
            invocation.putInt(inTariffId);
            // Unset string fields are null here; whatever putString does with null decides what is
            // sent.
            invocation.putString(inServiceName);
            invocation.putString(inComment);
            invocation.putInt(inLinkByDefault);
            invocation.putInt(inContractType);
            invocation.putDouble(inCost);
            invocation.putInt(inDropFromGroup);
            /* do call */
            invocation.invoke();
            // The result is read only after invoke() has returned, and the invocation is closed in
            // finally on every path, including failures.
            this.outServiceId = invocation.getInt();
        }
        finally
        {
            invocation.close();
        }
    }

    /**
     * Service identifier. Set it to 0 for creating a new service
     *
     * @param inServiceId
     */
    public void setServiceId(int inServiceId)
    {
        // Every setter follows this guard: it stores the value only before call(), and otherwise
        // throws IllegalStateException rather than silently changing a value that has already been
        // sent.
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
     * Identifier of the tariff which uses this optional service. If set to -1 then no restriction is imposed on tariff
     * plans.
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
     * This flag determines should the member service be withdrawn from the package when linking the package and its
     * member service with each other.
     *
     * @param inDropFromGroup
     */
    public void setDropFromGroup(int inDropFromGroup)
    {
        if (!invoked)
        {
            this.inDropFromGroup = inDropFromGroup;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
     * Service identifier
     *
     * @return
     */
    public int getServiceId()
    {
        // If call() threw, this still returns the default 0 and not a server value.
        if (invoked)
        {
            return outServiceId;
        }
        throw new IllegalStateException("Didn't invoke");
    }
}
