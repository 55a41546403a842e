/*
 * Sends an integer inSlinkId and a data string over the URFA connection and keeps the single
 * integer the server returns. Inputs go through the setters before call(), and the result is read
 * through getResult() after it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaSetIptvCustomData {
    /**
     *  заполнить Iptv-Custom-Data<br/>
     */

    private UrfaManager    manager;
    private boolean        invoked = false;

    public UrfaSetIptvCustomData(UrfaManager manager) {
        this.manager = manager;
    }

    /**
     * invoked is set before the request, so after a failure the setters stay locked and
     * getResult() returns 0.
     */
    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(0x4518);
        try {
            invocation.putInt(inSlinkId);
            invocation.putString(inData);
            invocation.invoke();
            outResult = invocation.getInt();
        } finally {
            invocation.close();
        }
    }

    private int        inSlinkId;
    private String     inData;
    private int        outResult;

    public void setSlinkId(int inSlinkId) {
         if (!invoked) {
             this.inSlinkId = inSlinkId;
         } else {
             throw new IllegalStateException("Already invoked");
         }
    }

    public void setData(String inData) {
         if (!invoked) {
             this.inData = inData;
         } else {
             throw new IllegalStateException("Already invoked");
         }
    }

    /**
     * Throws IllegalStateException until call() has started.
     */
    public int getResult() {
         if (invoked) {
             return this.outResult;
         } else {
             throw new IllegalStateException("Didn't invoke");
         }
    }

}
