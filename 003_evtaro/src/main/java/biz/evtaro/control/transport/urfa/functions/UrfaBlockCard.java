/*
 * Sends a card id as one remote call and reads back one int result. setCardId must come before
 * call(), and getResult can only be used after it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaBlockCard {
    private UrfaManager manager;

    /**
     * Flipped at the start of call(), so even a failed call locks setCardId and unlocks getResult.
     */
    private boolean invoked = false;

    // Int
    private int inCardId;

    // Int
    private int outResult;

    public UrfaBlockCard(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;

        final UrfaInvocation invocation = manager
                .startInvocation(16900);
        try {
            invocation.putInt(inCardId);

            invocation.invoke();

            // The result is read only after a normal return from invoke. Otherwise outResult stays
            // 0.
            outResult = invocation.getInt();
        } finally {
            	// Releases the invocation whether or not the call succeeded.
            	invocation.close();
        }
    }

    public void setCardId(int inCardId) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }

        this.inCardId = inCardId;
    }

    public int getResult() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }

        return outResult;
    }

}
