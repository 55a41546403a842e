/*
 * Fetches a list of dealers with no input. Each entry has an id, a login, a full name, and an IPv4
 * and an IPv6 address each paired with an integer mask. call reads a count and fills seven
 * parallel arrays, so index i in every array belongs to one dealer. Getters throw
 * IllegalStateException until call has started, then return those arrays.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

import java.net.InetAddress;

public class UrfaGetDealersList
{
    private UrfaManager manager;
    /**
     * Set at the start of call, so getters stop throwing even when the call fails partway. Arrays
     * not yet created are then returned as null.
     */
    private boolean invoked = false;
    
    
    private int outDealersCount;
    private int[] outDealerIds;
    private String[] outLogins;
    private String[] outFullNames;
    private InetAddress[] outIps4;
    private int[] outMasks4;
    private InetAddress[] outIps6;
    private int[] outMasks6;
    
    public UrfaGetDealersList(UrfaManager manager)
    {
        this.manager = manager;
    }
    
    public void call() throws UrfaException
    {
        invoked = true; 
        UrfaInvocation inv = this.manager.startInvocation(0x13019);
        try
        {
            
            
            inv.invoke();
            
            // Sizes all seven arrays before the loop. A count of 0 gives empty arrays, and a
            // negative count throws NegativeArraySizeException.
            outDealersCount = inv.getInt();
            outDealerIds = new int[outDealersCount];
            outLogins = new String[outDealersCount];
            outFullNames = new String[outDealersCount];
            outIps4 = new InetAddress[outDealersCount];
            outMasks4 = new int[outDealersCount];
            outIps6 = new InetAddress[outDealersCount];
            outMasks6 = new int[outDealersCount];
            // Each pass reads seven values in a fixed order: id, login, full name, IPv4 address,
            // its mask, IPv6 address, its mask. A count of 2 reads fourteen values.
            for (int i=0; i<outDealersCount; i++)
            {
                outDealerIds[i] = inv.getInt();
                outLogins[i] = inv.getString();
                outFullNames[i] = inv.getString();
                outIps4[i] = inv.getIpAddress();
                outMasks4[i] = inv.getInt();
                outIps6[i] = inv.getIpAddress();
                outMasks6[i] = inv.getInt();
            }
        }
        finally
        {
            // Closes the invocation both on success and on any exception from the reads.
            inv.close();
        }
    }
    
    
    
    
    public int getDealersCount()
    {
        if (invoked)
        {
            return outDealersCount;
        }
        else
        {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    
    
    public int[] getDealerIdArray1()
    {
        if (invoked)
        {
            // Returns the internal array, not a copy. Its length matches getDealersCount.
            return outDealerIds;
        }
        else
        {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    
    
    public String[] getLoginArray1()
    {
        if (invoked)
        {
            return outLogins;
        }
        else
        {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    
    
    public String[] getFullNameArray1()
    {
        if (invoked)
        {
            return outFullNames;
        }
        else
        {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    
    
    public InetAddress[] getIp4Array()
    {
        if (invoked)
        {
            return outIps4;
        }
        else
        {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    
    
    public int[] getMask4Array()
    {
        if (invoked)
        {
            return outMasks4;
        }
        else
        {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    
    
    public InetAddress[] getIp6Array()
    {
        if (invoked)
        {
            return outIps6;
        }
        else
        {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    
    
    public int[] getMask6Array()
    {
        if (invoked)
        {
            return outMasks6;
        }
        else
        {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    
}
