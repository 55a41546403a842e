/*
 * Runs one remote call that takes no inputs and reads back two sections of session records into
 * parallel arrays that the getters hand out afterwards. call() opens an invocation through the
 * manager and invokes it. It then reads a traffic section, a count followed by that many ten-value
 * records, and after it a telephony section, a count followed by eight-value records, in exactly
 * that order. The invoked flag is the shared state: call() sets it, and every getter refuses to
 * answer until it is true. Within one section, index i of each array belongs to the same record.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

import java.net.InetAddress;

/**
 * RADIUS_GET_ACTIVE_SESSIONS port call
 */
public class UrfaRadiusGetActiveSessions
{
    private UrfaManager manager;
    /**
     * Set at the start of call(), before any I/O, so the getters unlock even when the call then
     * fails; they then return whatever the fields hold, such as 0 or null.
     */
    private boolean invoked = false;
    /**
     * Number of traffic records read from the reply; when it is positive, the outTraf*,
     * outFramedIp* arrays and the outCalledStationId2/outCallingStationId2 pair have this length.
     */
    private int outTrafficSessionsCount;
    private int[] outTrafId1;
    private String[] outTrafAcctSessionId1;
    private String[] outTrafUserName1;
    private InetAddress[] outTrafNasIp1;
    private int[] outTrafRecvDate1;
    private int[] outTrafLastUpdateDate1;
    private InetAddress[] outFramedIp41;
    private InetAddress[] outFramedIp61;
    private int outTelSessionsCount;
    private int[] outTelId1;
    private String[] outTelAcctSessionId1;
    private String[] outTelUserName1;
    private InetAddress[] outTelNasIp1;
    private int[] outTelRecvDate1;
    private int[] outTelLastUpdateDate1;
    /**
     * These two *1 arrays are filled in the telephony loop, while the *2 pair below is filled in
     * the traffic loop, so the suffix does not match the section.
     */
    private String[] outCalledStationId1;
    private String[] outCallingStationId1;
    private String[] outCalledStationId2;
    private String[] outCallingStationId2;

    /**
     * Create invocation class
     * @param manager UrfaManager object
     */
    public UrfaRadiusGetActiveSessions(UrfaManager manager)
    {
        this.manager = manager;
    }

