/*
 * Fetches the full list of DHCP pools in one request that takes no input; call() is run first and
 * the getters afterwards, and the getters throw before that. The reply gives a pool count, and
 * then for each pool an id, five addresses, a domain name, three ints and a counted list of
 * address ranges. Per-pool values go into parallel arrays indexed by pool. Each range's start and
 * end go into two jagged arrays indexed by pool and then by range.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

import java.net.InetAddress;

public class UrfaDealerGetDhcpPoolList {
    
    private UrfaManager manager;
    private boolean invoked;

    /**
     * Pool count from the reply, which sizes every first-level array.
     */
    private int outSize;
    private int[] outId1;
    /**
     * These five address arrays are filled from getIpAddress in the order gateway, netmask, first
     * DNS, second DNS, NTP.
     */
    private InetAddress[] outGateway1;
    private InetAddress[] outNetmask1;
    private InetAddress[] outDns1Server1;
    private InetAddress[] outDns2Server1;
    private InetAddress[] outNtpServer1;
    private String[] outDomainName1;
    private int[] outBlockPoolId1;
    private int[] outLeaseTime1;
    private int[] outFlags1;
    /**
     * Range count for each pool, kept so that callers can walk the matching rows of outFirstAddr2
     * and outLastAddr2.
     */
    private int[] outRangesSize1;
    /**
     * Row i of this array and of outLastAddr2 has outRangesSize1[i] entries, and index j in both
     * rows forms one range.
     */
    private InetAddress[][] outFirstAddr2;
    private InetAddress[][] outLastAddr2;

    public UrfaDealerGetDhcpPoolList(UrfaManager manager) {
        this.invoked = false;
        this.manager = manager;
    }

    public void call() throws UrfaException
    {
        this.invoked = true;
        // Every class of this kind passes its own constant to startInvocation, and nothing is
        // written before invoke() here.
        UrfaInvocation invocation = manager.startInvocation(0x7000006F);
        try {
            invocation.invoke();

            // A count of 0 leaves all arrays empty, and a negative count throws
            // NegativeArraySizeException from the first allocation.
            outSize = invocation.getInt();
            this.outId1 = new int[outSize];
            this.outGateway1 = new InetAddress[outSize];
            this.outNetmask1 = new InetAddress[outSize];
            this.outDns1Server1 = new InetAddress[outSize];
            this.outDns2Server1 = new InetAddress[outSize];
            this.outNtpServer1 = new InetAddress[outSize];
            this.outDomainName1 = new String[outSize];
            this.outBlockPoolId1 = new int[outSize];
            this.outLeaseTime1 = new int[outSize];
            this.outFlags1 = new int[outSize];
            this.outRangesSize1 = new int[outSize];
            // Only the outer level is created here; each row is allocated once its pool's range
            // count has been read.
            this.outFirstAddr2 = new InetAddress[outSize][];
            this.outLastAddr2 = new InetAddress[outSize][];
            for (int i = 0; i < outSize; ++i) {
                // Values come from successive get calls in this fixed order, so reordering these
                // lines shifts values into the wrong fields.
                outId1[i] = invocation.getInt();
                outGateway1[i] = invocation.getIpAddress();
                outNetmask1[i] = invocation.getIpAddress();
                outDns1Server1[i] = invocation.getIpAddress();
                outDns2Server1[i] = invocation.getIpAddress();
                outNtpServer1[i] = invocation.getIpAddress();
                outDomainName1[i] = invocation.getString();
                outBlockPoolId1[i] = invocation.getInt();
                outLeaseTime1[i] = invocation.getInt();
                outFlags1[i] = invocation.getInt();
                // Stored before the row allocation below because it supplies both the row length
                // and the inner loop bound. For example, two pools with 1 and 3 ranges give rows
                // of length 1 and 3.
                outRangesSize1[i] = invocation.getInt();
                this.outFirstAddr2[i] = new InetAddress[outRangesSize1[i]];
                this.outLastAddr2[i] = new InetAddress[outRangesSize1[i]];
                for (int i1 = 0; i1 < outRangesSize1[i]; ++i1) {
                    // Each range is read as its first address followed by its last, alternating
                    // through the list.
                    outFirstAddr2[i][i1] = invocation.getIpAddress();
                    outLastAddr2[i][i1] = invocation.getIpAddress();
                }
            }
        } finally {
            // Closes the invocation both after a full read and when an exception cuts the read
            // short.
            invocation.close();
        }
    }

    public int getSize() {
        if (this.invoked) {
            return this.outSize;
        } else throw new java.lang.IllegalStateException("Didn't invoke");
    }

    public int[] getId1() {
        if (this.invoked) {
            return this.outId1;
        } else throw new java.lang.IllegalStateException("Didn't invoke");
    }

    public InetAddress[] getGateway1() {
        if (this.invoked) {
            return this.outGateway1;
        } else throw new java.lang.IllegalStateException("Didn't invoke");
    }

    public InetAddress[] getNetmask1() {
        if (this.invoked) {
            return this.outNetmask1;
        } else throw new java.lang.IllegalStateException("Didn't invoke");
    }

    public InetAddress[] getDns1Server1() {
        if (this.invoked) {
            return this.outDns1Server1;
        } else throw new java.lang.IllegalStateException("Didn't invoke");
    }

    public InetAddress[] getDns2Server1() {
        if (this.invoked) {
            return this.outDns2Server1;
        } else throw new java.lang.IllegalStateException("Didn't invoke");
    }

    public InetAddress[] getNtpServer1() {
        if (this.invoked) {
            return this.outNtpServer1;
        } else throw new java.lang.IllegalStateException("Didn't invoke");
    }

    public String[] getDomainName1() {
        if (this.invoked) {
            return this.outDomainName1;
        } else throw new java.lang.IllegalStateException("Didn't invoke");
    }

    public int[] getBlockPoolId1() {
        if (this.invoked) {
            return this.outBlockPoolId1;
        } else throw new java.lang.IllegalStateException("Didn't invoke");
    }

    public int[] getLeaseTime1() {
        if (this.invoked) {
            return this.outLeaseTime1;
        } else throw new java.lang.IllegalStateException("Didn't invoke");
    }

    public int[] getFlags1() {
        if (this.invoked) {
            return this.outFlags1;
        } else throw new java.lang.IllegalStateException("Didn't invoke");
    }

    public int[] getRangesSize1() {
        if (this.invoked) {
            return this.outRangesSize1;
        } else throw new java.lang.IllegalStateException("Didn't invoke");
    }

    /**
     * Returns the internal jagged array, not a copy.
     */
    public InetAddress[][] getFirstAddr2() {
        if (this.invoked) {
            return this.outFirstAddr2;
        } else throw new java.lang.IllegalStateException("Didn't invoke");
    }

    public InetAddress[][] getLastAddr2() {
        if (this.invoked) {
            return this.outLastAddr2;
        } else throw new java.lang.IllegalStateException("Didn't invoke");
    }
}
