/*
 * Builds and sends one request to edit a DHCP pool: gateway, netmask, two DNS servers, NTP server,
 * domain name, a few int settings and a list of address ranges. The setters collect values. call()
 * writes them in order to a UrfaInvocation, invokes it, reads back an int id and then closes the
 * invocation. Once call() starts, the setters throw and getId() becomes usable, so an instance
 * serves one request.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaFunctions;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

import java.net.InetAddress;

public class UrfaEditDhcpPool {

     
    private UrfaManager manager = null;
                    
    /**
     * Set before the invocation starts, so a failed call() still locks the setters and leaves
     * outId at 0.
     */
    private boolean invoked = false;
    private int inId;
    private InetAddress inGateway;
    private InetAddress inNetmask;
    private InetAddress inDns1Server;
    private InetAddress inDns2Server;
    private InetAddress inNtpServer;
    private String inDomainName;
    private int inBlockPoolId;
    private int inLeaseTime;
    private int inFlags;
    /**
     * The only source of the range count: call() loops this many times and never looks at the
     * array lengths. The default of 0 sends no ranges.
     */
    private int inRangesSize;
    /**
     * Paired by index with inLastAddr1. Both arrays need at least inRangesSize elements, or call()
     * throws ArrayIndexOutOfBoundsException. When the count is 0, both may stay null.
     */
    private InetAddress[] inFirstAddr1;
    private InetAddress[] inLastAddr1;
    
    private int outId;  

    public UrfaEditDhcpPool(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation inv = manager.startInvocation(UrfaFunctions.edit_dhcp_pool);
        try {
                           
            // The put order is the request layout; reordering a line shifts every field after it.
            inv.putInt(inId);
            inv.putIpAddress(inGateway);
            inv.putIpAddress(inNetmask);
            inv.putIpAddress(inDns1Server);
            inv.putIpAddress(inDns2Server);
            inv.putIpAddress(inNtpServer);
            inv.putString(inDomainName);
            inv.putInt(inBlockPoolId);
            inv.putInt(inLeaseTime);
            inv.putInt(inFlags);
            // The count precedes the pairs. Example: size 2 sends 2, first[0], last[0], first[1],
            // last[1]; each range start is directly followed by its end, rather than all starts
            // and then all ends.
            inv.putInt(inRangesSize);
            for (int i = 0; i < inRangesSize; i++)
            {  
               inv.putIpAddress(inFirstAddr1[i]);
               inv.putIpAddress(inLastAddr1[i]);
            }
              
            inv.invoke();
              
            
            outId = inv.getInt();
        } finally {
            // Always runs, closing the invocation whether call() finishes or throws.
            inv.close();
        }
    }

        
    public void setId(int inId)
    {
          if(!invoked)
            this.inId = inId;
          else throw new IllegalStateException("Already invoked");
        
    }
        
        
        
    public void setGateway(InetAddress inGateway)
    {
          if(!invoked)
            this.inGateway = inGateway;
          else throw new IllegalStateException("Already invoked");
        
    }
        
        
        
    public void setNetmask(InetAddress inNetmask)
    {
          if(!invoked)
            this.inNetmask = inNetmask;
          else throw new IllegalStateException("Already invoked");
        
    }
        
        
        
    public void setDns1Server(InetAddress inDns1Server)
    {
          if(!invoked)
            this.inDns1Server = inDns1Server;
          else throw new IllegalStateException("Already invoked");
        
    }
        
        
        
    public void setDns2Server(InetAddress inDns2Server)
    {
          if(!invoked)
            this.inDns2Server = inDns2Server;
          else throw new IllegalStateException("Already invoked");
        
    }
        
        
        
    public void setNtpServer(InetAddress inNtpServer)
    {
          if(!invoked)
            this.inNtpServer = inNtpServer;
          else throw new IllegalStateException("Already invoked");
        
    }
        
        
        
    public void setDomainName(String inDomainName)
    {
          if(!invoked)
            this.inDomainName = inDomainName;
          else throw new IllegalStateException("Already invoked");
        
    }
        
        
        
    public void setBlockPoolId(int inBlockPoolId)
    {
          if(!invoked)
            this.inBlockPoolId = inBlockPoolId;
          else throw new IllegalStateException("Already invoked");
        
    }
        
        
        
    public void setLeaseTime(int inLeaseTime)
    {
          if(!invoked)
            this.inLeaseTime = inLeaseTime;
          else throw new IllegalStateException("Already invoked");
        
    }
        
        
        
    public void setFlags(int inFlags)
    {
          if(!invoked)
            this.inFlags = inFlags;
          else throw new IllegalStateException("Already invoked");
        
    }
        
        
        
    /**
     * Sets how many entries of the setFirstAddr and setLastAddr arrays are sent; array elements
     * beyond this count are ignored.
     */
    public void setRangesSize(int inRangesSize)
    {
          if(!invoked)
            this.inRangesSize = inRangesSize;
          else throw new IllegalStateException("Already invoked");
        
    }
        
        
        
    public void setFirstAddr(InetAddress[] inFirstAddr1)
    {
          if(!invoked)
            this.inFirstAddr1 = inFirstAddr1;
          else throw new IllegalStateException("Already invoked");
        
    }
        
        
        
    public void setLastAddr(InetAddress[] inLastAddr1)
    {
          if(!invoked)
            this.inLastAddr1 = inLastAddr1;
          else throw new IllegalStateException("Already invoked");
        
    }
        
        
        
    /**
     * Returns the id read from the reply only after call() has begun; before that it throws
     * IllegalStateException.
     */
    public int getId()
    {
          if(invoked)
            return outId;
          else throw new IllegalStateException("Didn't invoke");
        
    }
     
}
