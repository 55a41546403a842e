/*
 * Builds and sends one request to edit a dialup service link: dates, policy, cost coefficient,
 * house, comments, login credentials, allowed caller ids and a callback flag. The setters fill the
 * fields, several of which start with defaults. call() writes them in a fixed order to a
 * UrfaInvocation, invokes it, reads back the link id and rejects a nonpositive one with a
 * UrfaException. The invoked flag locks the setters once call() begins and unlocks getSlinkId(),
 * so each instance handles one request.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaFunctions;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;
import biz.evtaro.utmutils.control.Utils;

public class UrfaEditDialupSlinkEx {

     
    private UrfaManager manager = null;
                    
    /**
     * Set before sending, so the setters stay locked even after a failed call().
     */
    private boolean invoked = false;
    private int inSlinkId = 0;
    /**
     * The current time in whole seconds since the epoch, cast to int and taken when the object is
     * constructed, not when call() runs. An instance kept for a while sends its creation time
     * unless setStartDate overrides it.
     */
    private int inStartDate = (int)(System.currentTimeMillis()/1000);
    /**
     * A fixed default expire date in the same seconds format, used unless setExpireDate is called.
     */
    private int inExpireDate = 2000000000;
    private int inPolicyId;
    private int inHouseId;
    private String inHouseComment;
    private String inComment;
    private String inDialupLogin;
    /**
     * Password, both caller-id strings and the callback flag have defaults, so their setters are
     * optional; the login, comment, house and policy fields do not.
     */
    private String inDialupPassword = "";
    private String inDialupAllowedCid = "";
    private String inDialupAllowedCsid = "";
    private int inCallbackEnabled = 0;
    /**
     * Has no explicit default, so 0.0 is sent unless setCostCoef is called.
     */
    private double inCostCoef;
    
    private int outSlinkId;  

    public UrfaEditDialupSlinkEx(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation inv = manager.startInvocation(UrfaFunctions.edit_dialup_service_link_ex);
        try {
                           
            inv.putInt(inSlinkId);
            inv.putInt(inStartDate);
            inv.putInt(inExpireDate);
            // On the wire the coefficient comes right after the policy id, not in
            // field-declaration order; keep the put order as it is.
            inv.putInt(inPolicyId);
            inv.putDouble(inCostCoef);
            inv.putInt(inHouseId);
            inv.putString(inHouseComment);
            inv.putString(inComment);
            inv.putString(inDialupLogin);
            inv.putString(inDialupPassword);
            inv.putString(inDialupAllowedCid);
            inv.putString(inDialupAllowedCsid);
            inv.putInt(inCallbackEnabled);
              
            inv.invoke();
              
            
            outSlinkId = inv.getInt();
			// A reply of 0 or less counts as failure, with the message looked up through
			// Utils.getResource() under the key "Slink error". outSlinkId is assigned first, so
			// getSlinkId() afterwards returns that nonpositive value.
			if (outSlinkId <= 0) throw new UrfaException(Utils.getResource().getString("Slink error"));
        } finally {
            // Runs even when the check above throws, so the invocation is closed in every case.
            inv.close();
        }
    }

        
    public void setSlinkId(int inSlinkId)
    {
          if(!invoked)
            this.inSlinkId = inSlinkId;
          else throw new IllegalStateException("Already invoked");
        
    }
        
        
        
    public void setStartDate(int inStartDate)
    {
          if(!invoked)
            this.inStartDate = inStartDate;
          else throw new IllegalStateException("Already invoked");
        
    }
        
        
        
    public void setExpireDate(int inExpireDate)
    {
          if(!invoked)
            this.inExpireDate = inExpireDate;
          else throw new IllegalStateException("Already invoked");
        
    }
        
        
        
    public void setPolicyId(int inPolicyId)
    {
          if(!invoked)
            this.inPolicyId = inPolicyId;
          else throw new IllegalStateException("Already invoked");
        
    }
        
        
        
    public void setCostCoef(double inCostCoef)
    {
          if(!invoked)
            this.inCostCoef = inCostCoef;
          else throw new IllegalStateException("Already invoked");
        
    }
        
        
        
    public void setDialupLogin(String inDialupLogin)
    {
          if(!invoked)
            this.inDialupLogin = inDialupLogin;
          else throw new IllegalStateException("Already invoked");
        
    }
        
        
        
    public void setDialupPassword(String inDialupPassword)
    {
          if(!invoked)
            this.inDialupPassword = inDialupPassword;
          else throw new IllegalStateException("Already invoked");
        
    }
        
        
        
    public void setDialupAllowedCid(String inDialupAllowedCid)
    {
          if(!invoked)
            this.inDialupAllowedCid = inDialupAllowedCid;
          else throw new IllegalStateException("Already invoked");
        
    }
        
        
        
    public void setDialupAllowedCsid(String inDialupAllowedCsid)
    {
          if(!invoked)
            this.inDialupAllowedCsid = inDialupAllowedCsid;
          else throw new IllegalStateException("Already invoked");
        
    }
        
        
        
    public void setCallbackEnabled(int inCallbackEnabled)
    {
          if(!invoked)
            this.inCallbackEnabled = inCallbackEnabled;
          else throw new IllegalStateException("Already invoked");
        
    }

        
        
    public void setHouseId(int inHouseId)
    {
          if(!invoked)
            this.inHouseId = inHouseId;
          else throw new IllegalStateException("Already invoked");
        
    }
        
        
        
    public void setHouseComment(String inHouseComment)
    {
          if(!invoked)
            this.inHouseComment = inHouseComment;
          else throw new IllegalStateException("Already invoked");
        
    }
        
        
        
    public void setComment(String inComment)
    {
          if(!invoked)
            this.inComment = inComment;
          else throw new IllegalStateException("Already invoked");
        
    }
        
        
        
    public int getSlinkId()
    {
          if(invoked)
            return outSlinkId;
          else throw new IllegalStateException("Didn't invoke");
        
    }
     
}
