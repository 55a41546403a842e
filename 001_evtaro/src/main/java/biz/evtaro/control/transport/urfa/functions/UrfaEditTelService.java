/*
 * Sends one remote request that edits a telephony service's settings and tariff classes, then
 * reads back a service id. Callers fill the inputs through the setters, run call() once, and only
 * then read the result with getServiceId(). All methods share one invoked flag: call() raises it
 * at its start, after which every setter throws IllegalStateException and the getter starts
 * answering. The per-class arrays are read in parallel, indexed by tariff class and, for the
 * nested ones, by border or time range position.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Single-use: after call() the object cannot be refilled, so each request needs a new instance.
 */
public class UrfaEditTelService implements PubTelServiceAddEditIter {

    private UrfaManager manager;
    /**
     * Set at the very start of call(), before anything is sent. Even a call that throws leaves the
     * setters locked and getServiceId answering with outServiceId, which is 0 if the reply was
     * never read.
     */
    private boolean invoked = false;

    /**
     * An input left unset reaches the put calls as its Java default: 0, 0.0 or null.
     */
    private int     inServiceId;
    private int     inParentId;
    private int     inTariffId;
    private String  inServiceName;
    private String  inComment;
    private int     inLinkByDefault;
    private int     inIsDynamic;
    private int     inContractType;
    private int     inSchemeId;
    private double  inCost;
    private int     inDiscountMethod;
    private int     inRadiusSessionsLimit;
    private int     inTariffClassCount;
    /**
     * Array setters store the caller's reference, not a copy, so changes the caller makes to an
     * array before call() are what get sent.
     */
    private int[]   inTariffClass1;
    private int[]   inBorderCount1;
    private int[][] inBorder2;
    private double[][] inCostMult2;
    private int[]   inTimerangeCount1;
    private int[][] inTimerangeId2;
    private double[][] inCost2;
    private int[]   inPrepaidArray1;
    private double[] inFixedCostArray1;
    private int     inFreeTime;
    private int     inFirstPeriodLength;
    private int     inFirstPeriodStep;
    private int     inSecondPeriodStep;
    private int     inTimeUnitSize;
    private int     inDiscountFreeTime;
    private double  inMinimumCharge;

    /**
     * Filled only when call() gets as far as reading the first int of the reply.
     */
    private int outServiceId;

    public UrfaEditTelService(UrfaManager manager) {
        this.manager = manager;
    }

    @Override
    public void call() throws UrfaException {
        invoked = true;
        // Each put takes only a value, so the sequence of puts alone fixes where each field sits
        // in the request. This order differs from the field declarations, for example the scheme
        // id goes after the sessions limit. Moving or dropping one put shifts every later field.
        UrfaInvocation iv = manager.startInvocation(0x1043E);
        try {
            iv.putInt(inServiceId);
            iv.putInt(inParentId);
            iv.putInt(inTariffId);
            iv.putString(inServiceName);
            iv.putString(inComment);
            iv.putInt(inLinkByDefault);
            iv.putInt(inIsDynamic);
            iv.putInt(inContractType);
            iv.putDouble(inCost);
            iv.putInt(inDiscountMethod);
            iv.putInt(inRadiusSessionsLimit);
            iv.putInt(inSchemeId);
            iv.putInt(inTariffClassCount);
            // Each of the first inTariffClassCount classes is sent as: class, border count, that
            // many border/multiplier pairs, time range count, that many id/cost pairs, prepaid,
            // fixed cost. Example: count 1, borders {2}, time ranges {0} sends class[0], 2,
            // border[0][0], mult[0][0], border[0][1], mult[0][1], 0, prepaid[0], fixed[0]. Arrays
            // shorter than these counts throw ArrayIndexOutOfBoundsException. With count 0 no
            // array is touched, and the arrays may be null.
            for (int i=0; i < inTariffClassCount; i++) {
                iv.putInt(inTariffClass1[i]);
                iv.putInt(inBorderCount1[i]);
                for (int j=0; j < inBorderCount1[i]; j++) {
                    iv.putInt(inBorder2[i][j]);
                    iv.putDouble(inCostMult2[i][j]);
                }
                iv.putInt(inTimerangeCount1[i]);
                for (int j=0; j < inTimerangeCount1[i]; j++) {
                    iv.putInt(inTimerangeId2[i][j]);
                    iv.putDouble(inCost2[i][j]);
                }
                iv.putInt(inPrepaidArray1[i]);
                iv.putDouble(inFixedCostArray1[i]);
            }
            iv.putInt(inFreeTime);
            iv.putInt(inFirstPeriodLength);
            iv.putInt(inFirstPeriodStep);
            iv.putInt(inSecondPeriodStep);
            iv.putInt(inTimeUnitSize);
            iv.putInt(inDiscountFreeTime);
            iv.putDouble(inMinimumCharge);

            // The whole request is built before invoke(), and the reply is read only after it.
            iv.invoke();
            outServiceId = iv.getInt();
        } finally {
            // Runs on every path, including index errors thrown mid-build and failures of invoke()
            // or getInt().
            iv.close();
        }
    }

