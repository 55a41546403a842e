/*
 * Sends one request built from the stored inputs through the manager's invocation under function
 * code 8461, and keeps the single int it replies with. Callers set inputs through the setters,
 * then run call(), which writes every field in a fixed order, then a count and a list of cost/id
 * pairs, invokes, reads one int and closes the invocation. The shared invoked flag enforces that
 * order: setters throw IllegalStateException once call() has started, and getServiceId throws
 * until it has.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaAddDialupService implements UrfaAddServiceInt {
    private UrfaManager manager;
    /**
     * Set to true at the very start of call(), before any I/O, so even a call that throws leaves
     * the setters locked and lets getServiceId return outResult, which stays 0 if no reply was
     * read.
     */
    private boolean invoked = false;
    private int inParentId;
    private int inTariffId;
    private int inServiceId;
    private String inServiceName;
    private String inComment;
    private int inLinkByDefault;
    private int inIsDynamic;
    /**
     * Written as 0 when setPeriodicParam is never called.
     */
    private int inPeriodicParam = 0;
    private int inDiscountMethod;
    private double inCost;
    private int inStartDate;
    private int inExpireDate;
    private String inPoolName;
    private int inMaxTimeout;
    private int inNullServicePrepaid;
    private int inRadiusSessionsLimit;
    private String inLoginPrefix;
    /**
     * Count written before the cost/id pairs; if left at 0, call() replaces it with the length of
     * inRangeId1.
     */
    private int inCostSize;
    /**
     * Costs are matched to inRangeId1 by index, so this array needs at least as many entries as
     * inRangeId1, or call() throws ArrayIndexOutOfBoundsException.
     */
    private double[] inRangeCost1;
    /**
     * Its length, not inCostSize, decides how many cost/id pairs are written; if it is null,
     * call() throws NullPointerException after the invocation has been opened.
     */
    private int[] inRangeId1;
    /* Service add result. */
    private int outResult;

    public UrfaAddDialupService(UrfaManager manager) {
        this.manager = manager;
    }

    /**
     * call() does not check invoked itself, so calling it again sends a new request and overwrites
     * outResult; any UrfaException passes to the caller after the invocation is closed.
     */
    @Override
    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(8461);
        try {
            /* 0. Fill request. */
            invocation.putInt(inParentId);
            invocation.putInt(inTariffId);
            invocation.putInt(inServiceId);
            invocation.putString(inServiceName);
            invocation.putString(inComment);
            invocation.putInt(inLinkByDefault);
            invocation.putInt(inIsDynamic);
            invocation.putInt(inPeriodicParam);
            invocation.putInt(inDiscountMethod);
            invocation.putDouble(inCost);
            invocation.putInt(inStartDate);
            invocation.putInt(inExpireDate);
            invocation.putString(inPoolName);
            invocation.putInt(inMaxTimeout);
            invocation.putInt(inNullServicePrepaid);
            invocation.putInt(inRadiusSessionsLimit);
            invocation.putString(inLoginPrefix);
            // Example: with the count left at 0 and three ids, the count sent is 3; a non-zero
            // count set by the caller is sent unchanged, even if it differs from the array length.
            if (inCostSize == 0) {
                inCostSize = inRangeId1.length;
            }
            invocation.putInt(inCostSize);
            // Each pair is written cost first, then id, for every index of inRangeId1; an empty
            // array writes no pairs.
            for (int i = 0; i < inRangeId1.length; i++) {
                invocation.putDouble(inRangeCost1[i]);
                invocation.putInt(inRangeId1[i]);
            }

            /* 1. Execute. */
            invocation.invoke();

            /* 2. Read reply. */
            outResult = invocation.getInt();

        } finally {
            // Runs whether the puts, invoke or getInt succeed or throw, so an opened invocation is
            // closed on both paths.
            invocation.close();
        }
    }

    /**
     * Every setter follows this pattern: it stores the value only while call() has not started and
     * otherwise throws IllegalStateException.
     */
    @Override
    public void setParentId(int inParentId) {
        if (!invoked) {
            this.inParentId = inParentId;
        } else throw new IllegalStateException("Already invoked");
    }

    @Override
    public void setTariffId(int inTariffId) {
        if (!invoked) {
            this.inTariffId = inTariffId;
        } else throw new IllegalStateException("Already invoked");
    }

    @Override
    public void setServiceId(int inServiceId) {
        if (!invoked) {
            this.inServiceId = inServiceId;
        } else throw new IllegalStateException("Already invoked");
    }

    @Override
    public void setServiceName(String inServiceName) {
        if (!invoked) {
            this.inServiceName = inServiceName;
        } else throw new IllegalStateException("Already invoked");
    }

    @Override
    public void setComment(String inComment) {
        if (!invoked) {
            this.inComment = inComment;
        } else throw new IllegalStateException("Already invoked");
    }

    @Override
    public void setLinkByDefault(int inLinkByDefault) {
        if (!invoked) {
            this.inLinkByDefault = inLinkByDefault;
        } else throw new IllegalStateException("Already invoked");
    }

    public void setIsDynamic(int inIsDynamic) {
        if (!invoked) {
            this.inIsDynamic = inIsDynamic;
        } else throw new IllegalStateException("Already invoked");
    }

    public void setPeriodicParam(int inPeriodicParam) {
        if (!invoked) {
            this.inPeriodicParam = inPeriodicParam;
        } else throw new IllegalStateException("Already invoked");
    }

    public void setDiscountMethod(int inDiscountMethod) {
        if (!invoked) {
            this.inDiscountMethod = inDiscountMethod;
        } else throw new IllegalStateException("Already invoked");
    }

    public void setCost(double inCost) {
        if (!invoked) {
            this.inCost = inCost;
        } else throw new IllegalStateException("Already invoked");
    }

    public void setStartDate(int inStartDate) {
        if (!invoked) {
            this.inStartDate = inStartDate;
        } else throw new IllegalStateException("Already invoked");
    }

    public void setExpireDate(int inExpireDate) {
        if (!invoked) {
            this.inExpireDate = inExpireDate;
        } else throw new IllegalStateException("Already invoked");
    }

    public void setPoolName(String inPoolName) {
        if (!invoked) {
            this.inPoolName = inPoolName;
        } else throw new IllegalStateException("Already invoked");
    }

    public void setMaxTimeout(int inMaxTimeout) {
        if (!invoked) {
            this.inMaxTimeout = inMaxTimeout;
        } else throw new IllegalStateException("Already invoked");
    }

    public void setNullServicePrepaid(int inNullServicePrepaid) {
        if (!invoked) {
            this.inNullServicePrepaid = inNullServicePrepaid;
        } else throw new IllegalStateException("Already invoked");
    }

    public void setRadiusSessionsLimit(int inRadiusSessionsLimit) {
        if (!invoked) {
            this.inRadiusSessionsLimit = inRadiusSessionsLimit;
        } else throw new IllegalStateException("Already invoked");
    }

    public void setLoginPrefix(String inLoginPrefix) {
        if (!invoked) {
            this.inLoginPrefix = inLoginPrefix;
        } else throw new IllegalStateException("Already invoked");
    }

    /**
     * Passing 0 brings back the automatic count taken from inRangeId1 in call().
     */
    public void setCostSize(int inCostSize) {
        if (!invoked) {
            this.inCostSize = inCostSize;
        } else throw new IllegalStateException("Already invoked");
    }

    /**
     * Only the array reference is stored, so changes the caller makes to the array before call()
     * are what gets sent.
     */
    public void setRangeCost1(double[] inRangeCost1) {
        if (!invoked) {
            this.inRangeCost1 = inRangeCost1;
        } else throw new IllegalStateException("Already invoked");
    }

    public void setRangeId1(int[] inRangeId1) {
        if (!invoked) {
            this.inRangeId1 = inRangeId1;
        } else throw new IllegalStateException("Already invoked");
    }

    /**
     * Returns the one int read from the reply; throws before call() has been entered, and returns
     * 0 if call() failed before reading the reply.
     */
    @Override
    public int getServiceId() {
        if (invoked) {
            return outResult;
        } else throw new IllegalStateException("Didn't invoke");
    }
}
