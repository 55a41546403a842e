/*
 * Sends a rule request under function code 20513, made of flags, a 64-bit events value, router,
 * tariff, group and user ids, then the rule text and a comment, and reads one int back into
 * outRuleId. It implements UrfaFwruleNewInt, so callers can fill and run it through that
 * interface. The setters accept values only until call() begins, and getRuleId answers only after
 * call() has been entered.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaAddFwruleNew implements UrfaFwruleNewInt {
    private UrfaManager manager;
    private boolean invoked = false;
    private int inFlags;
    /**
     * Held as a long and sent with putLong, so it is the only 64-bit value in this request; every
     * other numeric input goes out as an int.
     */
    private long inEvents;
    private int inRouterId;
    private int inTariffId;
    private int inGroupId;
    private int inUserId;
    private String inRule;
    private String inComment;
    /* Generated rule ID. */
    private int outRuleId;

    public UrfaAddFwruleNew(UrfaManager manager) {
        this.manager = manager;
    }

    @Override
    public void call() throws UrfaException {
        // Set before startInvocation, so a call that fails still locks the setters and unlocks
        // getRuleId.
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(20513);
        try {
            /* 0. Fill request. */
            invocation.putInt(inFlags);
            invocation.putLong(inEvents);
            invocation.putInt(inRouterId);
            invocation.putInt(inTariffId);
            invocation.putInt(inGroupId);
            invocation.putInt(inUserId);
            invocation.putString(inRule);
            invocation.putString(inComment);

            /* 1. Execute. */
            invocation.invoke();

            /* 2. Read reply. */
            outRuleId = invocation.getInt();

        } finally {
            // Closes the invocation whether the request succeeds or throws.
            invocation.close();
        }
    }

    /**
     * Each setter stores its value only while invoked is false and otherwise throws
     * IllegalStateException.
     */
    @Override
    public void setFlags(int inFlags) {
        if (!invoked) {
            this.inFlags = inFlags;
        } else throw new IllegalStateException("Already invoked");
    }

    @Override
    public void setEvents(long inEvents) {
        if (!invoked) {
            this.inEvents = inEvents;
        } else throw new IllegalStateException("Already invoked");
    }

    @Override
    public void setRouterId(int inRouterId) {
        if (!invoked) {
            this.inRouterId = inRouterId;
        } else throw new IllegalStateException("Already invoked");
    }

    @Override
    public void setTariffId(int inTariffId) {
        if (!invoked) {
            this.inTariffId = inTariffId;
        } else throw new IllegalStateException("Already invoked");
    }

    @Override
    public void setGroupId(int inGroupId) {
        if (!invoked) {
            this.inGroupId = inGroupId;
        } else throw new IllegalStateException("Already invoked");
    }

    @Override
    public void setUserId(int inUserId) {
        if (!invoked) {
            this.inUserId = inUserId;
        } else throw new IllegalStateException("Already invoked");
    }

    @Override
    public void setRule(String inRule) {
        if (!invoked) {
            this.inRule = inRule;
        } else throw new IllegalStateException("Already invoked");
    }

    @Override
    public void setComment(String inComment) {
        if (!invoked) {
            this.inComment = inComment;
        } else throw new IllegalStateException("Already invoked");
    }

    /**
     * Returns the int read from the reply once call() has been entered, and throws
     * IllegalStateException before that.
     */
    @Override
    public int getRuleId() {
        if (invoked) {
            return outRuleId;
        } else throw new IllegalStateException("Didn't invoke");
    }
}
