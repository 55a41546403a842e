/*
 * Runs one invocation with a fixed function code that sends a rule id and reads back one int.
 * Order of use is setRuleId, then call(), then getResult(); getResult throws before call() and
 * setRuleId throws after it, because the invoked flag is only ever set to true.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDelFwruleNew {

    private UrfaManager manager;
    private boolean invoked = false;

    private int inRuleId;

    private int outResult;

    public UrfaDelFwruleNew(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(20515);
        try {
            invocation.putInt(inRuleId);
            invocation.invoke();
            // The reply int is read only after invoke() returns; if invoke throws, this line is
            // skipped and the finally block still closes the invocation.
            outResult = invocation.getInt();
        } finally {
            invocation.close();
        }
    }

    public void setRuleId(int inRuleId) {
        if (!invoked) {
            this.inRuleId = inRuleId;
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
