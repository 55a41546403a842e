/*
 * Sends one dealer id through a single invocation with a fixed function code and reads back one
 * int result. The caller sets the id, runs call() once, then reads getResult(). Because the
 * invoked flag is only set to true, the setter throws after call() and getResult throws before it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDeleteDealer {

    private UrfaManager manager;
    private boolean invoked = false;

    private int inDealerId;

    private int outResult;

    public UrfaDeleteDealer(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(77827);
        try {
            invocation.putInt(inDealerId);
            invocation.invoke();
            // Stored before the invocation is closed in finally, so getResult can return it
            // afterwards.
            outResult = invocation.getInt();
            if (outResult == 0) {
            }
        } finally {
            invocation.close();
        }
    }

    public void setDealerId(int inDealerId) {
        if (!invoked) {
            this.inDealerId = inDealerId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public int getResult() {
        if (invoked) {
            return outResult;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

}
