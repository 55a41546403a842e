/*
 * Sends one string to a remote function through the manager and keeps the single int it returns.
 * Callers set the external id, run call once, then read getAid. The invoked flag makes the object
 * single-use: the setter fails after call and the getter fails before it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * callable class "IsAccountExternalIdUsed"
 */
public class UrfaIsAccountExternalIdUsed
{
    private UrfaManager manager;
    private boolean invoked = false;
    private String inExternalId;
    private int outAid;

    public UrfaIsAccountExternalIdUsed(UrfaManager manager)
    {
        this.manager = manager;
    }

    public void call() throws UrfaException
    {
        // call
        invoked = true;
        // The flag is set before the invocation starts, so if starting or invoking throws, the
        // setter is already locked and getAid returns 0.
        UrfaInvocation invocation = manager.startInvocation(8250);
        try {
            invocation.putString(inExternalId);
            invocation.invoke();
            outAid = invocation.getInt();
        }
        finally {
            invocation.close();
        }
    }

    /**
     * method to set up "IN external_id"
     * @param inExternalId "external_id" incoming to function
     */
    public void setExternalId(String inExternalId)
    {
        if (invoked == false) {
            this.inExternalId=inExternalId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     * method to get "OUT aid"
     * @return "aid" outgoing from function
     */
    public int getAid()
    {
        if (invoked == true) {
            return outAid;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

}
