/*
 * Sends one contact record, made of four ints and six text fields, through one UrfaManager
 * invocation and reads nothing back. Inputs are set through guarded setters before call(); call()
 * marks the object invoked, writes the ten values in a fixed order, invokes and closes the
 * invocation in finally, and no getter exists.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Add contact to dealer
 *
 * @return returns nothing
 *
 */
public class UrfaAddDealerContact {

    private UrfaManager manager;
    private boolean invoked = false;
    /**
     * No field here has a default: unset ints go out as 0 and unset strings are passed to
     * putString as null.
     */
    private int inId;
    private int inUserId;
    private String inPerson;
    private String inDescr;
    private String inContact;
    private String inEmail;
    private int inEmailNotify;
    private String inShortName;
    /**
     * Written with putString, so its format is whatever text the caller supplies.
     */
    private String inBirthday;
    private int inIdExecMan;

    public UrfaAddDealerContact(final UrfaManager manager) {
        this.manager = manager;
    }

    /**
     * Setting invoked before startInvocation means even a failed call locks the setters, so a
     * retry needs a new instance.
     */
    public void call() throws UrfaException {
        this.invoked = true;
        UrfaInvocation in = this.manager.startInvocation(73746);
        try {
            in.putInt(this.inId);
            in.putInt(this.inUserId);
            in.putString(this.inPerson);
            in.putString(this.inDescr);
            in.putString(this.inContact);
            in.putString(this.inEmail);
            // The notify value is written between email and short name; the puts follow the field
            // declaration order exactly.
            in.putInt(this.inEmailNotify);
            in.putString(this.inShortName);
            in.putString(this.inBirthday);
            in.putInt(this.inIdExecMan);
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

    public void setUserId(final int inUserId) {
        if (!invoked) {
            this.inUserId = inUserId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setPerson(final String inPerson) {
        if (!invoked) {
            this.inPerson = inPerson;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setDescr(final String inDescr) {
        if (!invoked) {
            this.inDescr = inDescr;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setContact(final String inContact) {
        if (!invoked) {
            this.inContact = inContact;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setEmail(final String inEmail) {
        if (!invoked) {
            this.inEmail = inEmail;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setEmailNotify(final int inEmailNotify) {
        if (!invoked) {
            this.inEmailNotify = inEmailNotify;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setShortName(final String inShortName) {
        if (!invoked) {
            this.inShortName = inShortName;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setBirthday(final String inBirthday) {
        if (!invoked) {
            this.inBirthday = inBirthday;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setIdExecMan(final int inIdExecMan) {
        if (!invoked) {
            this.inIdExecMan = inIdExecMan;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

}
