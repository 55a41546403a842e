/*
 * Sends one remote request that edits a system user and reads back an integer result. The request
 * holds a login, a password, two address-and-mask pairs and a list of group ids. Setters fill the
 * inputs, call() sends them once, then getResult() returns the reply. The invoked flag blocks the
 * setters after call() starts and blocks getResult before it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

import java.net.InetAddress;

/**
 * EditSysUser
 */
public class UrfaEditSysUser {

    private UrfaManager manager;
    private boolean invoked = false;

    private int inUserId; //INT

    private String inLogin; //STRING

    /**
     * Defaults to an empty string, so a request made without setPassword still writes a string
     * here.
     */
    private String inPassword = ""; //STRING

    private InetAddress inAddress4; //IP

    private int inMask4; //INT

    private InetAddress inAddress6; //IP

    private int inMask6; //INT

    /**
     * Zero means use the array length; call() overwrites this field with that length before
     * sending.
     */
    private int inGroupsSize; //INT

    private int[] inGroupId1; //INT[]

    private int outResult; //INT

    public UrfaEditSysUser(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        // Set first, so the setters stay locked even if the request then fails.
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(17430);
        try {
            invocation.putInt(inUserId);
            invocation.putString(inLogin);
            invocation.putString(inPassword);
            // Both addresses go through putIpAddress, each followed by its mask as an int.
            invocation.putIpAddress(inAddress4);
            invocation.putInt(inMask4);
            invocation.putIpAddress(inAddress6);
            invocation.putInt(inMask6);
            // With the size left at 0 and a 3-element array, the field becomes 3, and the count 3
            // plus all three ids are sent.
            if (inGroupsSize==0)
                inGroupsSize = inGroupId1.length;
            // An explicit non-zero size is sent as given, and the loop writes that many elements
            // of the array. For example, size 2 with a 3-element array sends the count 2 followed
            // by the first 2 ids.
            invocation.putInt(inGroupsSize);
            for (int i=0;i<inGroupsSize;i++) {
                invocation.putInt(inGroupId1[i]);
            }
            invocation.invoke();
            outResult = invocation.getInt();
        } finally {
            // close() runs on every exit from the try, including a failed invoke.
            invocation.close();
        }
    }

    /**
     *
     * @param inUserId INT
     */
    public void setUserId(int inUserId) {
        if (!invoked) {
            this.inUserId = inUserId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     *
     * @param inLogin STRING
     */
    public void setLogin(String inLogin) {
        if (!invoked) {
            this.inLogin = inLogin;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     *
     * @param inPassword STRING
     */
    public void setPassword(String inPassword) {
        if (!invoked) {
            this.inPassword = inPassword;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     *
     * @param inAddress4 IP
     */
    public void setAddress4(InetAddress inAddress4) {
        if (!invoked) {
            this.inAddress4 = inAddress4;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     *
     * @param inMask4 INT
     */
    public void setMask4(int inMask4) {
        if (!invoked) {
            this.inMask4 = inMask4;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     *
     * @param inAddress6 IP
     */
    public void setAddress6(InetAddress inAddress6) {
        if (!invoked) {
            this.inAddress6 = inAddress6;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     *
     * @param inMask6 INT
     */
    public void setMask6(int inMask6) {
        if (!invoked) {
            this.inMask6 = inMask6;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     *
     * @param inGroupsSize INT
     */
    public void setGroupsSize(int inGroupsSize) {
        // Setting 0 is the same as never calling this: call() then takes the count from the array.
        if (!invoked) {
            this.inGroupsSize = inGroupsSize;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     *
     * @param inGroupId1 INT[]
     */
    public void setGroupId1(int[] inGroupId1) {
        // The array reference is kept as given, so its contents at call() time are what is sent.
        if (!invoked) {
            this.inGroupId1 = inGroupId1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     *
     * @return INT
     */
    public int getResult() {
        if (invoked) {
            return outResult;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }


}
