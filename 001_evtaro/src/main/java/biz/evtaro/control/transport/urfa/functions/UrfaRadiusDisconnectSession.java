package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

import java.net.InetAddress;

/**
 * RADIUS_DISCONNECT_SESSION port call
 */
public class UrfaRadiusDisconnectSession
{
    private UrfaManager manager;
    private boolean invoked = false;
    /**
     * Both inputs start as null and are sent as-is if never set.
     */
    private String inAcctSessionId;
    private InetAddress inNasIp;
    private int outErrorCode;

    /**
     * Create invocation class
     * @param manager UrfaManager object
     */
    public UrfaRadiusDisconnectSession(UrfaManager manager)
    {
        this.manager = manager;
    }

    /**
     * Invoke method
     * @throws UrfaException
     */
    public void call() throws UrfaException 
    {
        // Set before the request, so a failed call leaves getErrorCode() returning 0 rather than
        // throwing.
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(4209);
        try
        {
            // Session id is written before the NAS address; the server expects exactly this order.
            invocation.putString(inAcctSessionId);
            invocation.putIpAddress(inNasIp);
            invocation.invoke();
            // One int is read back after invoke() and exposed through getErrorCode().
            outErrorCode = invocation.getInt();
        }
        finally
        {
            // Releases the invocation whether or not invoke() succeeded.
            invocation.close();
        }
    }

    /**
     * Set input AcctSessionId parameter
     * @param value new value for AcctSessionId 
     */
    public void setAcctSessionId(String value)
    {
        if (!invoked) 
        {
            inAcctSessionId = value;
        } else throw new IllegalStateException("Already invoked");
    }

    /**
     * Set input NasIp parameter
     * @param value new value for NasIp 
     */
    public void setNasIp(InetAddress value)
    {
        if (!invoked) 
        {
            inNasIp = value;
        } else throw new IllegalStateException("Already invoked");
    }

    /**
     * Get ErrorCode output parameter
     * @return ErrorCode 
     */
    public int getErrorCode()
    {
        if (invoked) 
        {
            return outErrorCode;
        } else throw new IllegalStateException("Didn't invoke");
    }
}
