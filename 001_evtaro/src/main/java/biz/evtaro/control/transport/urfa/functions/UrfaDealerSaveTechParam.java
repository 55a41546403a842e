/*
 * Wraps one remote call: the setters store six request values, and call() writes them in a fixed
 * order (three ints, a string, an int, a string) to an invocation obtained from the UrfaManager,
 * sends it and reads back a single int result. Setters are refused once call() has run, and
 * getResult() is refused until it has.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerSaveTechParam implements SaveTechParamIter {
    private UrfaManager manager;
    /**
     * Switches from false to true in call(); setters throw IllegalStateException when it is true
     * and getResult() throws when it is false.
     */
    private boolean invoked = false;

    private int inTypeId;
    private int inSlinkId;
    private int inId;
    private String inParam;
    private int inRegDate;
    private String inPasswd;

    private int outResult;

    public UrfaDealerSaveTechParam(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        // Set before the invocation starts, so even if call() throws, the setters stay locked and
        // getResult() returns the default 0.
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(0x70000074);
        try {
            // The write order must match what the receiver reads; swapping two puts would shift
            // every later value.
            invocation.putInt(inTypeId);
            invocation.putInt(inSlinkId);
            invocation.putInt(inId);
            invocation.putString(inParam);
            invocation.putInt(inRegDate);
            invocation.putString(inPasswd);

            invocation.invoke();

            outResult = invocation.getInt();
        }
        finally {
            // Runs whether invoke() or getInt() succeeds or throws, so the invocation is released
            // on both paths.
            invocation.close();
        }
    }

    public void setTypeId(int inTypeId) {
        if (!invoked) {
            this.inTypeId = inTypeId;
        }
        else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setSlinkId(int inSlinkId) {
        if (!invoked) {
            this.inSlinkId = inSlinkId;
        }
        else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setId(int inId) {
        if (!invoked) {
            this.inId = inId;
        }
        else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setParam(String inParam) {
        if (!invoked) {
            this.inParam = inParam;
        }
        else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setRegDate(int inRegDate) {
        if (!invoked) {
            this.inRegDate = inRegDate;
        }
        else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setPassword(String inPasswd) {
        if (!invoked) {
            this.inPasswd = inPasswd;
        }
        else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public int getResult() {
        if (invoked) {
            return outResult;
        }
        else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
}
