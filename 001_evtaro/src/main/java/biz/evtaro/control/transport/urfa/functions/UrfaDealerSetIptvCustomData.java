/*
 * Sends one int and one string to the remote side through an invocation from the UrfaManager and
 * keeps the int it returns. Setters are refused once call() has run, and getResult() is refused
 * until it has.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerSetIptvCustomData {
    private UrfaManager manager;
    private boolean invoked = false;

    private int inSlinkId;
    private String inData;

    private int outResult;

    public UrfaDealerSetIptvCustomData(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        // Marked before any I/O, so a failed call still locks the setters and leaves the result at
        // 0.
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(0x70000086);
        try {
            invocation.putInt(inSlinkId);
            invocation.putString(inData);

            invocation.invoke();

            outResult = invocation.getInt();
        }
        finally {
            // Closes the invocation on success and on failure alike.
            invocation.close();
        }
    }

    public void setSlinkId(int inSlinkId) {
        if (!invoked) {
            this.inSlinkId = inSlinkId;
        }
        else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setData(String inData) {
        if (!invoked) {
            this.inData = inData;
        }
        else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     * Returns the int read after invoke(), or 0 if call() failed before reading it.
     */
    public int getResult() {
        if (invoked) {
            return outResult;
        }
        else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
}
