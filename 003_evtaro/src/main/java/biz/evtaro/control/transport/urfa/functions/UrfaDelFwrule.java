/*
 * Sends one rule id through the manager as a single invocation with a fixed function code and
 * reads nothing back. setRuleId must come before call(); afterwards it throws, so each instance is
 * single-use.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDelFwrule {

    private UrfaManager manager;
    private boolean invoked = false;

    private int inRuleId;

    public UrfaDelFwrule(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(20486);
        try {
            invocation.putInt(inRuleId);
            invocation.invoke();
        } finally {
            // In finally so the invocation is closed whether putInt or invoke succeeds or throws.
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

}
