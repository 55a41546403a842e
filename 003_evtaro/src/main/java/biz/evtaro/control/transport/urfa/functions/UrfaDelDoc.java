/*
 * Deletes one doc by id through a single remote invocation: set the id, call call() once, then
 * read the int reply with getResult(). call() opens an invocation on the manager with a fixed
 * function code, writes the id, invokes, reads one int and always closes the invocation.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDelDoc {

    private UrfaManager manager;
    private boolean invoked = false;

    private int inDocId;

    private int outResult;

    public UrfaDelDoc(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        // Set before the invocation starts, so the setter is locked from here on even if the call
        // throws, and an instance serves one call only.
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(28725);
        try {
            invocation.putInt(inDocId);
            invocation.invoke();
            outResult = invocation.getInt();
        } finally {
            invocation.close();
        }
    }

    public void setDocId(int inDocId) {
        if (!invoked) {
            this.inDocId = inDocId;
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
