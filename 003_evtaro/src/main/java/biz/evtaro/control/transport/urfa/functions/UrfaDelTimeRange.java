/*
 * Sends one time range id through a single invocation with a fixed function code and reads nothing
 * back. The id is set before call(); the invoked flag then locks the setter for good, so each
 * instance handles one call.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDelTimeRange {

    private UrfaManager manager;
    private boolean invoked = false;

    private int inTimeRangeId;

    public UrfaDelTimeRange(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(8707);
        try {
            invocation.putInt(inTimeRangeId);
            invocation.invoke();
        } finally {
            // In finally so the invocation is closed even when invoke throws.
            invocation.close();
        }
    }

    public void setTimeRangeId(int inTimeRangeId) {
        if (!invoked) {
            this.inTimeRangeId = inTimeRangeId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

}
