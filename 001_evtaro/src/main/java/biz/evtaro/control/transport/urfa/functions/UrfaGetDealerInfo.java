/*
 * Requests the full record for one dealer id and stores the reply in fields. The reply holds a
 * result code, login and password strings, an IPv4 and an IPv6 address each with an integer mask,
 * contact and comment strings, creator and changer ids, two dates and a list of groups.
 * setDealerId must come before call, which sends only that id; after call starts, the setter
 * throws IllegalStateException. Each getter returns its field once call has started and throws
 * before. Groups arrive as a count followed by id and name pairs, kept in two parallel arrays.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

import java.net.InetAddress;

public class UrfaGetDealerInfo
{
    private UrfaManager manager;
    /**
     * Set at the start of call rather than after success, so one failed call still locks the input
     * and unlocks the getters.
     */
    private boolean invoked = false;
    
    /**
     * Stays 0 when setDealerId is never called, and call then sends 0.
     */
    private int inDealerId;
    
    private int outResult;
    private String outLogin;
    private String outPassword;
    private InetAddress outIpAddress4;
    private int outMask4;
    private InetAddress outIpAddress6;
    private int outMask6;
    private String outFullName;
    private String outActAddress;
    private String outPassport;
    private String outWorkTel;
    private String outHomeTel;
    private String outMobTel;
    private String outWebPage;
    private String outIcqNumber;
    private String outEmail;
    private String outComments;
    private int outWhoCreate;
    private int outWhoChange;
    private int outCreateDate;
    private int outChangeDate;
    private int outGroupsCount;
    private int[] outGroupIds;
    private String[] outGroupNames;
    
    public UrfaGetDealerInfo(UrfaManager manager)
    {
        this.manager = manager;
    }
    
    /**
     * call does not check invoked, so a second call resends the same id and overwrites every
     * output field.
     */
    public void call() throws UrfaException
    {
        invoked = true; 
        UrfaInvocation inv = this.manager.startInvocation(0x13004);
        try
        {
            
            // The only value sent. It must be set beforehand, because setDealerId refuses input
            // once invoked is true.
            inv.putInt(inDealerId);
            
            inv.invoke();
            
            outResult = inv.getInt();
            if (outResult == 0)
            {
            }
            // These reads follow a fixed order: two strings, the IPv4 address and its mask, the
            // IPv6 address and its mask, ten strings, then four integers. Moving any read shifts
            // every field after it.
            outLogin = inv.getString();
            outPassword = inv.getString();
            outIpAddress4 = inv.getIpAddress();
            outMask4 = inv.getInt();
            outIpAddress6 = inv.getIpAddress();
            outMask6 = inv.getInt();
            outFullName = inv.getString();
            outActAddress = inv.getString();
            outPassport = inv.getString();
            outWorkTel = inv.getString();
            outHomeTel = inv.getString();
            outMobTel = inv.getString();
            outWebPage = inv.getString();
            outIcqNumber = inv.getString();
            outEmail = inv.getString();
            outComments = inv.getString();
            outWhoCreate = inv.getInt();
            outWhoChange = inv.getInt();
            outCreateDate = inv.getInt();
            outChangeDate = inv.getInt();
            // The count sizes both group arrays. A count of 0 gives empty arrays and no further
            // reads, and a negative count throws NegativeArraySizeException.
            outGroupsCount = inv.getInt();
            outGroupIds = new int[outGroupsCount];
            outGroupNames = new String[outGroupsCount];
            // Each pass reads an id and then a name, so a count of 3 reads six values after the
            // count. Index i in both arrays describes the same group.
            for (int i=0; i<outGroupsCount; i++)
            {
                outGroupIds[i] = inv.getInt();
                outGroupNames[i] = inv.getString();
            }
        }
        finally
        {
            // Runs whether the reads succeed or throw, so the invocation is closed on every exit
            // from the try block.
            inv.close();
        }
    }
    
    public void setDealerId(int id)
    {
        if (!invoked)
        {
            inDealerId = id;
        }
        else
        {
            throw new IllegalStateException("Already invoked");
        }
    }
    
    
    public int getResult()
    {
        if (invoked)
        {
            return outResult;
        }
        else
        {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    
    
    public String getLogin()
    {
        if (invoked)
        {
            return outLogin;
        }
        else
        {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    
    
    public String getPassword()
    {
        if (invoked)
        {
            return outPassword;
        }
        else
        {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    
    
    public InetAddress getIp4Address()
    {
        if (invoked)
        {
            return outIpAddress4;
        }
        else
        {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    
    
    public int getMask4()
    {
        if (invoked)
        {
            return outMask4;
        }
        else
        {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    
    
    public InetAddress getIp6Address()
    {
        if (invoked)
        {
            return outIpAddress6;
        }
        else
        {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    
    
    public int getMask6()
    {
        if (invoked)
        {
            return outMask6;
        }
        else
        {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    
    
    public String getFullName()
    {
        if (invoked)
        {
            return outFullName;
        }
        else
        {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    
    
    public String getActAddress()
    {
        if (invoked)
        {
            return outActAddress;
        }
        else
        {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    
    
    public String getPassport()
    {
        if (invoked)
        {
            return outPassport;
        }
        else
        {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    
    
    public String getWorkTel()
    {
        if (invoked)
        {
            return outWorkTel;
        }
        else
        {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    
    
    public String getHomeTel()
    {
        if (invoked)
        {
            return outHomeTel;
        }
        else
        {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    
    
    public String getMobTel()
    {
        if (invoked)
        {
            return outMobTel;
        }
        else
        {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    
    
    public String getWebPage()
    {
        if (invoked)
        {
            return outWebPage;
        }
        else
        {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    
    
    public String getIcqNumber()
    {
        if (invoked)
        {
            return outIcqNumber;
        }
        else
        {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    
    
    public String getEmail()
    {
        if (invoked)
        {
            return outEmail;
        }
        else
        {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    
    
    public String getComments()
    {
        if (invoked)
        {
            return outComments;
        }
        else
        {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    
    
    public int getWhoCreate()
    {
        if (invoked)
        {
            return outWhoCreate;
        }
        else
        {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    
    
    public int getWhoChange()
    {
        if (invoked)
        {
            return outWhoChange;
        }
        else
        {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    
    
    public int getCreateDate()
    {
        if (invoked)
        {
            return outCreateDate;
        }
        else
        {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    
    
    public int getChangeDate()
    {
        if (invoked)
        {
            return outChangeDate;
        }
        else
        {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    
    
    public int getGroupsCount()
    {
        if (invoked)
        {
            // Equals the length of both group arrays, since call sized them from this same value.
            return outGroupsCount;
        }
        else
        {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    
    
    public int[] getGroupId1()
    {
        if (invoked)
        {
            // Returns the array field itself rather than a copy, so a caller's writes change what
            // later calls return.
            return outGroupIds;
        }
        else
        {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    
    
    public String[] getGroupName1()
    {
        if (invoked)
        {
            return outGroupNames;
        }
        else
        {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    
}
