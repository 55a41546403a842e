/*
 * Adds an internal radius account through one request made by UrfaManager: call() sends the name,
 * the password and one int, runs the request and keeps the record id that comes back. The shared
 * invoked flag makes setters throw once call() has started and makes getId() throw until it has.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Adds internal radius account
 * name - account name
 * password - password
 * addNasAttrs -
 *
 * Then returns new record id
 */
public class UrfaAddRadiusAccount {

    private UrfaManager manager;
    /**
     * Raised before the request opens, so a failed call() still blocks setters and leaves getId()
     * at 0.
     */
    private boolean invoked = false;
    private String inName;
    /**
     * Held as a plain String until call() writes it; an unset name or password goes out as null.
     */
    private String inPassword;
    private int inAddNasAttrs;
    private int outId;

    public UrfaAddRadiusAccount(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        /* set method was invoked */
        invoked = true;
        /* starting invocation */
        UrfaInvocation invocation = manager.startInvocation(65874);
        try {
            // Put order for function 65874: name, password, then the int flag.
            invocation.putString(inName);
            invocation.putString(inPassword);
            invocation.putInt(inAddNasAttrs);
            invocation.invoke();
            /* extracting results */
            outId = invocation.getInt();
        } finally {
            // Closes the invocation on every path after it was opened, even if invoke() or
            // getInt() throws.
            invocation.close();
        }

    }

    public void setName(String inName) {
        // Each setter stores its value for call() and throws IllegalStateException once call() has
        // started.
        if (!invoked) {
            this.inName = inName;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setPassword(String inPassword) {
        if (!invoked) {
            this.inPassword = inPassword;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setAddNasAttrs(int inAddNasAttrs) {
        if (!invoked) {
            this.inAddNasAttrs = inAddNasAttrs;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public int getId() {
        // Throws before call(); returns 0 if call() failed before the reply was read.
        if (invoked) {
            return this.outId;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
}
