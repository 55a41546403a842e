/*
 * Sends one zone id through a single invocation with a fixed function code and reads back one int.
 * Use order is setZoneId, then call(), then getResult(). The invoked flag makes the setter throw
 * after call() and makes getResult throw before it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDelZone {

    private UrfaManager manager;
    private boolean invoked = false;

    private int inZoneId;

    private int outResult;

    public UrfaDelZone(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(20567);
        try {
            invocation.putInt(inZoneId);
            invocation.invoke();
            // Read only if invoke() returned normally; the finally block closes the invocation
            // either way.
            outResult = invocation.getInt();
        } finally {
            invocation.close();
        }
    }

    public void setZoneId(int inZoneId) {
        if (!invoked) {
            this.inZoneId = inZoneId;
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
