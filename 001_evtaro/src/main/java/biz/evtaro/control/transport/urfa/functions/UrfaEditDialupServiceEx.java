/*
 * Builds and sends one request to edit a dialup service. The request carries ids for the service,
 * its parent and tariff, a name and comment, several int flags, a cost, pool and login-prefix
 * strings, limits, and a list of per-range costs. The class implements UrfaEditDialupServiceInt,
 * so callers can fill it through that interface. call() writes every field in a fixed order to a
 * UrfaInvocation, invokes it, reads back an int service id and closes the invocation. From then on
 * the setters throw and getServiceId() works, so one instance covers one request.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaFunctions;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaEditDialupServiceEx implements UrfaEditDialupServiceInt {

     
    private UrfaManager manager = null;
                    
    /**
     * Turned on before the request starts, so even a failed call() ends the fill phase and leaves
     * outServiceId at 0.
     */
    private boolean invoked = false;
    private int inServiceId;
    private int inParentId;
    private int inTariffId;
    private String inServiceName;
    private String inComment;
    private int inLinkByDefault;
    private int inIsDynamic;
    private int inContractType;
    private int inDiscountMethod;
    private double inCost;
    private String inPoolName;
    private int inMaxTimeout;
    private int inRadiusSessionsLimit;
    private String inLoginPrefix;
    /**
     * Zero means use the array length: call() replaces it with inRangeId1.length before sending.
     */
    private int inCostSize;
    /**
     * Indexed in step with inRangeId1, so it needs at least as many elements. A shorter array
     * makes call() throw ArrayIndexOutOfBoundsException after some pairs are already written.
     */
    private double[] inRangeCost1;
    /**
     * Drives the loop and the default count. If it is left null, call() throws a
     * NullPointerException when reading its length.
     */
    private int[] inRangeId1;
    
    private int outServiceId;  

    public UrfaEditDialupServiceEx(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation inv = manager.startInvocation(UrfaFunctions.edit_dialup_service_ex);
        try {
                           
            // Put order is the wire layout; swapping two puts shifts every later field, including
            // the double cost.
            inv.putInt(inServiceId);
            inv.putInt(inParentId);
            inv.putInt(inTariffId);
            inv.putString(inServiceName);
            inv.putString(inComment);
            inv.putInt(inLinkByDefault);
            inv.putInt(inIsDynamic);
            inv.putInt(inContractType);
            inv.putInt(inDiscountMethod);
            inv.putDouble(inCost);
            inv.putString(inPoolName);
            inv.putInt(inMaxTimeout);
            inv.putInt(inRadiusSessionsLimit);
            inv.putString(inLoginPrefix);
            // Example: range ids {3, 4} with costs {1.5, 2.0} and no setCostSize send 2, then 1.5,
            // 3, 2.0, 4. Each cost is written before its range id.
            if(inCostSize == 0)inCostSize = inRangeId1.length;
            inv.putInt(inCostSize);
            for (int i = 0; i < inRangeId1.length; i++)
            {  
               inv.putDouble(inRangeCost1[i]);
               inv.putInt(inRangeId1[i]);
            }
              
            inv.invoke();
              
            
            // The reply's single int becomes the service id; its value is not checked here.
            outServiceId = inv.getInt();
        } finally {
            // Closes the invocation on both normal return and exception.
            inv.close();
        }
    }

        
    public void setServiceId(int inServiceId)
    {
          if(!invoked)
            this.inServiceId = inServiceId;
          else throw new IllegalStateException("Already invoked");
        
    }
        
        
        
    public void setParentId(int inParentId)
    {
          if(!invoked)
            this.inParentId = inParentId;
          else throw new IllegalStateException("Already invoked");
        
    }
        
        
        
    public void setTariffId(int inTariffId)
    {
          if(!invoked)
            this.inTariffId = inTariffId;
          else throw new IllegalStateException("Already invoked");
        
    }
        
        
        
    public void setServiceName(String inServiceName)
    {
          if(!invoked)
            this.inServiceName = inServiceName;
          else throw new IllegalStateException("Already invoked");
        
    }
        
        
        
    public void setComment(String inComment)
    {
          if(!invoked)
            this.inComment = inComment;
          else throw new IllegalStateException("Already invoked");
        
    }
        
        
        
    public void setLinkByDefault(int inLinkByDefault)
    {
          if(!invoked)
            this.inLinkByDefault = inLinkByDefault;
          else throw new IllegalStateException("Already invoked");
        
    }
        
        
        
    public void setIsDynamic(int inIsDynamic)
    {
          if(!invoked)
            this.inIsDynamic = inIsDynamic;
          else throw new IllegalStateException("Already invoked");
        
    }

        
        
    public void setContractType(int inContractType)
    {
          if(!invoked)
            this.inContractType = inContractType;
          else throw new IllegalStateException("Already invoked");
        
    }
        
        
        
    public void setDiscountMethod(int inDiscountMethod)
    {
          if(!invoked)
            this.inDiscountMethod = inDiscountMethod;
          else throw new IllegalStateException("Already invoked");
        
    }
        
        
        
    public void setCost(double inCost)
    {
          if(!invoked)
            this.inCost = inCost;
          else throw new IllegalStateException("Already invoked");
        
    }
        
        
        
    public void setPoolName(String inPoolName)
    {
          if(!invoked)
            this.inPoolName = inPoolName;
          else throw new IllegalStateException("Already invoked");
        
    }
        
        
        
    public void setMaxTimeout(int inMaxTimeout)
    {
          if(!invoked)
            this.inMaxTimeout = inMaxTimeout;
          else throw new IllegalStateException("Already invoked");
        
    }
        
        
        
    public void setRadiusSessionsLimit(int inRadiusSessionsLimit)
    {
          if(!invoked)
            this.inRadiusSessionsLimit = inRadiusSessionsLimit;
          else throw new IllegalStateException("Already invoked");
        
    }
        
        
        
    public void setLoginPrefix(String inLoginPrefix)
    {
          if(!invoked)
            this.inLoginPrefix = inLoginPrefix;
          else throw new IllegalStateException("Already invoked");
        
    }
        
        
        
    /**
     * A nonzero value is sent unchanged in place of the array length.
     */
    public void setCostSize(int inCostSize)
    {
          if(!invoked)
            this.inCostSize = inCostSize;
          else throw new IllegalStateException("Already invoked");
        
    }
        
        
        
    public void setRangeCost1(double[] inRangeCost1)
    {
          if(!invoked)
            this.inRangeCost1 = inRangeCost1;
          else throw new IllegalStateException("Already invoked");
        
    }
        
        
        
    public void setRangeId1(int[] inRangeId1)
    {
          if(!invoked)
            this.inRangeId1 = inRangeId1;
          else throw new IllegalStateException("Already invoked");
        
    }
        
        
        
    /**
     * Valid only after call() has begun. It returns the int read from the reply, or 0 if the call
     * failed before reading it.
     */
    public int getServiceId()
    {
          if(invoked)
            return outServiceId;
          else throw new IllegalStateException("Didn't invoke");
        
    }
     
}
