/*
 * Serialises a service id, flags, an inbound and an outbound block of class ids with border and
 * time-range limits, and a list of radius tuples into one URFA invocation, then reads one int
 * result. Each variable-length part is sent as a count followed by its entries, and the count
 * fields, not the array lengths, decide how many entries are written. Callers must set every count
 * and its matching arrays before call(); afterwards setters throw IllegalStateException, and
 * getResult() works only once call() has started.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
  * biz.evtaro.control.transport.urfa.functions.UrfaAddShapingInt2 implementation
  */

public class UrfaEditShaping implements UrfaAddShapingInt2
{

    private UrfaManager manager;

    //In flags
    private boolean invoked = false;

    //In parameters
    private int inServiceId;
    private int inFlags;
    /**
     * Number of entries of inInTclassIdArray1 that call() writes; a longer array has its extra
     * entries ignored, a shorter one throws ArrayIndexOutOfBoundsException inside call().
     */
    private int inInTclassCount;
    private int[] inInTclassIdArray1;
    private int inInBordersCount;
    private int inInTimerangesCount;
    private long[] inInBorderArray1;
    private int[] inInTimerangeIdArray1;
    /**
     * Indexed as [border][timerange]; needs at least inInBordersCount rows, each with at least
     * inInTimerangesCount entries.
     */
    private int[][] inInLimitsArray2;
    private int inOutTclassCount;
    private int[] inOutTclassIdArray1;
    private int inOutBordersCount;
    private int inOutTimerangesCount;
    private long[] inOutBorderArray1;
    private int[] inOutTimerangeIdArray1;
    private int[][] inOutLimitsArray2;
    /**
     * Governs four parallel arrays, inRadVendor1, inRadAttr1, inRadType1 and inRadValue1, each of
     * which needs at least this many entries.
     */
    private int inRadCount;
    private int[] inRadVendor1;
    private int[] inRadAttr1;
    private int[] inRadType1;
    private String[] inRadValue1;

    //Out params
    private int outResult;

    /**
      * Creates new UrfaEditShaping object
      */
    public UrfaEditShaping(UrfaManager manager)
    {
        this.manager = manager;
    }

    /**
      * Call function
      */
    @Override
    public void call() throws UrfaException
    {
        // Set before anything is sent, so even a failed call locks the setters and unlocks
        // getResult().
        invoked = true;
        // URFA function code
        UrfaInvocation url = manager.startInvocation(73731);
        try
        {
            url.putInt(inServiceId);
            url.putInt(inFlags);
            // The count goes out before the ids so the reader knows how many follow. With count 0
            // the loop never runs and inInTclassIdArray1 is never read, so it may stay null; a
            // negative count is written as is and the loop is skipped.
            url.putInt(inInTclassCount);
            for (int i0 = 0; i0 < inInTclassCount; i0++)
            {
                url.putInt(inInTclassIdArray1[i0]);
            }
            // Both counts are written before any matrix entry, because the matrix that follows has
            // bordersCount times timerangesCount cells.
            url.putInt(inInBordersCount);
            url.putInt(inInTimerangesCount);
            // Each border is followed by one (time-range id, limit) pair per time range. With 2
            // borders and 3 time ranges this writes border0, (t0,l[0][0]), (t1,l[0][1]),
            // (t2,l[0][2]), border1, (t0,l[1][0]), (t1,l[1][1]), (t2,l[1][2]): 2 longs and 12
            // ints. The time-range ids are sent again for every border.
            for (int i0 = 0; i0 < inInBordersCount; i0++)
            {
                url.putLong(inInBorderArray1[i0]);
                for (int i1 = 0; i1 < inInTimerangesCount; i1++)
                {
                    url.putInt(inInTimerangeIdArray1[i1]);
                    url.putInt(inInLimitsArray2[i0][i1]);
                }
            }
            // The outbound block repeats the inbound layout exactly, using its own counts and
            // arrays, so a change to one block's layout must be mirrored in the other.
            url.putInt(inOutTclassCount);
            for (int i0 = 0; i0 < inOutTclassCount; i0++)
            {
                url.putInt(inOutTclassIdArray1[i0]);
            }
            url.putInt(inOutBordersCount);
            url.putInt(inOutTimerangesCount);
            for (int i0 = 0; i0 < inOutBordersCount; i0++)
            {
                url.putLong(inOutBorderArray1[i0]);
                for (int i1 = 0; i1 < inOutTimerangesCount; i1++)
                {
                    url.putInt(inOutTimerangeIdArray1[i1]);
                    url.putInt(inOutLimitsArray2[i0][i1]);
                }
            }
            // Each radius entry is sent as vendor, attribute, type, value, taken from the same
            // index of the four arrays; with radCount 0 none of them is read.
            url.putInt(inRadCount);
            for (int i0 = 0; i0 < inRadCount; i0++)
            {
                url.putInt(inRadVendor1[i0]);
                url.putInt(inRadAttr1[i0]);
                url.putInt(inRadType1[i0]);
                url.putString(inRadValue1[i0]);
            }

            url.invoke();

            // Read only after invoke() returns; if any put or the invoke throws, outResult keeps
            // its earlier value.
            outResult = url.getInt();
        }
        finally
        {
            url.close();
        }
    }



