/*
 * Retrieves a user's contact records through the shared UrfaManager, sending one integer input.
 * The reply is a count followed by that many nine-field records. call() spreads those records
 * across nine parallel arrays that share indexes, so record i is rebuilt from element i of each
 * array. The invoked flag enforces the order set, call once, then read. The flag is set at the
 * start of call(), so even a failed call locks the input, and each object serves one request.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerGetUserContacts {
    private UrfaManager manager = null;
    private boolean invoked = false;
    private int inUserId;
    private int outSize;
    private int[] outId1;
    private String[] outPerson1;
    private String[] outDescr1;
    private String[] outContact1;
    private String[] outEmail1;
    private int[] outEmailNotify1;
    private String[] outShortName1;
    private String[] outBirthday1;
    private int[] outIdExecMan1;

    public UrfaDealerGetUserContacts(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        // The finally block below closes this invocation whether the request succeeds or throws.
        UrfaInvocation transaction = manager.startInvocation(0x70000009);
        try {
            transaction.putInt(inUserId);
            transaction.invoke();
            // outSize fixes the length of all nine arrays. Zero yields empty, non-null arrays, and
            // a negative value makes allocation throw NegativeArraySizeException before anything
            // else is read.
            outSize = transaction.getInt();
            if (outSize == 0) {}
            outId1 = new int[outSize];
            outPerson1 = new String[outSize];
            outDescr1 = new String[outSize];
            outContact1 = new String[outSize];
            outEmail1 = new String[outSize];
            outEmailNotify1 = new int[outSize];
            outShortName1 = new String[outSize];
            outBirthday1 = new String[outSize];
            outIdExecMan1 = new int[outSize];
            // Reads are positional and must follow the reply's field order: one int, four strings,
            // an int, two strings, then an int. With two records the loop consumes 18 values.
            // Reordering any pair of string reads, such as person and descr, silently swaps those
            // fields for every contact.
            for (int index = 0; index < outSize; ++index) {
                outId1[index] = transaction.getInt();
                outPerson1[index] = transaction.getString();
                outDescr1[index] = transaction.getString();
                outContact1[index] = transaction.getString();
                outEmail1[index] = transaction.getString();
                outEmailNotify1[index] = transaction.getInt();
                outShortName1[index] = transaction.getString();
                outBirthday1[index] = transaction.getString();
                outIdExecMan1[index] = transaction.getInt();
            }

        } finally {
            // Closes the invocation whether the loop finished or a read threw, leaving unread
            // elements at null or zero.
            transaction.close();
        }
    }

    public void setUserId(int userId) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }
        this.inUserId = userId;
    }

    public int getSize() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }
        return outSize;
    }

    /**
     * Returns the internal array rather than a copy, and index i lines up with the same index in
     * the other eight getters.
     */
    public int[] getId1() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }
        return outId1;
    }

    public String[] getPerson1() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }
        return outPerson1;
    }

    public String[] getDescr1() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }
        return outDescr1;
    }

    public String[] getContact1() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }
        return outContact1;
    }

    public String[] getEmail1() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }
        return outEmail1;
    }

    public int[] getEmailNotify1() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }
        return outEmailNotify1;
    }

    public String[] getShortName1() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }
        return outShortName1;
    }

    public String[] getBirthday1() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }
        return outBirthday1;
    }

    public int[] getIdExecMan1() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }
        return outIdExecMan1;
    }

}
