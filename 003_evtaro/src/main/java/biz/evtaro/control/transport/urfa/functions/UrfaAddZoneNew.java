/*
 * Sends a zone id and a name as one remote call and reads back one int id. The setters work only
 * before call(), and getId works only after it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaAddZoneNew {
    private UrfaManager manager;

    /**
     * A single flag serves both as the lock for the setters and as the guard for getId.
     */
    private boolean invoked = false;

    // Int
    private int inId;
    // Str
    private String inName;

    // Int
    private int outId;

    public UrfaAddZoneNew(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;

        final UrfaInvocation invocation = manager
                .startInvocation(20571);
        try {
            invocation.putInt(inId);
            invocation.putString(inName);

            invocation.invoke();

            // This is read only after invoke returns normally. It is stored in outId, separate
            // from inId, so getId reports the value returned by the call and not the one that was
            // set.
            outId = invocation.getInt();
        } finally {
        	// Closes the invocation on every path, including after a failed getInt.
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

    /**
     * Throws before call(). If invoke failed, it returns 0 because nothing was read.
     */
    public int getId() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }

        return outId;
    }

}
