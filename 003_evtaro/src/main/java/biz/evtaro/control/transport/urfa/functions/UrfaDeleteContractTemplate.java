/*
 * Sends one template id through a single invocation with a fixed function code and reads no reply.
 * The id must be set before call(); the invoked flag then keeps setId locked, so each instance
 * serves one call.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDeleteContractTemplate {

    private UrfaManager manager;
    private boolean invoked = false;

    /**
     * Defaults to 0 if setId is never called.
     */
    private int inId;

    public UrfaDeleteContractTemplate(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(28675);
        try {
            invocation.putInt(inId);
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

}
