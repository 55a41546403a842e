/*
 * Sends a payment transaction id and two comment strings as one remote call with no reply. The
 * inputs are locked once call() has started.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaCancelPaymentForAccount {
    private UrfaManager manager;

    /**
     * Set as the first step of call(), so the setters throw even if the call then fails.
     */
    private boolean invoked = false;

    // Int
    private int inPayTId;
    // Str
    private String inComForUser;
    // Str
    private String inComForAdmin;

    public UrfaCancelPaymentForAccount(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;

        final UrfaInvocation invocation = manager
                .startInvocation(12561);
        try {
            invocation.putInt(inPayTId);
            // The user comment goes before the admin comment. Swapping these two puts would
            // exchange the comments on the remote side with no error raised. Either string is null
            // if its setter was never called.
            invocation.putString(inComForUser);
            invocation.putString(inComForAdmin);

            invocation.invoke();
        } finally {
        	// Closes the invocation whether the puts and invoke succeed or throw.
        	invocation.close();
        }
    }

    public void setPayTId(int inPayTId) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }

        this.inPayTId = inPayTId;
    }

    public void setComForUser(String inComForUser) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }

        this.inComForUser = inComForUser;
    }

    public void setComForAdmin(String inComForAdmin) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }

        this.inComForAdmin = inComForAdmin;
    }

}
