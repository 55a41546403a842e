/*
 * Sends a request with no inputs and reads back a counted list of entries, each with an integer
 * id, a name, a display name and an integer visibility value. call fills four parallel arrays
 * sized by that count, and the getters return them only after the invoked flag has been set.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetUaparamList {
    private UrfaManager manager;
    
    private boolean    invoked = false;
    private int        outUparamSize;
    private int        outId1[];
    private String     outName1[];
    private String     outDisplayName1[];
    private int        outVisible1[];
    
    public UrfaGetUaparamList(UrfaManager manager) {
        this.manager = manager;
    }
    
    public void call() throws UrfaException {
        this.invoked = true;
        
        UrfaInvocation in = manager.startInvocation(17419);
        try {
            
            
            in.invoke();
            
            // The count sizes all four arrays before the loop. A count of 0 gives empty arrays; a
            // negative value makes the allocation throw, after which finally still closes the
            // invocation.
            this.outUparamSize = in.getInt();
            this.outId1 = new int[this.outUparamSize];
            this.outName1 = new String[this.outUparamSize];
            this.outDisplayName1 = new String[this.outUparamSize];
            this.outVisible1 = new int[this.outUparamSize];
            // Reads must stay in the order int, string, string, int, because each one takes the
            // next value from the reply.
            for (int cc1 = 0; cc1 < this.outUparamSize; cc1++) {
                this.outId1[cc1] = in.getInt();
                this.outName1[cc1] = in.getString();
                this.outDisplayName1[cc1] = in.getString();
                this.outVisible1[cc1] = in.getInt();
            }
        } finally {
            in.close();
        }
    }
    
    public int getUparamSize() {
        if (this.invoked) return this.outUparamSize;
        throw new IllegalStateException("Didn't invoke");
    }
    
    /**
     * Returns the stored array itself, so changes made by the caller persist in this object.
     */
    public int[] getId1() {
        if (this.invoked) return this.outId1;
        throw new IllegalStateException("Didn't invoke");
    }
    
    public String[] getName1() {
        if (this.invoked) return this.outName1;
        throw new IllegalStateException("Didn't invoke");
    }
    
    public String[] getDisplayName1() {
        if (this.invoked) return this.outDisplayName1;
        throw new IllegalStateException("Didn't invoke");
    }
    
    public int[] getVisible1() {
        if (this.invoked) return this.outVisible1;
        throw new IllegalStateException("Didn't invoke");
    }
    
}
