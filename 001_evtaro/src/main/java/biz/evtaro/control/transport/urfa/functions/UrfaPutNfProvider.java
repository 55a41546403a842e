/*
 * Single-use wrapper around put_nf_provider. The setters record the provider fields, and call()
 * writes them as int, int, string, string and IP address. It then invokes and stores the single
 * returned string for getErrorMessage. The invoked flag makes the setters throw after call() and
 * the getter throw before it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaFunctions;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

import java.net.InetAddress;

/**
 * Adds (id 0) or changes a netflow provider (put_nf_provider). The fields go out in the order
 * UrfaGetNfProvidersList reads them; the reply is an error message, empty on success.
 */
public class UrfaPutNfProvider {
    private UrfaManager manager;
    private boolean invoked = false;
    private int inId;
    private int inCollectorId;
    private String inName;
    private String inComments;
    private InetAddress inAddress;
    private String outErrorMessage;

    public UrfaPutNfProvider(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        // This is set before the invocation opens, so a call that throws still locks the setters,
        // and getErrorMessage then returns null rather than an empty string.
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(UrfaFunctions.put_nf_provider);
        try {
            // An int that was never set goes out as 0, so leaving setId uncalled sends id 0 and
            // makes this an add rather than a change.
            invocation.putInt(inId);
            invocation.putInt(inCollectorId);
            invocation.putString(inName);
            invocation.putString(inComments);
            invocation.putIpAddress(inAddress);
            invocation.invoke();
            // Only one string is read, so nothing in the reply tells which id a newly added
            // provider received.
            outErrorMessage = invocation.getString();
        } finally {
            invocation.close();
        }
    }

    public void setId(int inId) {
        if (!invoked)
            this.inId = inId;
        else
            throw new IllegalStateException("Already invoked");
    }

    public void setCollectorId(int inCollectorId) {
        if (!invoked)
            this.inCollectorId = inCollectorId;
        else
            throw new IllegalStateException("Already invoked");
    }

    public void setName(String inName) {
        if (!invoked)
            this.inName = inName;
        else
            throw new IllegalStateException("Already invoked");
    }

    public void setComments(String inComments) {
        if (!invoked)
            this.inComments = inComments;
        else
            throw new IllegalStateException("Already invoked");
    }

    public void setAddress(InetAddress inAddress) {
        if (!invoked)
            this.inAddress = inAddress;
        else
            throw new IllegalStateException("Already invoked");
    }

    public String getErrorMessage() {
        if (invoked)
            return outErrorMessage;
        else
            throw new IllegalStateException("Didn't invoke");
    }
}
