/*
 * Builds one remote request that adds a service carrying per-class tariff data, sends it through
 * the manager's invocation and keeps the id returned. Callers fill the request fields through the
 * setters, then run call() once. call() marks the object as used, opens an invocation with a fixed
 * function code, and writes the scalar fields. It then writes a counted list of tariff-class
 * records, each with two nested counted lists, and then the trailing time settings. Finally it
 * invokes, reads one int into the result and closes the invocation. After call(), every setter
 * throws and only getServiceId() answers; before it, getServiceId() throws.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * The setters required by PubTelServiceAddEditIter are the only way to fill the request fields,
 * and none of them checks its value, so wrong sizes or nulls only surface inside call().
 */
public class UrfaAddTelService implements PubTelServiceAddEditIter {

    /**
     * Supplies the invocation opened in call(); it is kept for the whole life of the instance.
     */
    private UrfaManager manager;
    /**
     * Set at the very start of call(), before anything can fail, so an instance whose call threw
     * still rejects setters and cannot be refilled and retried; a new instance is needed for
     * another attempt.
     */
    private boolean invoked = false;

    public UrfaAddTelService(UrfaManager manager) {
        this.manager = manager;
    }

    /**
     * TOOLTIP: Parent service id
     */
    private int inParentId;

    /**
     * TOOLTIP: Plan id
     */
    private int inTariffId;

    /**
     * TOOLTIP: Service name
     */
    private String inServiceName;

    /**
     * TOOLTIP: User coment
     */
    private String inComment;

    /**
     * TOOLTIP: default linking option
     */
    private int inLinkByDefault;

    /**
     * TOOLTIP: Dynamic flag
     */
    private int inIsDynamic;

    /**
     * TOOLTIP: Contract type
     */
    private int inContractType;

    /**
     * TOOLTIP: Scheme id
     */
    private int inSchemeId;

    /**
     * TOOLTIP: Cost
     */
    private double inCost;

    /**
     * TOOLTIP: Discounting method
     **/
    private int inDiscountMethod;
    /**
     * Written after the discount method and before the scheme id, so the send order differs from
     * the order in which the fields are declared.
     */
    private int inRadiusSessionsLimit;
    /**
     * Drives the outer loop in call(): each per-class array must hold at least this many entries,
     * or call() throws ArrayIndexOutOfBoundsException after part of the request has been written.
     * With 0, no class records are sent and the per-class arrays may stay null.
     */
    private int inTariffClassCount;

    /**
     * One class value per record, sent first in each record.
     */
    private int inTariffClass1[];

    /**
     * inBorderCount1[i] decides how many border/multiplier pairs class i sends; for example, a
     * count of 2 with {3, 0} sends three pairs for class 0 and none for class 1.
     */
    private int inBorderCount1[];

    /**
     * Row i must hold at least inBorderCount1[i] entries; any extra entries are ignored.
     */
    private int inBorder2[][];

    /**
     * Paired index for index with inBorder2, and row i needs the same minimum length as
     * inBorder2[i].
     */
    private double inCostMult2[][];
    /**
     * inTimerangeCount1[i] sets how many timerange id/cost pairs class i sends, read from
     * inTimerangeId2[i] and inCost2[i] at matching indexes.
     */
    private int inTimerangeCount1[];
    private int inTimerangeId2[][];
    private double inCost2[][];
    /**
     * inPrepaidArray1 and inFixedCostArray1 give one value per class, written at the end of each
     * class record.
     */
    private int inPrepaidArray1[];
    private double inFixedCostArray1[];
    /**
     * This field and those down to inMinimumCharge are written only after every class record, in
     * declaration order.
     */
    private int inFreeTime;
    private int inFirstPeriodLength;
    private int inFirstPeriodStep;
    private int inSecondPeriodStep;
    private int inTimeUnitSize;
    private int inDiscountFreeTime;
    private double inMinimumCharge;

    /**
     * Stays 0 until a reply is read, and is filled from the single int that call() reads back.
     */
    private int outServiceId;

