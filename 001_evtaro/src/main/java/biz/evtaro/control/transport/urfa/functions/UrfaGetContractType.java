/*
 * Sends one integer id to a remote request and reads back an id, a name and two integer dates.
 * Callers set the id, run call, then read the results. The invoked flag enforces that order:
 * setters throw IllegalStateException once call has started, and getters throw it before.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetContractType
{
    private UrfaManager manager;
    /**
     * Set to true at the start of call, not after success, so a failed call still locks setId and
     * unlocks the getters.
     */
    private boolean invoked = false;
    
    private int inId;
    
    private int outId;
    private String outName;
    private int outCreateDate;
    private int outChangeDate;
    
    public UrfaGetContractType(UrfaManager manager)
    {
        this.manager = manager;
    }
    
    public void call() throws UrfaException
    {
        invoked = true; 
        // invoked is already true here, so if startInvocation or invoke fails, the getters return
        // the default 0 or null values.
        UrfaInvocation inv = this.manager.startInvocation(0x4800);
        try
        {
            
            inv.putInt(inId);
            
            inv.invoke();
            
            // Values are read in a fixed order: id, name, creation date, change date. Moving one
            // read shifts every later field.
            outId = inv.getInt();
            outName = inv.getString();
            outCreateDate = inv.getInt();
            outChangeDate = inv.getInt();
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
            return outId;
        }
        else
        {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    
    
    public String getName()
    {
        if (invoked)
        {
            return outName;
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
    
}
