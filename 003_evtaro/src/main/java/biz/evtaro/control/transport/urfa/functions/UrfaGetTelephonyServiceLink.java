/*
 * Runs one remote request, selected by a fixed function code, that sends a single link id and
 * reads back nine integers followed by a counted list of entries, each with an integer id and four
 * strings. Calls must come in order: setSlinkId, then call, then the getters. The shared invoked
 * flag enforces this, because setters throw once it is set and getters throw until it is. The
 * reply lands in five parallel arrays of equal length, so index i across getItemId1, getNumber1,
 * getLogin1, getPassword1 and getAllowedCid1 describes one entry.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetTelephonyServiceLink {
    private UrfaManager manager;
    
    /**
     * Set at the start of call, before any network work. After a failed call the setters still
     * refuse input, and the getters return whatever was read before the failure, with Java
     * defaults (0 or null) for the rest.
     */
    private boolean    invoked = false;
    /**
     * The only input, sent as the sole argument; it is 0 if setSlinkId is never called.
     */
    private int        inSlinkId;
    private int        outTariffLinkId;
    private int        outIsBlocked;
    private int        outDiscountPeriodId;
    private int        outStartDate;
    private int        outExpireDate;
    private int        outUnabon;
    private int        outUnprepay;
    private int        outTariffId;
    private int        outParentId;
    /**
     * Entry count taken from the reply; it sizes all five per-entry arrays.
     */
    private int        outNumbersSize;
    private int        outItemId1[];
    private String     outNumber1[];
    private String     outLogin1[];
    private String     outPassword1[];
    private String     outAllowedCid1[];
    
    public UrfaGetTelephonyServiceLink(UrfaManager manager) {
        this.manager = manager;
    }
    
    /**
     * The reply is read sequentially, each getInt or getString taking the next value, so the reads
     * below must match its layout exactly; moving one line shifts every later field. call does not
     * check invoked itself, so a second call sends the same request again and replaces all
     * outputs.
     */
    public void call() throws UrfaException {
        this.invoked = true;
        
        UrfaInvocation in = manager.startInvocation(20568);
        try {
            
            in.putInt(this.inSlinkId);
            
            in.invoke();
            
            this.outTariffLinkId = in.getInt();
            this.outIsBlocked = in.getInt();
            this.outDiscountPeriodId = in.getInt();
            this.outStartDate = in.getInt();
            this.outExpireDate = in.getInt();
            this.outUnabon = in.getInt();
            this.outUnprepay = in.getInt();
            this.outTariffId = in.getInt();
            this.outParentId = in.getInt();
            this.outNumbersSize = in.getInt();
            // A count of 0 gives empty arrays and skips the loop. A negative count makes the array
            // allocation throw NegativeArraySizeException, and the finally block still closes the
            // invocation.
            this.outItemId1 = new int[this.outNumbersSize];
            this.outNumber1 = new String[this.outNumbersSize];
            this.outLogin1 = new String[this.outNumbersSize];
            this.outPassword1 = new String[this.outNumbersSize];
            this.outAllowedCid1 = new String[this.outNumbersSize];
            for (int cc1 = 0; cc1 < this.outNumbersSize; cc1++) {
                this.outItemId1[cc1] = in.getInt();
                this.outNumber1[cc1] = in.getString();
                this.outLogin1[cc1] = in.getString();
                this.outPassword1[cc1] = in.getString();
                this.outAllowedCid1[cc1] = in.getString();
            }

        } finally {
            // Runs on success and on any exception, so the invocation is closed even if reading
            // fails midway.
            in.close();
        }
    }
    
    public void setSlinkId(int slinkId) {
        if (this.invoked) throw new IllegalStateException("Already invoked");
        this.inSlinkId = slinkId;
    }
    
    public int getTariffLinkId() {
        if (this.invoked) return this.outTariffLinkId;
        throw new IllegalStateException("Didn't invoke");
    }
    
    public int getIsBlocked() {
        if (this.invoked) return this.outIsBlocked;
        throw new IllegalStateException("Didn't invoke");
    }
    
    public int getDiscountPeriodId() {
        if (this.invoked) return this.outDiscountPeriodId;
        throw new IllegalStateException("Didn't invoke");
    }
    
    public int getStartDate() {
        if (this.invoked) return this.outStartDate;
        throw new IllegalStateException("Didn't invoke");
    }
    
    public int getExpireDate() {
        if (this.invoked) return this.outExpireDate;
        throw new IllegalStateException("Didn't invoke");
    }
    
    public int getUnabon() {
        if (this.invoked) return this.outUnabon;
        throw new IllegalStateException("Didn't invoke");
    }
    
    public int getUnprepay() {
        if (this.invoked) return this.outUnprepay;
        throw new IllegalStateException("Didn't invoke");
    }
    
    public int getTariffId() {
        if (this.invoked) return this.outTariffId;
        throw new IllegalStateException("Didn't invoke");
    }
    
    public int getParentId() {
        if (this.invoked) return this.outParentId;
        throw new IllegalStateException("Didn't invoke");
    }
    
    public int getNumbersSize() {
        if (this.invoked) return this.outNumbersSize;
        throw new IllegalStateException("Didn't invoke");
    }
    
    /**
     * Returns the stored array itself, not a copy, so edits made by the caller change what later
     * calls to this getter return.
     */
    public int[] getItemId1() {
        if (this.invoked) return this.outItemId1;
        throw new IllegalStateException("Didn't invoke");
    }
    
    public String[] getNumber1() {
        if (this.invoked) return this.outNumber1;
        throw new IllegalStateException("Didn't invoke");
    }
    
    public String[] getLogin1() {
        if (this.invoked) return this.outLogin1;
        throw new IllegalStateException("Didn't invoke");
    }
    
    public String[] getPassword1() {
        if (this.invoked) return this.outPassword1;
        throw new IllegalStateException("Didn't invoke");
    }
    
    public String[] getAllowedCid1() {
        if (this.invoked) return this.outAllowedCid1;
        throw new IllegalStateException("Didn't invoke");
    }
    
}
