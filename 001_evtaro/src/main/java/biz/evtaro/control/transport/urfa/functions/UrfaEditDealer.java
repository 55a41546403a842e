/*
 * Builds and sends one request to edit a dealer record: login, password, IPv4 and IPv6 addresses
 * with their masks, contact strings, and a list of group ids. The setters store values until
 * call() runs. call() then writes every field in a fixed order to a UrfaInvocation, invokes it,
 * reads one int result and closes the invocation. Once call() starts, the setters throw and
 * getResult() becomes readable, so each instance handles a single request.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

import java.net.InetAddress;

public class UrfaEditDealer {

     
    private UrfaManager manager = null;
                    
    /**
     * Flipped at the start of call(), so a failed call still leaves the object in the read phase
     * with outResult at its default 0.
     */
    private boolean invoked = false;
    private int inDealerId;
    private String inLogin;
    private String inPassword;
    private InetAddress inIpAddress4;
    private int inMask4;
    private InetAddress inIpAddress6;
    private int inMask6;
    /**
     * The optional contact strings start as empty strings, so a caller may skip their setters.
     * Login and password have no default and stay null until set.
     */
    private String inFullName = "";
    private String inActAddress = "";
    private String inPassport = "";
    private String inWorkTel = "";
    private String inHomeTel = "";
    private String inMobTel = "";
    private String inWebPage = "";
    private String inIcqNumber = "";
    private String inEmail = "";
    private String inComments = "";
    /**
     * Zero means not given: call() then replaces it with the length of inGroupId1 before sending.
     */
    private int inGroupsCount;
    /**
     * Has no default, and call() reads its length unconditionally. setGroupId1 must therefore be
     * called first, or call() fails with a NullPointerException before invoke() is reached; the
     * finally block still closes the invocation.
     */
    private int[] inGroupId1;
    
    private int outResult;  

    public UrfaEditDealer(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        // The function is chosen by this numeric code passed directly, unlike the named
        // UrfaFunctions constants the other request classes here use.
        UrfaInvocation inv = manager.startInvocation(0x13002);
        try {
                           
            // Field order is the wire layout; moving any put shifts every later field.
            inv.putInt(inDealerId);
            inv.putString(inLogin);
            inv.putString(inPassword);
            // The IPv4 and IPv6 addresses have no defaults; one left null is sent as not set.
            inv.putIpAddress(inIpAddress4);
            inv.putInt(inMask4);
            inv.putIpAddress(inIpAddress6);
            inv.putInt(inMask6);
            inv.putString(inFullName);
            inv.putString(inActAddress);
            inv.putString(inPassport);
            inv.putString(inWorkTel);
            inv.putString(inHomeTel);
            inv.putString(inMobTel);
            inv.putString(inWebPage);
            inv.putString(inIcqNumber);
            inv.putString(inEmail);
            inv.putString(inComments);
            // Example: setGroupId1(new int[]{5, 7}) with no setGroupsCount sends 2, then 5 and 7.
            // The replacement is stored in the field, so a repeated call() keeps that count.
            if(inGroupsCount == 0)inGroupsCount = inGroupId1.length;
            inv.putInt(inGroupsCount);
            // One int per array element follows the count, in array order. An empty array sends a
            // count of 0 and no ids.
            for (int i = 0; i < inGroupId1.length; i++)
            {  
               inv.putInt(inGroupId1[i]);
            }
              
            inv.invoke();
              
            
            // The single int reply is stored for getResult(); its value is not checked here.
            outResult = inv.getInt();
        } finally {
            // Closes the invocation on every path, including when a put, invoke() or getInt()
            // throws.
            inv.close();
        }
    }

        
    public void setDealerId(int inDealerId)
    {
          if(!invoked)
            this.inDealerId = inDealerId;
          else throw new IllegalStateException("Already invoked");
        
    }
        
        
        
    public void setLogin(String inLogin)
    {
          if(!invoked)
            this.inLogin = inLogin;
          else throw new IllegalStateException("Already invoked");
        
    }
        
        
        
    public void setPassword(String inPassword)
    {
          if(!invoked)
            this.inPassword = inPassword;
          else throw new IllegalStateException("Already invoked");
        
    }
        
        
        
    public void setIpAddress4(InetAddress inIpAddress4)
    {
          if(!invoked)
            this.inIpAddress4 = inIpAddress4;
          else throw new IllegalStateException("Already invoked");
        
    }
        
        
        
    public void setMask4(int inMask4)
    {
          if(!invoked)
            this.inMask4 = inMask4;
          else throw new IllegalStateException("Already invoked");
        
    }
        
        
        
    public void setIpAddress6(InetAddress inIpAddress6)
    {
          if(!invoked)
            this.inIpAddress6 = inIpAddress6;
          else throw new IllegalStateException("Already invoked");
        
    }
        
        
        
    public void setMask6(int inMask6)
    {
          if(!invoked)
            this.inMask6 = inMask6;
          else throw new IllegalStateException("Already invoked");
        
    }
        
        
        
    public void setFullName(String inFullName)
    {
          if(!invoked)
            this.inFullName = inFullName;
          else throw new IllegalStateException("Already invoked");
        
    }
        
        
        
    public void setActAddress(String inActAddress)
    {
          if(!invoked)
            this.inActAddress = inActAddress;
          else throw new IllegalStateException("Already invoked");
        
    }
        
        
        
    public void setPassport(String inPassport)
    {
          if(!invoked)
            this.inPassport = inPassport;
          else throw new IllegalStateException("Already invoked");
        
    }
        
        
        
    public void setWorkTel(String inWorkTel)
    {
          if(!invoked)
            this.inWorkTel = inWorkTel;
          else throw new IllegalStateException("Already invoked");
        
    }
        
        
        
    public void setHomeTel(String inHomeTel)
    {
          if(!invoked)
            this.inHomeTel = inHomeTel;
          else throw new IllegalStateException("Already invoked");
        
    }
        
        
        
    public void setMobTel(String inMobTel)
    {
          if(!invoked)
            this.inMobTel = inMobTel;
          else throw new IllegalStateException("Already invoked");
        
    }
        
        
        
    public void setWebPage(String inWebPage)
    {
          if(!invoked)
            this.inWebPage = inWebPage;
          else throw new IllegalStateException("Already invoked");
        
    }
        
        
        
    public void setIcqNumber(String inIcqNumber)
    {
          if(!invoked)
            this.inIcqNumber = inIcqNumber;
          else throw new IllegalStateException("Already invoked");
        
    }
        
        
        
    public void setEmail(String inEmail)
    {
          if(!invoked)
            this.inEmail = inEmail;
          else throw new IllegalStateException("Already invoked");
        
    }
        
        
        
    public void setComments(String inComments)
    {
          if(!invoked)
            this.inComments = inComments;
          else throw new IllegalStateException("Already invoked");
        
    }
        
        
        
    /**
     * A nonzero value is sent as given instead of the array length.
     */
    public void setGroupsCount(int inGroupsCount)
    {
          if(!invoked)
            this.inGroupsCount = inGroupsCount;
          else throw new IllegalStateException("Already invoked");
        
    }
        
        
        
    public void setGroupId1(int[] inGroupId1)
    {
          if(!invoked)
            this.inGroupId1 = inGroupId1;
          else throw new IllegalStateException("Already invoked");
        
    }
        
        
        
    /**
     * Throws until call() has begun. Afterwards it returns the int read from the reply, or 0 if
     * call() failed before reading it.
     */
    public int getResult()
    {
          if(invoked)
            return outResult;
          else throw new IllegalStateException("Didn't invoke");
        
    }
     
}
