/*
 * Builds one invocation with a fixed function code that carries four values: id, name, address and
 * mask, each set through its own setter before call(). No reply is read. Every setter checks the
 * same invoked flag, so once call() has run none of the four values can change.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDelIppool {

    private UrfaManager manager;
    private boolean invoked = false;

    private int inId;

    /**
     * Defaults to null if setName is never called, and is passed to putString as it stands.
     */
    private String inName;

    private int inAddress;

    private int inMask;

    public UrfaDelIppool(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(4196);
        try {
            // The values are written in a fixed order of id, name, address and mask. Reordering
            // these lines changes the request layout. Ints never set go out as 0.
            invocation.putInt(inId);
            invocation.putString(inName);
            invocation.putInt(inAddress);
            invocation.putInt(inMask);
            invocation.invoke();
        } finally {
            invocation.close();
        }
    }

    public void setId(int inId) {
        if (!invoked) {
            this.inId = inId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setName(String inName) {
        if (!invoked) {
            this.inName = inName;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setAddress(int inAddress) {
        if (!invoked) {
            this.inAddress = inAddress;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setMask(int inMask) {
        if (!invoked) {
            this.inMask = inMask;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

}
