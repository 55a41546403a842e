/*
 * Fetches one record by link id, following a single-shot order: setSlinkId before call(), getters
 * after. call() starts an invocation from the UrfaManager, sends the id, invokes it, and reads
 * fourteen scalar fields in fixed order into the out fields. The invocation is closed in a finally
 * block. The invoked flag, set at the start of call(), makes the setter throw once call() has
 * begun, and makes the getters throw until then.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * <code>
 *  u16 slinkid (F)
 * </code>
 */
public class UrfaGetDialupServiceLink {

    private UrfaManager manager;
    /**
     * Flipped before the request is sent. A failed call() therefore still locks the input and
     * unlocks the getters, which then return null or 0 for fields never read.
     */
    private boolean invoked = false;

    /**
     * Defaults to 0 when setSlinkId is skipped, and call() sends it regardless.
     */
    private int inSlinkId;

    private int outTariffLinkId;
    private int outIsBlocked;
    private int outDiscountPeriodId;
    private int outStartDate;
    private int outExpireDate;
    private String outLogin;
    private String outPassword;
    private String outAllowedCid;
    private String outAllowedCsid;
    private int outCallbackEnabled;
    private int outIsUnabonPeriod;
    private int outIsUnprepayPeriod;
    private int outTariffId;
    private int outParentId;

    public UrfaGetDialupServiceLink(UrfaManager manager) {
        this.manager = manager;
    }

    /**
     * @throws biz.evtaro.control.transport.urfa.UrfaException
     *
     */
    public void call() throws UrfaException {
        invoked = true;
        // Each call() starts a new invocation. Calling call() again repeats the request with the
        // same id and overwrites every out field.
        UrfaInvocation invocation = this.manager.startInvocation(9989);
        try {
            // Written before invoke(); it is the only input of this request.
            invocation.putInt(this.inSlinkId);
            invocation.invoke();
            // There is no count or array here. Values are consumed by position, so the reads must
            // stay in this order, with ints and strings interleaved as the reply sends them.
            this.outTariffLinkId = invocation.getInt();
            this.outIsBlocked = invocation.getInt();
            this.outDiscountPeriodId = invocation.getInt();
            this.outStartDate = invocation.getInt();
            this.outExpireDate = invocation.getInt();
            this.outLogin = invocation.getString();
            this.outPassword = invocation.getString();
            this.outAllowedCid = invocation.getString();
            this.outAllowedCsid = invocation.getString();
            this.outCallbackEnabled = invocation.getInt();
            this.outIsUnabonPeriod = invocation.getInt();
            this.outIsUnprepayPeriod = invocation.getInt();
            this.outTariffId = invocation.getInt();
            this.outParentId = invocation.getInt();
        } finally {
            // Closes the invocation on success and on any exception from invoke or a read.
            invocation.close();
        }

    }

    /**
     * Throws once call() has started, so the id cannot differ from the one sent.
     */
    public void setSlinkId(int inSlinkId) {
        if (!invoked) {
            this.inSlinkId = inSlinkId;
        } else {
            throw new IllegalStateException("Already invoked");
        }

    }

    /**
     * The getter pattern for this class: return the stored field after call(), throw
     * IllegalStateException before it.
     */
    public int getTariffLinkId() {
        if (invoked) {
            return outTariffLinkId;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public int getIsBlocked() {
        if (invoked) {
            return outIsBlocked;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public int getDiscountPeriodId() {
        if (invoked) {
            return outDiscountPeriodId;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public int getStartDate() {
        if (invoked) {
            return outStartDate;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public int getExpireDate() {
        if (invoked) {
            return outExpireDate;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public String getLogin() {
        if (invoked) {
            return outLogin;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public String getPassword() {
        if (invoked) {
            return outPassword;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public String getAllowedCid() {
        if (invoked) {
            return outAllowedCid;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public String getAllowedCsid() {
        if (invoked) {
            return outAllowedCsid;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public int getCallbackEnabled() {
        if (invoked) {
            return outCallbackEnabled;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public int getIsUnabonPeriod() {
        if (invoked) {
            return outIsUnabonPeriod;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public int getIsUnprepayPeriod() {
        if (invoked) {
            return outIsUnprepayPeriod;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public int getTariffId() {
        if (invoked) {
            return outTariffId;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public int getParentId() {
        if (invoked) {
            return outParentId;
        }
        throw new IllegalStateException("Didn't invoke");
    }

}
