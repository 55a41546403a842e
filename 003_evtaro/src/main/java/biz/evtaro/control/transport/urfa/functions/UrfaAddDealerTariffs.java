/*
 * Sends an integer id plus a counted list of integer ids through one UrfaManager invocation and
 * reads back one integer result. Setters work only before call(); call() sets invoked, writes the
 * id, the count and that many array entries, invokes, reads the result and closes the invocation
 * in finally.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaAddDealerTariffs {

    private UrfaManager manager;
    private boolean invoked = false;
    private int inDealerId;
    /**
     * Unlike the count fields of the other functions, this one is not derived from the array: it
     * alone sets how many entries are sent.
     */
    private int inTpIdCount;
    private int[] inTariffIdArray1;
    private int outResult;

    public UrfaAddDealerTariffs(final UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        this.invoked = true;
        UrfaInvocation in = this.manager.startInvocation(73749);
        try {
            in.putInt(this.inDealerId);
            in.putInt(this.inTpIdCount);
            // The array must hold at least inTpIdCount entries: count 3 with a two-element array
            // throws ArrayIndexOutOfBoundsException after the count is written, while count 0
            // sends no entries and never touches the array, so it may then be null.
            for (int i = 0; i < this.inTpIdCount; i++) {
                in.putInt(this.inTariffIdArray1[i]);
            }
            in.invoke();
            this.outResult = in.getInt();
        } finally {
            in.close();
        }
    }

    public void setDealerId(final int inDealerId) {
        if (!invoked) {
            this.inDealerId = inDealerId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setTpIdCount(final int inTpIdCount) {
        if (!invoked) {
            this.inTpIdCount = inTpIdCount;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setTariffIdArray1(final int[] inTariffIdArray1) {
        if (!invoked) {
            this.inTariffIdArray1 = inTariffIdArray1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     * Throws IllegalStateException until call() has been entered; returns 0 if the call failed
     * before reading the reply.
     */
    public int getResult() {
        if (invoked) {
            return this.outResult;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
}
