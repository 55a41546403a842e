package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaSaveTimeRange {
    private UrfaManager manager;
    private boolean invoked = false;
    private int inTrId;
    private java.lang.String inTrName;
    private int inPriority;
    /**
     * The size sent before the entry list; 0 means call derives it from the array length.
     */
    private int inSizeTrd;
    private int[] inTrEntryId1;
    private int[] inSecStart1;
    private int[] inSecStop1;
    private int[] inMinStart1;
    private int[] inMinStop1;
    private int[] inHourStart1;
    private int[] inHourStop1;
    private int[] inWdayStart1;
    private int[] inWdayStop1;
    /**
     * Follows the same convention as inSizeTrd, for the day list.
     */
    private int inDaysSize;
    private int[] inInternalId1;
    private int[] inMday1;
    private int[] inMonth1;

    public UrfaSaveTimeRange(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(66386);
        try {
            invocation.putInt(inTrId);
            invocation.putString(inTrName);
            invocation.putInt(inPriority);
            // A zero size is replaced by the array length, and the field itself is overwritten;
            // e.g. with three entries and no setSizeTrd, 3 is sent. A nonzero value set earlier is
            // sent unchanged, while the loop below still writes one row for each element of
            // inSecStart1.
            if (inSizeTrd == 0) inSizeTrd = inSecStart1.length;
            invocation.putInt(inSizeTrd);
            // Each row is nine ints: the entry id, then start and stop for seconds, minutes, hours
            // and weekday, in that order.
            for (int i = 0; i < inSecStart1.length; i++) {
                invocation.putInt(inTrEntryId1[i]);
                invocation.putInt(inSecStart1[i]);
                invocation.putInt(inSecStop1[i]);
                invocation.putInt(inMinStart1[i]);
                invocation.putInt(inMinStop1[i]);
                invocation.putInt(inHourStart1[i]);
                invocation.putInt(inHourStop1[i]);
                invocation.putInt(inWdayStart1[i]);
                invocation.putInt(inWdayStop1[i]);
            }
            // The day list uses the same derivation: with two day rows and no setDaysSize, 2 is
            // sent.
            if (inDaysSize == 0) inDaysSize = inInternalId1.length;
            invocation.putInt(inDaysSize);
            // Each day row is three ints, the InternalId1, Mday1 and Month1 values at that index.
            // An empty inInternalId1 sends size 0 and no rows.
            for (int i = 0; i < inInternalId1.length; i++) {
                invocation.putInt(inInternalId1[i]);
                invocation.putInt(inMday1[i]);
                invocation.putInt(inMonth1[i]);
            }
            // No reply is read; call reports failure only through UrfaException.
            invocation.invoke();

        } finally {
            // Closes the invocation even when a short or unset array makes a loop throw.
            invocation.close();
        }
    }

    public void setTrId(int val) {
        if (!invoked)
            inTrId = val;
        else
            throw new IllegalStateException("Already invoked");
    }

    public void setTrName(java.lang.String val) {
        if (!invoked)
            inTrName = val;
        else
            throw new IllegalStateException("Already invoked");
    }

    public void setPriority(int val) {
        if (!invoked)
            inPriority = val;
        else
            throw new IllegalStateException("Already invoked");
    }

    public void setSizeTrd(int val) {
        if (!invoked)
            inSizeTrd = val;
        else
            throw new IllegalStateException("Already invoked");
    }

    /**
     * The array reference is stored, not copied, so changes the caller makes before call are what
     * gets sent.
     */
    public void setTrEntryId1(int[] val) {
        if (!invoked)
            inTrEntryId1 = val;
        else
            throw new IllegalStateException("Already invoked");
    }

    public void setSecStart1(int[] val) {
        if (!invoked)
            inSecStart1 = val;
        else
            throw new IllegalStateException("Already invoked");
    }

    public void setSecStop1(int[] val) {
        if (!invoked)
            inSecStop1 = val;
        else
            throw new IllegalStateException("Already invoked");
    }

    public void setMinStart1(int[] val) {
        if (!invoked)
            inMinStart1 = val;
        else
            throw new IllegalStateException("Already invoked");
    }

    public void setMinStop1(int[] val) {
        if (!invoked)
            inMinStop1 = val;
        else
            throw new IllegalStateException("Already invoked");
    }

    public void setHourStart1(int[] val) {
        if (!invoked)
            inHourStart1 = val;
        else
            throw new IllegalStateException("Already invoked");
    }

    public void setHourStop1(int[] val) {
        if (!invoked)
            inHourStop1 = val;
        else
            throw new IllegalStateException("Already invoked");
    }

    public void setWdayStart1(int[] val) {
        if (!invoked)
            inWdayStart1 = val;
        else
            throw new IllegalStateException("Already invoked");
    }

    public void setWdayStop1(int[] val) {
        if (!invoked)
            inWdayStop1 = val;
        else
            throw new IllegalStateException("Already invoked");
    }

    public void setDaysSize(int val) {
        if (!invoked)
            inDaysSize = val;
        else
            throw new IllegalStateException("Already invoked");
    }

    public void setInternalId1(int[] val) {
        if (!invoked)
            inInternalId1 = val;
        else
            throw new IllegalStateException("Already invoked");
    }

    public void setMday1(int[] val) {
        if (!invoked)
            inMday1 = val;
        else
            throw new IllegalStateException("Already invoked");
    }

    public void setMonth1(int[] val) {
        if (!invoked)
            inMonth1 = val;
        else
            throw new IllegalStateException("Already invoked");
    }
}
