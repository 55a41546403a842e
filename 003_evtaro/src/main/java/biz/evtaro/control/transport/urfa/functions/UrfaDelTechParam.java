/*
 * Sends a tpid and an slink value as one invocation with a fixed function code and reads no reply.
 * Both values must be set before call(); after it, either setter throws, so each instance is
 * single-use.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDelTechParam {

    private UrfaManager manager;
    private boolean invoked = false;

    private int inTpid;

    private int inSlink;

    public UrfaDelTechParam(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(36865);
        try {
            // Both ints go out in this order, tpid first. Any value never set is sent as 0.
            invocation.putInt(inTpid);
            invocation.putInt(inSlink);
            invocation.invoke();
        } finally {
            invocation.close();
        }
    }

    public void setTpid(int inTpid) {
        if (!invoked) {
            this.inTpid = inTpid;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setSlink(int inSlink) {
        if (!invoked) {
            this.inSlink = inSlink;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

}
