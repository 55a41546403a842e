/*
 * Sends an id and three strings (variable, param, new value) as one URFA invocation, reading
 * nothing back. The setters fill the fields before call(), and call() then locks them so that any
 * later setter throws IllegalStateException. Of the strings, only inParam has a starting value.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
  * biz.evtaro.control.transport.urfa.functions.UrfaEditSetting implementation
  */

public class UrfaEditSetting
{

    private UrfaManager manager;

    //In flags
    private boolean invoked = false;

    //In parameters
    private int inId;
    private String inVariable;
    /**
     * Starts as an empty string rather than null, so call() writes a real string here even when
     * setParam is never called; the other two strings stay null unless set.
     */
    private String inParam="";
    private String inNewValue;

    /**
      * Creates new UrfaEditSetting object
      */
    public UrfaEditSetting(UrfaManager manager)
    {
        this.manager = manager;
    }

    /**
      * Call function
      */
    public void call() throws UrfaException
    {
        // Flagged before the invocation starts, so a failed call still locks the setters.
        invoked = true;
        // URFA function code
        UrfaInvocation url = manager.startInvocation(17410);
        try
        {
            // Write order is id, variable, param, new value; the three strings are written back to
            // back, so swapping two of them goes unnoticed at this level.
            url.putInt(inId);
            url.putString(inVariable);
            url.putString(inParam);
            url.putString(inNewValue);

            url.invoke();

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
      * Sets urfa function IN parameter Variable
      */
    public void setVariable(String value)
    {
        if (!invoked)
        {
            inVariable = value;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
      * Sets urfa function IN parameter Param
      */
    public void setParam(String value)
    {
        if (!invoked)
        {
            inParam = value;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
      * Sets urfa function IN parameter NewValue
      */
    public void setNewValue(String value)
    {
        if (!invoked)
        {
            inNewValue = value;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

}
