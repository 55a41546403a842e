/*
 * Packs eight slink inputs into one remote invocation and keeps the single int it returns. Setters
 * store values only while invoked is false. call() raises that flag, writes the inputs, invokes,
 * reads one int into outSlinkId and closes the invocation. getSlinkId() throws until call() has
 * run.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaEditPeriodicSlinkEx
{
    private UrfaManager manager;
    private boolean invoked = false;
    /* ==== IN ===== */
    private int inSlinkId = 0;
    /**
     * Evaluated once per instance at construction, in whole seconds, so an object built well
     * before call() sends that earlier time: 1,700,000,000,500 ms becomes 1,700,000,000.
     */
    private int inStartDate = (int) (System.currentTimeMillis() / 1000);
    /**
     * Unlike inStartDate this default does not depend on the clock, so every instance sends the
     * same value unless setExpireDate overrides it.
     */
    private int inExpireDate = 2000000000;
    private int inPolicyId;
    private double inCostCoef;
    private int inHouseId;
    /**
     * inHouseComment and inComment stay null unless set, and are handed to putString as they are.
     */
    private String inHouseComment;
    private String inComment;
    /* ===== OUT ===== */
    private int outSlinkId;

    public UrfaEditPeriodicSlinkEx(UrfaManager manager)
    {
        this.manager = manager;
    }

    public void call() throws UrfaException
    {
        // Raising the flag first blocks the setters even when the call later throws; in that case
        // getSlinkId() returns the default 0.
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(10567);
        try
        {
            // Values go out in field declaration order; swapping two puts changes which value
            // lands in which position of the request.
            invocation.putInt(inSlinkId);
            invocation.putInt(inStartDate);
            invocation.putInt(inExpireDate);
            invocation.putInt(inPolicyId);
            invocation.putDouble(inCostCoef);
            invocation.putInt(inHouseId);
            invocation.putString(inHouseComment);
            invocation.putString(inComment);
            invocation.invoke();
            this.outSlinkId = invocation.getInt();
        }
        finally
        {
            // Runs whether the call succeeds or throws, so the invocation is closed on every path
            // out of call().
            invocation.close();
        }
    }

    public void setSlinkId(int inSlinkId)
    {
        if (!invoked)
        {
            this.inSlinkId = inSlinkId;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    public void setStartDate(int inStartDate)
    {
        if (!invoked)
        {
            this.inStartDate = inStartDate;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    public void setExpireDate(int inExpireDate)
    {
        if (!invoked)
        {
            this.inExpireDate = inExpireDate;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    public void setPolicyId(int inPolicyId)
    {
        if (!invoked)
        {
            this.inPolicyId = inPolicyId;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    public void setCostCoef(double inCostCoef)
    {
        if (!invoked)
        {
            this.inCostCoef = inCostCoef;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    public void setHouseId(int inHouseId)
    {
        if (!invoked)
        {
            this.inHouseId = inHouseId;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    public void setHouseComment(String inHouseComment)
    {
        if (!invoked)
        {
            this.inHouseComment = inHouseComment;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    public void setComment(String inComment)
    {
        if (!invoked)
        {
            this.inComment = inComment;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    public int getSlinkId()
    {
        if (invoked)
        {
            return outSlinkId;
        }
        throw new IllegalStateException("Didn't invoke");
    }
}
