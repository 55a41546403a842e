/*
 * Wraps one irdeto_pair_chipset server call in a single-use object. The setters fill the two
 * strings, and call() writes them to the invocation in that order, runs it and reads one string
 * back, which the getter then returns. A shared invoked flag enforces this order: the setters
 * throw once it is set, and the getter throws until it is.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaFunctions;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Sends a card number and the set-top box number to pair it with and returns the server's answer
 * string.
 */
public class UrfaIrdetoPairChipset {

    private UrfaManager manager;
    private boolean invoked = false;
    private String inIrdetoAccessCardNumber;
    private String inIrdetoSTBNumber;
    private String outAnswer;

    public UrfaIrdetoPairChipset(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        // This is set before the invocation starts, so a call that throws still locks the setters,
        // and getOutAnswer then returns null instead of throwing.
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(UrfaFunctions.irdeto_pair_chipset);
        try {
            invocation.putString(inIrdetoAccessCardNumber);
            invocation.putString(inIrdetoSTBNumber);
            invocation.invoke();
            outAnswer = invocation.getString();
        } finally {
            // This runs on every path, so a failed invoke or read does not leave the invocation
            // open.
            invocation.close();
        }
    }

    public void setInIrdetoAccessCurdNumber(String value) {
        if (invoked) throw new IllegalStateException("Already invoked");
        inIrdetoAccessCardNumber = value;
    }

    public void setInIrdetoSTBNumber(String value) {
        if (invoked) throw new IllegalStateException("Already invoked");
        inIrdetoSTBNumber = value;
    }

    public String getOutAnswer() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outAnswer;
    }
}
