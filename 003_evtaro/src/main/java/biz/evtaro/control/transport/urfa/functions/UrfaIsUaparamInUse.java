/*
 * Sends a single int id to a remote function and keeps the int result it replies with. Usage is
 * setUaparamId, then call, then getResult. Once call has run the object cannot be reused, because
 * the invoked flag turns the setter into an IllegalStateException and only then opens the getter.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * callable class "IsUaparamInUse"
 */
public class UrfaIsUaparamInUse
{
    private UrfaManager manager;
    private boolean invoked = false;
    private int inUaparamId;
    private int outResult;

    public UrfaIsUaparamInUse(UrfaManager manager)
    {
        this.manager = manager;
    }

    public void call() throws UrfaException
    {
        // call
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(17426);
        try {
            invocation.putInt(inUaparamId);
            invocation.invoke();
            // If this read throws, outResult stays 0 but invoked is already true, so getResult
            // returns 0 rather than failing.
            outResult = invocation.getInt();
        }
        finally {
            // Closing here releases the invocation on both success and failure.
            invocation.close();
        }
    }

    /**
     * method to set up "IN uaparam_id"
     * @param inUaparamId "uaparam_id" incoming to function
     */
    public void setUaparamId(int inUaparamId)
    {
        if (invoked == false) {
            this.inUaparamId=inUaparamId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     * method to get "OUT result"
     * @return "result" outgoing from function
     */
    public int getResult()
    {
        if (invoked == true) {
            return outResult;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

}
