/*
 * Lists providers through function 20577 with no arguments. The reply is a count, then for each
 * provider an int id, an int collector id, name and comments strings and an IP address, each
 * stored in its own parallel array. Getters throw IllegalStateException until call has been
 * entered and return the arrays themselves.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

import java.net.InetAddress;

public class UrfaGetNfProvidersList {
    private UrfaManager manager;
    private boolean invoked = false;
    private int outSize;
    private int[] outId1;
    private int[] outCollectorId1;
    private String[] outName1;
    private String[] outComments1;

    public UrfaGetNfProvidersList(UrfaManager manager){
        this.manager=manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(20577);
        try {
            invocation.invoke();
            outSize = invocation.getInt();
            outId1 = new int[outSize];
            outCollectorId1 = new int[outSize];
            outName1 = new String[outSize];
            outComments1 = new String[outSize];
            // The address array is declared further down the class but allocated here with the
            // others, so all five arrays have outSize entries.
            outAddress1 = new InetAddress[outSize];
            // Reads follow the reply order: id, collector id, name, comments, address. Index i is
            // the same provider in every array.
            for (int i = 0; i < outSize; i++) {
                outId1[i] = invocation.getInt();
                outCollectorId1[i] = invocation.getInt();
                outName1[i] = invocation.getString();
                outComments1[i] = invocation.getString();
                outAddress1[i] = invocation.getIpAddress();
            }
        } finally {
            // Closes the invocation whether reading completes or throws.
            invocation.close();
        }
    }

    public int getSize() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outSize;
    }

    public int[] getId1() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outId1;
    }

    public int[] getCollectorId1() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outCollectorId1;
    }

    public String[] getName1() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outName1;
    }

    public String[] getComments1() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outComments1;
    }

    /**
     * Filled by call together with the other arrays, and null until a call reaches allocation.
     */
    private InetAddress[] outAddress1;
    public InetAddress[] getAddress1() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outAddress1;
    }
}