    /**
     * Invoke method
     * @throws UrfaException
     */
    public void call() throws UrfaException 
    {
        invoked = true;
        // Opens the exchange for function code 4211; nothing is put before invoke() because this
        // call sends no parameters.
        UrfaInvocation invocation = manager.startInvocation(4211);
        try
        {
            invocation.invoke();
            // The reply starts with the traffic record count; every read below must follow the
            // reply's field order, since each get consumes the next value.
            outTrafficSessionsCount = invocation.getInt();
            // With a count of zero the traffic arrays are never allocated, so their getters return
            // null rather than an empty array; a negative count takes the else branch and the
            // allocation throws NegativeArraySizeException.
            if (outTrafficSessionsCount == 0) 
            {
                // skip initialization
            } else 
            {
                outTrafId1 = new int[outTrafficSessionsCount];
                outTrafAcctSessionId1 = new String[outTrafficSessionsCount];
                outTrafUserName1 = new String[outTrafficSessionsCount];
                outTrafNasIp1 = new InetAddress[outTrafficSessionsCount];
                outTrafRecvDate1 = new int[outTrafficSessionsCount];
                outTrafLastUpdateDate1 = new int[outTrafficSessionsCount];
                outFramedIp41 = new InetAddress[outTrafficSessionsCount];
                outFramedIp61 = new InetAddress[outTrafficSessionsCount];
                outCalledStationId2 = new String[outTrafficSessionsCount];
                outCallingStationId2 = new String[outTrafficSessionsCount];
            }
            // Each pass fills index n1 of the ten traffic arrays in the order id, accounting
            // session id, user name, NAS IP, receive date, last update date, two framed IPs,
            // called and calling station ids; for a count of 2, twenty values are consumed before
            // the telephony count.
            for(int n1 = 0; n1 < outTrafficSessionsCount; n1++) 
            {
                    outTrafId1[n1] = invocation.getInt();
                    outTrafAcctSessionId1[n1] = invocation.getString();
                    outTrafUserName1[n1] = invocation.getString();
                    outTrafNasIp1[n1] = invocation.getIpAddress();
                    outTrafRecvDate1[n1] = invocation.getInt();
                    outTrafLastUpdateDate1[n1] = invocation.getInt();
                    outFramedIp41[n1] = invocation.getIpAddress();
                    outFramedIp61[n1] = invocation.getIpAddress();
                    outCalledStationId2[n1] = invocation.getString();
                    outCallingStationId2[n1] = invocation.getString();
            }
            // The telephony count follows directly after the last traffic record.
            outTelSessionsCount = invocation.getInt();
            // Unlike the traffic section, these arrays are allocated even for a count of zero, so
            // their getters return empty arrays, not null.
            outTelId1 = new int[outTelSessionsCount];
            outTelAcctSessionId1 = new String[outTelSessionsCount];
            outTelUserName1 = new String[outTelSessionsCount];
            outTelNasIp1 = new InetAddress[outTelSessionsCount];
            outTelRecvDate1 = new int[outTelSessionsCount];
            outTelLastUpdateDate1 = new int[outTelSessionsCount];
            outCalledStationId1 = new String[outTelSessionsCount];
            outCallingStationId1 = new String[outTelSessionsCount];
            // Each telephony record is eight values read in the order shown, filling index n1 of
            // the eight tel arrays; a count of 3 reads 24 values.
            for(int n1 = 0; n1 < outTelSessionsCount; n1++) 
            {
                    outTelId1[n1] = invocation.getInt();
                    outTelAcctSessionId1[n1] = invocation.getString();
                    outTelUserName1[n1] = invocation.getString();
                    outTelNasIp1[n1] = invocation.getIpAddress();
                    outTelRecvDate1[n1] = invocation.getInt();
                    outTelLastUpdateDate1[n1] = invocation.getInt();
                    outCalledStationId1[n1] = invocation.getString();
                    outCallingStationId1[n1] = invocation.getString();
            }
        }
        finally
        {
            // Runs whether reading succeeded or threw, so the invocation is released even when a
            // count or record read fails partway; the arrays may then be only partly filled.
            invocation.close();
        }
    }

    /**
     * Get TrafficSessionsCount output parameter
     * @return TrafficSessionsCount 
     */
    public int getTrafficSessionsCount()
    {
        // Every getter applies the same guard: before call() has run it throws
        // IllegalStateException instead of returning an unset value.
        if (invoked) 
        {
            return outTrafficSessionsCount;
        } else throw new IllegalStateException("Didn't invoke");
    }

    /**
     * Get TrafId1 output parameter
     * @return TrafId1 
     */
    public int[] getTrafId1()
    {
        if (invoked) 
        {
            // The array itself is returned, not a copy, so changes a caller makes to it are seen
            // by later getter calls.
            return outTrafId1;
        } else throw new IllegalStateException("Didn't invoke");
    }

    /**
     * Get TrafAcctSessionId1 output parameter
     * @return TrafAcctSessionId1 
     */
    public String[] getTrafAcctSessionId1()
    {
        if (invoked) 
        {
            return outTrafAcctSessionId1;
        } else throw new IllegalStateException("Didn't invoke");
    }

    /**
     * Get TrafUserName1 output parameter
     * @return TrafUserName1 
     */
    public String[] getTrafUserName1()
    {
        if (invoked) 
        {
            return outTrafUserName1;
        } else throw new IllegalStateException("Didn't invoke");
    }

    /**
     * Get TrafNasIp1 output parameter
     * @return TrafNasIp1 
     */
    public InetAddress[] getTrafNasIp1()
    {
        if (invoked) 
        {
            return outTrafNasIp1;
        } else throw new IllegalStateException("Didn't invoke");
    }

    /**
     * Get TrafRecvDate1 output parameter
     * @return TrafRecvDate1 
     */
    public int[] getTrafRecvDate1()
    {
        if (invoked) 
        {
            return outTrafRecvDate1;
        } else throw new IllegalStateException("Didn't invoke");
    }

