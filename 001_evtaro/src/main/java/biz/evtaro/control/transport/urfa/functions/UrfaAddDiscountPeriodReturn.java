/*
 * Builds one request that adds a discount period, sends seven ints through an invocation from
 * UrfaManager, and keeps the period id the server returns. Setters fill the fields before call().
 * call() sets the invoked flag, writes the fields in declaration order, invokes, reads one int and
 * closes the invocation in finally. After that the setters throw IllegalStateException, and only
 * then does getDiscountPeriodId() return instead of throwing.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaAddDiscountPeriodReturn {
    private UrfaManager manager;
    private boolean invoked = false;
    /**
     * The initial values here are sent unchanged when their setters are not called.
     */
    private int inStaticId = 0;
    /**
     * This field has no initializer, so 0 is sent unless setStartDate is called.
     */
    private int inStartDate;
    private int inExpireDate = 0;
    private int inPeriodicType = 3;
    private int inCustomDuration = 1;
    private int inDiscountInterval = 0;
    private int inInvoiceMonth = 0;
    private int outDiscountPeriodId;

    public UrfaAddDiscountPeriodReturn(UrfaManager manager) {
        this.manager = manager;
    }
    
    public void call() throws UrfaException {
        // Set before the request starts, so a failed call still locks the setters, and the getter
        // returns 0.
        invoked = true;
        UrfaInvocation invoc = manager.startInvocation(9736);
        try {
            invoc.putInt(inStaticId);
            invoc.putInt(inStartDate);
            invoc.putInt(inExpireDate);
            invoc.putInt(inPeriodicType);
            invoc.putInt(inCustomDuration);
            invoc.putInt(inDiscountInterval);
            invoc.putInt(inInvoiceMonth);
            invoc.invoke();
            outDiscountPeriodId = invoc.getInt();
        } finally {
            invoc.close();
        }
    }
    
    /**
     * This setter, like each setter below, stores its value only before call() and throws
     * IllegalStateException after.
     */
    public void setStaticId(int id) {
        if (! invoked) {
            inStaticId = id;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    
    public void setStartDate(int startdate) {
        if (! invoked) {
            inStartDate = startdate;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setExpireDate(int expiredate) {
        if (! invoked) {
            inExpireDate = expiredate;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    
    public void setPeriodicType(int periodictype) {
        if (! invoked) {
            inPeriodicType = periodictype;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    
    public void setCustomDuration(int customduration) {
        if (! invoked) {
            inCustomDuration = customduration;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    
    public void setDiscountInterval(int discountinterval) {
        if (! invoked) {
            inDiscountInterval = discountinterval;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    
    public void setInvoiceMonth(int invoicemonth) {
        if (! invoked) {
            inInvoiceMonth = invoicemonth;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    
    /**
     * Returns the id stored by call(). It throws if call() has not been run.
     */
    public int  getDiscountPeriodId() {
        if (invoked) {
            return outDiscountPeriodId;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    
    
    
}
