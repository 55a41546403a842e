package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaSearchSwitches {
    private UrfaManager manager;
    private boolean invoked = false;
    private int inStatus;
    /**
     * The number of filter triples written; inField, inCriteria and inValue each need at least
     * this many entries, and 0 sends no filters.
     */
    private int inParamsCnt;
    private int[] inField;
    private int[] inCriteria;
    private java.lang.String[] inValue;
    /**
     * The record count read from the reply; when it is negative, no records are unpacked.
     */
    private int outSize;
    private int[] outId1;
    private java.lang.String[] outName1;
    private java.lang.String[] outLocation1;
    private int[] outType1;
    private int[] outPortsCount1;
    private java.lang.String[] outRemoteId1;
    private java.net.InetAddress[] outAddress1;
    private java.lang.String[] outLogin1;
    private java.lang.String[] outPassword1;

    public UrfaSearchSwitches(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(4438);
        try {
            invocation.putInt(inStatus);
            invocation.putInt(inParamsCnt);
            // For example, a count of 2 writes field[0], criteria[0], value[0], then the same
            // three for index 1.
            for (int i = 0; i < inParamsCnt; i++) {
                invocation.putInt(inField[i]);
                invocation.putInt(inCriteria[i]);
                invocation.putString(inValue[i]);
            }
            invocation.invoke();

            outSize = invocation.getInt();
            // A negative size leaves every out array null, so their getters return null. This
            // return still goes through finally, which closes the invocation.
            if (outSize < 0) {
                return;
            }
            // Every array is sized from the reported count before any record is read; a size of 0
            // gives empty arrays, not null.
            outId1 = new int[outSize];
            outName1 = new java.lang.String[outSize];
            outLocation1 = new java.lang.String[outSize];
            outType1 = new int[outSize];
            outPortsCount1 = new int[outSize];
            outRemoteId1 = new java.lang.String[outSize];
            outAddress1 = new java.net.InetAddress[outSize];
            outLogin1 = new java.lang.String[outSize];
            outPassword1 = new java.lang.String[outSize];
            // Each record is read field by field in exactly this order. For a size of 2 the nine
            // reads run twice, filling index 0 and then index 1.
            for (int i = 0; i < outSize; i++) {
                outId1[i] = invocation.getInt();
                outName1[i] = invocation.getString();
                outLocation1[i] = invocation.getString();
                outType1[i] = invocation.getInt();
                outPortsCount1[i] = invocation.getInt();
                outRemoteId1[i] = invocation.getString();
                // getIpAddress yields an InetAddress for each record.
                outAddress1[i] = invocation.getIpAddress();
                outLogin1[i] = invocation.getString();
                outPassword1[i] = invocation.getString();
            }
        } finally {
            invocation.close();
        }
    }

    public void setStatus(int val) {
        if (!invoked)
            inStatus = val;
        else
            throw new IllegalStateException("Already invoked");
    }

    public void setParamsCnt(int val) {
        if (!invoked)
            inParamsCnt = val;
        else
            throw new IllegalStateException("Already invoked");
    }

    public void setField(int[] val) {
        if (!invoked)
            inField = val;
        else
            throw new IllegalStateException("Already invoked");
    }

    public void setCriteria(int[] val) {
        if (!invoked)
            inCriteria = val;
        else
            throw new IllegalStateException("Already invoked");
    }

    public void setValue(java.lang.String[] val) {
        if (!invoked)
            inValue = val;
        else
            throw new IllegalStateException("Already invoked");
    }

    /**
     * Returns the size as received, which may be negative; check it before using the array
     * getters.
     */
    public int getSize() {
        if (invoked)
            return outSize;
        else
            throw new IllegalStateException("Didn't invoke");
    }

    /**
     * Returns the internal array itself, not a copy. It is null if the size was negative or if
     * call threw before the arrays were allocated.
     */
    public int[] getId1() {
        if (invoked)
            return outId1;
        else
            throw new IllegalStateException("Didn't invoke");
    }

    public java.lang.String[] getName1() {
        if (invoked)
            return outName1;
        else
            throw new IllegalStateException("Didn't invoke");
    }

    public java.lang.String[] getLocation1() {
        if (invoked)
            return outLocation1;
        else
            throw new IllegalStateException("Didn't invoke");
    }

    public int[] getType1() {
        if (invoked)
            return outType1;
        else
            throw new IllegalStateException("Didn't invoke");
    }

    public int[] getPortsCount1() {
        if (invoked)
            return outPortsCount1;
        else
            throw new IllegalStateException("Didn't invoke");
    }

    public java.lang.String[] getRemoteId1() {
        if (invoked)
            return outRemoteId1;
        else
            throw new IllegalStateException("Didn't invoke");
    }

    public java.net.InetAddress[] getAddress1() {
        if (invoked)
            return outAddress1;
        else
            throw new IllegalStateException("Didn't invoke");
    }

    public java.lang.String[] getLogin1() {
        if (invoked)
            return outLogin1;
        else
            throw new IllegalStateException("Didn't invoke");
    }

    public java.lang.String[] getPassword1() {
        if (invoked)
            return outPassword1;
        else
            throw new IllegalStateException("Didn't invoke");
    }
}
