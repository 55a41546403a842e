/*
 * Single-use wrapper around the irdeto_synchronize call. The card number set beforehand is written
 * as one string, the call runs, and one string is read back for getOutAnswer. The invoked flag
 * allows setting only before call() and reading only after it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaFunctions;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Sends a card number to synchronize and returns the server's answer string.
 */
public class UrfaIrdetoSynchronize {

    private UrfaManager manager;
    private boolean invoked = false;
    private String inIrdetoAccessCardNumber;
    private String outAnswer;

    public UrfaIrdetoSynchronize(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        // This is flagged before the invocation opens, so a failed call still blocks further
        // setting, and getOutAnswer then yields null.
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(UrfaFunctions.irdeto_synchronize);
        try {
            invocation.putString(inIrdetoAccessCardNumber);
            invocation.invoke();
            outAnswer = invocation.getString();
        } finally {
            invocation.close();
        }
    }

    public void setInIrdetoAccessCurdNumber(String value) {
        if (invoked) throw new IllegalStateException("Already invoked");
        inIrdetoAccessCardNumber = value;
    }

    public String getOutAnswer() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outAnswer;
    }
}
