package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
  * biz.evtaro.control.transport.urfa.functions.UrfaFwruleNewInt implementation
  */

public class UrfaEditFwruleNew implements UrfaFwruleNewInt
{

    private UrfaManager manager;

    //In flags
    private boolean invoked = false;

    //In parameters
    private int inRuleId;
    private int inFlags;
    private long inEvents;
    private int inRouterId;
    private int inTariffId;
    private int inGroupId;
    private int inUserId;
    private String inRule;
    private String inComment;

    //Out params
    private int outResult;

    /**
      * Creates new UrfaEditFwruleNew object
      */
    public UrfaEditFwruleNew(UrfaManager manager)
    {
        this.manager = manager;
    }
    
    /**
      * Call function
      */
    @Override
    public void call() throws UrfaException
    {
        // The flag is set before anything is sent, so even a failed call locks the setters and a
        // second call is possible but sends the same inputs again.
        invoked = true;
        // URFA function code
        UrfaInvocation url = manager.startInvocation(20514);
        try
        {
            // Values are written in this exact order and with these widths (the events are 8
            // bytes, the rest 4); moving or retyping a put desynchronises the server's reader.
            url.putInt(inRuleId);
            url.putInt(inFlags);
            url.putLong(inEvents);
            url.putInt(inRouterId);
            url.putInt(inTariffId);
            url.putInt(inGroupId);
            url.putInt(inUserId);
            // A rule or comment left unset is passed as null to putString.
            url.putString(inRule);
            url.putString(inComment);

            url.invoke();

            // The result is read only after invoke returns; if invoke throws, outResult keeps its
            // previous value.
            outResult = url.getInt();
        }
        finally
        {
            // The invocation is closed on both success and exception so the manager is not left
            // holding an open call.
            url.close();
        }
    }



    /**
      * Sets urfa function IN parameter RuleId
      */
    public void setRuleId(int value)
    {
        if (!invoked)
        {
            inRuleId = value;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
      * Sets urfa function IN parameter Flags
      */
    @Override
    public void setFlags(int value)
    {
        if (!invoked)
        {
            inFlags = value;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
      * Sets urfa function IN parameter Events
      */
    @Override
    public void setEvents(long value)
    {
        if (!invoked)
        {
            inEvents = value;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
      * Sets urfa function IN parameter RouterId
      */
    @Override
    public void setRouterId(int value)
    {
        if (!invoked)
        {
            inRouterId = value;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
      * Sets urfa function IN parameter TariffId
      */
    @Override
    public void setTariffId(int value)
    {
        if (!invoked)
        {
            inTariffId = value;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
      * Sets urfa function IN parameter GroupId
      */
    @Override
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
      * Sets urfa function IN parameter UserId
      */
    @Override
    public void setUserId(int value)
    {
        if (!invoked)
        {
            inUserId = value;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
      * Sets urfa function IN parameter Rule
      */
    @Override
    public void setRule(String value)
    {
        if (!invoked)
        {
            inRule = value;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
      * Editing returns no rule id, so this is always 0
      */
    @Override
    public int getRuleId()
    {
        return 0;
    }

    /**
      * Sets urfa function IN parameter Comment
      */
    @Override
    public void setComment(String value)
    {
        if (!invoked)
        {
            inComment = value;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
      * Gets urfa function OUT parameter Result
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
