/*
 * Sends an access card number in one invocation and keeps the one string the server returns.
 * Neither accessor checks the invoked flag, so reading the answer before call() yields null rather
 * than an exception.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaIrdetoOverwriteParentalPinCode {

    private UrfaManager manager;
    private boolean invoked = false;
    private String inIrdetoAccessCardNumber;
    private String outAnswer;

    public UrfaIrdetoOverwriteParentalPinCode(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(17691);
        try {
            invocation.putString(inIrdetoAccessCardNumber);
            invocation.invoke();
            // Set only after invoke completes; if invoke throws, the finally block still closes
            // the invocation and outAnswer is left unchanged.
            outAnswer = invocation.getString();
        } finally {
            invocation.close();
        }
    }

    public void setInIrdetoAccessCurdNumber(String value) {
        inIrdetoAccessCardNumber = value;
    }

    public String getOutAnswer() {
        return outAnswer;
    }
}