    /**
     * Get TrafLastUpdateDate1 output parameter
     * @return TrafLastUpdateDate1 
     */
    public int[] getTrafLastUpdateDate1()
    {
        if (invoked) 
        {
            return outTrafLastUpdateDate1;
        } else throw new IllegalStateException("Didn't invoke");
    }

    /**
     * Get FramedIp41 output parameter
     * @return FramedIp41 
     */
    public InetAddress[] getFramedIp41()
    {
        if (invoked) 
        {
            // Index i here pairs with index i of the other traffic arrays, for i below
            // getTrafficSessionsCount().
            return outFramedIp41;
        } else throw new IllegalStateException("Didn't invoke");
    }

    /**
     * Get FramedIp61 output parameter
     * @return FramedIp61 
     */
    public InetAddress[] getFramedIp61()
    {
        if (invoked) 
        {
            return outFramedIp61;
        } else throw new IllegalStateException("Didn't invoke");
    }

    /**
     * Get TelSessionsCount output parameter
     * @return TelSessionsCount 
     */
    public int getTelSessionsCount()
    {
        if (invoked) 
        {
            // Gives the length of every tel array and of the CalledStationId1/CallingStationId1
            // pair.
            return outTelSessionsCount;
        } else throw new IllegalStateException("Didn't invoke");
    }

    /**
     * Get TelId1 output parameter
     * @return TelId1 
     */
    public int[] getTelId1()
    {
        if (invoked) 
        {
            return outTelId1;
        } else throw new IllegalStateException("Didn't invoke");
    }

    /**
     * Get TelAcctSessionId1 output parameter
     * @return TelAcctSessionId1 
     */
    public String[] getTelAcctSessionId1()
    {
        if (invoked) 
        {
            return outTelAcctSessionId1;
        } else throw new IllegalStateException("Didn't invoke");
    }

    /**
     * Get TelUserName1 output parameter
     * @return TelUserName1 
     */
    public String[] getTelUserName1()
    {
        if (invoked) 
        {
            return outTelUserName1;
        } else throw new IllegalStateException("Didn't invoke");
    }

    /**
     * Get TelNasIp1 output parameter
     * @return TelNasIp1 
     */
    public InetAddress[] getTelNasIp1()
    {
        if (invoked) 
        {
            return outTelNasIp1;
        } else throw new IllegalStateException("Didn't invoke");
    }

    /**
     * Get TelRecvDate1 output parameter
     * @return TelRecvDate1 
     */
    public int[] getTelRecvDate1()
    {
        if (invoked) 
        {
            return outTelRecvDate1;
        } else throw new IllegalStateException("Didn't invoke");
    }

    /**
     * Get TelLastUpdateDate1 output parameter
     * @return TelLastUpdateDate1 
     */
    public int[] getTelLastUpdateDate1()
    {
        if (invoked) 
        {
            return outTelLastUpdateDate1;
        } else throw new IllegalStateException("Didn't invoke");
    }

    /**
     * Get CalledStationId1 output parameter
     * @return CalledStationId1 
     */
    public String[] getCalledStationId1()
    {
        if (invoked) 
        {
            // Filled from the telephony records, so its length is getTelSessionsCount(), not the
            // traffic count.
            return outCalledStationId1;
        } else throw new IllegalStateException("Didn't invoke");
    }

    /**
     * Get CallingStationId1 output parameter
     * @return CallingStationId1 
     */
    public String[] getCallingStationId1()
    {
        if (invoked) 
        {
            return outCallingStationId1;
        } else throw new IllegalStateException("Didn't invoke");
    }

    /**
     * Get CalledStationId2 output parameter
     * @return CalledStationId2 
     */
    public String[] getCalledStationId2()
    {
        if (invoked) 
        {
            // Filled from the traffic records, so it is null when the traffic count was zero.
            return outCalledStationId2;
        } else throw new IllegalStateException("Didn't invoke");
    }

    /**
     * Get CallingStationId2 output parameter
     * @return CallingStationId2 
     */
    public String[] getCallingStationId2()
    {
        if (invoked) 
        {
            return outCallingStationId2;
        } else throw new IllegalStateException("Didn't invoke");
    }
}
