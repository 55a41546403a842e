/*
 * Passes one template id to a remote function and stores the int it answers. The setter must run
 * before call(), and getResult() only after it, because the shared invoked flag flips at the start
 * of call().
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaRemoveDocumentTemplate {
    private UrfaManager manager;
    private boolean invoked = false;
    private int inTemplateId;
    private int outResult;

    public UrfaRemoveDocumentTemplate(UrfaManager manager) {
        this.manager = manager;
    }
    
    public void call() throws UrfaException {
        // Flipped before the invocation opens, so if startInvocation() or invoke() throws,
        // setTemplateId() is locked and getResult() returns the field's default 0.
        this.invoked = true;
        UrfaInvocation invocation = manager.startInvocation(17924);
        try {
            invocation.putInt(this.inTemplateId);
            invocation.invoke();
            this.outResult = invocation.getInt();
        }
        finally {
            invocation.close();
        }
    }
   
    public void setTemplateId(int inTemplateId) {
        if (!this.invoked) {
            this.inTemplateId = inTemplateId;
        }
        else
            throw new IllegalStateException("Already invoked");
    }
       
    public int getResult() {
        if (this.invoked) {
            return this.outResult;
        }
        else
            throw new IllegalStateException("Didn't invoke");
    }
}
