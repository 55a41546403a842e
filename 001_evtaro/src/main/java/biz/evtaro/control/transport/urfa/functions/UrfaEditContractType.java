/*
 * Builds and sends one remote edit-contract-type request through a UrfaManager. The setters fill
 * the request fields. call() writes them in a fixed order to an invocation, runs it and reads back
 * a single int id. A boolean flag splits the object into a fill phase and a read phase, so each
 * instance serves one request.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaFunctions;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaEditContractType {
      
    private UrfaManager manager = null;
                    
    /**
     * Set to true at the start of call(), before anything is sent. A call that throws therefore
     * still locks the setters, and getId() then returns whatever outId holds, which is 0 if
     * nothing was read.
     */
    private boolean invoked = false;
    private int inId;
    private String inName;
    private int inCreateDate;
    private int inChangeDate;
    
    private int outId;  

    public UrfaEditContractType(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation inv = manager.startInvocation(UrfaFunctions.edit_contract_type);
        try {
                           
            // The put order is the request layout: id, name, create date, change date. Moving any
            // put shifts every field after it.
            inv.putInt(inId);
            inv.putString(inName);
            inv.putInt(inCreateDate);
            inv.putInt(inChangeDate);
            inv.invoke();
              
            
            outId = inv.getInt();
        } finally {
            // Runs on success and on failure, so the invocation is closed even when invoke() or
            // getInt() throws.
            inv.close();
        }
    }

        
    public void setId(int inId)
    {
          if(!invoked)
            this.inId = inId;
          else throw new IllegalStateException("Already invoked");
        
    }
        
        
        
    public void setName(String inName)
    {
          if(!invoked)
            this.inName = inName;
          else throw new IllegalStateException("Already invoked");
        
    }
        
        
        
    public void setCreateDate(int inCreateDate)
    {
          if(!invoked)
            this.inCreateDate = inCreateDate;
          else throw new IllegalStateException("Already invoked");
        
    }
        
        
        
    public void setChangeDate(int inChangeDate)
    {
          if(!invoked)
            this.inChangeDate = inChangeDate;
          else throw new IllegalStateException("Already invoked");
        
    }
        
        
        
    public int getId()
    {
          if(invoked)
            return outId;
          else throw new IllegalStateException("Didn't invoke");
        
    }
     
}
