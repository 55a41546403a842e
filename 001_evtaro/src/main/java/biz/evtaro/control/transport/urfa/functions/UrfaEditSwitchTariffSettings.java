/*
 * Sends one remote request that carries switch-tariff settings plus a table of per-tariff rows,
 * and reads back a single integer result. A caller sets the inputs, runs call() once, then reads
 * getResult(). The invoked flag enforces that order: every setter throws once call() has started,
 * and getResult throws before it. call() writes the scalar fields, then the row count, then each
 * row's six values, so the order of the put calls is the request layout and reordering them
 * changes what is sent.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * EditSwitchTariffSettings
 */
public class UrfaEditSwitchTariffSettings {

    /**
     * Supplies the invocation; call() opens a fresh one from it with the function code and closes
     * it when done.
     */
    private UrfaManager manager;
    /**
     * Becomes true at the start of call() and is never reset, so each instance serves exactly one
     * request.
     */
    private boolean invoked = false;

    private int inId; //INT

    private int inGroupId; //INT

    private int inPriopity; //INT

    private int inIsEnabled; //INT

    private int inInstantChange; //INT

    private int inInstantChangeCount; //INT

    /**
     * Row count; call() sends it and then reads that many entries from each of the six arrays
     * below.
     */
    private int inTpSize; //INT

    /**
     * The six arrays are parallel: entry i of each forms row i, so every array needs at least
     * inTpSize entries for call() to finish.
     */
    private int[] inTpId1; //INT[]

    private double[] inMinBalance1; //DOUBLE[]

    private int[] inUseMinBalance1; //INT[]

    private double[] inFreeBalance1; //DOUBLE[]

    private int[] inUseFreeBalance1; //INT[]

    private int[] inServiceId1; //INT[]

    private int outResult; //INT

    public UrfaEditSwitchTariffSettings(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        // Set before the invocation starts, so a call that fails still locks the setters, and
        // getResult then returns 0 if nothing was read.
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(86038);
        try {
            invocation.putInt(inId);
            invocation.putInt(inGroupId);
            invocation.putInt(inPriopity);
            invocation.putInt(inIsEnabled);
            invocation.putInt(inInstantChange);
            invocation.putInt(inInstantChangeCount);
            // Count first, rows after: with inTpSize 2 this writes 2, then row 0 and row 1, each
            // as int, double, int, double, int, int.
            invocation.putInt(inTpSize);
            for (int i=0;i<inTpSize;i++) {
                invocation.putInt(inTpId1[i]);
                invocation.putDouble(inMinBalance1[i]);
                invocation.putInt(inUseMinBalance1[i]);
                invocation.putDouble(inFreeBalance1[i]);
                invocation.putInt(inUseFreeBalance1[i]);
                invocation.putInt(inServiceId1[i]);
            }
            // The single int result is read from the reply after invoke() returns; an exception
            // from invoke skips this read and leaves outResult at 0.
            invocation.invoke();
            outResult = invocation.getInt();
        } finally {
            invocation.close();
        }
    }

    /**
     *
     * @param inId INT
     */
    public void setId(int inId) {
        if (!invoked) {
            this.inId = inId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     *
     * @param inGroupId INT
     */
    public void setGroupId(int inGroupId) {
        if (!invoked) {
            this.inGroupId = inGroupId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     *
     * @param inPriopity INT
     */
    public void setPriopity(int inPriopity) {
        if (!invoked) {
            this.inPriopity = inPriopity;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     *
     * @param inIsEnabled INT
     */
    public void setIsEnabled(int inIsEnabled) {
        if (!invoked) {
            this.inIsEnabled = inIsEnabled;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     *
     * @param inInstantChange INT
     */
    public void setInstantChange(int inInstantChange) {
        if (!invoked) {
            this.inInstantChange = inInstantChange;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     *
     * @param inInstantChangeCount INT
     */
    public void setInstantChangeCount(int inInstantChangeCount) {
        if (!invoked) {
            this.inInstantChangeCount = inInstantChangeCount;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     *
     * @param inTpSize INT
     */
    public void setTpSize(int inTpSize) {
        // Not compared with the array lengths here; a count above any array's length only fails
        // later, inside the loop in call().
        if (!invoked) {
            this.inTpSize = inTpSize;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     *
     * @param inTpId1 INT[]
     */
    public void setTpId1(int[] inTpId1) {
        // Keeps the caller's array reference, so changes made to that array before call() change
        // what is sent.
        if (!invoked) {
            this.inTpId1 = inTpId1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     *
     * @param inMinBalance1 DOUBLE[]
     */
    public void setMinBalance1(double[] inMinBalance1) {
        if (!invoked) {
            this.inMinBalance1 = inMinBalance1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     *
     * @param inUseMinBalance1 INT[]
     */
    public void setUseMinBalance1(int[] inUseMinBalance1) {
        if (!invoked) {
            this.inUseMinBalance1 = inUseMinBalance1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     *
     * @param inFreeBalance1 DOUBLE[]
     */
    public void setFreeBalance1(double[] inFreeBalance1) {
        if (!invoked) {
            this.inFreeBalance1 = inFreeBalance1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     *
     * @param inUseFreeBalance1 INT[]
     */
    public void setUseFreeBalance1(int[] inUseFreeBalance1) {
        if (!invoked) {
            this.inUseFreeBalance1 = inUseFreeBalance1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     *
     * @param inServiceId1 INT[]
     */
    public void setServiceId1(int[] inServiceId1) {
        if (!invoked) {
            this.inServiceId1 = inServiceId1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     *
     * @return INT
     */
    public int getResult() {
        // Returns 0 if call() threw before the reply was read, since the flag is already set by
        // then.
        if (invoked) {
            return outResult;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }


}
