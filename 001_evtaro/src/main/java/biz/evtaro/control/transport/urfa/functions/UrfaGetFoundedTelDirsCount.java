/*
 * Asks the server how many entries match a set of search conditions, excluding listed ids, and
 * keeps only that count. The caller sets the status, the condition count with three parallel
 * arrays (field, criteria, value), and the skip-id count with its array, then runs call(). Every
 * setter throws after call() starts, and getCount throws before it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetFoundedTelDirsCount {
    private UrfaManager manager;
    private boolean invoked = false;

    private int     inStatus;
    /**
     * Drives the condition loop in call(). The field, criteria and value arrays each need at least
     * this many elements, or call() throws ArrayIndexOutOfBoundsException, or NullPointerException
     * if an array was never set.
     */
    private int     inParamsCnt;
    private int     inField1[];
    private int     inCriteria1[];
    private String  inValue1[];
    private int[]   inSkipIds;
    /**
     * Sent instead of inSkipIds.length and used as the loop bound, so it must not exceed that
     * array's length.
     */
    private int     inSkipIdsCnt;

    private int     outCount;

    public UrfaGetFoundedTelDirsCount(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation inv = manager.startInvocation(66335);
        try {
            inv.putInt(inStatus);
            inv.putInt(inParamsCnt);
            // Each condition goes out as an int field, an int criteria and a string value; with 2
            // conditions, six values follow the count.
            for (int i = 0; i < inParamsCnt; i++) {
                inv.putInt(inField1[i]);
                inv.putInt(inCriteria1[i]);
                inv.putString(inValue1[i]);
            }
            // The skip list is written after all conditions and before invoke(). A count of 0
            // sends only the zero and leaves inSkipIds unread.
            inv.putInt(inSkipIdsCnt);
            for (int i = 0; i < inSkipIdsCnt; i++) {
                inv.putInt(inSkipIds[i]);
            }
            inv.invoke();
            outCount = inv.getInt();
        } finally {
            inv.close();
        }
    }

    public void setStatus(int inStatus) {
        if (!invoked) {
            this.inStatus = inStatus;

        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setParamsCnt(int inParamsCnt) {
        if (!invoked) {
            this.inParamsCnt = inParamsCnt;

        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setField1(int[] inField1) {
        if (!invoked) {
            this.inField1 = inField1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setCriteria1(int[] inCriteria1) {
        if (!invoked) {
            this.inCriteria1 = inCriteria1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setValue1(String[] inValue1) {
        if (!invoked) {
            this.inValue1 = inValue1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public int getCount() {
        if (invoked) {
            return outCount;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public void setSkipIds(int[] skipIds) {
        if (!invoked) {
            this.inSkipIds = skipIds;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setSkipIdsCnt(int skipIdsCnt) {
        if (!invoked) {
            this.inSkipIdsCnt = skipIdsCnt;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
}
