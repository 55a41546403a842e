package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * REMOVE_DHCP_POOL port call
 */
public class UrfaRemoveDhcpPool
{
    private UrfaManager manager;
    private boolean invoked = false;
    /**
     * Input and output ids are separate fields; the server's reply does not overwrite the id that
     * was sent.
     */
    private int inId;
    private int outId;

    /**
     * Create invocation class
     * @param manager UrfaManager object
     */
    public UrfaRemoveDhcpPool(UrfaManager manager)
    {
        this.manager = manager;
    }

    /**
     * Invoke method
     * @throws UrfaException
     */
    public void call() throws UrfaException 
    {
        // Set first, so getId() is allowed after a failed call and then returns 0.
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(1794);
        try
        {
            // The only input, written before invoke().
            invocation.putInt(inId);
            invocation.invoke();
            // The server returns an int, stored in outId and exposed by getId().
            outId = invocation.getInt();
        }
        finally
        {
            // Closes the invocation on both the success and failure paths.
            invocation.close();
        }
    }

    /**
     * Set input Id parameter
     * @param value new value for Id 
     */
    public void setId(int value)
    {
        if (!invoked) 
        {
            inId = value;
        } else throw new IllegalStateException("Already invoked");
    }

    /**
     * Get Id output parameter
     * @return Id 
     */
    public int getId()
    {
        if (invoked) 
        {
            return outId;
        } else throw new IllegalStateException("Didn't invoke");
    }
}
