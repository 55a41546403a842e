/*
 * Lists the free IP addresses for a house. The caller sets the house id, runs call(), and reads a
 * count plus two parallel arrays in which each index pairs an address with a zone name. Getters
 * throw before call() has started, and the setter throws after it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

import java.net.InetAddress;

public class UrfaDealerGetFreeIpsForHouse {
    
    private UrfaManager manager;
    private boolean invoked;

    private int inHouseId;
    private int outIpsSize;
    private InetAddress outIpsIp1[];
    private String outZoneName1[];

    public UrfaDealerGetFreeIpsForHouse(UrfaManager manager) {
        this.invoked = false;
        this.manager = manager;
    }

    public void call() throws UrfaException
    {
        this.invoked = true;
        // Only the house id is written before invoke(), and it is 0 if setHouseId was never
        // called.
        UrfaInvocation invocation = manager.startInvocation(0x7000004D);
        try {
            invocation.putInt(inHouseId);
            invocation.invoke();

            // The count sizes both arrays; 0 gives empty arrays, and a negative count throws
            // NegativeArraySizeException.
            outIpsSize = invocation.getInt();
            this.outIpsIp1 = new InetAddress[outIpsSize];
            this.outZoneName1 = new String[outIpsSize];
            for (int i = 0; i < outIpsSize; ++i) {
                // Each entry is read as an address followed by a string, so the arrays stay
                // aligned by index.
                outIpsIp1[i] = invocation.getIpAddress();
                outZoneName1[i] = invocation.getString();
            }
        } finally {
            invocation.close();
        }
    }

    public void setHouseId(int inHouseId) {
        if (!this.invoked) {
            this.inHouseId = inHouseId;
        } else throw new java.lang.IllegalStateException("Already invoked");
    }

    public int getIpsSize() {
        if (this.invoked) {
            return this.outIpsSize;
        } else throw new java.lang.IllegalStateException("Didn't invoke");
    }

    /**
     * Returns the internal array rather than a copy.
     */
    public InetAddress[] getIpsIp1() {
        if (this.invoked) {
            return this.outIpsIp1;
        } else throw new java.lang.IllegalStateException("Didn't invoke");
    }

    public String[] getZoneName1() {
        if (this.invoked) {
            return this.outZoneName1;
        } else throw new java.lang.IllegalStateException("Didn't invoke");
    }
}