    @Override
    public void setServiceId(int inServiceId) {
        // Every setter follows this pattern: it stores the value before call() and throws once the
        // invoked flag is up.
        if (!invoked) {
            this.inServiceId = inServiceId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setParentId(int inParentId) {
        if (!invoked) {
            this.inParentId = inParentId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setTariffId(int inTariffId) {
        if (!invoked) {
            this.inTariffId = inTariffId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setServiceName(String inServiceName) {
        if (!invoked) {
            this.inServiceName = inServiceName;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setComment(String inComment) {
        if (!invoked) {
            this.inComment = inComment;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setLinkByDefault(int inLinkByDefault) {
        if (!invoked) {
            this.inLinkByDefault = inLinkByDefault;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setIsDynamic(int inIsDynamic) {
        if (!invoked) {
            this.inIsDynamic = inIsDynamic;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setContractType(int inContractType) {
        if (!invoked) {
            this.inContractType = inContractType;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setCost(double inCost) {
        if (!invoked) {
            this.inCost = inCost;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setDiscountMethod(int inDiscountMethod) {
        if (!invoked) {
            this.inDiscountMethod = inDiscountMethod;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setRadiusSessionsLimit(int inRadiusSessionsLimit) {
        if (!invoked) {
            this.inRadiusSessionsLimit = inRadiusSessionsLimit;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setTariffClassCount(int inTariffClassCount) {
        if (!invoked) {
            this.inTariffClassCount = inTariffClassCount;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setTariffClass1(int[] inTariffClass1) {
        if (!invoked) {
            this.inTariffClass1 = inTariffClass1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setBorderCount1(int[] inBorderCount1) {
        if (!invoked) {
            this.inBorderCount1 = inBorderCount1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setBorder2(int[][] inBorder2) {
        if (!invoked) {
            this.inBorder2 = inBorder2;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setCostMult2(double[][] inCostMult2) {
        if (!invoked) {
            this.inCostMult2 = inCostMult2;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setTimerangeCount(int[] inTimerangeCount1) {
        if (!invoked) {
            this.inTimerangeCount1 = inTimerangeCount1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setTimerangeId2(int[][] inTimerangeId2) {
        if (!invoked) {
            this.inTimerangeId2 = inTimerangeId2;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setCost2(double[][] inCost2) {
        if (!invoked) {
            this.inCost2 = inCost2;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setPrepaidArray1(int[] inPrepaidArray1) {
        if (!invoked) {
            this.inPrepaidArray1 = inPrepaidArray1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setFixedCostArray1(double[] inFixedCostArray1) {
        if (!invoked) {
            this.inFixedCostArray1 = inFixedCostArray1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setFreeTime(int inFreeTime) {
        if (!invoked) {
            this.inFreeTime = inFreeTime;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setFirstPeriodLength(int inFirstPeriodLength) {
        if (!invoked) {
            this.inFirstPeriodLength = inFirstPeriodLength;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setFirstPeriodStep(int inFirstPeriodStep) {
        if (!invoked) {
            this.inFirstPeriodStep = inFirstPeriodStep;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setSecondPeriodStep(int inSecondPeriodStep) {
        if (!invoked) {
            this.inSecondPeriodStep = inSecondPeriodStep;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setTimeUnitSize(int inTimeUnitSize) {
        if (!invoked) {
            this.inTimeUnitSize = inTimeUnitSize;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setDiscountFreeTime(int inDiscountFreeTime) {
        if (!invoked) {
            this.inDiscountFreeTime = inDiscountFreeTime;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setMinimumCharge(double inMinimumCharge) {
        if (!invoked) {
            this.inMinimumCharge = inMinimumCharge;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setSchemeId(int inSchemeId) {
        if (!invoked) {
            this.inSchemeId = inSchemeId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public int getServiceId() {
        // Before call() this throws instead of returning 0, so an unset result cannot pass for a
        // server answer. After a call() that threw before getInt() ran, it returns 0.
        if (invoked) {
            return outServiceId;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

}
