/*
 * Fetches one dialup service link by its id. The caller sets the id with setSlinkId, runs call(),
 * and then reads the fields through the getters. call() writes the single id, invokes, and reads a
 * flat record of ints, one double and six strings with no counted lists. The invoked flag makes
 * setters throw after call() has begun and getters throw before it, so every getter reflects a
 * single reply.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerGetDialupServiceLink {
    
    private UrfaManager manager;
    /**
     * Becomes true at the start of call(), so even if the request throws, the getters no longer
     * throw and simply return 0 or null for fields that were never read.
     */
    private boolean invoked;

    /**
     * Only input to the request; it is sent as 0 unless setSlinkId ran before call().
     */
    private int inSlinkId;
    /**
     * Filled first from the reply, and every following field is read after it in a fixed sequence.
     */
    private int outSid;
    private int outTariffLinkId;
    private int outIsBlocked;
    private int outDiscountPeriodId;
    private int outStartDate;
    private int outExpireDate;
    private int outPolicyId;
    /**
     * The only floating-point field in the record, read with getDouble between the policy id and
     * the house id.
     */
    private double outCostCoef;
    private int outHouseId;
    private String outHouseComment;
    private String outComment;
    private String outLogin;
    private String outPassword;
    private String outAllowedCid;
    private String outAllowedCsid;
    private int outCallbackEnabled;
    private int outIsUnabonPeriod;
    private int outIsUnprepayPeriod;
    private int outTariffId;
    private int outParentId;

    public UrfaDealerGetDialupServiceLink(UrfaManager manager) {
        this.invoked = false;
        this.manager = manager;
    }

    /**
     * call() does not check invoked, so a second call sends the same id again and overwrites all
     * results.
     */
    public void call() throws UrfaException
    {
        this.invoked = true;
        UrfaInvocation invocation = manager.startInvocation(0x70000062);
        try {
            invocation.putInt(inSlinkId);
            invocation.invoke();

            // Values come from successive get calls, so the order of these assignments must match
            // the order of the reply; moving one line shifts every value after it.
            outSid = invocation.getInt();
            if (outSid == 0) {}
            outTariffLinkId = invocation.getInt();
            outIsBlocked = invocation.getInt();
            outDiscountPeriodId = invocation.getInt();
            outStartDate = invocation.getInt();
            outExpireDate = invocation.getInt();
            outPolicyId = invocation.getInt();
            // A read of the wrong width here would throw off every later field, since the double
            // sits between int reads.
            outCostCoef = invocation.getDouble();
            outHouseId = invocation.getInt();
            // Six strings follow in a row, from house comment through allowed csid, and then five
            // more ints close the record.
            outHouseComment = invocation.getString();
            outComment = invocation.getString();
            outLogin = invocation.getString();
            outPassword = invocation.getString();
            outAllowedCid = invocation.getString();
            outAllowedCsid = invocation.getString();
            outCallbackEnabled = invocation.getInt();
            outIsUnabonPeriod = invocation.getInt();
            outIsUnprepayPeriod = invocation.getInt();
            outTariffId = invocation.getInt();
            outParentId = invocation.getInt();
        } finally {
            // Closes the invocation on success and on failure alike.
            invocation.close();
        }
    }

    /**
     * Must be called before call(); afterwards it throws IllegalStateException, and the id that
     * was already sent stays unchanged.
     */
    public void setSlinkId(int inSlinkId) {
        if (!this.invoked) {
            this.inSlinkId = inSlinkId;
        } else throw new java.lang.IllegalStateException("Already invoked");
    }

    public int getSid() {
        if (this.invoked) {
            return this.outSid;
        } else throw new java.lang.IllegalStateException("Didn't invoke");
    }

    public int getTariffLinkId() {
        if (this.invoked) {
            return this.outTariffLinkId;
        } else throw new java.lang.IllegalStateException("Didn't invoke");
    }

    /**
     * The int is returned as read, with no conversion to a boolean; the same holds for
     * getCallbackEnabled, getIsUnabonPeriod and getIsUnprepayPeriod.
     */
    public int getIsBlocked() {
        if (this.invoked) {
            return this.outIsBlocked;
        } else throw new java.lang.IllegalStateException("Didn't invoke");
    }

    public int getDiscountPeriodId() {
        if (this.invoked) {
            return this.outDiscountPeriodId;
        } else throw new java.lang.IllegalStateException("Didn't invoke");
    }

    /**
     * Returns the raw int from the reply with no conversion to a date type, as getExpireDate also
     * does.
     */
    public int getStartDate() {
        if (this.invoked) {
            return this.outStartDate;
        } else throw new java.lang.IllegalStateException("Didn't invoke");
    }

    public int getExpireDate() {
        if (this.invoked) {
            return this.outExpireDate;
        } else throw new java.lang.IllegalStateException("Didn't invoke");
    }

    public int getPolicyId() {
        if (this.invoked) {
            return this.outPolicyId;
        } else throw new java.lang.IllegalStateException("Didn't invoke");
    }

    public double getCostCoef() {
        if (this.invoked) {
            return this.outCostCoef;
        } else throw new java.lang.IllegalStateException("Didn't invoke");
    }

    public int getHouseId() {
        if (this.invoked) {
            return this.outHouseId;
        } else throw new java.lang.IllegalStateException("Didn't invoke");
    }

    public String getHouseComment() {
        if (this.invoked) {
            return this.outHouseComment;
        } else throw new java.lang.IllegalStateException("Didn't invoke");
    }

    public String getComment() {
        if (this.invoked) {
            return this.outComment;
        } else throw new java.lang.IllegalStateException("Didn't invoke");
    }

    public String getLogin() {
        if (this.invoked) {
            return this.outLogin;
        } else throw new java.lang.IllegalStateException("Didn't invoke");
    }

    /**
     * Returns the string exactly as read from the reply.
     */
    public String getPassword() {
        if (this.invoked) {
            return this.outPassword;
        } else throw new java.lang.IllegalStateException("Didn't invoke");
    }

    public String getAllowedCid() {
        if (this.invoked) {
            return this.outAllowedCid;
        } else throw new java.lang.IllegalStateException("Didn't invoke");
    }

    public String getAllowedCsid() {
        if (this.invoked) {
            return this.outAllowedCsid;
        } else throw new java.lang.IllegalStateException("Didn't invoke");
    }

    public int getCallbackEnabled() {
        if (this.invoked) {
            return this.outCallbackEnabled;
        } else throw new java.lang.IllegalStateException("Didn't invoke");
    }

    public int getIsUnabonPeriod() {
        if (this.invoked) {
            return this.outIsUnabonPeriod;
        } else throw new java.lang.IllegalStateException("Didn't invoke");
    }

    public int getIsUnprepayPeriod() {
        if (this.invoked) {
            return this.outIsUnprepayPeriod;
        } else throw new java.lang.IllegalStateException("Didn't invoke");
    }

    public int getTariffId() {
        if (this.invoked) {
            return this.outTariffId;
        } else throw new java.lang.IllegalStateException("Didn't invoke");
    }

    public int getParentId() {
        if (this.invoked) {
            return this.outParentId;
        } else throw new java.lang.IllegalStateException("Didn't invoke");
    }
}
