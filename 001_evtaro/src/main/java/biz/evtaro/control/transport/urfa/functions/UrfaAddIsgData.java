/*
 * Sends one remote call carrying a group id, an attribute id and a string value, and returns one
 * int result. getResult throws until call() has been entered. The setters are unguarded and can
 * run at any time; they only matter if call() runs after them.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaAddIsgData {
    private UrfaManager manager;
    private boolean invoked = false;
    private int inGroupId;
    private int inAttrID;
    private String inAttrValue;
    private int outResult;

    public UrfaAddIsgData(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        // The group id, attribute id and value are written in that order on this invocation, which
        // is closed in the finally block.
        UrfaInvocation pp = manager.startInvocation(5138);
        try {
            pp.putInt(inGroupId);
            pp.putInt(inAttrID);
            pp.putString(inAttrValue);

            pp.invoke();
            // Read from the same invocation after invoke() and before close().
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
     * No invoked check, so a value set after call() is sent only by a later call().
     */
    public void setInGroupId(int inGroupId) {
        this.inGroupId = inGroupId;
    }

    public void setInAttrID(int inAttrID) {
        this.inAttrID = inAttrID;
    }

    public void setInAttrValue(String inAttrValue) {
        this.inAttrValue = inAttrValue;
    }


}
