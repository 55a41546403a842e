/*
 * Sends five ints (a user id, account id, collector id, start time and end time) to a remote
 * function and keeps the single int it returns. Each input has a setter usable until call()
 * starts, and getIsImmediate() is usable only after. Inputs never set go out as 0.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaRequestTrafficDetailed {
    private UrfaManager manager;
    private boolean invoked = false;
    /**
     * Starts at 0 explicitly; the other ints reach the same 0 through Java's defaults, so an unset
     * user id is sent as 0.
     */
    private int inUserId = 0;
    private int inAccountId;
    private int inCollectorId;
    /**
     * No check ties inTimeStart to inTimeEnd; whatever two ints are set are sent as given, so
     * start 200 and end 100 go out unchanged.
     */
    private int inTimeStart;
    private int inTimeEnd;
    private int outIsImmediate;

    public UrfaRequestTrafficDetailed(UrfaManager manager) {
        this.manager = manager;
    }
    
    public void call() throws UrfaException {
        this.invoked = true;
        UrfaInvocation invocation = manager.startInvocation(20522);
        try {
            // The order is fixed: user, account, collector, start, end. Reordering these lines
            // shifts every value into a different slot.
            invocation.putInt(this.inUserId);
            invocation.putInt(this.inAccountId);
            invocation.putInt(this.inCollectorId);
            invocation.putInt(this.inTimeStart);
            invocation.putInt(this.inTimeEnd);
            invocation.invoke();
            this.outIsImmediate = invocation.getInt();
        }
        finally {
            invocation.close();
        }
    }
   
    public void setUserId(int inUserId) {
        if (!this.invoked) {
            this.inUserId = inUserId;
        }
        else
            throw new IllegalStateException("Already invoked");
    }
       
    public void setAccountId(int inAccountId) {
        if (!this.invoked) {
            this.inAccountId = inAccountId;
        }
        else
            throw new IllegalStateException("Already invoked");
    }
       
    public void setCollectorId(int inCollectorId) {
        if (!this.invoked) {
            this.inCollectorId = inCollectorId;
        }
        else
            throw new IllegalStateException("Already invoked");
    }
       
    public void setTimeStart(int inTimeStart) {
        if (!this.invoked) {
            this.inTimeStart = inTimeStart;
        }
        else
            throw new IllegalStateException("Already invoked");
    }
       
    public void setTimeEnd(int inTimeEnd) {
        if (!this.invoked) {
            this.inTimeEnd = inTimeEnd;
        }
        else
            throw new IllegalStateException("Already invoked");
    }
       
    public int getIsImmediate() {
        if (this.invoked) {
            return this.outIsImmediate;
        }
        else
            throw new IllegalStateException("Didn't invoke");
    }
}
