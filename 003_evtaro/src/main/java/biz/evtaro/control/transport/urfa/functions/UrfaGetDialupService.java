/*
 * Wraps one remote request in three steps: the caller sets the service id with setSid, runs
 * call(), then reads the reply through the getters. call() opens an invocation from the shared
 * UrfaManager, writes the id, invokes it, and copies the reply into the out fields in wire order,
 * including a counted block of three parallel arrays. The invoked flag enforces that order: the
 * setter works only before call(), and each getter works only after it; otherwise
 * IllegalStateException is thrown. The id cannot change once call() has started.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * <code>
 *  u16 sid (F)
 * </code>
 */
public class UrfaGetDialupService {

    /**
     * Supplies the invocation. The constructor stores it without checking, so a null manager only
     * fails when call() runs.
     */
    private UrfaManager manager;
    /**
     * Guards the setter/getter order. It is set as the first step of call(), before any request
     * work, so it stays true even when call() throws.
     */
    private boolean invoked = false;

    /**
     * The only request input. It stays 0 if setSid is never called, and call() sends it anyway.
     */
    private int inSid;

    private String outServiceName;
    private String outComment;
    private int outLinkByDefault;
    private int outIsDynamic;
    private double outCost;
    private int outPmEveryDay;
    private int outDiscountMethod;
    private int outStartDate;
    private int outExpireDate;
    private String outPoolName;
    private int outMaxTimeout;
    private int outNullServicePrepaid;
    private int outRadiusSessionsLimit;
    private String outLoginPrefix;
    /**
     * Entry count read from the reply. It sizes outTrTime1, outParam1 and outId1, so index i in
     * each array belongs to the same entry.
     */
    private int outCostSize;
    private String[] outTrTime1;
    private double[] outParam1;
    private int[] outId1;
    private int outIsParentId;
    private int outTariffId;
    private int outParentId;

    public UrfaGetDialupService(UrfaManager manager) {
        this.manager = manager;
    }

    /**
     * @throws biz.evtaro.control.transport.urfa.UrfaException
     *
     */
    public void call() throws UrfaException {
        // Set before startInvocation, so a failed call() still locks setSid. The getters then
        // return null or 0 for every field not yet read.
        invoked = true;
        // A fresh invocation is started on each call(), so calling call() again repeats the
        // request with the same sid and overwrites the out fields.
        UrfaInvocation invocation = this.manager.startInvocation(8460);
        try {
            // The input is written before invoke(), and the reply is read only after it.
            invocation.putInt(this.inSid);
            invocation.invoke();
            // Reply fields are read by position in this exact order. Moving or dropping one read
            // puts every later field onto the wrong value.
            this.outServiceName = invocation.getString();
            this.outComment = invocation.getString();
            this.outLinkByDefault = invocation.getInt();
            this.outIsDynamic = invocation.getInt();
            this.outCost = invocation.getDouble();
            this.outPmEveryDay = invocation.getInt();
            this.outDiscountMethod = invocation.getInt();
            this.outStartDate = invocation.getInt();
            this.outExpireDate = invocation.getInt();
            this.outPoolName = invocation.getString();
            this.outMaxTimeout = invocation.getInt();
            this.outNullServicePrepaid = invocation.getInt();
            this.outRadiusSessionsLimit = invocation.getInt();
            this.outLoginPrefix = invocation.getString();
            // The count drives the arrays. A count of 0 gives three empty arrays and skips the
            // loop. A negative count makes the allocation throw NegativeArraySizeException, and
            // the finally block still closes the invocation.
            this.outCostSize = invocation.getInt();
            this.outTrTime1 = new String[this.outCostSize];
            this.outParam1 = new double[this.outCostSize];
            this.outId1 = new int[this.outCostSize];
            // Each entry is interleaved as string, double, int. For example, a count of 2 consumes
            // six values before outIsParentId is read.
            for (int i = 0; i < this.outCostSize; i++) {
                this.outTrTime1[i] = invocation.getString();
                this.outParam1[i] = invocation.getDouble();
                this.outId1[i] = invocation.getInt();
            }
            // These trailing fields come after the whole array block. They line up only if the
            // loop consumed exactly outCostSize entries.
            this.outIsParentId = invocation.getInt();
            this.outTariffId = invocation.getInt();
            this.outParentId = invocation.getInt();
        } finally {
            // Runs whether invoke and the reads succeeded or threw, so the invocation is released
            // on every path while any exception still propagates.
            invocation.close();
        }

    }

    /**
     * Allowed only before call(). Afterwards it throws, so the stored sid always matches the one
     * that was sent.
     */
    public void setSid(int inSid) {
        if (!invoked) {
            this.inSid = inSid;
        } else {
            throw new IllegalStateException("Already invoked");
        }

    }

    /**
     * Every getter follows one pattern: it returns the stored reply field after call() and throws
     * IllegalStateException before it.
     */
    public String getServiceName() {
        if (invoked) {
            return outServiceName;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public String getComment() {
        if (invoked) {
            return outComment;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public int getLinkByDefault() {
        if (invoked) {
            return outLinkByDefault;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public int getIsDynamic() {
        if (invoked) {
            return outIsDynamic;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public double getCost() {
        if (invoked) {
            return outCost;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public int getPmEveryDay() {
        if (invoked) {
            return outPmEveryDay;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public int getDiscountMethod() {
        if (invoked) {
            return outDiscountMethod;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public int getStartDate() {
        if (invoked) {
            return outStartDate;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public int getExpireDate() {
        if (invoked) {
            return outExpireDate;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public String getPoolName() {
        if (invoked) {
            return outPoolName;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public int getMaxTimeout() {
        if (invoked) {
            return outMaxTimeout;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public int getNullServicePrepaid() {
        if (invoked) {
            return outNullServicePrepaid;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public int getRadiusSessionsLimit() {
        if (invoked) {
            return outRadiusSessionsLimit;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public String getLoginPrefix() {
        if (invoked) {
            return outLoginPrefix;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public int getCostSize() {
        if (invoked) {
            return outCostSize;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    /**
     * Returns the stored array itself, not a copy, so changes made by the caller alter what later
     * getTrTime1 calls return.
     */
    public String[] getTrTime1() {
        if (invoked) {
            return outTrTime1;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public double[] getParam1() {
        if (invoked) {
            return outParam1;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public int[] getId1() {
        if (invoked) {
            return outId1;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public int getIsParentId() {
        if (invoked) {
            return outIsParentId;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public int getTariffId() {
        if (invoked) {
            return outTariffId;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public int getParentId() {
        if (invoked) {
            return outParentId;
        }
        throw new IllegalStateException("Didn't invoke");
    }

}
