/*
 * Sends two integers, a from value and a to value, and reads back a list of users. Each user has
 * an id, a login, a full name, a basic account integer and a dealer id, stored across five
 * parallel arrays at the same index. Setters work only before call starts and getters only after;
 * use in the wrong order throws IllegalStateException.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetDealerUsersMap
{
    private UrfaManager manager;
    private boolean invoked = false;
    
    /**
     * Both stay 0 when their setter is never called, and call sends them as they are.
     */
    private int inFrom;
    private int inTo;
    
    private int outUsersCount;
    private int[] outUserIds;
    private String[] outLogins;
    private String[] outFullNames;
    private int[] outBasicAccounts;
    private int[] outDealerIds;
    
    public UrfaGetDealerUsersMap(UrfaManager manager)
    {
        this.manager = manager;
    }
    
    public void call() throws UrfaException
    {
        invoked = true; 
        UrfaInvocation inv = this.manager.startInvocation(0x13027);
        try
        {
            
            // from is written before to. Swapping these two puts would send the values in the
            // opposite order.
            inv.putInt(inFrom);
            
            inv.putInt(inTo);
            
            inv.invoke();
            
            // Sizes all five arrays. A count of 0 gives empty arrays and skips the loop, and a
            // negative count throws NegativeArraySizeException.
            outUsersCount = inv.getInt();
            outUserIds = new int[outUsersCount];
            outLogins = new String[outUsersCount];
            outFullNames = new String[outUsersCount];
            outBasicAccounts = new int[outUsersCount];
            outDealerIds = new int[outUsersCount];
            // Each pass reads five values in the order int, string, string, int, int, so a count
            // of 2 reads ten values after the count.
            for (int i=0; i<outUsersCount; i++)
            {
                outUserIds[i] = inv.getInt();
                outLogins[i] = inv.getString();
                outFullNames[i] = inv.getString();
                outBasicAccounts[i] = inv.getInt();
                outDealerIds[i] = inv.getInt();
            }
        }
        finally
        {
            inv.close();
        }
    }
    
    public void setFrom(int from)
    {
        if (!invoked)
        {
            inFrom = from;
        }
        else
        {
            throw new IllegalStateException("Already invoked");
        }
    }
    
    
    public void setTo(int to)
    {
        if (!invoked)
        {
            inTo = to;
        }
        else
        {
            throw new IllegalStateException("Already invoked");
        }
    }
    
    
    
    
    public int getUsersCount()
    {
        if (invoked)
        {
            return outUsersCount;
        }
        else
        {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    
    
    public int[] getUserId1()
    {
        if (invoked)
        {
            // Returns the internal array, so caller edits show up in later calls. Its length
            // equals getUsersCount.
            return outUserIds;
        }
        else
        {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    
    
    public String[] getLogin1()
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
    
    
    public String[] getFullName1()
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
    
    
    public int[] getBasicAccount1()
    {
        if (invoked)
        {
            return outBasicAccounts;
        }
        else
        {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    
    
    public int[] getDealerId1()
    {
        if (invoked)
        {
            return outDealerIds;
        }
        else
        {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    
}
