/*
 * Requests the card list for one pool id and decodes the reply into parallel arrays. The reply
 * holds a length-prefixed owner list, then a card count, a single time value, and finally that
 * many card records of ten fields each. Each field of a record goes into its own array at the same
 * index. setPoolId must come before call(), and the getters can be used only after it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaCardList {
    private UrfaManager manager;

    /**
     * Gates both phases. It is set before any I/O, so a failed call still makes the getters return
     * whatever was decoded before the failure.
     */
    private boolean invoked = false;

    // Int
    private int inPoolId;

    // Int
    private int outCpiOwnersSize;
    // Int array
    private int[] outOwners1;
    // Int
    private int outInfoSize;
    // Int
    private int outTime0;
    // Int array
    private int[] outCardId1;
    // Int array
    private int[] outPoolId1;
    // Str array
    private String[] outSecret1;
    // Double array
    private double[] outBalance1;
    // Int array
    private int[] outCurrency1;
    // Int array
    private int[] outExpire1;
    // Int array
    private int[] outDays1;
    // Int array
    private int[] outIsUsed1;
    // Int array
    private int[] outTpId1;
    // Int array
    private int[] outIsBlocked1;

    public UrfaCardList(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;

        final UrfaInvocation invocation = manager
                .startInvocation(16896);
        try {
            invocation.putInt(inPoolId);

            invocation.invoke();

            // The owner list is length-prefixed. A count of 0 gives an empty array and moves
            // straight on to the card count.
            outCpiOwnersSize = invocation.getInt();
            outOwners1 = new int[outCpiOwnersSize];
            for (int i1 = 0; i1 < outCpiOwnersSize; i1++) {
                outOwners1[i1] = invocation.getInt();
            }
            // The card count and the single time value both come before the records. The time
            // value is read once, not once per card.
            outInfoSize = invocation.getInt();
            outTime0 = invocation.getInt();
            // All ten arrays are sized to the card count, so index i refers to the same card in
            // each of them. For example, with 3 cards every array has length 3, and the second
            // card's balance is outBalance1[1].
            outCardId1 = new int[outInfoSize];
            outPoolId1 = new int[outInfoSize];
            outSecret1 = new String[outInfoSize];
            outBalance1 = new double[outInfoSize];
            outCurrency1 = new int[outInfoSize];
            outExpire1 = new int[outInfoSize];
            outDays1 = new int[outInfoSize];
            outIsUsed1 = new int[outInfoSize];
            outTpId1 = new int[outInfoSize];
            outIsBlocked1 = new int[outInfoSize];
            for (int i1 = 0; i1 < outInfoSize; i1++) {
                // Each record is read field by field in this order. Reading one field out of place
                // would shift every later field and record.
                outCardId1[i1] = invocation.getInt();
                outPoolId1[i1] = invocation.getInt();
                outSecret1[i1] = invocation.getString();
                // The balance is the only double in a record. All the other numeric fields are
                // read with getInt.
                outBalance1[i1] = invocation.getDouble();
                outCurrency1[i1] = invocation.getInt();
                outExpire1[i1] = invocation.getInt();
                outDays1[i1] = invocation.getInt();
                outIsUsed1[i1] = invocation.getInt();
                outTpId1[i1] = invocation.getInt();
                outIsBlocked1[i1] = invocation.getInt();
            }
        } finally {
            	// Closes the invocation on every path, including after a partial decode.
            	invocation.close();
        }
    }

    public void setPoolId(int inPoolId) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }

        this.inPoolId = inPoolId;
    }

    /**
     * Returns the owner count from the reply, which is also the length of the array returned by
     * getOwners1.
     */
    public int getCpiOwnersSize() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }

        return outCpiOwnersSize;
    }

    public int[] getOwners1() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }

        return outOwners1;
    }

    public int getInfoSize() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }

        return outInfoSize;
    }

    /**
     * Returns the single time value from the reply, not a per-card field.
     */
    public int getTime0() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }

        return outTime0;
    }

    /**
     * Like the other array getters, this returns the array held by this object, not a copy, so a
     * caller's changes show up in later calls to the getter.
     */
    public int[] getCardId1() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }

        return outCardId1;
    }

    public int[] getPoolId1() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }

        return outPoolId1;
    }

    public String[] getSecret1() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }

        return outSecret1;
    }

    public double[] getBalance1() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }

        return outBalance1;
    }

    public int[] getCurrency1() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }

        return outCurrency1;
    }

    public int[] getExpire1() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }

        return outExpire1;
    }

    public int[] getDays1() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }

        return outDays1;
    }

    public int[] getIsUsed1() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }

        return outIsUsed1;
    }

    public int[] getTpId1() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }

        return outTpId1;
    }

    public int[] getIsBlocked1() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }

        return outIsBlocked1;
    }

}
