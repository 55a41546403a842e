/*
 * Runs one invocation with a fixed function code that sends a tariff plan id and a service id and
 * reads back one int. The caller sets both ids, calls call() once, then reads getResult(). The two
 * setters and getResult share the invoked flag: setters throw after call(), and getResult throws
 * before it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDelServiceFromTariff {

    private UrfaManager manager;
    private boolean invoked = false;

    private int inTpId;

    private int inSid;

    private int outResult;

    public UrfaDelServiceFromTariff(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(12309);
        try {
            // tpId is written before sid. Swapping these lines swaps the two values in the
            // request, and since both are ints nothing would catch it.
            invocation.putInt(inTpId);
            invocation.putInt(inSid);
            invocation.invoke();
            // Read after invoke(); closing the invocation happens only after this value is stored.
            outResult = invocation.getInt();
        } finally {
            invocation.close();
        }
    }

    public void setTpId(int inTpId) {
        if (!invoked) {
            this.inTpId = inTpId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setSid(int inSid) {
        if (!invoked) {
            this.inSid = inSid;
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
