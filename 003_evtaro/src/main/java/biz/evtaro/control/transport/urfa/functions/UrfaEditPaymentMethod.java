/*
 * Sends an id and a name as one URFA invocation and reads no result. The setters fill the two
 * fields, and call() sends them and then locks the object, so any later setter call throws
 * IllegalStateException.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
  * biz.evtaro.control.transport.urfa.functions.UrfaEditPaymentMethod implementation
  */

public class UrfaEditPaymentMethod
{

    private UrfaManager manager;

    //In flags
    private boolean invoked = false;

    //In parameters
    private int inId;
    private String inName;

    /**
      * Creates new UrfaEditPaymentMethod object
      */
    public UrfaEditPaymentMethod(UrfaManager manager)
    {
        this.manager = manager;
    }

    /**
      * Call function
      */
    public void call() throws UrfaException
    {
        // Set first, so even a failed call leaves the setters locked; a retry needs a fresh
        // object.
        invoked = true;
        // URFA function code
        UrfaInvocation url = manager.startInvocation(12546);
        try
        {
            // Write order is id, then name.
            url.putInt(inId);
            url.putString(inName);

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
      * Sets urfa function IN parameter Name
      */
    public void setName(String value)
    {
        if (!invoked)
        {
            inName = value;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

}
