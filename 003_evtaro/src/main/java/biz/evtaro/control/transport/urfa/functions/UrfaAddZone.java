/*
 * Sends a zone id and a name as one remote call with no reply. The inputs are set through setters
 * that refuse changes once call() has started.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaAddZone {
    private UrfaManager manager;

    /**
     * Set at the start of call(). After that the setters throw IllegalStateException.
     */
    private boolean invoked = false;

    // Int
    private int inId;
    // Str
    private String inName;

    public UrfaAddZone(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;

        final UrfaInvocation invocation = manager
                .startInvocation(20563);
        try {
            invocation.putInt(inId);
            // The string follows the int, because the argument order must match what the remote
            // side reads. An unset name is still null here.
            invocation.putString(inName);

            invocation.invoke();
        } finally {
        	// The finally block makes sure the invocation is closed even if a put or invoke
        	// throws.
        	invocation.close();
        }
    }

    public void setId(int inId) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }

        this.inId = inId;
    }

    public void setName(String inName) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }

        this.inName = inName;
    }

}
