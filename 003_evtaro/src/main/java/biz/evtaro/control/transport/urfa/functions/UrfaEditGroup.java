/*
 * Packs a group id and a group name into one URFA invocation and sends it, reading nothing back.
 * Callers fill the fields through the setters and then run call(); call() marks the object as
 * used, so any setter called afterwards throws IllegalStateException.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
  * biz.evtaro.control.transport.urfa.functions.UrfaEditGroup implementation
  */

public class UrfaEditGroup
{

    private UrfaManager manager;

    //In flags
    private boolean invoked = false;

    //In parameters
    private int inGroupId;
    private String inGroupName;

    /**
      * Creates new UrfaEditGroup object
      */
    public UrfaEditGroup(UrfaManager manager)
    {
        this.manager = manager;
    }

    /**
      * Call function
      */
    public void call() throws UrfaException
    {
        // Set before the invocation starts, so even a call that fails still locks the setters;
        // retrying needs a new object.
        invoked = true;
        // URFA function code
        UrfaInvocation url = manager.startInvocation(9218);
        try
        {
        	// The writes go out in this order, id then name.
        	url.putInt(inGroupId);
	        url.putString(inGroupName);
	    	url.invoke();

        }
        finally
        {
            url.close();
        }
    }



    /**
      * Sets urfa function IN parameter groupId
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
      * Sets urfa function IN parameter groupName
      */
    public void setGroupName(String value)
    {
        if (!invoked)
        {
            inGroupName = value;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

}
