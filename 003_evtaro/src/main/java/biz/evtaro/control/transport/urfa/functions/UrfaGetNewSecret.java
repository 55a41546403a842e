package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Client for function 96, which asks the server for a random secret of the requested length.
 */
public class UrfaGetNewSecret {

    /**
     * Creates new UrfaGetNewSecret object. getNewSecret function:
     * get new random secret.
     *
     * @param manager instance of the UrfaManager
     *
     */
    public UrfaGetNewSecret(UrfaManager manager) {
        this.manager = manager;
    }

    /**
     * Execute the Invocation
     *
     * @throws UrfaException in the case that Invocation fails
     */
    public void call() throws UrfaException {
        // Set before invoking, so a failed call still makes the getters usable, and they return
        // null.
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(96);
        try {
            // The size is sent as-is with no range check here. It is 8 unless the setter was
            // called.
            invocation.putInt(inSecretSize);
            invocation.invoke();
            // The reply is an error string followed by the secret, and both are read whatever the
            // error value is.
            outError = invocation.getString();
            outSecret = invocation.getString();
        } finally {
            invocation.close();
        }
    }

    /**
     * Sets secret_size for further using during <code>call()</code> (default value is 8)
     *
     * @param inSecretSize
     */
    public void setSecretSize(int inSecretSize) {
        if (!this.invoked) {
            this.inSecretSize = inSecretSize;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     * Returns error after <code>call()</code>
     *
     * @return error
     */
    public String getError() {
        if (this.invoked) {
            return outError;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * Returns secret after <code>call()</code>
     *
     * @return secret
     */
    public String getSecret() {
        if (this.invoked) {
            return outSecret;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    private UrfaManager manager;
    private boolean invoked = false;
    /**
     * The default is sent when setSecretSize is never called.
     */
    private int inSecretSize = 8;
    private String outError;
    private String outSecret;
}
