/*
 * Pushes one string to a remote function and reads no reply values. The caller sets data and then
 * runs call. There is no getter, so the invoked flag only stops setData after call.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * callable class "LiburfaLoad"
 */
public class UrfaLiburfaLoad
{
    private UrfaManager manager;
    private boolean invoked = false;
    private String inData;

    public UrfaLiburfaLoad(UrfaManager manager)
    {
        this.manager = manager;
    }

    public void call() throws UrfaException
    {
        // call
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(65);
        try {
            invocation.putString(inData);
            // Nothing is read after invoke, so success shows only as call returning without an
            // UrfaException.
            invocation.invoke();
        }
        finally {
            invocation.close();
        }
    }

    /**
     * method to set up "IN data"
     * @param inData "data" incoming to function
     */
    public void setData(String inData)
    {
        if (invoked == false) {
            this.inData=inData;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

}
