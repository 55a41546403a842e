/*
 * Sends one request that registers an IP zone made of a name and a list of network, mask and
 * gateway triples, and keeps the id the reply returns. Inputs are set first, call sends them and
 * closes the invocation, and getId can be read only afterwards. The invoked flag makes setters
 * throw once call has begun.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Register new IP zone
 */
public class UrfaAddIpzone {

    private UrfaManager manager;
    private boolean invoked = false;
    private int inId;
    private String inName;
    /**
     * Number of triples sent; call uses it as given, so each of the three arrays needs at least
     * this many elements.
     */
    private int inCount;
    private int inNet1[];
    private int inMask1[];
    private int inGateaway1[];
    private int outId;

    public UrfaAddIpzone(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation conn = manager.startInvocation(10241);
        try {
            conn.putInt(inId);
            conn.putString(inName);
            // The count is not derived from the arrays. With inCount 2 the request holds the id,
            // the name, 2, then six ints. With inCount 0 no array is touched, so the arrays may
            // stay null.
            conn.putInt(inCount);
            for (int i=0;i<inCount;i++) {
                conn.putInt(inNet1[i]);
                conn.putInt(inMask1[i]);
                conn.putInt(inGateaway1[i]);
            }
            conn.invoke();
            // The new zone's identifier is the reply's first int.
            outId = conn.getInt();
        }
        finally {
            // Released in finally so a failed put or invoke does not leave the invocation open.
            conn.close();
        }
    }

    public void setId(int inId) {
        if (!invoked)
            this.inId = inId;
        else
            throw new IllegalStateException("Already invoked");
    }

    public void setName(String inName) {
        if (!invoked)
            this.inName = inName;
        else
            throw new IllegalStateException("Already invoked");
    }

    public void setCount(int inCount) {
        if (!invoked)
            this.inCount = inCount;
        else
            throw new IllegalStateException("Already invoked");
    }

    public void setNet1(int[] inNet1) {
        if (!invoked)
            this.inNet1 = inNet1;
        else
            throw new IllegalStateException("Already invoked");
    }
    public void setMask1(int[] inMask1) {
        if (!invoked)
            this.inMask1 = inMask1;
        else
            throw new IllegalStateException("Already invoked");
    }
    public void setGateaway1(int[] inGateaway1) {
        if (!invoked)
            this.inGateaway1 = inGateaway1;
        else
            throw new IllegalStateException("Already invoked");
    }

    /**
     * Throws until call has run, so a caller cannot mistake the default 0 for a result.
     */
    public int getId() {
        if (invoked)
            return outId;
        else
            throw new IllegalStateException("Didn't invoke");
    }
}
