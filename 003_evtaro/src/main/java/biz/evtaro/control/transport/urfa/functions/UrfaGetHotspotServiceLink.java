/*
 * Fetches one record by slink id with a single request through the URFA manager and stores the
 * eleven reply values for the getters. The caller sets the id, runs call, then reads; a shared
 * flag enforces that order, with setSlinkId allowed only before call and every getter only after.
 * The reply has a fixed shape with no counted lists, so each value is read once in the order the
 * server sends it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetHotspotServiceLink {
    private UrfaManager manager;
    /**
     * Set at the start of call and never cleared, locking the setter and unlocking the getters.
     */
    private boolean invoked = false;

    /**
     * Sole request argument; it is 0 if setSlinkId is never called.
     */
    private int inSlinkId;

    private int outTariffLinkId;
    private int outIsBlocked;
    private int outDiscountPeriodId;
    private int outStartDate;
    private int outExpireDate;
    private String outLogin;
    private String outPassword;
    private int outIsUnabonPeriod;
    private int outIsUnprepayPeriod;
    private int outTariffId;
    private int outParentId;

    public UrfaGetHotspotServiceLink(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        // Raised before the request is made, so a failing call still leaves the getters usable,
        // returning only the values read before the exception and defaults for the rest.
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(0x2703);
        try {
            // The id must be written before invoke sends the request.
            invocation.putInt(inSlinkId);

            invocation.invoke();

            // Read order must match the reply layout exactly; moving one line shifts every later
            // value into the wrong field.
            outTariffLinkId = invocation.getInt();
            outIsBlocked = invocation.getInt();
            outDiscountPeriodId = invocation.getInt();
            outStartDate = invocation.getInt();
            outExpireDate = invocation.getInt();
            outLogin = invocation.getString();
            outPassword = invocation.getString();
            outIsUnabonPeriod = invocation.getInt();
            outIsUnprepayPeriod = invocation.getInt();
            outTariffId = invocation.getInt();
            outParentId = invocation.getInt();
        } finally {
            // Closes the invocation whether the reads finish or throw, and lets any exception pass
            // on.
            invocation.close();
        }
    }

    /**
     * Throws IllegalStateException once call has begun, since the id has already been sent.
     */
    public void setSlinkId(int inSlinkId) {
        if (!invoked) {
            this.inSlinkId = inSlinkId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     * Each getter here throws IllegalStateException until call has run.
     */
    public int getTariffLinkId() {
        if (invoked) {
            return outTariffLinkId;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int getIsBlocked() {
        if (invoked) {
            return outIsBlocked;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int getDiscountPeriodId() {
        if (invoked) {
            return outDiscountPeriodId;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int getStartDate() {
        if (invoked) {
            return outStartDate;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int getExpireDate() {
        if (invoked) {
            return outExpireDate;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String getLogin() {
        if (invoked) {
            return outLogin;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String getPassword() {
        if (invoked) {
            return outPassword;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int getIsUnabonPeriod() {
        if (invoked) {
            return outIsUnabonPeriod;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int getIsUnprepayPeriod() {
        if (invoked) {
            return outIsUnprepayPeriod;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int getTariffId() {
        if (invoked) {
            return outTariffId;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int getParentId() {
        if (invoked) {
            return outParentId;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
}
