/*
 * Fetches a window of records through one UrfaManager invocation. setOffset() and setCount() store
 * the request values, and call() sends both ints and reads the returned size. For each record it
 * then reads an id, two strings, two ints, a string, an IP address and two more strings into
 * parallel arrays, and closes the invocation in finally. Setters throw IllegalStateException once
 * call() starts, and getters throw it before.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

import java.net.InetAddress;

public class UrfaGetSwitchesList {
    private UrfaManager manager;
    private boolean invoked = false;

    /**
     * Both stay 0 when their setters are not called, and call() sends them in the order offset,
     * then count.
     */
    private int inOffset;
    private int inCount;
    /**
     * Taken from the reply rather than from inCount, so the arrays match what was returned.
     */
    private int outSize;
    private int[] outId1;
    private String[] outName1;
    private String[] outLocation1;
    private int[] outType1;
    private int[] outPortsCnt1;
    private String[] outRemoteId1;
    private InetAddress[] outAddress1;
    private String[] outLogin1;
    private String[] outPassword1;


    public UrfaGetSwitchesList(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        // Set before any I/O, which locks both setters even if call() then throws.
        invoked = true;
        int i;
        UrfaInvocation invk = manager.startInvocation(4436);
        try {
            // Offset must be written before count, and both before invoke(); nothing is read until
            // invoke() returns.
            invk.putInt(inOffset);
            invk.putInt(inCount);
            invk.invoke();
            // A size of 0 leaves all nine arrays empty; a negative size throws
            // NegativeArraySizeException.
            outSize = invk.getInt();
            outId1 = new int[outSize];
            outName1 = new String[outSize];
            outLocation1 = new String[outSize];
            outRemoteId1 = new String[outSize];
            outAddress1 = new InetAddress[outSize];
            outLogin1 = new String[outSize];
            outPassword1 = new String[outSize];
            outType1 = new int[outSize];
            outPortsCnt1 = new int[outSize];
            // Allocation order differs from read order; only the reads in the loop must follow the
            // reply: id, name, location, type, ports count, remote id, address, login, password.
            for(i = 0; i < outSize; i++) {
                outId1[i] = invk.getInt();
                outName1[i] = invk.getString();
                outLocation1[i] = invk.getString();
                outType1[i] = invk.getInt();
                outPortsCnt1[i] = invk.getInt();
                outRemoteId1[i] = invk.getString();
                // getIpAddress() is the one read per record that is neither int nor string; its
                // result goes into the InetAddress array.
                outAddress1[i] = invk.getIpAddress();
                outLogin1[i] = invk.getString();
                outPassword1[i] = invk.getString();
            }
        } finally {
            invk.close();
        }
    }

    public void setOffset(int offset) {
        if (!invoked) {
            inOffset = offset;
        } else {
            throw(new IllegalStateException("Already invoked"));
        }
    }

    public void setCount(int count) {
        if (!invoked) {
            inCount = count;
        } else {
            throw(new IllegalStateException("Already invoked"));
        }
    }

    public int getSize() {
        if (invoked) {
            return outSize;
        } else {
            throw(new IllegalStateException("Didn't invoke"));
        }
    }

    public int[] getId1() {
        if (invoked) {
            return outId1;
        } else {
            throw(new IllegalStateException("Didn't invoke"));
        }
    }

    public int[] getPortsCount1() {
        if (invoked) {
            return outPortsCnt1;
        } else {
            throw(new IllegalStateException("Didn't invoke"));
        }
    }

    /**
     * Returns outType1 under the name getTypeId1.
     */
    public int[] getTypeId1() {
        if (invoked) {
            return outType1;
        } else {
            throw(new IllegalStateException("Didn't invoke"));
        }
    }

    public String[] getName1() {
        if (invoked) {
            return outName1;
        } else {
            throw(new IllegalStateException("Didn't invoke"));
        }
    }

    public String[] getLocation1() {
        if (invoked) {
            return outLocation1;
        } else {
            throw(new IllegalStateException("Didn't invoke"));
        }
    }

    public String[] getRemoteId1() {
        if (invoked) {
            return outRemoteId1;
        } else {
            throw(new IllegalStateException("Didn't invoke"));
        }
    }

    public InetAddress[] getAddress1() {
        if (invoked) {
            return outAddress1;
        } else {
            throw(new IllegalStateException("Didn't invoke"));
        }
    }

    public String[] getLogin1() {
        if (invoked) {
            return outLogin1;
        } else {
            throw(new IllegalStateException("Didn't invoke"));
        }
    }

    public String[] getPassword1() {
        if (invoked) {
            return outPassword1;
        } else {
            throw(new IllegalStateException("Didn't invoke"));
        }
    }
}
