/*
 * Sends a pool id and an owned id in one invocation with a fixed function code and reads no reply.
 * Both setters must run before call(). After call() they throw, because the shared invoked flag is
 * never cleared.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDeleteCardOwner {

    private UrfaManager manager;
    private boolean invoked = false;

    private int inPoolId;

    private int inOwnedId;

    public UrfaDeleteCardOwner(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(17040);
        try {
            // The pool id is written before the owned id. Both are ints, so swapping these lines
            // would not fail but would send them in each other's place.
            invocation.putInt(inPoolId);
            invocation.putInt(inOwnedId);
            invocation.invoke();
        } finally {
            invocation.close();
        }
    }

    public void setPoolId(int inPoolId) {
        if (!invoked) {
            this.inPoolId = inPoolId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setOwnedId(int inOwnedId) {
        if (!invoked) {
            this.inOwnedId = inOwnedId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

}