    /**throws biz.evtaro.control.transport.urfa.UrfaException */
    public void call() throws UrfaException {
        // Locking happens before the invocation is opened, so even a call that fails at once
        // leaves setters throwing and getServiceId() returning whatever outServiceId holds, which
        // is 0 if no reply was read.
        invoked = true;
        // startInvocation is outside the try, so if it throws there is no invocation to close.
        UrfaInvocation invocation = manager.startInvocation(0x0001043D);
        try {
            // Values are written by type alone, with no field names, so this exact sequence is the
            // request layout; reordering or dropping a put shifts every later value.
            invocation.putInt(this.inParentId);
            invocation.putInt(this.inTariffId);
            invocation.putString(this.inServiceName);
            invocation.putString(this.inComment);
            invocation.putInt(this.inLinkByDefault);
            invocation.putInt(this.inIsDynamic);
            invocation.putInt(this.inContractType);
            // The cost is the only double among the leading fields; the scheme id, though declared
            // earlier, is written later, after the RADIUS sessions limit.
            invocation.putDouble(this.inCost);
            invocation.putInt(this.inDiscountMethod);
            invocation.putInt(this.inRadiusSessionsLimit);
            invocation.putInt(this.inSchemeId);
            // The count goes out before the records, so it must equal the number of records the
            // loop below actually writes, which it does because both use this same field.
            invocation.putInt(this.inTariffClassCount);
            // Each class record is written as its class value, then the border count and pairs,
            // then the timerange count and pairs, then the prepaid int and fixed cost double.
            for (int _ptr1 = 0; _ptr1 < this.inTariffClassCount; _ptr1++) {
                invocation.putInt(this.inTariffClass1[_ptr1]);
                invocation.putInt(this.inBorderCount1[_ptr1]);
                // The loop bound comes from inBorderCount1, not from the row length, so the count
                // written just above always matches the number of pairs that follow.
                for (int _ptr2 = 0; _ptr2 < this.inBorderCount1[_ptr1]; _ptr2++) {
                    invocation.putInt(this.inBorder2[_ptr1][_ptr2]);
                    invocation.putDouble(this.inCostMult2[_ptr1][_ptr2]);
                }
                invocation.putInt(this.inTimerangeCount1[_ptr1]);
                // The same counted-pair pattern as the border loop above, written with the
                // timerange count for this class.
                for (int _ptr2 = 0; _ptr2 < this.inTimerangeCount1[_ptr1]; _ptr2++) {
                    invocation.putInt(this.inTimerangeId2[_ptr1][_ptr2]);
                    invocation.putDouble(this.inCost2[_ptr1][_ptr2]);
                }
                invocation.putInt(this.inPrepaidArray1[_ptr1]);
                invocation.putDouble(this.inFixedCostArray1[_ptr1]);
            }
            // After the last class record come the scalar time and charge settings, ending with
            // the minimum charge as a double.
            invocation.putInt(this.inFreeTime);
            invocation.putInt(this.inFirstPeriodLength);
            invocation.putInt(this.inFirstPeriodStep);
            invocation.putInt(this.inSecondPeriodStep);
            invocation.putInt(this.inTimeUnitSize);
            invocation.putInt(this.inDiscountFreeTime);
            invocation.putDouble(this.inMinimumCharge);
            // Nothing is read back until invoke() returns; if it throws, the finally block still
            // closes the invocation and outServiceId stays 0.
            invocation.invoke();
            // The reply carries one int, the id of the new service, which getServiceId() later
            // returns.
            this.outServiceId = invocation.getInt();
        } finally {
            // Closing here runs on success and on any exception from the puts, invoke() or
            // getInt().
            invocation.close();
        }
    }

