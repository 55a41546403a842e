/*
 * Looks up one user by id through a single UrfaManager invocation. setUserId() stores the id, and
 * call() sends it. call() then reads a login, two address-and-int pairs, a group count and that
 * many id, name and info triples, and closes the invocation in finally. The setter works only
 * before call() and the getters only after; otherwise each throws IllegalStateException.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

import java.net.InetAddress;

public class UrfaGetSysUser {
    private UrfaManager manager;
    private boolean invoked = false;

    /**
     * Stays 0 when setUserId() is not called, and that 0 is sent.
     */
    private int inUserId;
    private String outLogin;
    private InetAddress outIp4;
    private int outMask4;
    private InetAddress outIp6;
    private int outMask6;
    private int outGroupsSize;
    private int[] outGroupId1;
    private String[] outGroupName1;
    private String[] outGroupInfo1;

    public UrfaGetSysUser(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        // Set before the exchange, so a call() that throws still locks setUserId().
        invoked = true;
        UrfaInvocation invk = manager.startInvocation(17428);
        try {
            int i;
            invk.putInt(inUserId);
            invk.invoke();
            outLogin = invk.getString();
            outIp4 = invk.getIpAddress();
            outMask4 = invk.getInt();
            outIp6 = invk.getIpAddress();
            outMask6 = invk.getInt();
            // The group count sizes the three group arrays; 0 gives empty arrays and a negative
            // value throws NegativeArraySizeException.
            outGroupsSize = invk.getInt();
            outGroupId1 = new int[outGroupsSize];
            outGroupName1 = new String[outGroupsSize];
            outGroupInfo1 = new String[outGroupsSize];
            // Each pass reads one int and two strings, so outGroupId1[i], outGroupName1[i] and
            // outGroupInfo1[i] describe the same group.
            for(i=0; i< outGroupsSize; i++) {
                outGroupId1[i] = invk.getInt();
                outGroupName1[i] = invk.getString();
                outGroupInfo1[i] = invk.getString();
            }
        } finally {
            invk.close();
        }
    }

    public void setUserId(int id) {
        if (!invoked) {
            inUserId = id;
        } else {
            throw(new IllegalStateException("Already invoked"));
        }
    }

    public String getLogin() {
        if (invoked) {
            return outLogin;
        } else {
            throw(new IllegalStateException("Didn't invoke"));
        }
    }

    public InetAddress getIp4() {
        if (invoked) {
            return outIp4;
        } else {
            throw(new IllegalStateException("Didn't invoke"));
        }
    }

    public int getMask4() {
        if (invoked) {
            return outMask4;
        } else {
            throw(new IllegalStateException("Didn't invoke"));
        }
    }

    public InetAddress getIp6() {
        if (invoked) {
            return outIp6;
        } else {
            throw(new IllegalStateException("Didn't invoke"));
        }
    }
    public int getMask6() {
        if (invoked) {
            return outMask6;
        } else {
            throw(new IllegalStateException("Didn't invoke"));
        }
    }

    public int getGroupsSize() {
        if (invoked) {
            return outGroupsSize;
        } else {
            throw(new IllegalStateException("Didn't invoke"));
        }
    }

    public int[] getGroupId1() {
        if (invoked) {
            return outGroupId1;
        } else {
            throw(new IllegalStateException("Didn't invoke"));
        }
    }

    public String[] getGroupName1() {
        if (invoked) {
            return outGroupName1;
        } else {
            throw(new IllegalStateException("Didn't invoke"));
        }
    }

    public String[] getGroupInfo1() {
        if (invoked) {
            return outGroupInfo1;
        } else {
            throw(new IllegalStateException("Didn't invoke"));
        }
    }
}
