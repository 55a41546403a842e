/*
 * Sends one shaping-edit request through an UrfaManager and keeps the single int it returns.
 * Callers fill the fields through the setters, then call() writes them to an UrfaInvocation in a
 * fixed order, runs it and stores the reply in outResult for getResult. The invoked flag is the
 * shared state that sets the order of calls: setters work only before call() starts, and getResult
 * only after. After the service id and flags, the request carries six counted groups: incoming and
 * outgoing Tclass ids, incoming and outgoing limit records, Rad entries and turbo mode settings.
 * Each group is written as its count followed by that many records, where record i is built from
 * element i of several parallel arrays.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaEditShaping implements UrfaAddShapingInt2
{
    private UrfaManager manager;
    /**
     * Set to true as the first step of call(), before the request is opened, so it is true even
     * when call() throws. From then on every setter throws, and getResult returns whatever
     * outResult holds, which is 0 if no reply was read.
     */
    private boolean invoked = false;
    private int inServiceId;
    private int inFlags;
    /**
     * This count is stored separately from inInTclassIdArray1 and decides how many of its elements
     * are sent. The array needs at least this many elements, and any extra ones are ignored. With
     * 0 the array is never read, so it can stay null.
     */
    private int inInTclassCount;
    private int[] inInTclassIdArray1;
    /**
     * One count drives four parallel arrays: acc states, borders, timeranges and limits. Each of
     * the four must hold at least this many elements, because the loop reads index i from all of
     * them.
     */
    private int inInLimitsCount;
    private int[] inInAccStatesArray1;
    private long[] inInBordersArray1;
    private int[] inInTimerangesArray1;
    private String[] inInLimitsArray1;
    private int inOutTclassCount;
    private int[] inOutTclassIdArray1;
    private int inOutLimitsCount;
    private int[] inOutAccStatesArray1;
    private long[] inOutBordersArray1;
    private int[] inOutTimerangesArray1;
    private String[] inOutLimitsArray1;
    private int inRadCount;
    private int[] inRadVendor1;
    private int[] inRadAttr1;
    private int[] inRadType1;
    private String[] inRadValue1;
    /**
     * Drives nine parallel turbo mode arrays. Each one, including the flag array built by
     * setTurboModeTillPeriodEnd, must hold at least this many elements.
     */
    private int inTurbomodeSettingsCnt;
    private int[] inTurboModeId;
    private int[] inTurboModeServiceId;
    private String[] inTurboModeIncomingRate;
    private String[] inTurboModeOutgoingRate;
    private long[] inTurboModeIncomingLimit;
    private long[] inTurboModeOutgoingLimit;
    private String[] inTurboModeName;
    private int[] inTurboModeDuration;
    /**
     * Filled only by setTurboModeTillPeriodEnd and holds only 1 or 0, one value per turbo mode
     * setting.
     */
    private int[] inTurboModeAcctPeriodFlag;
    private int outResult;
    public UrfaEditShaping(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        // If startInvocation throws, the try block is never entered, so there is no invocation to
        // close.
        UrfaInvocation invocation = manager.startInvocation(73744);
        // The finally block closes the invocation in every case: after a normal reply, after an
        // exception from a put, and after a failure in invoke.
        try {
            invocation.putInt(inServiceId);
            invocation.putInt(inFlags);
            // The order of the put calls is the layout of the request, so moving any put changes
            // what is sent. Each count goes out before its records.
            invocation.putInt(inInTclassCount);
            // If an array is shorter than its count, ArrayIndexOutOfBoundsException is thrown
            // partway through the writes. For example, a count of 3 with a two-element array
            // writes the count and two ids, then throws; the finally block still closes the
            // invocation.
            for(int i=0; i<inInTclassCount; i++) {
                invocation.putInt(inInTclassIdArray1[i]);
            }
            invocation.putInt(inInLimitsCount);
            // Each limit record is int, long, int, string. For example, inInLimitsCount = 2 puts
            // the count and then eight values.
            for(int i=0; i<inInLimitsCount; i++) {
                invocation.putInt(inInAccStatesArray1[i]);
                invocation.putLong(inInBordersArray1[i]);
                invocation.putInt(inInTimerangesArray1[i]);
                invocation.putString(inInLimitsArray1[i]);
            }
            invocation.putInt(inOutTclassCount);
            for(int i=0; i<inOutTclassCount; i++) {
                invocation.putInt(inOutTclassIdArray1[i]);
            }
            invocation.putInt(inOutLimitsCount);
            for(int i=0; i<inOutLimitsCount; i++) {
                invocation.putInt(inOutAccStatesArray1[i]);
                invocation.putLong(inOutBordersArray1[i]);
                invocation.putInt(inOutTimerangesArray1[i]);
                invocation.putString(inOutLimitsArray1[i]);
            }
            invocation.putInt(inRadCount);
            // Each Rad record is three ints and then a string, taken from the four Rad arrays at
            // the same index.
            for(int i=0; i<inRadCount; i++) {
                invocation.putInt(inRadVendor1[i]);
                invocation.putInt(inRadAttr1[i]);
                invocation.putInt(inRadType1[i]);
                invocation.putString(inRadValue1[i]);
            }
            invocation.putInt(inTurbomodeSettingsCnt);
            // Each turbo record is written as two ints, two strings, two longs, a string and two
            // ints. The last int is the 1/0 flag from setTurboModeTillPeriodEnd.
            for(int i=0; i<inTurbomodeSettingsCnt; i++) {
                invocation.putInt(inTurboModeId[i]);
                invocation.putInt(inTurboModeServiceId[i]);
                invocation.putString(inTurboModeIncomingRate[i]);
                invocation.putString(inTurboModeOutgoingRate[i]);
                invocation.putLong(inTurboModeIncomingLimit[i]);
                invocation.putLong(inTurboModeOutgoingLimit[i]);
                invocation.putString(inTurboModeName[i]);
                invocation.putInt(inTurboModeDuration[i]);
                invocation.putInt(inTurboModeAcctPeriodFlag[i]);
            }
            // The reply is read only after invoke(). Its single int is copied into outResult
            // before the invocation is closed.
            invocation.invoke();
            outResult = invocation.getInt();
        } finally {
            invocation.close();
        }
    }

    @Override
    public void setServiceId(int inServiceId){
        // Every setter uses this guard: the value is accepted only while invoked is false, and
        // otherwise IllegalStateException is thrown.
        if(invoked == false) {
            this.inServiceId = inServiceId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setFlags(int inFlags){
        if(invoked == false) {
            this.inFlags = inFlags;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setInTclassCount(int inInTclassCount){
        if(invoked == false) {
            this.inInTclassCount = inInTclassCount;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     * Stores the caller's array itself, so any change made to it before call() is what gets sent.
     */
    public void setInTclassIdArray1(int[] inInTclassIdArray1){
        if(invoked == false) {
            this.inInTclassIdArray1 = inInTclassIdArray1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setInLimitsCount(int inInLimitsCount){
        if(invoked == false) {
            this.inInLimitsCount = inInLimitsCount;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setInAccountStatesArray1(int[] inInAccStatesArray1){
        if(invoked == false) {
            this.inInAccStatesArray1 = inInAccStatesArray1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setInBordersArray1(long[] inInBordersArray1){
        if(invoked == false) {
            this.inInBordersArray1 = inInBordersArray1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setInTimerangesArray1(int[] inInTimerangesArray1){
        if(invoked == false) {
            this.inInTimerangesArray1 = inInTimerangesArray1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setInLimitsArray1(String[] inInLimitsArray1){
        if(invoked == false) {
            this.inInLimitsArray1 = inInLimitsArray1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setOutTclassCount(int inOutTclassCount){
        if(invoked == false) {
            this.inOutTclassCount = inOutTclassCount;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setOutTclassIdArray1(int[] inOutTclassIdArray1){
        if(invoked == false) {
            this.inOutTclassIdArray1 = inOutTclassIdArray1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setOutLimitsCount(int inOutLimitsCount){
        if(invoked == false) {
            this.inOutLimitsCount = inOutLimitsCount;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setOutAccountStatesArray1(int[] inOutAccStatesArray1){
        if(invoked == false) {
            this.inOutAccStatesArray1 = inOutAccStatesArray1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setOutBordersArray1(long[] inOutBordersArray1){
        if(invoked == false) {
            this.inOutBordersArray1 = inOutBordersArray1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setOutTimerangesArray1(int[] inOutTimerangesArray1){
        if(invoked == false) {
            this.inOutTimerangesArray1 = inOutTimerangesArray1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setOutLimitsArray1(String[] inOutLimitsArray1){
        if(invoked == false) {
            this.inOutLimitsArray1 = inOutLimitsArray1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setRadCount(int inRadCount){
        if(invoked == false) {
            this.inRadCount = inRadCount;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setRadVendor1(int[] inRadVendor1){
        if(invoked == false) {
            this.inRadVendor1 = inRadVendor1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setRadAttr1(int[] inRadAttr1){
        if(invoked == false) {
            this.inRadAttr1 = inRadAttr1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setRadType1(int[] inRadType1){
        if(invoked == false) {
            this.inRadType1 = inRadType1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setRadValue1(String[] inRadValue1){
        if(invoked == false) {
            this.inRadValue1 = inRadValue1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setTurboModeServiceId(int[] inTurboModeServiceId){
        if(invoked == false) {
            this.inTurboModeServiceId = inTurboModeServiceId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setTurboModeIncomingRate(String[] inTurboModeIncomingRate){
        if(invoked == false) {
            this.inTurboModeIncomingRate = inTurboModeIncomingRate;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setTurboModeOutgoingRate(String[] inTurboModeOutgoingRate){
        if(invoked == false) {
            this.inTurboModeOutgoingRate = inTurboModeOutgoingRate;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setTurboModeDuration(int[] inTurboModeDuration){
        if(invoked == false) {
            this.inTurboModeDuration = inTurboModeDuration;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setTurboModeSettingsCnt(int inTurbomodeSettingsCnt){
        if(invoked == false) {
            this.inTurbomodeSettingsCnt = inTurbomodeSettingsCnt;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setTurboModeTillPeriodEnd(boolean[] tillPeriodEnd) {
        if(invoked == false) {
            // A null argument throws NullPointerException at .length. A new int array is built, so
            // later changes to the caller's boolean array are not seen. For example, {true, false,
            // true} becomes {1, 0, 1}.
            int[] flags = new int[tillPeriodEnd.length];
            for (int i=0; i<flags.length; i++) {
                flags[i] = tillPeriodEnd[i]?1:0;
            }
            this.inTurboModeAcctPeriodFlag = flags;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setTurboModeId(int[] inTurboModeId){
        if(invoked == false) {
            this.inTurboModeId = inTurboModeId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setTurboModeIncomingLimit(long[] inTurboModeIncomingLimit){
        if(invoked == false) {
            this.inTurboModeIncomingLimit = inTurboModeIncomingLimit;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setTurboModeOutgoingLimit(long[] inTurboModeOutgoingLimit){
        if(invoked == false) {
            this.inTurboModeOutgoingLimit = inTurboModeOutgoingLimit;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setTurboModeName(String[] inTurboModeName){
        if(invoked == false) {
            this.inTurboModeName = inTurboModeName;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     * Returns the int read from the reply. Calling it before call() throws IllegalStateException.
     */
    public int getResult() {
        if(invoked) {
            return outResult;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

}