    /**
      * Sets urfa function IN parameter ServiceId
      */
    @Override
    public void setServiceId(int value)
    {
        if (!invoked)
        {
            inServiceId = value;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
      * Sets urfa function IN parameter Flags
      */
    @Override
    public void setFlags(int value)
    {
        if (!invoked)
        {
            inFlags = value;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
      * Sets urfa function IN parameter InTclassCount
      */
    @Override
    public void setInTclassCount(int value)
    {
        if (!invoked)
        {
            // Not checked against the array length here; a mismatch shows up only when call()
            // indexes the array.
            inInTclassCount = value;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
      * Sets urfa function IN parameter InTclassIdArray
      */
    @Override
    public void setInTclassIdArray1(int[] value)
    {
        if (!invoked)
        {
            // Stores the caller's array reference, so changes the caller makes to the array before
            // call() are what gets sent.
            inInTclassIdArray1 = value;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
      * Sets urfa function IN parameter InBordersCount
      */
    @Override
    public void setInBordersCount(int value)
    {
        if (!invoked)
        {
            inInBordersCount = value;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
      * Sets urfa function IN parameter InTimerangesCount
      */
    @Override
    public void setInTimerangesCount(int value)
    {
        if (!invoked)
        {
            inInTimerangesCount = value;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
      * Sets urfa function IN parameter InBorderArray
      */
    @Override
    public void setInBorderArray1(long[] value)
    {
        if (!invoked)
        {
            inInBorderArray1 = value;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
      * Sets urfa function IN parameter InTimerangeIdArray
      */
    @Override
    public void setInTimerangeIdArray1(int[] value)
    {
        if (!invoked)
        {
            inInTimerangeIdArray1 = value;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
      * Sets urfa function IN parameter InLimitsArray
      */
    @Override
    public void setInLimitsArray2(int[][] value)
    {
        if (!invoked)
        {
            // Only the reference is kept; rows may differ in length as long as each has at least
            // inInTimerangesCount entries when call() runs.
            inInLimitsArray2 = value;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
      * Sets urfa function IN parameter OutTclassCount
      */
    @Override
    public void setOutTclassCount(int value)
    {
        if (!invoked)
        {
            inOutTclassCount = value;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
      * Sets urfa function IN parameter OutTclassIdArray
      */
    @Override
    public void setOutTclassIdArray1(int[] value)
    {
        if (!invoked)
        {
            inOutTclassIdArray1 = value;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
      * Sets urfa function IN parameter OutBordersCount
      */
    @Override
    public void setOutBordersCount(int value)
    {
        if (!invoked)
        {
            inOutBordersCount = value;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
      * Sets urfa function IN parameter OutTimerangesCount
      */
    @Override
    public void setOutTimerangesCount(int value)
    {
        if (!invoked)
        {
            inOutTimerangesCount = value;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
      * Sets urfa function IN parameter OutBorderArray
      */
    @Override
    public void setOutBorderArray1(long[] value)
    {
        if (!invoked)
        {
            inOutBorderArray1 = value;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
      * Sets urfa function IN parameter OutTimerangeIdArray
      */
    @Override
    public void setOutTimerangeIdArray1(int[] value)
    {
        if (!invoked)
        {
            inOutTimerangeIdArray1 = value;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
      * Sets urfa function IN parameter OutLimitsArray
      */
    @Override
    public void setOutLimitsArray2(int[][] value)
    {
        if (!invoked)
        {
            inOutLimitsArray2 = value;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
      * Sets urfa function IN parameter RadCount
      */
    @Override
    public void setRadCount(int value)
    {
        if (!invoked)
        {
            // As with the other counts, nothing here checks that the four radius arrays are long
            // enough.
            inRadCount = value;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
      * Sets urfa function IN parameter RadVendor
      */
    @Override
    public void setRadVendor1(int[] value)
    {
        if (!invoked)
        {
            inRadVendor1 = value;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
      * Sets urfa function IN parameter RadAttr
      */
    @Override
    public void setRadAttr1(int[] value)
    {
        if (!invoked)
        {
            inRadAttr1 = value;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
      * Sets urfa function IN parameter RadType
      */
    @Override
    public void setRadType1(int[] value)
    {
        if (!invoked)
        {
            inRadType1 = value;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
      * Sets urfa function IN parameter RadValue
      */
    @Override
    public void setRadValue1(String[] value)
    {
        if (!invoked)
        {
            inRadValue1 = value;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
      * Gets urfa function OUT parameter Result
      */
    @Override
    public int getResult()
    {
        // invoked is also true after a call() that threw, and then this returns 0 instead of
        // throwing.
        if (invoked)
        {
            return outResult;
        }
        throw new IllegalStateException("Didn't invoke");
    }

}
