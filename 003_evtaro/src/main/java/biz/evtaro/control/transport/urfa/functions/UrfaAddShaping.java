/*
 * Builds one remote request that adds shaping settings for a service, sends it, and keeps the
 * single int the server returns. The caller fills in values through the setters, runs call() once,
 * and then reads getResult(). The _calledYet flag ties these steps together: setters throw once
 * call() has begun, and getResult throws before it. call() opens an invocation from the
 * UrfaManager and writes every field in a fixed order, letting the counts drive the loops. It then
 * invokes the request, reads the reply and closes the invocation on every path. Counts and arrays
 * are set separately, and nothing checks one against the other.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * AddShaping = 73730
 */
public class UrfaAddShaping implements UrfaAddShapingInt2 {
    /**
     * Manager supplied at construction; call() asks it for a fresh invocation each time it runs.
     */
    private UrfaManager _h;

    /**
     * Set at the very start of call(), before any data is written, so even a call that throws
     * leaves the object spent: setters keep throwing and getResult returns 0.
     */
    private boolean _calledYet = false;

    private int _i_ServiceId;
    private int _i_Flags;
    /**
     * Number of in-class ids written; _ia_InTclassId must hold at least this many entries, and
     * with 0 the array is never read and may stay null.
     */
    private int _i_InTclassCount;
    private int[] _ia_InTclassId;
    private int _i_InBordersCount;
    private int _i_InTimerangesCount;
    private long []_la_InBorder;
    private int []_ia_InTimerangeId;
    /**
     * Indexed [border][timerange], so with 2 borders and 3 timeranges it needs at least 2 rows of
     * 3 entries each.
     */
    private int [][]_iia_InLimits;
    private int _i_OutTclassCount;
    private int[] _ia_OutTclassId;
    private int _i_OutBordersCount;
    private int _i_OutTimerangesCount;
    private long []_la_OutBorder;
    private int []_ia_OutTimerangeId;
    private int [][]_iia_OutLimits;
    /**
     * Drives one loop over four parallel arrays, so each of them must be at least this long.
     */
    private int _i_RadCount;
    private int[] _ia_RadVendor;
    private int[] _ia_RadAttr;
    private int[] _ia_RadType;
    private String []_sa_RadValue;

    /**
     * Holds 0 until call() reads the reply.
     */
    private int _r_Result;

    public UrfaAddShaping(UrfaManager h) {
        _h = h;
    }

    public void setServiceId(int p) {

        if (!_calledYet)
            _i_ServiceId = p;
        else
            throw new IllegalStateException("Already invoked");
    }
    public void setFlags(int p) {

        if (!_calledYet)
            _i_Flags = p;
        else
            throw new IllegalStateException("Already invoked");
    }
    public void setInTclassCount(int p) {

        if (!_calledYet)
            _i_InTclassCount = p;
        else
            throw new IllegalStateException("Already invoked");
    }
    /**
     * The array reference is stored as is, so changes the caller makes to it before call() are
     * what gets sent.
     */
    public void setInTclassIdArray1(int []p) {

        if (!_calledYet)
            _ia_InTclassId = p;
        else
            throw new IllegalStateException("Already invoked");
    }
    public void setInBordersCount(int p) {

        if (!_calledYet)
            _i_InBordersCount = p;
        else
            throw new IllegalStateException("Already invoked");
    }
    public void setInTimerangesCount(int p) {

        if (!_calledYet)
            _i_InTimerangesCount = p;
        else
            throw new IllegalStateException("Already invoked");
    }
    public void setInBorderArray1(long []p) {

        if (!_calledYet)
            _la_InBorder = p;
        else
            throw new IllegalStateException("Already invoked");
    }
    public void setInTimerangeIdArray1(int []p) {

        if (!_calledYet)
            _ia_InTimerangeId = p;
        else
            throw new IllegalStateException("Already invoked");
    }
    public void setInLimitsArray2(int [][]p) {

        if (!_calledYet)
            _iia_InLimits = p;
        else
            throw new IllegalStateException("Already invoked");
    }
    public void setOutTclassCount(int p) {

        if (!_calledYet)
            _i_OutTclassCount = p;
        else
            throw new IllegalStateException("Already invoked");
    }
    public void setOutTclassIdArray1(int []p) {

        if (!_calledYet)
            _ia_OutTclassId = p;
        else
            throw new IllegalStateException("Already invoked");
    }
    public void setOutBordersCount(int p) {

        if (!_calledYet)
            _i_OutBordersCount = p;
        else
            throw new IllegalStateException("Already invoked");
    }
    public void setOutTimerangesCount(int p) {

        if (!_calledYet)
            _i_OutTimerangesCount = p;
        else
            throw new IllegalStateException("Already invoked");
    }
    public void setOutBorderArray1(long []p) {

        if (!_calledYet)
            _la_OutBorder = p;
        else
            throw new IllegalStateException("Already invoked");
    }
    public void setOutTimerangeIdArray1(int []p) {

        if (!_calledYet)
            _ia_OutTimerangeId = p;
        else
            throw new IllegalStateException("Already invoked");
    }
    public void setOutLimitsArray2(int [][]p) {

        if (!_calledYet)
            _iia_OutLimits = p;
        else
            throw new IllegalStateException("Already invoked");
    }
    public void setRadCount(int p) {

        if (!_calledYet)
            _i_RadCount = p;
        else
            throw new IllegalStateException("Already invoked");
    }
    public void setRadVendor1(int []p) {

        if (!_calledYet)
            _ia_RadVendor = p;
        else
            throw new IllegalStateException("Already invoked");
    }
    public void setRadAttr1(int []p) {

        if (!_calledYet)
            _ia_RadAttr = p;
        else
            throw new IllegalStateException("Already invoked");
    }
    public void setRadType1(int []p) {

        if (!_calledYet)
            _ia_RadType = p;
        else
            throw new IllegalStateException("Already invoked");
    }
    public void setRadValue1(String []p) {

        if (!_calledYet)
            _sa_RadValue = p;
        else
            throw new IllegalStateException("Already invoked");
    }

