/*
 * Wraps one remote function call that takes five integer inputs and returns a list of service
 * records. The caller sets the inputs, calls call() once, and then reads the results. call() opens
 * an invocation on the shared UrfaManager, writes the inputs in a fixed order, then reads a count
 * followed by that many six-field records. The records are spread over six parallel arrays that
 * use the same index. The invoked flag splits the object's life in two: setters work only before
 * call() and getters only after it. The flag is never reset, so each object serves a single
 * request.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerGetTpsForUser {
    private UrfaManager manager = null;
    /**
     * Set at the very start of call(), before the request is even opened, so an object whose call
     * failed still refuses new inputs and its getters return null arrays and zero counts.
     */
    private boolean invoked = false;
    private int inUserId;
    private int inAccountId;
    private int inTariffId;
    private int inTplink;
    private int inCurr;
    private int outServiceSize1;
    private int[] outSid1;
    private String[] outServiceName1;
    private int[] outServiceType1;
    private String[] outComment1;
    private int[] outSlink1;
    private int[] outValue1;

    public UrfaDealerGetTpsForUser(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        // Parameters are positional, so the order of the putInt calls below is what tells the
        // server which value is which; swapping two of them sends the wrong ids without any error.
        UrfaInvocation transaction = manager.startInvocation(0x70000010);
        try {
            transaction.putInt(inUserId);
            transaction.putInt(inAccountId);
            transaction.putInt(inTariffId);
            transaction.putInt(inTplink);
            transaction.putInt(inCurr);
            // Sends the written inputs; every getInt/getString after this consumes the reply
            // strictly in sequence.
            transaction.invoke();
            // This count sizes all six arrays. Zero yields empty arrays, not null ones, and a
            // negative value makes the first allocation throw NegativeArraySizeException before
            // any record is read.
            outServiceSize1 = transaction.getInt();
            if (outServiceSize1 == 0) {}
            outSid1 = new int[outServiceSize1];
            outServiceName1 = new String[outServiceSize1];
            outServiceType1 = new int[outServiceSize1];
            outComment1 = new String[outServiceSize1];
            outSlink1 = new int[outServiceSize1];
            outValue1 = new int[outServiceSize1];
            // Each record is read as int, string, int, string, int, int. With a count of 2 the
            // loop consumes twelve values, and index 1 of every array holds the second service.
            // Moving one read shifts every later field; swapping the two string reads, for
            // example, would put comments into the name array.
            for (int index = 0; index < outServiceSize1; ++index) {
                outSid1[index] = transaction.getInt();
                outServiceName1[index] = transaction.getString();
                outServiceType1[index] = transaction.getInt();
                outComment1[index] = transaction.getString();
                outSlink1[index] = transaction.getInt();
                outValue1[index] = transaction.getInt();
            }
        } finally {
            // Runs on success and on any exception from invoke() or the reads, so the invocation
            // is released on every path.
            transaction.close();
        }
    }

    public void setUserId(int userId) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }
        this.inUserId = userId;
    }

    public void setAccountId(int accountId) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }
        this.inAccountId = accountId;
    }

    public void setTariffId(int tariffId) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }
        this.inTariffId = tariffId;
    }

    public void setTplink(int tplink) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }
        this.inTplink = tplink;
    }

    public void setCurr(int curr) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }
        this.inCurr = curr;
    }

    public int getServiceSize() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }
        return outServiceSize1;
    }

    /**
     * Returns the array held by this object itself, so a caller's changes are seen by later calls;
     * element i matches element i of the other five arrays.
     */
    public int[] getSid1() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }
        return outSid1;
    }

    public String[] getServiceName1() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }
        return outServiceName1;
    }

    public int[] getServiceType1() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }
        return outServiceType1;
    }

    public String[] getComment1() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }
        return outComment1;
    }

    public int[] getSlink1() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }
        return outSlink1;
    }

    public int[] getValue1() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }
        return outValue1;
    }

}
