/*
 * Sends a request with no inputs and reads back a counted list of attribute and value string
 * pairs, which the getters expose as two parallel arrays after call.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetTraySettings {
    private UrfaManager manager;

    /**
     * Set first thing in call, and getters throw until then; there are no setters because nothing
     * is sent.
     */
    private boolean invoked = false;
    private int outCount;
    private String outAttribute1[];
    private String outValue1[];

    public UrfaGetTraySettings(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        this.invoked = true;

        UrfaInvocation in = manager.startInvocation(8490);
        try {


            in.invoke();

            // Each pass reads an attribute and then its value, so outAttribute1[i] pairs with
            // outValue1[i]; a count of 0 leaves both arrays empty.
            this.outCount = in.getInt();
            this.outAttribute1 = new String[this.outCount];
            this.outValue1 = new String[this.outCount];
            for (int cc1 = 0; cc1 < this.outCount; cc1++) {
                this.outAttribute1[cc1] = in.getString();
                this.outValue1[cc1] = in.getString();
            }
        } finally {
            // Closed in finally, so a failed read still releases the invocation.
            in.close();
        }
    }

    public int getCount() {
        if (this.invoked) return this.outCount;
        throw new IllegalStateException("Didn't invoke");
    }

    public String[] getAttribute1() {
        if (this.invoked) return this.outAttribute1;
        throw new IllegalStateException("Didn't invoke");
    }

    public String[] getValue1() {
        if (this.invoked) return this.outValue1;
        throw new IllegalStateException("Didn't invoke");
    }

}
