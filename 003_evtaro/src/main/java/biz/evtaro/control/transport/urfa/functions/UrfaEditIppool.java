/*
 * Writes a pool id, a name, an address and a mask into one URFA invocation and runs it, reading
 * nothing back. Fields are filled through the setters before call(); once call() starts, every
 * setter throws IllegalStateException. The invocation is closed in a finally block, so close()
 * runs whether a put, the invoke or the server side raises an error.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
  * biz.evtaro.control.transport.urfa.functions.UrfaEditIppool implementation
  */

public class UrfaEditIppool
{

    private UrfaManager manager;

    //In flags
    private boolean invoked = false;

    //In parameters
    private int inId;
    private String inName;
    private int inAddress;
    private int inMask;

    /**
      * Creates new UrfaEditIppool object
      */
    public UrfaEditIppool(UrfaManager manager)
    {
        this.manager = manager;
    }

    /**
      * Call function
      */
    public void call() throws UrfaException
    {
        // Flagged before startInvocation, so a failure anywhere in call() still leaves the object
        // locked against further setter calls.
        invoked = true;
        // URFA function code
        UrfaInvocation url = manager.startInvocation(4195);
        try
        {
            // Fixed write order: id, name, address, mask. Address and mask go out as plain ints,
            // so callers must pass them already as int values.
            url.putInt(inId);
            url.putString(inName);
            url.putInt(inAddress);
            url.putInt(inMask);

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

    /**
      * Sets urfa function IN parameter Address
      */
    public void setAddress(int value)
    {
        if (!invoked)
        {
            inAddress = value;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
      * Sets urfa function IN parameter Mask
      */
    public void setMask(int value)
    {
        if (!invoked)
        {
            inMask = value;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

}
