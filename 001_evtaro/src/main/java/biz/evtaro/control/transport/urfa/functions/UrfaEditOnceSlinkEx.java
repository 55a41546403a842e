/*
 * Sends one remote invocation carrying a slink id, a discount date and a cost coefficient, and
 * keeps the int it returns. Set inputs through the setters, run call() once, then read
 * getSlinkId(); the shared invoked flag makes setters throw once call() has begun and makes the
 * getter throw before it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaEditOnceSlinkEx
{
    private UrfaManager manager;
    private boolean invoked = false;
    /* ==== IN ===== */
    private int inSlinkId = 0;
    /**
     * Defaults to the current time in whole seconds, taken when the object is constructed, not
     * when call() runs: 1,700,000,000,123 ms divided by 1000 gives 1,700,000,000 before the cast
     * to int.
     */
    private int inDiscountDate = (int) (System.currentTimeMillis() / 1000);
    private double inCostCoef = 0;
    /* ===== OUT ===== */
    private int outSlinkId;

    public UrfaEditOnceSlinkEx(UrfaManager manager)
    {
        this.manager = manager;
    }

    public void call() throws UrfaException
    {
        // The flag is raised before the invocation starts, so if startInvocation, invoke or getInt
        // throws, setters still refuse changes and getSlinkId() returns the default 0.
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(10529);
        try
        {
            invocation.putInt(inSlinkId);
            invocation.putInt(inDiscountDate);
            invocation.putDouble(inCostCoef);
            invocation.invoke();
            this.outSlinkId = invocation.getInt();
        }
        finally
        {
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

    public void setDiscountDate(int inDiscountDate)
    {
        if (!invoked)
        {
            this.inDiscountDate = inDiscountDate;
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

    public int getSlinkId()
    {
        if (invoked)
        {
            return outSlinkId;
        }
        throw new IllegalStateException("Didn't invoke");
    }
}
