/*
 * Sends twelve values to the URFA server in one invocation, nine written as ints and three as
 * doubles, and reads back one int result. Callers fill the fields with the setters, run call()
 * once, then read getResult(). The invoked flag splits the object's life in two: before call()
 * only setters work, and after it only getResult() works, each throwing IllegalStateException
 * otherwise. Fields never set are sent as Java's default 0 or 0.0.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
  * biz.evtaro.control.transport.urfa.functions.UrfaEditPromisedPaymentSettings implementation
  */

public class UrfaEditPromisedPaymentSettings
{

    private UrfaManager manager;

    //In flags
    private boolean invoked = false;

    //In parameters
    private int inId;
    private int inGroupId;
    private int inPriopity;
    /**
     * An int, not a boolean; call() writes whatever value is set, with no range check here.
     */
    private int inIsEnabled;
    private double inMaxValue;
    private int inMaxDuration;
    private int inIntervalDuration;
    /**
     * Goes out directly before inUseMinBalance, so the two are always sent as an adjacent pair, as
     * are inFreeBalance and inUseFreeBalance.
     */
    private double inMinBalance;
    private int inUseMinBalance;
    private double inFreeBalance;
    private int inUseFreeBalance;
    private int inServiceId;

    //Out params
    private int outResult;

    /**
      * Creates new UrfaEditPromisedPaymentSettings object
      */
    public UrfaEditPromisedPaymentSettings(UrfaManager manager)
    {
        this.manager = manager;
    }

    /**
      * Call function
      */
    public void call() throws UrfaException
    {
        // Set before anything is sent, so a failed call still locks the setters and unlocks
        // getResult().
        invoked = true;
        // URFA function code
        UrfaInvocation url = manager.startInvocation(86050);
        try
        {
            // The order of these writes is the wire layout; moving, adding or dropping a line
            // changes what every later field is read as on the other side.
            url.putInt(inId);
            url.putInt(inGroupId);
            url.putInt(inPriopity);
            url.putInt(inIsEnabled);
            // The three doubles are interleaved with the ints rather than grouped, so each double
            // must stay at its exact position in this sequence.
            url.putDouble(inMaxValue);
            url.putInt(inMaxDuration);
            url.putInt(inIntervalDuration);
            url.putDouble(inMinBalance);
            url.putInt(inUseMinBalance);
            url.putDouble(inFreeBalance);
            url.putInt(inUseFreeBalance);
            url.putInt(inServiceId);

            url.invoke();

            // Read only after invoke() returns; if a put or the invoke throws, this line is
            // skipped and outResult keeps its earlier value, 0 on a fresh object.
            outResult = url.getInt();
        }
        finally
        {
            url.close();
        }
    }



    /**
      * Sets urfa function IN parameter Id
      */
    public void setId(int value)
    {
        if (!invoked)
        {
            inId = value;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
      * Sets urfa function IN parameter GroupId
      */
    public void setGroupId(int value)
    {
        if (!invoked)
        {
            inGroupId = value;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
      * Sets urfa function IN parameter Priopity
      */
    public void setPriopity(int value)
    {
        if (!invoked)
        {
            inPriopity = value;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
      * Sets urfa function IN parameter IsEnabled
      */
    public void setIsEnabled(int value)
    {
        if (!invoked)
        {
            inIsEnabled = value;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
      * Sets urfa function IN parameter MaxValue
      */
    public void setMaxValue(double value)
    {
        if (!invoked)
        {
            inMaxValue = value;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
      * Sets urfa function IN parameter MaxDuration
      */
    public void setMaxDuration(int value)
    {
        if (!invoked)
        {
            inMaxDuration = value;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
      * Sets urfa function IN parameter IntervalDuration
      */
    public void setIntervalDuration(int value)
    {
        if (!invoked)
        {
            inIntervalDuration = value;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
      * Sets urfa function IN parameter MinBalance
      */
    public void setMinBalance(double value)
    {
        if (!invoked)
        {
            inMinBalance = value;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
      * Sets urfa function IN parameter UseMinBalance
      */
    public void setUseMinBalance(int value)
    {
        if (!invoked)
        {
            inUseMinBalance = value;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
      * Sets urfa function IN parameter FreeBalance
      */
    public void setFreeBalance(double value)
    {
        if (!invoked)
        {
            inFreeBalance = value;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
      * Sets urfa function IN parameter UseFreeBalance
      */
    public void setUseFreeBalance(int value)
    {
        if (!invoked)
        {
            inUseFreeBalance = value;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
      * Sets urfa function IN parameter ServiceId
      */
    public void setServiceId(int value)
    {
        if (!invoked)
        {
            inServiceId = value;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
      * Gets urfa function OUT parameter Result
      */
    public int getResult()
    {
        // invoked is true even when call() threw, so after a failed call this returns the default
        // 0 instead of throwing.
        if (invoked)
        {
            return outResult;
        }
        throw new IllegalStateException("Didn't invoke");
    }

}
