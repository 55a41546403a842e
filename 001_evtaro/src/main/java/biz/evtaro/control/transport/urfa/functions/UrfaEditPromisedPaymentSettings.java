/*
 * Packs thirteen promised-payment settings into one remote invocation and keeps the int result.
 * Ten inputs are ints and three are doubles: the max value, the minimum balance and the free
 * balance. The minimum balance and the free balance are each sent directly before their int
 * use-flag. Setters store values only while invoked is false. call() raises the flag, writes every
 * input in declaration order, invokes, reads one int into outResult and closes the invocation.
 * getResult() throws until call() has run.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaEditPromisedPaymentSettings
{
    private UrfaManager manager;
    private boolean invoked = false;
    /* ==== IN ===== */
    private int inId;
    /**
     * Any setter left uncalled sends the Java default, 0 for ints and 0.0 for doubles, so an unset
     * inId or inGroupId goes out as 0.
     */
    private int inGroupId;
    private int inPriopity;
    private int inIsEnabled;
    private double inMaxValue;
    private int inMaxDuration;
    private int inIntervalDuration;
    private double inMinBalance;
    private int inUseMinBalance;
    private double inFreeBalance;
    private int inUseFreeBalance;
    private int inServiceId;
    private int inFlags;
    /* ===== OUT ===== */
    private int outResult;

    public UrfaEditPromisedPaymentSettings(UrfaManager manager)
    {
        this.manager = manager;
    }

    public void call() throws UrfaException
    {
        invoked = true;
        // The flag is set before the invocation starts, so a failure in startInvocation or later
        // still locks every setter.
        UrfaInvocation invocation = manager.startInvocation(86070);
        try
        {
            // The request is positional: the thirteen puts follow field order, and moving one
            // shifts every later value into a different slot.
            invocation.putInt(inId);
            invocation.putInt(inGroupId);
            invocation.putInt(inPriopity);
            invocation.putInt(inIsEnabled);
            invocation.putDouble(inMaxValue);
            invocation.putInt(inMaxDuration);
            invocation.putInt(inIntervalDuration);
            invocation.putDouble(inMinBalance);
            invocation.putInt(inUseMinBalance);
            invocation.putDouble(inFreeBalance);
            invocation.putInt(inUseFreeBalance);
            invocation.putInt(inServiceId);
            invocation.putInt(inFlags);
            invocation.invoke();
            // The only reply value; if invoke() throws, this assignment is skipped and outResult
            // keeps 0.
            this.outResult = invocation.getInt();
        }
        finally
        {
            // Closes the invocation whether the puts, invoke() or getInt() succeeded or threw.
            invocation.close();
        }
    }

    /**
     * Every setter here follows the same guard, assigning and returning while invoked is false and
     * throwing IllegalStateException otherwise, so all inputs must be set before call().
     */
    public void setId(int inId)
    {
        if (!invoked)
        {
            this.inId = inId;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    public void setGroupId(int inGroupId)
    {
        if (!invoked)
        {
            this.inGroupId = inGroupId;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    public void setPriopity(int inPriopity)
    {
        if (!invoked)
        {
            this.inPriopity = inPriopity;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    public void setIsEnabled(int inIsEnabled)
    {
        if (!invoked)
        {
            this.inIsEnabled = inIsEnabled;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    public void setMaxValue(double inMaxValue)
    {
        if (!invoked)
        {
            this.inMaxValue = inMaxValue;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    public void setMaxDuration(int inMaxDuration)
    {
        if (!invoked)
        {
            this.inMaxDuration = inMaxDuration;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    public void setIntervalDuration(int inIntervalDuration)
    {
        if (!invoked)
        {
            this.inIntervalDuration = inIntervalDuration;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    public void setMinBalance(double inMinBalance)
    {
        if (!invoked)
        {
            this.inMinBalance = inMinBalance;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    public void setUseMinBalance(int inUseMinBalance)
    {
        if (!invoked)
        {
            this.inUseMinBalance = inUseMinBalance;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    public void setFreeBalance(double inFreeBalance)
    {
        if (!invoked)
        {
            this.inFreeBalance = inFreeBalance;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    public void setUseFreeBalance(int inUseFreeBalance)
    {
        if (!invoked)
        {
            this.inUseFreeBalance = inUseFreeBalance;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    public void setServiceId(int inServiceId)
    {
        if (!invoked)
        {
            this.inServiceId = inServiceId;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    public void setFlags(int inFlags)
    {
        if (!invoked)
        {
            this.inFlags = inFlags;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
     * Throws before call(); afterwards returns what getInt() stored, or 0 when the call failed
     * before that read, since invoked is already true then.
     */
    public int getResult()
    {
        if (invoked)
        {
            return outResult;
        }
        throw new IllegalStateException("Didn't invoke");
    }
}
