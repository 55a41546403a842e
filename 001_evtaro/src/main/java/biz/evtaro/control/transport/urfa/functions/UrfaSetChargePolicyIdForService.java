/*
 * Sends a service id and a charge policy id over the URFA connection and keeps the single integer
 * the server returns. Inputs go in through the setters before call(), the result comes out through
 * getResult() after it; the invoked flag enforces that order.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaSetChargePolicyIdForService {
    /**
     *  Задать политику списания для услуги<br/>
     */

    private UrfaManager    manager;
    private boolean        invoked = false;

    public UrfaSetChargePolicyIdForService(UrfaManager manager) {
        this.manager = manager;
    }

    /**
     * invoked is set before the request, so if invoke() or the read throws, outResult stays 0 and
     * getResult() then returns 0 instead of throwing.
     */
    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(0x15106);
        try {
            invocation.putInt(inServiceId);
            invocation.putInt(inChargePolicyId);
            invocation.invoke();
            outResult = invocation.getInt();
        } finally {
            invocation.close();
        }
    }

    private int        inServiceId;
    private int        inChargePolicyId;
    private int        outResult;

    public void setServiceId(int inServiceId) {
         if (!invoked) {
             this.inServiceId = inServiceId;
         } else {
             throw new IllegalStateException("Already invoked");
         }
    }

    public void setChargePolicyId(int inChargePolicyId) {
         if (!invoked) {
             this.inChargePolicyId = inChargePolicyId;
         } else {
             throw new IllegalStateException("Already invoked");
         }
    }

    /**
     * Available once call() has started; before that it throws IllegalStateException.
     */
    public int getResult() {
         if (invoked) {
             return this.outResult;
         } else {
             throw new IllegalStateException("Didn't invoke");
         }
    }

}
