/*
 * Wraps one remote function call that sends account settings through an UrfaManager and reads back
 * an integer account id. The caller sets inputs through setters, runs call() once, then reads
 * getAccountId(); the invoked flag enforces this order, so setters throw IllegalStateException
 * once call() has started and the getter throws before it. call() opens an invocation with a fixed
 * function code, writes fourteen values in a fixed order, invokes, reads one int and closes the
 * invocation in a finally block.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Create account
 *
 * @return returns AccountId
 *
 */
public class UrfaAddAccount {

    private UrfaManager manager;
    /**
     * Set true at the very start of call(), before any remote work, so it stays true even when the
     * call fails; it is never reset, so each instance serves a single call.
     */
    private boolean invoked = false;
    /**
     * The user id has no default and goes out as 0 if never set.
     */
    private int inUserId;
    /**
     * The defaults below are sent as-is for any input the caller leaves unset; for example an
     * unset status goes out as 1 and an unset balance as 0.0.
     */
    private int inIsBasic = 1;
    private int inIsBlocked = 0;
    private String inAccountName = "inAuto create account";
    private double inBalance = 0;
    private double inCredit = 0;
    private int inDiscountPeriodId = 0;
    private int inDealerAccountId = 0;
    private double inComissionCoefficient = 0;
    private double inDefaultComissionValue = 0;
    private int inIsDealer = 0;
    private double inVatRate = 0;
    private double inSaleTaxRate = 0;
    private int inIntStatus = 1;
    /**
     * Filled only when call() reaches getInt; if the call throws earlier it keeps 0, and
     * getAccountId() still returns that 0 because invoked is already true.
     */
    private int outAccountId;

    public UrfaAddAccount(final UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        this.invoked = true;
        // startInvocation runs outside the try, so a failure here leaves nothing to close while
        // invoked is already set.
        UrfaInvocation in = this.manager.startInvocation(8241);
        try {
            // The put calls run in a fixed order that mirrors the field list; adding, dropping or
            // moving one shifts every later value in the written sequence.
            in.putInt(this.inUserId);
            in.putInt(this.inIsBasic);
            in.putInt(this.inIsBlocked);
            in.putString(this.inAccountName);
            in.putDouble(this.inBalance);
            in.putDouble(this.inCredit);
            in.putInt(this.inDiscountPeriodId);
            in.putInt(this.inDealerAccountId);
            in.putDouble(this.inComissionCoefficient);
            in.putDouble(this.inDefaultComissionValue);
            in.putInt(this.inIsDealer);
            in.putDouble(this.inVatRate);
            in.putDouble(this.inSaleTaxRate);
            in.putInt(this.inIntStatus);
            in.invoke();
            // The reply is read only after invoke(), and a single int is taken as the new account
            // id.
            this.outAccountId = in.getInt();
            if (outAccountId == 0) {
            }

        } finally {
            // Closing in finally releases the invocation whether invoke or getInt succeeded or
            // threw.
            in.close();
        }
    }

    /**
     * Each setter uses the same guard: it stores the value only while invoked is false and
     * otherwise throws IllegalStateException.
     */
    public void setUserId(final int inUserId) {
        if (!invoked) {
            this.inUserId = inUserId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setIsBasic(final int inIsBasic) {
        if (!invoked) {
            this.inIsBasic = inIsBasic;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setIsBlocked(final int inIsBlocked) {
        if (!invoked) {
            this.inIsBlocked = inIsBlocked;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setAccountName(final String inAccountName) {
        if (!invoked) {
            this.inAccountName = inAccountName;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setBalance(final double inBalance) {
        if (!invoked) {
            this.inBalance = inBalance;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setCredit(final double inCredit) {
        if (!invoked) {
            this.inCredit = inCredit;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setDiscountPeriodId(final int inDiscountPeriodId) {
        if (!invoked) {
            this.inDiscountPeriodId = inDiscountPeriodId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setDealerAccountId(final int inDealerAccountId) {
        if (!invoked) {
            this.inDealerAccountId = inDealerAccountId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setComissionCoefficient(final double inComissionCoefficient) {
        if (!invoked) {
            this.inComissionCoefficient = inComissionCoefficient;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setDefaultComissionValue(final double inDefaultComissionValue) {
        if (!invoked) {
            this.inDefaultComissionValue = inDefaultComissionValue;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setIsDealer(final int inIsDealer) {
        if (!invoked) {
            this.inIsDealer = inIsDealer;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setVatRate(final double inVatRate) {
        if (!invoked) {
            this.inVatRate = inVatRate;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setSaleTaxRate(final double inSaleTaxRate) {
        if (!invoked) {
            this.inSaleTaxRate = inSaleTaxRate;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setIntStatus(final int inIntStatus) {
        if (!invoked) {
            this.inIntStatus = inIntStatus;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     * Throws until call() has been entered; afterwards returns outAccountId, which is 0 when the
     * call failed before reading the reply.
     */
    public int getAccountId() {
        if (invoked) {
            return this.outAccountId;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
}
