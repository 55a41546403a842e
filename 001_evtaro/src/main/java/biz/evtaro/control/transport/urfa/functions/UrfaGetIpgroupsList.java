/*
 * Fetches the full IP group list with no inputs and stores it in jagged arrays indexed by group,
 * then by entry. Each entry has an id, IP address, mask, MAC, login and allowed-cid string. Use it
 * as construct, call(), then getters. call() marks the object as invoked first, and getters throw
 * until that has happened.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

import java.net.InetAddress;

public class UrfaGetIpgroupsList {

    private UrfaManager manager;
    /**
     * Becomes true when call() starts and is never reset. Getters depend on it.
     */
    private boolean invoked = false;
    /* output */
    private int outGroupsSize;
    /**
     * Overwritten per group, so after call() it is the entry count of the last group, or 0 when
     * there are no groups.
     */
    private int outCount;
    private int[] outCountArray1;
    private int[][] outId2;
    private InetAddress[][] outIp2;
    private int[][] outMask2;
    private String[][] outMac2;
    private String[][] outLogin2;
    private String[][] outAllowedCid2;

    public UrfaGetIpgroupsList(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;

        // This function takes no parameters, so invoke() follows immediately.
        UrfaInvocation invocation = manager.startInvocation(10542);
        try {
            invocation.invoke();
            outGroupsSize = invocation.getInt();
            // The outer arrays are sized by the group count. Each inner array is created when its
            // group's count is read.
            outCountArray1 = new int[outGroupsSize];
            outId2 = new int[outGroupsSize][];
            outIp2 = new InetAddress[outGroupsSize][];
            outMask2 = new int[outGroupsSize][];
            outMac2 = new String[outGroupsSize][];
            outLogin2 = new String[outGroupsSize][];
            outAllowedCid2 = new String[outGroupsSize][];
            for (int i_1 = 0; i_1 < outGroupsSize; ++i_1) {
                outCount = invocation.getInt();
                outCountArray1[i_1] = outCount;
                // Every group gets its own inner arrays of its own length. A group with 0 entries
                // gets empty arrays, not null, so callers can loop over it without a null check.
                outId2[i_1] = new int[outCount];
                outIp2[i_1] = new InetAddress[outCount];
                outMask2[i_1] = new int[outCount];
                outMac2[i_1] = new String[outCount];
                outLogin2[i_1] = new String[outCount];
                outAllowedCid2[i_1] = new String[outCount];
                for (int i_2 = 0; i_2 < outCount; ++i_2) {
                    // The six fields are read in wire order for each entry, and reordering these
                    // lines would misread the reply.
                    outId2[i_1][i_2] = invocation.getInt();
                    outIp2[i_1][i_2] = invocation.getIpAddress();
                    outMask2[i_1][i_2] = invocation.getInt();
                    outMac2[i_1][i_2] = invocation.getString();
                    outLogin2[i_1][i_2] = invocation.getString();
                    outAllowedCid2[i_1][i_2] = invocation.getString();
                }
            }
        } finally {
            // Runs whether reading succeeds or throws.
            invocation.close();
        }
    }

    public int getGroupsSize() {
        if (invoked) {
            return outGroupsSize;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int getCount() {
        if (invoked) {
            return outCount;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[] getCountArray1() {
        if (invoked) {
            return outCountArray1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * Indexed as [group][entry]. The length of the second dimension matches
     * getCountArray1()[group].
     */
    public int[][] getId2() {
        if (invoked) {
            return outId2;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public InetAddress[][] getIp2() {
        if (invoked) {
            return outIp2;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[][] getMask2() {
        if (invoked) {
            return outMask2;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String[][] getMac2() {
        if (invoked) {
            return outMac2;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String[][] getLogin2() {
        if (invoked) {
            return outLogin2;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String[][] getAllowedCid2() {
        if (invoked) {
            return outAllowedCid2;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
}
