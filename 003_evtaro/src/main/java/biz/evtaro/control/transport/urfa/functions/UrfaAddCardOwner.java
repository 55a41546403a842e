/*
 * Sends two integers, a pool id and an owned id, through one UrfaManager invocation and reads
 * nothing from the reply. Setters store inputs until call() begins; call() sets invoked first,
 * writes pool id then owned id, invokes and always closes the invocation, after which any setter
 * throws IllegalStateException.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Функция связки пулла карточек с абонентом. UTM
 *
 */
public class UrfaAddCardOwner {

    private UrfaManager manager;
    private boolean invoked = false;
    private int inPoolId;
    /**
     * Both ids default to 0 and are sent as 0 when unset.
     */
    private int inOwnedId;

    public UrfaAddCardOwner(final UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        this.invoked = true;
        UrfaInvocation in = this.manager.startInvocation(17041);
        try {
            in.putInt(this.inPoolId);
            in.putInt(this.inOwnedId);
            in.invoke();
        } finally {
            in.close();
        }
    }

    public void setPoolId(final int inPoolId) {
        if (!invoked) {
            this.inPoolId = inPoolId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setOwnedId(final int inOwnedId) {
        if (!invoked) {
            this.inOwnedId = inOwnedId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
}
