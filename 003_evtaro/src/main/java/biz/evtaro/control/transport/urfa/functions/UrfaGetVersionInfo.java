/*
 * Wraps one remote call that takes no arguments and reads back eight strings in a fixed order:
 * name, country, region, city, address, email, tel and web. With no input there are no setters,
 * and each getter throws IllegalStateException until call() has run. call() marks invoked before
 * starting the request, so after a failure the fields not yet read are null. The invocation is
 * closed in finally.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * call() does not check invoked, so calling it again on the same instance is allowed and
 * overwrites all eight fields.
 */
public class UrfaGetVersionInfo {
    private UrfaManager manager;
    private boolean invoked = false;
    private String outName;
    private String outCountry;
    private String outRegion;
    private String outCity;
    private String outAddress;
    private String outEmail;
    private String outTel;
    private String outWeb;

    public UrfaGetVersionInfo(UrfaManager manager) {
        super();
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        // URFA function code
        UrfaInvocation invocation = manager.startInvocation(20496);
        try {
            // No arguments are put, so invoke() follows startInvocation directly.
            invocation.invoke();
            // The strings are read in the reply's order; swapping two reads would silently swap
            // their values rather than fail.
            outName = invocation.getString();
            outCountry = invocation.getString();
            outRegion = invocation.getString();
            outCity = invocation.getString();
            outAddress = invocation.getString();
            outEmail = invocation.getString();
            outTel = invocation.getString();
            outWeb = invocation.getString();
        } finally {
            invocation.close();
        }
    }

    public String getName() {
        if (invoked) {
            return outName;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String getCountry() {
        if (invoked) {
            return outCountry;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String getRegion() {
        if (invoked) {
            return outRegion;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String getCity() {
        if (invoked) {
            return outCity;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String getAddress() {
        if (invoked) {
            return outAddress;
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

    public String getTel() {
        if (invoked) {
            return outTel;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String getWeb() {
        if (invoked) {
            return outWeb;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
}
