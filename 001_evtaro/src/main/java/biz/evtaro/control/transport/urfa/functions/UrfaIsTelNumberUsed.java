package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaFunctions;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * One-shot wrapper that sends a phone number setup and returns the server's result code; the
 * admin twin of UrfaDealerIsTelNumberUsed, with the same inputs in the same order.
 */
public class UrfaIsTelNumberUsed {

    private UrfaManager manager;
    private boolean invoked = false;

    // input
    private int inServiceLink;
    /**
     * Inputs never set stay null, and the service link id stays 0.
     */
    private String inLogin;
    private String inNumber;
    private String inIncomingTrunk;
    private String inOutgoingTrunk;
    private String inPbxId;

    // output
    private int outResult;

    public UrfaIsTelNumberUsed(UrfaManager manager) {
        this.manager = manager;
    }

    /**
     * Single use. The flag is set before the request, so after a failure the setters throw and
     * getResult returns 0, the int default.
     */
    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(UrfaFunctions.is_tel_number_used);
        try {
            // set params
            invocation.putInt(inServiceLink);
            invocation.putString(inLogin);
            // The wire order is not the setter order. The trunks and PBX id go before the number,
            // which is sent last, so keep this order when adding fields.
            invocation.putString(inIncomingTrunk);
            invocation.putString(inOutgoingTrunk);
            invocation.putString(inPbxId);
            invocation.putString(inNumber);
            invocation.invoke();
            // parse results
            outResult = invocation.getInt();
        } finally {
            invocation.close();
        }
    }

    // [in] Service link Id
    public void setServiceLinkId(int inServiceLink) {
        if (invoked) throw new IllegalStateException("Already invoked");
        this.inServiceLink = inServiceLink;
    }

    // [in] Login of the slave account
    public void setLogin(String inLogin) {
        if (invoked) throw new IllegalStateException("Already invoked");
        this.inLogin = inLogin;
    }

    // [in] Telephone number
    public void setNumber(String inNumber) {
        if (invoked) throw new IllegalStateException("Already invoked");
        this.inNumber = inNumber;
    }

    // [in] Incoming trunk
    public void setIncomingTrunk(String inIncomingTrunk) {
        if (invoked) throw new IllegalStateException("Already invoked");
        this.inIncomingTrunk = inIncomingTrunk;
    }

    // [in] Outgoing trunk
    public void setOutgoingTrunk(String inOutgoingTrunk) {
        if (invoked) throw new IllegalStateException("Already invoked");
        this.inOutgoingTrunk = inOutgoingTrunk;
    }

    // [in] PBX id
    public void setPbxId(String inPbxId) {
        if (invoked) throw new IllegalStateException("Already invoked");
        this.inPbxId = inPbxId;
    }

    // [out] Result code
    public int getResult() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outResult;
    }

}
