/*
 * Sends five integer inputs in a fixed order and reads back a counted list of services, each with
 * an id, name, type, comment, link value and one further integer. All setters must come before
 * call and all getters after it; the invoked flag, set at the start of call, enforces both. The
 * six result arrays are parallel and share length outServiceSize, so index i across them describes
 * one service.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetTpsForUser {
    private UrfaManager manager;
    
    private boolean    invoked = false;
    /**
     * An input left unset is sent as 0, and nothing checks that any input was supplied.
     */
    private int        inUid;
    private int        inAid;
    private int        inTpid;
    private int        inTplink;
    private int        inCurr;
    private int        outServiceSize;
    private int        outSid1[];
    private String     outServiceName1[];
    private int        outServiceType1[];
    private String     outComment1[];
    private int        outSlink1[];
    private int        outValue1[];
    
    public UrfaGetTpsForUser(UrfaManager manager) {
        this.manager = manager;
    }
    
    /**
     * The five putInt calls fix the request layout; swapping two of them sends each value in the
     * other's slot without any error here.
     */
    public void call() throws UrfaException {
        this.invoked = true;
        
        UrfaInvocation in = manager.startInvocation(12314);
        try {
            
            in.putInt(this.inUid);
            in.putInt(this.inAid);
            in.putInt(this.inTpid);
            in.putInt(this.inTplink);
            in.putInt(this.inCurr);
            
            in.invoke();
            
            // One count sizes all six arrays; 0 yields empty arrays. Each loop pass reads exactly
            // two strings and four ints, in the order shown.
            this.outServiceSize = in.getInt();
            this.outSid1 = new int[this.outServiceSize];
            this.outServiceName1 = new String[this.outServiceSize];
            this.outServiceType1 = new int[this.outServiceSize];
            this.outComment1 = new String[this.outServiceSize];
            this.outSlink1 = new int[this.outServiceSize];
            this.outValue1 = new int[this.outServiceSize];
            for (int cc1 = 0; cc1 < this.outServiceSize; cc1++) {
                this.outSid1[cc1] = in.getInt();
                this.outServiceName1[cc1] = in.getString();
                this.outServiceType1[cc1] = in.getInt();
                this.outComment1[cc1] = in.getString();
                this.outSlink1[cc1] = in.getInt();
                this.outValue1[cc1] = in.getInt();
            }
        } finally {
            // Closes the invocation whether reading succeeds or throws.
            in.close();
        }
    }
    
    /**
     * Throws once call has started, so inputs cannot change between sending and reading results.
     */
    public void setUid(int uid) {
        if (this.invoked) throw new IllegalStateException("Already invoked");
        this.inUid = uid;
    }
    
    public void setAid(int aid) {
        if (this.invoked) throw new IllegalStateException("Already invoked");
        this.inAid = aid;
    }
    
    public void setTpid(int tpid) {
        if (this.invoked) throw new IllegalStateException("Already invoked");
        this.inTpid = tpid;
    }
    
    public void setTplink(int tplink) {
        if (this.invoked) throw new IllegalStateException("Already invoked");
        this.inTplink = tplink;
    }
    
    public void setCurr(int curr) {
        if (this.invoked) throw new IllegalStateException("Already invoked");
        this.inCurr = curr;
    }
    
    public int getServiceSize() {
        if (this.invoked) return this.outServiceSize;
        throw new IllegalStateException("Didn't invoke");
    }
    
    /**
     * Returns the stored array, not a copy.
     */
    public int[] getSid1() {
        if (this.invoked) return this.outSid1;
        throw new IllegalStateException("Didn't invoke");
    }
    
    public String[] getServiceName1() {
        if (this.invoked) return this.outServiceName1;
        throw new IllegalStateException("Didn't invoke");
    }
    
    public int[] getServiceType1() {
        if (this.invoked) return this.outServiceType1;
        throw new IllegalStateException("Didn't invoke");
    }
    
    public String[] getComment1() {
        if (this.invoked) return this.outComment1;
        throw new IllegalStateException("Didn't invoke");
    }
    
    public int[] getSlink1() {
        if (this.invoked) return this.outSlink1;
        throw new IllegalStateException("Didn't invoke");
    }
    
    /**
     * Like the other array getters, throws IllegalStateException before call rather than returning
     * null.
     */
    public int[] getValue1() {
        if (this.invoked) return this.outValue1;
        throw new IllegalStateException("Didn't invoke");
    }
    
}
