/*
 * Fetches a list of records with no input parameters; each record has an id, a name and two
 * integer dates. call reads a count, then that many records into four parallel arrays, so index i
 * in every array belongs to one record. Getters return those arrays once call has started and
 * throw IllegalStateException before.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetContractTypeList
{
    private UrfaManager manager;
    private boolean invoked = false;
    
    
    private int outSize;
    private int[] outIds;
    private String[] outNames;
    private int[] outCreateDates;
    private int[] outChangeDates;
    
    public UrfaGetContractTypeList(UrfaManager manager)
    {
        this.manager = manager;
    }
    
    public void call() throws UrfaException
    {
        invoked = true; 
        UrfaInvocation inv = this.manager.startInvocation(0x4801);
        try
        {
            
            
            inv.invoke();
            
            // The count sizes all four arrays before any record is read. A count of 0 leaves them
            // empty and skips the loop, and a negative count makes array creation throw
            // NegativeArraySizeException.
            outSize = inv.getInt();
            outIds = new int[outSize];
            outNames = new String[outSize];
            outCreateDates = new int[outSize];
            outChangeDates = new int[outSize];
            // Each pass reads exactly four values in the same order, so a count of 2 reads id,
            // name, create and change dates twice, eight values after the count.
            for (int i=0; i<outSize; i++)
            {
                outIds[i] = inv.getInt();
                outNames[i] = inv.getString();
                outCreateDates[i] = inv.getInt();
                outChangeDates[i] = inv.getInt();
            }
        }
        finally
        {
            inv.close();
        }
    }
    
    
    
    
    public int getSize()
    {
        if (invoked)
        {
            return outSize;
        }
        else
        {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    
    
    public int[] getId1()
    {
        if (invoked)
        {
            // Returns the array field itself, not a copy, so changes made by a caller show up in
            // later calls.
            return outIds;
        }
        else
        {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    
    
    public String[] getName1()
    {
        if (invoked)
        {
            return outNames;
        }
        else
        {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    
    
    public int[] getCreateDate1()
    {
        if (invoked)
        {
            return outCreateDates;
        }
        else
        {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    
    
    public int[] getChangeDate1()
    {
        if (invoked)
        {
            return outChangeDates;
        }
        else
        {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    
}
