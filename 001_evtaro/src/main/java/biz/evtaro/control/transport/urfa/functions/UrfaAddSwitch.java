/*
 * Sends one remote call that registers a switch and keeps the integer id from the reply. The
 * switch is described by name, location, type, port count, remote id, network address, login and
 * password. Fields are set first, then call() encodes them in its put order and sends them.
 * getId() becomes readable once call() has started, and from then on every setter throws
 * IllegalStateException.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

import java.net.InetAddress;

/**
 * Adds switch.
 * 
 * <h3>Output</h3>
 * 
 * <pre>
 * //      output: switchID ;
 * </pre>
 * 
 * <h3>Input</h3>
 * 
 * <pre>
 * //      input: switchName ;
 * //      input: Location ;
 * //      input: type ;
 * //      input: ports ;
 * //      input: remoteID ;
 * //      input: address ;
 * //      input: login ;
 * //      input: password ;
 * </pre>
 */
public class UrfaAddSwitch {
    private UrfaManager manager;

    /**
     * Flipped at the start of call(), before the invocation opens, so a failed call still locks
     * the setters and enables getId().
     */
    private boolean invoked = false;

    private String inName;
    private String inLocation;
    private int inType;
    /**
     * Sent as a plain int immediately after the type.
     */
    private int inPortsCount;
    private String inRemoteId;
    /**
     * Encoded with putIpAddress rather than as a string, between the remote id and the login.
     */
    private InetAddress inAddress;
    private String inLogin;
    private String inPassword;

    private int outId;

    public UrfaAddSwitch(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;

        // 4433 selects the remote function, and the finally block closes the invocation on success
        // and failure alike.
        UrfaInvocation invocation = manager.startInvocation(4433);

        try {
            // The put sequence is the request layout: three strings and two ints lead, then the
            // address, then the two credential strings.
            invocation.putString(inName);
            invocation.putString(inLocation);
            invocation.putInt(inType);
            invocation.putInt(inPortsCount);
            invocation.putString(inRemoteId);
            invocation.putIpAddress(inAddress);
            invocation.putString(inLogin);
            invocation.putString(inPassword);

            invocation.invoke();
            // Read only after invoke() returns; if an exception comes earlier, outId keeps 0.
            outId = invocation.getInt();

        } finally {
            invocation.close();
        }
    }

    public void setName(String inName) {
        if (!invoked) {
            this.inName = inName;
        } else throw new IllegalStateException("Already invoked");
    }

    public void setLocation(String inLocation) {
        if (!invoked) {
            this.inLocation = inLocation;
        } else throw new IllegalStateException("Already invoked");
    }

    public void setRemoteId(String inRemoteId) {
        if (!invoked) {
            this.inRemoteId = inRemoteId;
        } else throw new IllegalStateException("Already invoked");
    }

    public void setPortsCount(int inPortsCount) {
        if (!invoked) {
            this.inPortsCount = inPortsCount;
        } else throw new IllegalStateException("Already invoked");
    }

    public void setType(int inType) {
        if (!invoked) {
            this.inType = inType;
        } else throw new IllegalStateException("Already invoked");
    }

    public void setAddress(InetAddress inAddress) {
        if (!invoked) {
            this.inAddress = inAddress;
        } else throw new IllegalStateException("Already invoked");
    }

    public void setLogin(String inLogin) {
        if (!invoked) {
            this.inLogin = inLogin;
        } else throw new IllegalStateException("Already invoked");
    }

    public void setPassword(String inPassword) {
        if (!invoked) {
            this.inPassword = inPassword;
        } else throw new IllegalStateException("Already invoked");
    }

    /**
     * Before call() this throws IllegalStateException instead of exposing the default 0.
     */
    public int getId() {
        if (invoked) {
            return outId;
        } else throw new IllegalStateException("Didn't invoke");
    }
}
