package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

import java.net.InetAddress;

/**
 * RADIUS_DROP_SESSION port call
 */
public class UrfaRadiusDropSession
{
    private UrfaManager manager;
    private boolean invoked = false;
    /**
     * Both inputs start as null and are sent unchanged if their setters are never called.
     */
    private String inAcctSessionId;
    private InetAddress inNasIp;
    private int outErrorCode;

    /**
     * Create invocation class
     * @param manager UrfaManager object
     */
    public UrfaRadiusDropSession(UrfaManager manager)
    {
        this.manager = manager;
    }

    /**
     * Invoke method
     * @throws UrfaException
     */
    public void call() throws UrfaException 
    {
        // Set first, so getErrorCode() is allowed after a failed call and then yields 0.
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(4210);
        try
        {
            // Same layout as the disconnect call: session id string, then the NAS address.
            invocation.putString(inAcctSessionId);
            invocation.putIpAddress(inNasIp);
            invocation.invoke();
            // The only reply value, read after invoke().
            outErrorCode = invocation.getInt();
        }
        finally
        {
            // Always closes the invocation, including when a read throws.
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
