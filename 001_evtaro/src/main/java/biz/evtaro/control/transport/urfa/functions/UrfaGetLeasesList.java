/*
 * Runs remote function 4944 through the manager with no arguments and reads a count followed by
 * that many lease records. Each record has eight fields, and each field goes into its own parallel
 * array indexed by record position. call must come before any getter, because each getter checks
 * the invoked flag and throws IllegalStateException otherwise. The flag is set on entry to call,
 * so if reading fails partway the getters still return, giving whatever was filled before the
 * failure, including possibly null arrays.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

import java.net.InetAddress;

public class UrfaGetLeasesList {
    private UrfaManager manager;
    /**
     * Set to true at the start of call rather than on success, and it is the only check the
     * getters make.
     */
    private boolean invoked = false;
    private int outSize;
    private int[] outId1;
    private InetAddress[] outIp1;
    private String[] outMac1;
    private String[] outServerId1;
    private String[] outClientId1;
    private int[] outExpired1;
    private int[] outUpdated1;
    private int[] outFlags1;

    public UrfaGetLeasesList(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        // The invocation is opened before the try, so if startInvocation throws there is nothing
        // to close.
        UrfaInvocation invocation = manager.startInvocation(4944);
        try {
            invocation.invoke();
            // The record count sizes every array: a count of 0 gives empty arrays and skips the
            // loop, while a negative count makes the first allocation throw
            // NegativeArraySizeException.
            outSize = invocation.getInt();
            outId1 = new int[outSize];
            outIp1 = new InetAddress[outSize];
            outMac1 = new String[outSize];
            outServerId1 = new String[outSize];
            outClientId1 = new String[outSize];
            outExpired1 = new int[outSize];
            outUpdated1 = new int[outSize];
            outFlags1 = new int[outSize];
            // Fields are read in the reply's order: id, ip, mac, server id, client id, expired,
            // updated, flags. Moving any read would shift every value after it, and index i in
            // every array is the same record.
            for (int i = 0; i < outSize; i++) {
                outId1[i] = invocation.getInt();
                outIp1[i] = invocation.getIpAddress();
                outMac1[i] = invocation.getString();
                outServerId1[i] = invocation.getString();
                outClientId1[i] = invocation.getString();
                outExpired1[i] = invocation.getInt();
                outUpdated1[i] = invocation.getInt();
                outFlags1[i] = invocation.getInt();
            }
        } finally {
            // Runs whether reading finishes or throws, so the invocation is released either way.
            invocation.close();
        }
    }

    public int getSize() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outSize;
    }

    /**
     * Returns the internal array itself, so a caller's changes are visible to later calls of this
     * getter.
     */
    public int[] getId1() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outId1;
    }

    public InetAddress[] getIp1() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outIp1;
    }

    public String[] getMac1() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outMac1;
    }

    public String[] getServerId1() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outServerId1;
    }

    public String[] getClientId1() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outClientId1;
    }

    public int[] getExpired1() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outExpired1;
    }

    public int[] getUpdated1() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outUpdated1;
    }

    public int[] getFlags1() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outFlags1;
    }
}
