/*
 * Sends thirteen settings values in a fixed order as one remote call and reads back a single int
 * result. The values are eleven ints and two doubles. Callers fill the inputs through the setters,
 * run call(), and then read getResult(). The invoked flag splits the object's life into two
 * phases: setters work only before call(), and getResult only after.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaAddVoluntarySuspensionSettings {
    private UrfaManager manager;

    /**
     * Shared gate for both phases. It is set at the very start of call(), so a call that throws
     * still counts as invoked.
     */
    private boolean invoked = false;

    // Int
    private int inGroupId;
    // Int
    private int inPriopity;
    // Int
    private int inIsEnabled;
    // Int
    private int inMinDuration;
    // Int
    private int inMaxDuration;
    // Int
    private int inIntervalDuration;
    // Int
    private int inBlockType;
    // Int
    private int inSelfUnlock;
    // Double
    private double inMinBalance;
    // Int
    private int inUseMinBalance;
    // Double
    private double inFreeBalance;
    // Int
    private int inUseFreeBalance;
    // Int
    private int inServiceId;

    // Int
    private int outResult;

    public UrfaAddVoluntarySuspensionSettings(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;

        final UrfaInvocation invocation = manager
                .startInvocation(86033);
        try {
            // The write order has to match the order in which the remote function reads its
            // arguments. The two doubles sit ninth and eleventh, and moving any put shifts every
            // value after it.
            invocation.putInt(inGroupId);
            invocation.putInt(inPriopity);
            invocation.putInt(inIsEnabled);
            invocation.putInt(inMinDuration);
            invocation.putInt(inMaxDuration);
            invocation.putInt(inIntervalDuration);
            invocation.putInt(inBlockType);
            invocation.putInt(inSelfUnlock);
            // This is the first of the two doubles; putDouble is used here and for the free
            // balance, and putInt is used for all the others.
            invocation.putDouble(inMinBalance);
            invocation.putInt(inUseMinBalance);
            invocation.putDouble(inFreeBalance);
            invocation.putInt(inUseFreeBalance);
            invocation.putInt(inServiceId);

            invocation.invoke();

            // The reply is read only after invoke returns normally. If invoke throws, outResult
            // stays 0 but invoked is already true, so getResult returns 0 instead of throwing.
            outResult = invocation.getInt();
        } finally {
            	// The finally block releases the invocation on both success and failure, including
            	// when a put throws before invoke is reached.
            	invocation.close();
        }
    }

    public void setGroupId(int inGroupId) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }

        this.inGroupId = inGroupId;
    }

    /**
     * The name is used as spelled, matching the field it sets.
     */
    public void setPriopity(int inPriopity) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }

        this.inPriopity = inPriopity;
    }

    public void setIsEnabled(int inIsEnabled) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }

        this.inIsEnabled = inIsEnabled;
    }

    public void setMinDuration(int inMinDuration) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }

        this.inMinDuration = inMinDuration;
    }

    public void setMaxDuration(int inMaxDuration) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }

        this.inMaxDuration = inMaxDuration;
    }

    public void setIntervalDuration(int inIntervalDuration) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }

        this.inIntervalDuration = inIntervalDuration;
    }

    public void setBlockType(int inBlockType) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }

        this.inBlockType = inBlockType;
    }

    public void setSelfUnlock(int inSelfUnlock) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }

        this.inSelfUnlock = inSelfUnlock;
    }

    public void setMinBalance(double inMinBalance) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }

        this.inMinBalance = inMinBalance;
    }

    public void setUseMinBalance(int inUseMinBalance) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }

        this.inUseMinBalance = inUseMinBalance;
    }

    public void setFreeBalance(double inFreeBalance) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }

        this.inFreeBalance = inFreeBalance;
    }

    public void setUseFreeBalance(int inUseFreeBalance) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }

        this.inUseFreeBalance = inUseFreeBalance;
    }

    public void setServiceId(int inServiceId) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }

        this.inServiceId = inServiceId;
    }

    /**
     * Throws until call() has started. After that it returns whatever the reply supplied, or 0 if
     * nothing was read.
     */
    public int getResult() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }

        return outResult;
    }

}
