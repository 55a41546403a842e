/*
 * Sends one card's attributes as a single remote call and reads nothing back. The values are a
 * string, then a double, then five ints, in a fixed order. Callers set them through setters that
 * lock once call() has started.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaCardAdd {
    private UrfaManager manager;

    /**
     * Flipped at the start of call(). After that, every setter throws IllegalStateException.
     */
    private boolean invoked = false;

    // Str
    private String inSecret;
    // Double
    private double inBalance;
    // Int
    private int inCurrency;
    // Int
    private int inExpire;
    // Int
    private int inDays;
    // Int
    private int inIsUsed;
    // Int
    private int inTpId;

    public UrfaCardAdd(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;

        final UrfaInvocation invocation = manager
                .startInvocation(16898);
        try {
            // This call opens with a String rather than an int, so the order of the puts, and not
            // just their count, must match what the remote side expects.
            invocation.putString(inSecret);
            // The balance is the only double. Any input left unset is sent as 0 or 0.0, or as null
            // for the string.
            invocation.putDouble(inBalance);
            invocation.putInt(inCurrency);
            invocation.putInt(inExpire);
            invocation.putInt(inDays);
            invocation.putInt(inIsUsed);
            invocation.putInt(inTpId);

            invocation.invoke();
        } finally {
            	// The finally block closes the invocation even when a put or invoke throws partway
            	// through.
            	invocation.close();
        }
    }

    public void setSecret(String inSecret) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }

        this.inSecret = inSecret;
    }

    public void setBalance(double inBalance) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }

        this.inBalance = inBalance;
    }

    public void setCurrency(int inCurrency) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }

        this.inCurrency = inCurrency;
    }

    public void setExpire(int inExpire) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }

        this.inExpire = inExpire;
    }

    public void setDays(int inDays) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }

        this.inDays = inDays;
    }

    public void setIsUsed(int inIsUsed) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }

        this.inIsUsed = inIsUsed;
    }

    public void setTpId(int inTpId) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }

        this.inTpId = inTpId;
    }

}
