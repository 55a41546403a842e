/*
 * Adds promised payment settings for a group through one request made by UrfaManager, then keeps
 * the single int the reply returns. The caller sets any of the inputs, runs call() once and reads
 * getResult(). The invoked flag shared by every method makes setters throw after call() has
 * started and the getter throw before it. call() writes nine ints and three doubles in a fixed
 * interleaved order, runs the request, reads one int and closes the invocation.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Adds promised payment settings
 *
 * Parameters:
 *  groupId - identifier of the group
 *  priopity - priority
 *  isEnabled - whether the settings are enabled
 *  maxValue - max limit
 *  maxDuration - max loan interval
 *  intervalDuration - interval duration
 *  minBalance - minimum account balance
 *  useMinBalance - whether minBalance is used
 *  freeBalance - free balance
 *  useFreeBalance - whether freeBalance is used
 *  serviceId - linked service id
 *  flags - flags
 */
public class UrfaAddPromisedPaymentSettings {

    /**
     * Opens the invocation that call() uses for the whole request.
     */
    private UrfaManager manager;
    /**
     * Set before the request is opened, so a failed call() still blocks the setters and
     * getResult() then gives 0.
     */
    private boolean invoked = false;
    private int inGroupId;
    /**
     * The name is kept as it stands in the setter and the put.
     */
    private int inPriopity;
    /**
     * The flags go out as plain ints, not booleans, so whatever int the caller sets is sent
     * unchanged.
     */
    private int inIsEnabled;
    /**
     * Money-like limits and balances are the three doubles; every other input is an int, and each
     * type picks its put method.
     */
    private double inMaxValue;
    private int inMaxDuration;
    private int inIntervalDuration;
    private double inMinBalance;
    private int inUseMinBalance;
    private double inFreeBalance;
    private int inUseFreeBalance;
    private int inServiceId;
    private int inFlags;
    /**
     * The int from the reply; its meaning is not read or checked here, it is only passed back by
     * getResult().
     */
    private int outResult;

    public UrfaAddPromisedPaymentSettings(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        /* set method was invoked */
        invoked = true;
        /* starting invocation */
        UrfaInvocation invocation = manager.startInvocation(86069);
        // The invocation exists before the try, so close() runs on every path once it has been
        // opened.
        try {
            // Wire order for function 86069: group, priority, enabled, max value, max duration,
            // interval duration, min balance, use-min-balance, free balance, use-free-balance,
            // service, flags; moving a put shifts the values the server reads.
            invocation.putInt(inGroupId);
            invocation.putInt(inPriopity);
            invocation.putInt(inIsEnabled);
            // Each double sits right after the int that comes before it on the wire, so a field's
            // position and its put method change together.
            invocation.putDouble(inMaxValue);
            invocation.putInt(inMaxDuration);
            invocation.putInt(inIntervalDuration);
            // The balance value and its use flag travel as a pair, double first, then int, for
            // both the min and the free balance.
            invocation.putDouble(inMinBalance);
            invocation.putInt(inUseMinBalance);
            invocation.putDouble(inFreeBalance);
            invocation.putInt(inUseFreeBalance);
            invocation.putInt(inServiceId);
            invocation.putInt(inFlags);
            // The reply is read only after invoke() returns.
            invocation.invoke();
            /* extracting results */
            outResult = invocation.getInt();
        } finally {
            // Releases the invocation even when invoke() or getInt() throws.
            invocation.close();
        }
    }

    public void setGroupId(int inGroupId) {
        // Setters only store values for call(); none is checked here, and any setter called after
        // call() has started throws IllegalStateException.
        if (!invoked) {
            this.inGroupId = inGroupId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setPriopity(int inPriopity) {
        if (!invoked) {
            this.inPriopity = inPriopity;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setIsEnabled(int inIsEnabled) {
        if (!invoked) {
            this.inIsEnabled = inIsEnabled;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setMaxValue(double inMaxValue) {
        if (!invoked) {
            this.inMaxValue = inMaxValue;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setMaxDuration(int inMaxDuration) {
        if (!invoked) {
            this.inMaxDuration = inMaxDuration;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setIntervalDuration(int inIntervalDuration) {
        if (!invoked) {
            this.inIntervalDuration = inIntervalDuration;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setMinBalance(double inMinBalance) {
        if (!invoked) {
            this.inMinBalance = inMinBalance;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setUseMinBalance(int inUseMinBalance) {
        if (!invoked) {
            this.inUseMinBalance = inUseMinBalance;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setFreeBalance(double inFreeBalance) {
        if (!invoked) {
            this.inFreeBalance = inFreeBalance;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setUseFreeBalance(int inUseFreeBalance) {
        if (!invoked) {
            this.inUseFreeBalance = inUseFreeBalance;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setServiceId(int inServiceId) {
        if (!invoked) {
            this.inServiceId = inServiceId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setFlags(int inFlags) {
        if (!invoked) {
            this.inFlags = inFlags;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public int getResult() {
        // Throws before call(); after a failed call() returns 0.
        if (invoked) {
            return this.outResult;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
}