    /**
     * Checks only that call() has started, not that it finished; after a failed call this returns
     * 0.
     */
    public int getResult() {
        if (_calledYet)
            return _r_Result;
        else
            throw new IllegalStateException("Didn't invoke");
    }

    public void call() throws UrfaException {
        _calledYet = true;
        // Each put below appends to the request in sequence, so the order of these writes is the
        // layout of the request.
        UrfaInvocation invoc = _h.startInvocation(73730);
        try
        {
            invoc.putInt(_i_ServiceId);
            invoc.putInt(_i_Flags);
            invoc.putInt(_i_InTclassCount);
            for (int i = 0; i < _i_InTclassCount; i++)
                invoc.putInt(_ia_InTclassId[i]);
            // Both in-direction counts go out before the grid they describe.
            invoc.putInt(_i_InBordersCount);
            invoc.putInt(_i_InTimerangesCount);
            // For every border the border value is sent once, followed by a (timerange id, limit)
            // pair for each timerange; with 2 borders and 3 timeranges this writes 2 longs and 6
            // pairs, and the same 3 timerange ids repeat under each border.
            for (int i = 0; i < _i_InBordersCount; i++) {
                invoc.putLong((_la_InBorder[i]));
                for (int i1 = 0; i1 < _i_InTimerangesCount; i1++) {
                    invoc.putInt((_ia_InTimerangeId[i1]));
                    invoc.putInt((_iia_InLimits[i][i1]));
                }
            }
            invoc.putInt(_i_OutTclassCount);
            for (int i = 0; i < _i_OutTclassCount; i++)
                invoc.putInt(_ia_OutTclassId[i]);
            invoc.putInt(_i_OutBordersCount);
            invoc.putInt(_i_OutTimerangesCount);
            // Same layout as the in-direction grid, built from the out arrays and out counts.
            for (int i = 0; i < _i_OutBordersCount; i++) {
                invoc.putLong((_la_OutBorder[i]));
                for (int i1 = 0; i1 < _i_OutTimerangesCount; i1++) {
                    invoc.putInt((_ia_OutTimerangeId[i1]));
                    invoc.putInt((_iia_OutLimits[i][i1]));
                }
            }
            invoc.putInt(_i_RadCount);
            // Each rad entry goes out as vendor, attribute, type and then the string value, all
            // taken from index i of the four arrays.
            for (int i = 0; i < _i_RadCount; i++) {
                invoc.putInt(_ia_RadVendor[i]);
                invoc.putInt(_ia_RadAttr[i]);
                invoc.putInt(_ia_RadType[i]);
                invoc.putString(_sa_RadValue[i]);
            }

            // The reply is read only after invoke(); if invoke() throws, the result read is
            // skipped and _r_Result stays 0.
            invoc.invoke();

            _r_Result = invoc.getInt();

        } finally {
            // Closing in finally releases the invocation even when a short array causes an index
            // exception partway through the writes.
            invoc.close();
        }
    }

}
