/*
 * Requests the free IP addresses for one house id. It reads them into three parallel arrays
 * (address, bits value and zone name) and then reads a single error string. Set the house id, run
 * call(), then read the results; setHouseId throws after call() starts, and every getter throws
 * before it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

import java.net.InetAddress;

public class UrfaGetFreeIpsForHouse {
        private UrfaManager manager;
    private boolean invoked = false;

    private int             inHouseId;
    private int             outIpsSize;
    private InetAddress     outIpsIp1[];
    private String          outZoneName1[];
    private String          outError;
    private int				outBits1[];

    public UrfaGetFreeIpsForHouse(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation inv = manager.startInvocation(86273);
        try {
            inv.putInt(inHouseId);
            inv.invoke();
            // Sizes the three arrays. When it is 0 the loop is skipped, but the error string is
            // still read.
            outIpsSize = inv.getInt();
            outIpsIp1 = new InetAddress[outIpsSize];
            outZoneName1 = new String[outIpsSize];
            outBits1 = new int[outIpsSize];
            for (int i = 0; i < outIpsSize; i++) {
                // Each entry arrives as address, int bits, zone name, which differs from the order
                // the fields are declared in. These reads must stay in this sequence.
                outIpsIp1[i] = inv.getIpAddress();
                outBits1[i] = inv.getInt();
                outZoneName1[i] = inv.getString();
            }
            // Read once, after every entry, so it is reached only when all entries were read
            // without an exception.
            outError = inv.getString();
        } finally {
            inv.close();
        }
    }

    public void setHouseId(int inHouseId) {
        if (!invoked) {
            this.inHouseId = inHouseId;

        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public int getIpsSize() {
        if (invoked) {
            return outIpsSize;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public InetAddress[] getIpsIp1() {
        if (invoked) {
            return outIpsIp1;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public String[] getZoneName1() {
        if (invoked) {
            return outZoneName1;
        }
        throw new IllegalStateException("Didn't invoke");
    }
    
    public int[] getBits1() {
        if (invoked) {
            return outBits1;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public String getError() {
        if (invoked) {
            return outError;
        }
        throw new IllegalStateException("Didn't invoke");
    }
}
