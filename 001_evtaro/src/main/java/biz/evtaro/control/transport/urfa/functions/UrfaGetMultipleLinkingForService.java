/*
 * Asks function 86287 for the multiple-linking value of one service. setServiceId must be called
 * before call because it throws once call has begun, and getMultipleLinking is valid only after
 * call. If setServiceId is never called, 0 is sent.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetMultipleLinkingForService {
    private UrfaManager manager;
    private boolean invoked = false;
    private int inServiceId;
    private int outMultipleLinking;

    public UrfaGetMultipleLinkingForService(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(86287);
        try {
            // The one argument is written before invoke, and the single int result is read after
            // it.
            invocation.putInt(inServiceId);
            invocation.invoke();
            outMultipleLinking = invocation.getInt();
        } finally {
            invocation.close();
        }
    }

    public void setServiceId(int inServiceId) {
        if (!invoked) this.inServiceId = inServiceId;
        else throw new IllegalStateException("Already invoked");
    }

    public int getMultipleLinking() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outMultipleLinking;
    }
}
