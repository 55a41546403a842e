/*
 * Sends one remote call that adds an attribute from an attribute id, a vendor id and a name, and
 * returns one int result. getResult throws until call() has been entered. The setters here have no
 * invoked check, so they can run at any time, but values reach the server only when call() runs
 * afterwards.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaAddIsgAuthAttr {
    private UrfaManager manager;
    private boolean invoked = false;
    private int inAttrId;
    private int inVendorId;
    private String inName;
    private int outResult;

    public UrfaAddIsgAuthAttr(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation pp = manager.startInvocation(5127);
        try {
            // A fixed 0 is written ahead of the attribute id as part of the layout; no setter
            // controls it.
            pp.putInt(0);
            pp.putInt(inAttrId);
            pp.putInt(inVendorId);
            pp.putString(inName);
            pp.invoke();
            // The result is read after invoke(), and the finally block closes the invocation
            // whether or not this succeeds.
            outResult = pp.getInt();
        } finally {
            pp.close();
        }
    }

    public int getResult() {
        if (invoked) {
            return outResult;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * Not guarded by invoked, so changing the value after call() has no effect unless call() runs
     * again.
     */
    public void setInAttrId(int inAttrId) {
        this.inAttrId = inAttrId;
    }

    public void setInVendorId(int inVendorId) {
        this.inVendorId = inVendorId;
    }

    public void setInName(String inName) {
        this.inName = inName;
    }

}