    /**
     * Implementation of PubTelServiceAddEditIter method
     * @param inParentId Parent service id
     */
    public void setParentId(int inParentId) {
        // Every setter follows this pattern: it stores the value only while call() has not run and
        // throws IllegalStateException afterwards, so a finished request cannot be changed.
        if (!invoked) {
            this.inParentId = inParentId;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
     * Implementation of PubTelServiceAddEditIter method
     * @param inTariffId Plan id
     */
    public void setTariffId(int inTariffId) {
        if (!invoked) {
            this.inTariffId = inTariffId;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
     * Implementation of PubTelServiceAddEditIter method
     * @param inServiceName Service name
     */
    public void setServiceName(String inServiceName) {
        if (!invoked) {
            this.inServiceName = inServiceName;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
     * Implementation of PubTelServiceAddEditIter method
     * @param inComment User coment
     */
    public void setComment(String inComment) {
        if (!invoked) {
            this.inComment = inComment;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
     * Implementation of PubTelServiceAddEditIter method
     * @param inLinkByDefault default linking option
     */
    public void setLinkByDefault(int inLinkByDefault) {
        if (!invoked) {
            this.inLinkByDefault = inLinkByDefault;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
     * Implementation of PubTelServiceAddEditIter method
     * @param inIsDynamic Dynamic flag
     */
    public void setIsDynamic(int inIsDynamic) {
        if (!invoked) {
            this.inIsDynamic = inIsDynamic;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
     * Implementation of PubTelServiceAddEditIter method
     * @param inContractType Contract type
     */
    public void setContractType(int inContractType) {
        if (!invoked) {
            this.inContractType = inContractType;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
     * Implementation of PubTelServiceAddEditIter method
     * @param inCost Cost
     */
    public void setCost(double inCost) {
        if (!invoked) {
            this.inCost = inCost;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
     * Implementation of PubTelServiceAddEditIter method
     * @param inDiscountMethod Discounting method
     */
    public void setDiscountMethod(int inDiscountMethod) {
        if (!invoked) {
            this.inDiscountMethod = inDiscountMethod;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
     * Implementation of PubTelServiceAddEditIter method
     */
    public void setRadiusSessionsLimit(int inRadiusSessionsLimit) {
        if (!invoked) {
            this.inRadiusSessionsLimit = inRadiusSessionsLimit;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
     * Implementation of PubTelServiceAddEditIter method
     */
    public void setTariffClassCount(int inTariffClassCount) {
        // The count is not checked against the array lengths; arrays may be longer than the count,
        // but any that is shorter makes call() fail partway.
        if (!invoked) {
            this.inTariffClassCount = inTariffClassCount;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
     * Implementation of PubTelServiceAddEditIter method
     */
    public void setTariffClass1(int[] inTariffClass1) {
        if (!invoked) {
            // The array is stored by reference, so changes the caller makes to it before call()
            // reach the request.
            this.inTariffClass1 = inTariffClass1;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
     * Implementation of PubTelServiceAddEditIter method
     */
    public void setBorderCount1(int[] inBorderCount1) {
        if (!invoked) {
            this.inBorderCount1 = inBorderCount1;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
     * Implementation of PubTelServiceAddEditIter method
     */
    public void setBorder2(int[][] inBorder2) {
        if (!invoked) {
            this.inBorder2 = inBorder2;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
     * Implementation of PubTelServiceAddEditIter method
     */
    public void setCostMult2(double[][] inCostMult2) {
        if (!invoked) {
            this.inCostMult2 = inCostMult2;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
     * Implementation of PubTelServiceAddEditIter method
     */
    public void setTimerangeCount(int[] inTimerangeCount1) {
        if (!invoked) {
            this.inTimerangeCount1 = inTimerangeCount1;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
     * Implementation of PubTelServiceAddEditIter method
     */
    public void setTimerangeId2(int[][] inTimerangeId2) {
        if (!invoked) {
            this.inTimerangeId2 = inTimerangeId2;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
     * Implementation of PubTelServiceAddEditIter method
     */
    public void setCost2(double[][] inCost2) {
        if (!invoked) {
            this.inCost2 = inCost2;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
     * Implementation of PubTelServiceAddEditIter method
     */
    public void setPrepaidArray1(int[] inPrepaidArray1) {
        if (!invoked) {
            this.inPrepaidArray1 = inPrepaidArray1;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
     * Implementation of PubTelServiceAddEditIter method
     */
    public void setFixedCostArray1(double[] inFixedCostArray1) {
        if (!invoked) {
            this.inFixedCostArray1 = inFixedCostArray1;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
     * Implementation of PubTelServiceAddEditIter method
     */
    public void setFreeTime(int inFreeTime) {
        if (!invoked) {
            this.inFreeTime = inFreeTime;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
     * Implementation of PubTelServiceAddEditIter method
     */
    public void setFirstPeriodLength(int inFirstPeriodLength) {
        if (!invoked) {
            this.inFirstPeriodLength = inFirstPeriodLength;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
     * Implementation of PubTelServiceAddEditIter method
     */
    public void setFirstPeriodStep(int inFirstPeriodStep) {
        if (!invoked) {
            this.inFirstPeriodStep = inFirstPeriodStep;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
     * Implementation of PubTelServiceAddEditIter method
     */
    public void setSecondPeriodStep(int inSecondPeriodStep) {
        if (!invoked) {
            this.inSecondPeriodStep = inSecondPeriodStep;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
     * Implementation of PubTelServiceAddEditIter method
     */
    public void setTimeUnitSize(int inTimeUnitSize) {
        if (!invoked) {
            this.inTimeUnitSize = inTimeUnitSize;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
     * Implementation of PubTelServiceAddEditIter method
     */
    public void setDiscountFreeTime(int inDiscountFreeTime) {
        if (!invoked) {
            this.inDiscountFreeTime = inDiscountFreeTime;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
     * Implementation of PubTelServiceAddEditIter method
     */
    public void setMinimumCharge(double inMinimumCharge) {
        if (!invoked) {
            this.inMinimumCharge = inMinimumCharge;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
     * Implementation of PubTelServiceAddEditIter method
     * @param inSchemeId Scheme id
     */
    public void setSchemeId(int inSchemeId) {
        if (!invoked) {
            this.inSchemeId = inSchemeId;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
     * Implementation of PubTelServiceAddEditIter method; the service id is
     * assigned by the server, so this does nothing.
     */
    public void setServiceId(int serviceId) {}

    /**
     * Implementation of PubTelServiceAddEditIter method
     * @return outServiceId
     */
    public int getServiceId() {
        // This only answers after call() has started; after a failed call it returns the default 0
        // rather than throwing.
        if (invoked) {
            return this.outServiceId;
        }
        throw new IllegalStateException("Didn't invoke");
    }


}
