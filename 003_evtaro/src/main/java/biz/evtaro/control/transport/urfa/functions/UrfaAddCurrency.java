/*
 * Sends one currency record, made of an id, brief and full names, an int date, a rate and a
 * percent, through one UrfaManager invocation; nothing is read back and no getter exists. Setters
 * store inputs only while invoked is false; call() flips that flag before opening the invocation,
 * writes six values in a fixed order, invokes and closes in finally.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Функция добавления валюты
 *
 */
public class UrfaAddCurrency {

    private UrfaManager manager;
    private boolean invoked = false;
    /**
     * No field has a default, so unset ints and doubles go out as 0 and unset names are passed as
     * null.
     */
    private int inId;
    private String inCurrencyBriefName;
    private String inCurrencyFullName;
    private int inDate;
    /**
     * call() writes the rate before the percent, following this declaration order.
     */
    private double inRate;
    private double inPercent;

    public UrfaAddCurrency(final UrfaManager manager) {
        this.manager = manager;
    }

    /**
     * Failures propagate to the caller; because invoked is already set, a failed instance cannot
     * be reconfigured, so a retry needs a new instance.
     */
    public void call() throws UrfaException {
        this.invoked = true;
        UrfaInvocation in = this.manager.startInvocation(10513);
        try {
            in.putInt(this.inId);
            in.putString(this.inCurrencyBriefName);
            in.putString(this.inCurrencyFullName);
            in.putInt(this.inDate);
            in.putDouble(this.inRate);
            in.putDouble(this.inPercent);
            in.invoke();
        } finally {
            in.close();
        }
    }

    /**
     * Each setter stores only while invoked is false and otherwise throws IllegalStateException.
     */
    public void setId(final int inId) {
        if (!invoked) {
            this.inId = inId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setCurrencyBriefName(final String inCurrencyBriefName) {
        if (!invoked) {
            this.inCurrencyBriefName = inCurrencyBriefName;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setCurrencyFullName(final String inCurrencyFullName) {
        if (!invoked) {
            this.inCurrencyFullName = inCurrencyFullName;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setDate(final int inDate) {
        if (!invoked) {
            this.inDate = inDate;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setRate(final double inRate) {
        if (!invoked) {
            this.inRate = inRate;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setPercent(final double inPercent) {
        if (!invoked) {
            this.inPercent = inPercent;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
}
