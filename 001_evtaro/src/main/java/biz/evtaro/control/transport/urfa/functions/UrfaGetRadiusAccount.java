/*
 * Fetches one account by id in a single remote request: setId supplies the id, call sends it and
 * reads an int, two strings and an int, and the getters return them. setId is refused once call
 * has begun and each getter is refused until then, both with IllegalStateException.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetRadiusAccount {
    private UrfaManager manager;
    private boolean invoked = false;
    private int inId;
    private int outId;
    private String outName;
    private String outPassword;
    private int outAddNasAttrs;

    public UrfaGetRadiusAccount(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        // Set before sending, so a failing call leaves the getters returning zeros and nulls
        // instead of throwing.
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(65872);
        try {
            invocation.putInt(inId);
            invocation.invoke();
            // The reply carries its own id, read first and kept apart from the input id, so getId
            // reports the reply's value.
            outId = invocation.getInt();
            outName = invocation.getString();
            outPassword = invocation.getString();
            outAddNasAttrs = invocation.getInt();
        } finally {
            invocation.close();
        }
    }

    public void setId(int inId) {
        if (!invoked) this.inId = inId; else throw new IllegalStateException("Already invoked");
    }

    public int getId() {
        if (invoked) return this.outId; else throw new IllegalStateException("Didn't invoke");
    }

    public String getName() {
        if (invoked) return this.outName; else throw new IllegalStateException("Didn't invoke");
    }

    public String getPassword() {
        if (invoked) return this.outPassword; else throw new IllegalStateException("Didn't invoke");
    }

    public int getAddNasAttrs() {
        if (invoked) return this.outAddNasAttrs; else throw new IllegalStateException("Didn't invoke");
    }

}
