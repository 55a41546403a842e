/*
 * Fetches the list of all IP pools with no inputs. It fills four parallel arrays: id, name,
 * address and mask share the same index for the same pool. The flow is call() then getters, and
 * the getters throw until call() has started.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

import java.net.InetAddress;

public class UrfaGetIppoolsList {

    private UrfaManager manager;
    private boolean invoked = false;
    /* output */
    private int outSize;
    private int[] outId1;
    private String[] outName1;
    private InetAddress[] outAddress1;
    private int[] outMask1;

    public UrfaGetIppoolsList(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;

        UrfaInvocation invocation = manager.startInvocation(4199);
        try {
            invocation.invoke();
            // The pool count from the reply sizes all four arrays. A count of 0 leaves them empty
            // but not null.
            outSize = invocation.getInt();
            outId1 = new int[outSize];
            outName1 = new String[outSize];
            outAddress1 = new InetAddress[outSize];
            outMask1 = new int[outSize];
            // Each pool's four fields are read in this order, and changing it would misalign every
            // later pool.
            for (int i_1 = 0; i_1 < outSize; ++i_1) {
                outId1[i_1] = invocation.getInt();
                outName1[i_1] = invocation.getString();
                outAddress1[i_1] = invocation.getIpAddress();
                outMask1[i_1] = invocation.getInt();
            }
        } finally {
            // Closes the invocation whether reading succeeds or throws.
            invocation.close();
        }
    }

    public int getSize() {
        if (invoked) {
            return outSize;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * The same index across getId1, getName1, getAddress1 and getMask1 refers to the same pool.
     */
    public int[] getId1() {
        if (invoked) {
            return outId1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String[] getName1() {
        if (invoked) {
            return outName1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public InetAddress[] getAddress1() {
        if (invoked) {
            return outAddress1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[] getMask1() {
        if (invoked) {
            return outMask1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
}
