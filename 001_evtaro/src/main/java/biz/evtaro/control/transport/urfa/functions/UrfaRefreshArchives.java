/*
 * Sends a call with function code 251 and no parameters, and stores the single int it returns,
 * which getResult() hands back only after call() has run.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * REFRESH_ARCHIVES port call
 */
public class UrfaRefreshArchives
{
    private UrfaManager manager;
    private boolean invoked = false;
    private int outResult;

    /**
     * Create invocation class
     * @param manager UrfaManager object
     */
    public UrfaRefreshArchives(UrfaManager manager)
    {
        this.manager = manager;
    }

    /**
     * Invoke method
     * @throws UrfaException
     */
    public void call() throws UrfaException 
    {
        // Set before the call starts, so a failed call still unlocks getResult(), which then
        // returns 0.
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(251);
        try
        {
            invocation.invoke();
            // Reads the one int of the reply; invoke() must come first.
            outResult = invocation.getInt();
        }
        finally
        {
            invocation.close();
        }
    }

    /**
     * Get Result output parameter
     * @return Result 
     */
    public int getResult()
    {
        if (invoked) 
        {
            return outResult;
        } else throw new IllegalStateException("Didn't invoke");
    }
}
