/*
 * Holds one telephone number's settings (number, login, password, trunks, pbxId, allowedCID) and
 * can ask the server whether that number is already in use. CheckPresence builds a request from
 * the current field values, sends it through the UrfaManagerImpl singleton, and translates the
 * integer answer into a NumberPresenceState. Set the fields before calling CheckPresence, because
 * they are passed into the request only when the call runs.
 */
package biz.evtaro.projects.utmadmin.functions.objects;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerIsTelNumberUsed;
import biz.evtaro.control.transport.urfa.functions.UrfaIsTelNumberUsed;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.Utils;

public class Tel {

    /**
     * Starts at 0 until setId is called.
     */
    private int id = 0;
    private String number;
    private String login;
    private String password;
    private String incomingTrunk;
    private String outgoingTrunk;
    private String pbxId;
    private String allowedCID;

    public Tel() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAllowedCID() {
        return allowedCID;
    }

    public void setAllowedCID(String allowedCID) {
        this.allowedCID = allowedCID;
    }

    public void setIncomingTrunk(String incomingTrunk) {
        this.incomingTrunk = incomingTrunk;
    }

    public String getIncomingTrunk() {
        return this.incomingTrunk;
    }

    public void setOutgoingTrunk(String outgoingTrunk) {
        this.outgoingTrunk = outgoingTrunk;
    }

    public String getOutgoingTrunk() {
        return this.outgoingTrunk;
    }

    public void setPbxId(String pbxId) {
        this.pbxId = pbxId;
    }

    public String getPbxId() {
        return this.pbxId;
    }

    /**
     * Returns the presence state of this number for the given serviceLinkId. An UrfaException from
     * the remote call propagates unchanged, and an unrecognized result code also raises
     * UrfaException.
     */
    public NumberPresenceState CheckPresence(int serviceLinkId)
            throws UrfaException {
        int res;
        // Admins use UrfaIsTelNumberUsed, everyone else the dealer variant. Both receive the same
        // six inputs; password and allowedCID are not sent to either.
        if (Utils.isAdmin()) {
            UrfaIsTelNumberUsed iTNU = new UrfaIsTelNumberUsed(UrfaManagerImpl.getInstance());
            iTNU.setServiceLinkId(serviceLinkId);
            iTNU.setLogin(this.login);
            iTNU.setIncomingTrunk(this.incomingTrunk);
            iTNU.setOutgoingTrunk(this.outgoingTrunk);
            iTNU.setPbxId(this.pbxId);
            iTNU.setNumber(this.number);
            iTNU.call();
            res = iTNU.getResult();
        } else {
            UrfaDealerIsTelNumberUsed iTNU = new UrfaDealerIsTelNumberUsed(UrfaManagerImpl.getInstance());
            iTNU.setServiceLinkId(serviceLinkId);
            iTNU.setLogin(this.login);
            iTNU.setIncomingTrunk(this.incomingTrunk);
            iTNU.setOutgoingTrunk(this.outgoingTrunk);
            iTNU.setPbxId(this.pbxId);
            iTNU.setNumber(this.number);
            iTNU.call();
            res = iTNU.getResult();
        }
        // Any case that does not throw overwrites this starting value.
        NumberPresenceState state = NumberPresenceState.NotPresence;
        // Mapping: 0 means not present, -1 invalid login, 1 login used by another service, 2 login
        // used by another number, and 4 number used by another number. Any other value, for
        // example 3, throws.
        switch (res) {
            case 0:
                state = NumberPresenceState.NotPresence;
                break;
            case -1:
                state = NumberPresenceState.InvalidLogin;
                break;
            case 1:
                state = NumberPresenceState.LoginUsedByAnotherService;
                break;
            case 2:
                state = NumberPresenceState.LoginUsedByAnotherNumber;
                break;
            case 4:
                state = NumberPresenceState.NumberUsedByAnotherNumber;
                break;
            default:
                throw new UrfaException("Unknown return type");
        }
        return state;
    }

    public static enum NumberPresenceState {

        NotPresence,
        InvalidLogin,
        LoginUsedByAnotherService,
        LoginUsedByAnotherNumber,
        NumberUsedByAnotherNumber
    }
}
