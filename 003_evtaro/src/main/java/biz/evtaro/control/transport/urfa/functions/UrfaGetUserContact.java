/*
 * Fetches one contact record for a contact id. The reply is six strings and one int, each kept in
 * its own field. The caller sets the id with setCid, runs call once, then uses any getter. The
 * invoked flag, raised at the start of call, makes later setCid calls throw and lets the getters
 * return.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetUserContact {

    private UrfaManager manager;
    private boolean invoked = false;
    //input
    private int inCid;
    //output
    private String outDescr;
    private String outReason;
    private String outPerson;
    private String outShortName;
    private String outContact;
    private String outEmail;
    private int outIdExecMan;

    public UrfaGetUserContact(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        // Raised before the invocation starts, so even when call throws, the getters answer with
        // null or 0 for fields not yet read.
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(8257);
        try {
            invocation.putInt(inCid);
            invocation.invoke();
            // The reply is decoded in a fixed order: description, reason, person, short name,
            // contact, email, then the int. Moving a line shifts every later field onto the wrong
            // value.
            outDescr = invocation.getString();
            outReason = invocation.getString();
            outPerson = invocation.getString();
            outShortName = invocation.getString();
            outContact = invocation.getString();
            outEmail = invocation.getString();
            outIdExecMan = invocation.getInt();
        } finally {
            // Runs whether decoding finishes or a read throws, so the invocation is released on
            // both paths.
            invocation.close();
        }
    }

    /**
     * Once call has started, this throws instead of changing the id.
     */
    public void setCid(int inCid) {
        if (!invoked) {
            this.inCid = inCid;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public String getDescr() {
        if (invoked) {
            return outDescr;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String getReason() {
        if (invoked) {
            return outReason;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String getPerson() {
        if (invoked) {
            return outPerson;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String getShortName() {
        if (invoked) {
            return outShortName;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String getContact() {
        if (invoked) {
            return outContact;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String getEmail() {
        if (invoked) {
            return outEmail;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int getIdExecMan() {
        if (invoked) {
            return outIdExecMan;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
}
