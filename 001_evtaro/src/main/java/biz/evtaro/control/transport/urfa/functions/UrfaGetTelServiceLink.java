/*
 * Fetches one service link record by id in a single URFA exchange and keeps the decoded reply in
 * fields. The caller sets the id with setSlinkId, runs call, then reads the getters. setSlinkId
 * throws once call has run, and every getter throws until it has. call writes one int and sends
 * the request. It then reads a fixed header, a counted list of seven parallel string arrays and a
 * trailing int, and closes the invocation in finally.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetTelServiceLink {
    private UrfaManager manager;
    /**
     * call sets this before the request is even started. So after a call that throws, the setter
     * stays locked and the getters return whatever had been filled, with 0 or null for the rest.
     */
    private boolean invoked = false;
    /**
     * This is the only value sent. If setSlinkId is never called, 0 is sent.
     */
    private int inSlinkId;
    private int outDiscountPeriodId;
    private int outStartDate;
    private int outExpireDate;
    private int outPolicyId;
    private double outCostCoef;
    private int outHouseId;
    private String outHouseComment;
    private String outComment;
    /**
     * The entry count from the reply sizes all seven string arrays, so index i in each array
     * belongs to the same entry.
     */
    private int outNumSize;
    private String[] outLogin;
    private String[] outNumber;
    private String[] outIncomingTrunk;
    private String[] outOutgoingTrunk;
    private String[] outPbxId;
    private String[] outPassword;
    private String[] outAllowedCid;
    private int outSlinkId;

    public UrfaGetTelServiceLink(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        // call never checks invoked itself, so a second call sends the same id again and
        // overwrites every output field.
        invoked = true;
        final UrfaInvocation invoc = manager.startInvocation(66364);
        try {
            invoc.putInt(inSlinkId);
            // The reads below must follow the reply layout exactly, since each get consumes the
            // next value; skipping or reordering one shifts every later field.
            invoc.invoke();
            outDiscountPeriodId = invoc.getInt();
            outStartDate = invoc.getInt();
            outExpireDate = invoc.getInt();
            outPolicyId = invoc.getInt();
            outCostCoef = invoc.getDouble();
            outHouseId = invoc.getInt();
            outHouseComment = invoc.getString();
            outComment = invoc.getString();
            outNumSize = invoc.getInt();
            // A count of 0 gives empty arrays and skips the loop. A negative count makes the
            // allocation throw NegativeArraySizeException, and finally still closes the
            // invocation.
            outLogin = new String[outNumSize];
            outNumber = new String[outNumSize];
            outIncomingTrunk = new String[outNumSize];
            outOutgoingTrunk = new String[outNumSize];
            outPbxId = new String[outNumSize];
            outPassword = new String[outNumSize];
            outAllowedCid = new String[outNumSize];
            // Each entry arrives as seven consecutive strings. With outNumSize 2 the loop reads 14
            // strings: the first seven fill index 0 of the arrays in field order, and the next
            // seven fill index 1.
            for (int index = 0; index < outNumSize; ++index) {
                outLogin[index] = invoc.getString();
                outNumber[index] = invoc.getString();
                outIncomingTrunk[index] = invoc.getString();
                outOutgoingTrunk[index] = invoc.getString();
                outPbxId[index] = invoc.getString();
                outPassword[index] = invoc.getString();
                outAllowedCid[index] = invoc.getString();
            }
            // This id comes after the whole list, so it is read correctly only once every entry
            // has been consumed. It is separate from the inSlinkId that was sent.
            outSlinkId = invoc.getInt();

        } finally {
            // Closing here releases the invocation both on success and when a read throws.
            invoc.close();
        }
    }

    public void setSlinkId(int inSlinkId) {
        if (!invoked)
            this.inSlinkId = inSlinkId;
        else
            throw new IllegalStateException("Already invoked");
    }

    public int getNumSize() {
        if (invoked)
            return outNumSize;
        else
            throw new IllegalStateException("Didn't invoke");
    }

    public int getDiscountPeriodId() {
        if (invoked)
            return outDiscountPeriodId;
        else
            throw new IllegalStateException("Didn't invoke");
    }

    public int getStartDate() {
        if (invoked)
            return outStartDate;
        else
            throw new IllegalStateException("Didn't invoke");
    }

    public int getExpireDate() {
        if (invoked)
            return outExpireDate;
        else
            throw new IllegalStateException("Didn't invoke");
    }

    public int getPolicyId() {
        if (invoked)
            return outPolicyId;
        else
            throw new IllegalStateException("Didn't invoke");
    }

    public double getCostCoef() {
        if (invoked)
            return outCostCoef;
        else
            throw new IllegalStateException("Didn't invoke");
    }

    /**
     * The array getters return the fields themselves, so a change a caller makes to a returned
     * array is seen by every later getter call.
     */
    public String[] getLogin() {
        if (invoked)
            return outLogin;
        else
            throw new IllegalStateException("Didn't invoke");
    }

    public String[] getNumber() {
        if (invoked)
            return outNumber;
        else
            throw new IllegalStateException("Didn't invoke");
    }

    public String[] getIncomingTrunk() {
        if (invoked)
            return outIncomingTrunk;
        else
            throw new IllegalStateException("Didn't invoke");
    }

    public String[] getOutgoingTrunk() {
        if (invoked)
            return outOutgoingTrunk;
        else
            throw new IllegalStateException("Didn't invoke");
    }

    public String[] getPbxId() {
        if (invoked)
            return outPbxId;
        else
            throw new IllegalStateException("Didn't invoke");
    }

    public String[] getPassword() {
        if (invoked)
            return outPassword;
        else
            throw new IllegalStateException("Didn't invoke");
    }

    public String[] getAllowedCid() {
        if (invoked)
            return outAllowedCid;
        else
            throw new IllegalStateException("Didn't invoke");
    }

    public int getHouseId() {
        if (invoked)
            return outHouseId;
        else
            throw new IllegalStateException("Didn't invoke");
    }

    public String getHouseComment() {
        if (invoked)
            return outHouseComment;
        else
            throw new IllegalStateException("Didn't invoke");
    }

    public String getComment() {
        if (invoked)
            return outComment;
        else
            throw new IllegalStateException("Didn't invoke");
    }

    public int getSlinkId() {
        if (invoked)
            return outSlinkId;
        else
            throw new IllegalStateException("Didn't invoke");
    }

}
