/*
 * Reads a user's extra settings as a list of typed entries whose layout depends on each type code.
 * Only the type codes are kept per entry. A type 1 entry adds two ints, kept as switch id and
 * port. A type 3 entry adds an int and a string, kept as cur id and name. Any other type adds
 * nothing. The caller sets the user id, runs call once, then reads the getters.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Class for Urfa function No 36897.
 */
public class UrfaGetUserOthersets {

    private UrfaManager manager;
    private boolean invoked = false;
    //input
    private int inUserId;
    //output
    private int outCount;
    private int[] outType1;
    private int outSwitchId;
    private int outPort;
    private int outCurId;
    private String outName;

    public UrfaGetUserOthersets(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        // Raised before the request, so a failed call still locks setUserId and leaves the getters
        // returning 0 or null.
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(36897);
        try {
            invocation.putInt(inUserId);
            invocation.invoke();
            // The count comes first and sizes the type array. A count of 0 leaves it empty and all
            // four single fields at 0 or null.
            outCount = invocation.getInt();
            outType1 = new int[outCount];
            for (int i = 0; i < outCount; i++) {
                outType1[i] = invocation.getInt();
                // A type 1 entry is followed by two ints. Reading them here keeps the position
                // right for the next type code.
                if (outType1[i] == 1) {
                    outSwitchId = invocation.getInt();
                    outPort = invocation.getInt();
                }
                // These are separate ifs, but one code can't be both 1 and 3, so at most one
                // branch runs per entry. Each match overwrites the fields, so with types [1, 1]
                // the getters report the second entry's switch id and port.
                if (outType1[i] == 3) {
                    outCurId = invocation.getInt();
                    outName = invocation.getString();
                }
            }
        } finally {
            // Closes the invocation whether the loop finishes or a read throws.
            invocation.close();
        }
    }

    public void setUserId(int inUserId) {
        if (!invoked) {
            this.inUserId = inUserId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public int getCount() {
        if (invoked) {
            return outCount;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[] getType1() {
        if (invoked) {
            return outType1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int getSwitchId() {
        if (invoked) {
            return outSwitchId;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int getPort() {
        if (invoked) {
            return outPort;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int getCurId() {
        if (invoked) {
            return outCurId;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String getName() {
        if (invoked) {
            return outName;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
}
