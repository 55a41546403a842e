/*
 * Requests every contact of one user and unpacks the reply into nine parallel arrays, one per
 * attribute. All arrays are sized by the count the server sends first. The caller sets the user
 * id, runs call once, then reads getSize and the array getters. The same index across the arrays
 * describes one contact. The invoked flag, set when call begins, locks setUserId and unlocks the
 * getters.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Class for Urfa function No 8225.
 */
public class UrfaGetUserContacts {

    private UrfaManager manager;
    private boolean invoked = false;
    //input
    private int inUserId;
    //output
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

    public UrfaGetUserContacts(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        // Raised before any request is made, so a failed call still blocks setUserId, and the
        // getters then return null or partly filled arrays.
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(8225);
        try {
            invocation.putInt(inUserId);
            invocation.invoke();
            // The count is read first and sizes every array below. With 0, all nine arrays are
            // empty and the loop never runs. A negative value makes the first allocation throw,
            // and finally still closes the invocation.
            outSize = invocation.getInt();
            outId1 = new int[outSize];
            outPerson1 = new String[outSize];
            outDescr1 = new String[outSize];
            outContact1 = new String[outSize];
            outEmail1 = new String[outSize];
            outEmailNotify1 = new int[outSize];
            outShortName1 = new String[outSize];
            outBirthday1 = new String[outSize];
            outIdExecMan1 = new int[outSize];
            // Each contact takes nine values in a row: id, person, description, contact, email, an
            // int for outEmailNotify1, short name, birthday string, and an int for outIdExecMan1.
            // With a count of 2 the loop reads 18 values, and the second contact's id is the tenth
            // of them. Reordering these reads misassigns every later value.
            for (int i = 0; i < outSize; i++) {
                outId1[i] = invocation.getInt();
                outPerson1[i] = invocation.getString();
                outDescr1[i] = invocation.getString();
                outContact1[i] = invocation.getString();
                outEmail1[i] = invocation.getString();
                outEmailNotify1[i] = invocation.getInt();
                outShortName1[i] = invocation.getString();
                outBirthday1[i] = invocation.getString();
                outIdExecMan1[i] = invocation.getInt();
            }
        } finally {
            // Closing in finally also covers a failure partway through the loop, which leaves
            // later slots at null or 0.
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

    public int getSize() {
        if (invoked) {
            return outSize;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * Every array getter returns the stored array itself, so changes made by a caller are seen by
     * later getter calls.
     */
    public int[] getId1() {
        if (invoked) {
            return outId1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String[] getPerson1() {
        if (invoked) {
            return outPerson1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String[] getDescr1() {
        if (invoked) {
            return outDescr1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String[] getContact1() {
        if (invoked) {
            return outContact1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String[] getEmail1() {
        if (invoked) {
            return outEmail1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[] getEmailNotify1() {
        if (invoked) {
            return outEmailNotify1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String[] getShortName1() {
        if (invoked) {
            return outShortName1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String[] getBirthday1() {
        if (invoked) {
            return outBirthday1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[] getIdExecMan1() {
        if (invoked) {
            return outIdExecMan1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
}
