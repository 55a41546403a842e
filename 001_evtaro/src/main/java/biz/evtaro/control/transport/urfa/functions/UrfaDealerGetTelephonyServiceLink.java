/*
 * Sends one service link id to the server and reads back that link's settings, plus a table of
 * telephony data for each number. The table is held in parallel arrays indexed by number. The
 * order of use is setSlinkId, then call(), then the getters: the setter throws once call() has
 * begun, and every getter throws before it. A returned service id of 0 ends parsing early and
 * leaves every other output at its default.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerGetTelephonyServiceLink {

    private UrfaManager manager;
    /**
     * This flips to true at the start of call() and is never reset, so each instance serves one
     * request.
     */
    private boolean invoked = false;

    // input
    private int inSlinkId;

    // output
    private int outSid;
    private int outDiscountPeriodId;
    private int outStartDate;
    private int outExpireDate;
    private int outPolicyId;
    private double outCostCoef;
    private int outHouseId;
    private String outHouseComment;
    private String outComment;
    private int outNumbersSize;
    private String[] outNumber1;
    private String[] outLogin1;
    private String[] outPassword1;
    private String[] outAllowedCid1;
    private String[] outIncomingTrunk;
    private String[] outOutgoingTrunk;
    private String[] outPbxId;

    public UrfaDealerGetTelephonyServiceLink(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        // This is set before anything can fail, so a failed call still locks the setter and
        // unlocks the getters.
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(1879048293);
        try {
            // set params
            invocation.putInt(inSlinkId);
            invocation.invoke();
            // parse results
            outSid = invocation.getInt();
            // A service id of 0 stops reading here, and the finally block still closes the
            // invocation. Every other output stays 0 or null, including all seven arrays, so
            // getSid() should be checked before any array is indexed.
            if (outSid == 0) return;
            outDiscountPeriodId = invocation.getInt();
            outStartDate = invocation.getInt();
            outExpireDate = invocation.getInt();
            outPolicyId = invocation.getInt();
            outCostCoef = invocation.getDouble();
            outHouseId = invocation.getInt();
            outHouseComment = invocation.getString();
            outComment = invocation.getString();
            // This count is read before the table and sizes all seven arrays. A value of 3 gives
            // seven arrays of length 3, with row i of each describing the same number.
            outNumbersSize = invocation.getInt();
            outNumber1 = new String[outNumbersSize];
            outLogin1 = new String[outNumbersSize];
            outPassword1 = new String[outNumbersSize];
            outAllowedCid1 = new String[outNumbersSize];
            outIncomingTrunk = new String[outNumbersSize];
            outOutgoingTrunk = new String[outNumbersSize];
            outPbxId = new String[outNumbersSize];
            for (int i=0; i < outNumbersSize; ++i) {
                // Each row arrives in a fixed order: login, number, incoming trunk, outgoing
                // trunk, PBX id, password, allowed CID. This differs from the order in which the
                // arrays are declared. Reading in any other order would shift every value into the
                // wrong array.
                outLogin1[i] = invocation.getString();
                outNumber1[i] = invocation.getString();
                outIncomingTrunk[i] = invocation.getString();
                outOutgoingTrunk[i] = invocation.getString();
                outPbxId[i] = invocation.getString();
                outPassword1[i] = invocation.getString();
                outAllowedCid1[i] = invocation.getString();
            }
        } finally {
            // This runs both on normal completion and on the early return for a service id of 0.
            invocation.close();
        }
    }

    // [in] User service link Id
    public void setSlinkId(int inSlinkId) {
        if (invoked) throw new IllegalStateException("Already invoked");
        this.inSlinkId = inSlinkId;
    }

    // [out] Service Id
    public int getSid() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outSid;
    }

    // [out] Discount Period Id
    public int getDiscountPeriodId() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outDiscountPeriodId;
    }

    // [out] Service Start date
    public int getStartDate() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outStartDate;
    }

    // [out] Service Expire date
    public int getExpireDate() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outExpireDate;
    }

    // [out]Policy Id
    public int getPolicyId() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outPolicyId;
    }

    // [out] House Id
    public int getHouseId() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outHouseId;
    }

    // [out] House comment
    public String getHouseComment() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outHouseComment;
    }

    // [out] comment
    public String getComment() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outComment;
    }

    // [out] Cost coefficient
    public double getCostCoef() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outCostCoef;
    }

    // [out] Telephone numbers count
    public int getNumbersSize() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outNumbersSize;
    }

    // [out] Telephone numbers array
    public String[] getNumber1() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        // Returns the array itself, so any change the caller makes to it is seen by later calls to
        // this getter.
        return outNumber1;
    }

    // [out] Logins linked with phone numbers
    public String[] getLogin1() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outLogin1;
    }

    // [out] Passwords linked with phone numbers
    public String[] getPassword1() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outPassword1;
    }

    // [out] Allowed CIDs. Linked with phone numbers
    public String[] getAllowedCid1() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outAllowedCid1;
    }

    // [out] Incoming trunk list
    public String[] getIncomingTrunk() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outIncomingTrunk;
    }

    // [out] Outgoing trunk list
    public String[] getOutgoingTrunk() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outOutgoingTrunk;
    }

    // [out] PBX Id list
    public String[] getPbxId() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outPbxId;
    }

}
