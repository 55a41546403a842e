/*
 * Reads a single int through one UrfaManager invocation with no input, closing the invocation in
 * finally; getCount() returns the int only after call() has started and throws
 * IllegalStateException before.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetSwitchesCount {
    private UrfaManager manager;
    private boolean invoked = false;

    private int outCount;
    public UrfaGetSwitchesCount(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        // Set before invoke(), so getCount() returns 0 if the call throws before the value is
        // read.
        invoked = true;
        UrfaInvocation invk = manager.startInvocation(4437);
        try {
            invk.invoke();
            outCount = invk.getInt();
        } finally {
            invk.close();
        }
    }

    public int getCount() {
        if (invoked) {
            return outCount;
        } else {
            throw(new IllegalStateException("Didn't invoke"));
        }        
    }
}
