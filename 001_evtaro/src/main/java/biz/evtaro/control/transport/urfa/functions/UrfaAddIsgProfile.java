/*
 * Sends one remote call that creates a profile and returns one int result. The call carries a
 * name, login and password types, blocked and unblocked codes, a lease flag, a static password, a
 * CoA flag, a session time and a switch type. Callers set the inputs, run call() once, then read
 * getResult(). The invoked flag makes most setters throw after call() starts and the getter throw
 * before it; setSwitchType has no such check.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaAddIsgProfile {
    private UrfaManager manager;
    private boolean invoked = false;
    private String inName;
    private int inLoginType;
    private int inPasswordType;
    private int inBlockedAccountCode;
    private int inUnblockedAccountCode;
    private int inLeaseAddress;
    private String inStaticPassword;
    private int inSendCoa;
    private int inSessionTime;
    private int outResult;
    /**
     * Declared after outResult but written last in call(), so declaration order does not follow
     * wire order.
     */
    private int inSwitchType;

    public UrfaAddIsgProfile(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        // Set before the invocation opens, so even a failed call blocks the guarded setters.
        invoked = true;
        UrfaInvocation pp = manager.startInvocation(5122);
        try {
            // This order is the wire layout: lease address is written before the static password
            // and session time, although the setters appear in a different order.
            pp.putString(inName);
            pp.putInt(inLoginType);
            pp.putInt(inPasswordType);
            pp.putInt(inBlockedAccountCode);
            pp.putInt(inUnblockedAccountCode);
            pp.putInt(inLeaseAddress);
            pp.putString(inStaticPassword);
            pp.putInt(inSendCoa);
            pp.putInt(inSessionTime);
            // Switch type is the final field written, just before invoke().
            pp.putInt(inSwitchType);
            pp.invoke();
            // The result is read after invoke(), and the finally block closes the invocation
            // either way.
            outResult = pp.getInt();
        } finally {
            pp.close();
        }

    }

    public void setName(String value) {
        // Each guarded setter stores its value only before call() and throws IllegalStateException
        // afterwards.
        if (!invoked) {
            inName = value;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setLoginType(int value) {
        if (!invoked) {
            inLoginType = value;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setPasswordType(int value) {
        if (!invoked) {
            inPasswordType = value;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setBlockedAccountCode(int value) {
        if (!invoked) {
            inBlockedAccountCode = value;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setUnblockedAccountCode(int value) {
        if (!invoked) {
            inUnblockedAccountCode = value;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setSessionTime(int value) {
        if (!invoked) {
            inSessionTime = value;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setLeaseAddress(int value) {
        if (!invoked) {
            inLeaseAddress = value;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setStaticPassword(String value) {
        if (!invoked) {
            inStaticPassword = value;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setSendCoa(int value) {
        if (!invoked) {
            inSendCoa = value;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public int getResult() {
        // Throws until call() has been entered, then returns the int read from the reply.
        if (invoked) {
            return outResult;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * Has no invoked check, so a value set after call() is sent only if call() runs again.
     */
    public void setSwitchType(int switchType) {
        this.inSwitchType = switchType;
    }
}
