/*
 * Fetches one IP pool by id: setId, then call(), then the getters for id, name, address and mask.
 * The setter throws once call() has started, and the getters throw before it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

import java.net.InetAddress;

public class UrfaGetIppool {

    private UrfaManager manager;
    private boolean invoked = false;
    /* input */
    private int inId;
    /* output */
    private int outId;
    private String outName;
    private InetAddress outAddress;
    private int outMask;

    public UrfaGetIppool(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;

        // The single id input is sent, then the four reply values are read in order.
        UrfaInvocation invocation = manager.startInvocation(4198);
        try {
            invocation.putInt(inId);
            invocation.invoke();
            // This id comes from the reply and is kept apart from inId.
            outId = invocation.getInt();
            outName = invocation.getString();
            outAddress = invocation.getIpAddress();
            outMask = invocation.getInt();
        } finally {
            invocation.close();
        }
    }

    /**
     * Effective only before call(). An unset id is sent as 0.
     */
    public void setId(int inId) {
        if (!invoked) {
            this.inId = inId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     * Returns the id read from the reply, not the value passed to setId.
     */
    public int getId() {
        if (invoked) {
            return outId;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String getName() {
        if (invoked) {
            return outName;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public InetAddress getAddress() {
        if (invoked) {
            return outAddress;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int getMask() {
        if (invoked) {
            return outMask;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
}
