/*
 * Fetches one zone record by id and keeps the decoded fields for the getters. The caller sets the
 * id with setZoneId, runs call, then reads. The setter throws after call, and the getters throw
 * before it. The reply opens with the zone id, and -1 ends decoding; otherwise a fixed header and
 * a counted list of dir id and name pairs follow.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetTelZone {
    private UrfaManager manager;
    /**
     * call sets this before the request starts, so a failed call still locks the setter and
     * unlocks the getters.
     */
    private boolean invoked = false;
    private int inZoneId;
    private int outZoneId;
    private int outSupplierId;
    private String outName;
    private int outCreateDate;
    private int outUpdateDate;
    private int outZoneType;
    private int outDirCount;
    private int[] outDirIdArray1;
    private String[] outDirNameArray1;

    public UrfaGetTelZone(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        final UrfaInvocation invoc = manager.startInvocation(66311);
        try {
            invoc.putInt(inZoneId);
            invoc.invoke();
            // -1 marks a missing zone. No further values are read, so the name and both arrays
            // stay null and the other ints stay 0.
            outZoneId = invoc.getInt();
            if (outZoneId != -1)  {
                outSupplierId = invoc.getInt();
                outName = invoc.getString();
                outCreateDate = invoc.getInt();
                outUpdateDate = invoc.getInt();
                outZoneType = invoc.getInt();
                outDirCount = invoc.getInt();
                // outDirCount sizes both arrays, keeping each id and its name at the same index.
                // With a count of 3 the loop reads an int and a string three times, six values in
                // all. A negative count throws on allocation.
                outDirIdArray1 = new int[outDirCount];
                outDirNameArray1 = new String[outDirCount];
                for (int index = 0; index < outDirCount; ++index) {
                    outDirIdArray1[index] = invoc.getInt();
                    outDirNameArray1[index] = invoc.getString();
                }
            }
        } finally {
            invoc.close();
        }
    }

    public void setZoneId(int inZoneId) {
        if (!invoked)
            this.inZoneId = inZoneId;
        else
            throw new IllegalStateException("Already invoked");
    }

    public int getZoneId() {
        if (invoked)
            return outZoneId;
        else
            throw new IllegalStateException("Didn't invoke");
    }

    public int getSupplierId() {
        if (invoked)
            return outSupplierId;
        else
            throw new IllegalStateException("Didn't invoke");
    }

    public String getName() {
        if (invoked)
            return outName;
        else
            throw new IllegalStateException("Didn't invoke");
    }

    public int getCreateDate() {
        if (invoked)
            return outCreateDate;
        else
            throw new IllegalStateException("Didn't invoke");
    }

    public int getUpdateDate() {
        if (invoked)
            return outUpdateDate;
        else
            throw new IllegalStateException("Didn't invoke");
    }

    public int getZoneType() {
        if (invoked)
            return outZoneType;
        else
            throw new IllegalStateException("Didn't invoke");
    }

    public int getDirCount() {
        if (invoked)
            return outDirCount;
        else
            throw new IllegalStateException("Didn't invoke");
    }

    /**
     * This returns the array field itself, and null when the zone id was -1.
     */
    public int[] getDirIdArray1() {
        if (invoked)
            return outDirIdArray1;
        else
            throw new IllegalStateException("Didn't invoke");
    }

    public String[] getDirNameArray1() {
        if (invoked)
            return outDirNameArray1;
        else
            throw new IllegalStateException("Didn't invoke");
    }

}
