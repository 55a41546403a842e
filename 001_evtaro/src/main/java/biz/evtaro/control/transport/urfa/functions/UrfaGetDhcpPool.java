/*
 * Requests one pool record by integer id and stores the reply. The reply holds an id, five
 * addresses (gateway, netmask, two DNS servers and an NTP server), a domain name string, a block
 * pool id, a lease time, flags, and a list of address ranges. Ranges arrive as a count followed by
 * first and last address pairs, kept in two parallel arrays where index i forms one range. setId
 * must come before call and throws once call has started; every getter throws
 * IllegalStateException until then.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

import java.net.InetAddress;

public class UrfaGetDhcpPool
{
    private UrfaManager manager;
    /**
     * Becomes true as call begins, so setId is refused from then on. After a failed call, the
     * fields not yet read stay null or 0.
     */
    private boolean invoked = false;
    
    private int inId;
    
    private int outId;
    private InetAddress outGateway;
    private InetAddress outNetmask;
    private InetAddress outDns1Server;
    private InetAddress outDns2Server;
    private InetAddress outNtpServer;
    private String outDomainName;
    private int outBlockPoolId;
    private int outLeaseTime;
    private int outFlags;
    private int outRangesSize;
    private InetAddress[] outFirstAddr;
    private InetAddress[] outLastAddr;
    
    public UrfaGetDhcpPool(UrfaManager manager)
    {
        this.manager = manager;
    }
    
    public void call() throws UrfaException
    {
        invoked = true; 
        UrfaInvocation inv = this.manager.startInvocation(0x700);
        try
        {
            
            // The only value sent. It is 0 if setId was never called.
            inv.putInt(inId);
            
            inv.invoke();
            
            // Read order is fixed: an int, five addresses, a string, three ints, then the range
            // count. Moving one read misaligns all later fields.
            outId = inv.getInt();
            outGateway = inv.getIpAddress();
            outNetmask = inv.getIpAddress();
            outDns1Server = inv.getIpAddress();
            outDns2Server = inv.getIpAddress();
            outNtpServer = inv.getIpAddress();
            outDomainName = inv.getString();
            outBlockPoolId = inv.getInt();
            outLeaseTime = inv.getInt();
            outFlags = inv.getInt();
            // Sizes both range arrays. A count of 0 gives empty arrays and no further reads, and a
            // negative count throws NegativeArraySizeException.
            outRangesSize = inv.getInt();
            outFirstAddr = new InetAddress[outRangesSize];
            outLastAddr = new InetAddress[outRangesSize];
            // Each pass reads a first and then a last address, so a count of 3 reads six addresses
            // after the count.
            for (int i=0; i<outRangesSize; i++)
            {
                outFirstAddr[i] = inv.getIpAddress();
                outLastAddr[i] = inv.getIpAddress();
            }
        }
        finally
        {
            inv.close();
        }
    }
    
    public void setId(int id)
    {
        if (!invoked)
        {
            inId = id;
        }
        else
        {
            throw new IllegalStateException("Already invoked");
        }
    }
    
    
    public int getId()
    {
        if (invoked)
        {
            // Returns the id read from the reply, kept apart from the id given to setId. call does
            // not compare the two.
            return outId;
        }
        else
        {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    
    
    public InetAddress getGateway()
    {
        if (invoked)
        {
            return outGateway;
        }
        else
        {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    
    
    public InetAddress getNetmask()
    {
        if (invoked)
        {
            return outNetmask;
        }
        else
        {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    
    
    public InetAddress getDns1Server()
    {
        if (invoked)
        {
            return outDns1Server;
        }
        else
        {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    
    
    public InetAddress getDns2Server()
    {
        if (invoked)
        {
            return outDns2Server;
        }
        else
        {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    
    
    public InetAddress getNtpServer()
    {
        if (invoked)
        {
            return outNtpServer;
        }
        else
        {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    
    
    public String getDomainName()
    {
        if (invoked)
        {
            return outDomainName;
        }
        else
        {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    
    
    public int getBlockPoolId()
    {
        if (invoked)
        {
            return outBlockPoolId;
        }
        else
        {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    
    
    public int getLeaseTime()
    {
        if (invoked)
        {
            return outLeaseTime;
        }
        else
        {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    
    
    public int getFlags()
    {
        if (invoked)
        {
            return outFlags;
        }
        else
        {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    
    
    public int getRangesSize()
    {
        if (invoked)
        {
            // Equals the length of the arrays returned by getFirstAddr and getLastAddr, since call
            // sized both from it.
            return outRangesSize;
        }
        else
        {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    
    
    public InetAddress[] getFirstAddr()
    {
        if (invoked)
        {
            // Returns the internal array rather than a copy, so caller changes persist in this
            // object.
            return outFirstAddr;
        }
        else
        {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    
    
    public InetAddress[] getLastAddr()
    {
        if (invoked)
        {
            return outLastAddr;
        }
        else
        {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    
}
