/*
 * Builds one remote request that links an account to a service, with a counted list of login
 * records, and keeps the link id the reply returns. Callers set the fields, then run call() once.
 * It marks the object as used, opens an invocation with a fixed function code and writes thirteen
 * scalar fields in a set order. It then writes the login count and, for each login, seven strings,
 * invokes, reads one int and closes the invocation. Setters throw after call() has started, and
 * getSlinkId() throws before it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaAddTelServiceLink {

    /**
     * Source of the invocation opened in call(); held for the life of the instance.
     */
    private UrfaManager manager;
    /**
     * Turned on at the start of call(), before anything can fail, so a failed call leaves this
     * instance locked as well; a retry needs a new instance.
     */
    private boolean invoked = false;

    public UrfaAddTelServiceLink(UrfaManager manager) {
        this.manager = manager;
    }

    /**
     * TOOLTIP: User Id
     */
    private int inUserId;

    /**
     * TOOLTIP: Account Id
     */
    private int inAccountId;

    /**
     * TOOLTIP: Service Id
     */
    private int inServiceId;

    /**
     * TOOLTIP: Tp link Id
     */
    private int inTplinkId;

    /**
     * TOOLTIP: Discount period
     */
    private int inDiscountPeriodId;

    /**
     * TOOLTIP: Start date
     */
    private int inStartDate;

    /**
     * TOOLTIP: Expiration date
     */
    private int inExpireDate;

    /**
     * TOOLTIP: Policy id
     */
    private int inPolicyId;

    /**
     * TOOLTIP: Recalc fee
     */
    private int inRecalcFee;

    /**
     * TOOLTIP: Individual cost coef
     */
    private double inCostCoef;

    /**
     * TOOLTIP: House id
     */
    private int inHouseId;

    /**
     * TOOLTIP: House comment
     */
    private String inHouseComment;

    /**
     * TOOLTIP: User coment
     */
    private String inComment;
    /**
     * Bounds the record loop in call(): each of the seven string arrays below must hold at least
     * this many entries. With 0, no records are sent and the arrays may stay null.
     */
    private int inLoginCount;

    /**
     * Entry i of each of these parallel arrays belongs to login record i; all seven are written
     * for every record.
     */
    private String inLogin1[];

    private String inNumber1[];

    private String inIncomingTrunk1[];

    private String inOutgoingTrunk1[];

    private String inPbxId1[];

    private String inPassword1[];

    private String inAllowedCid1[];

    /**
     * Holds the single int read from the reply; it stays 0 if the call fails before that read.
     */
    private int outSlinkId;

    /**
     * @throws biz.evtaro.control.transport.urfa.UrfaException 
     */
    public void call() throws UrfaException {
        // Setting this first means setters throw and getSlinkId() answers even when the call below
        // fails.
        invoked = true;
        // If startInvocation throws, the try is never entered and there is nothing to close.
        UrfaInvocation invocation = manager.startInvocation(0x0001033A);
        try {
            // Values are written by type alone and in this fixed sequence, so moving any put
            // shifts every value after it.
            invocation.putInt(this.inUserId);
            invocation.putInt(this.inAccountId);
            invocation.putInt(this.inServiceId);
            invocation.putInt(this.inTplinkId);
            invocation.putInt(this.inDiscountPeriodId);
            invocation.putInt(this.inStartDate);
            invocation.putInt(this.inExpireDate);
            invocation.putInt(this.inPolicyId);
            invocation.putInt(this.inRecalcFee);
            // The cost coefficient is the only double in the request; the fields around it are
            // ints and strings.
            invocation.putDouble(this.inCostCoef);
            invocation.putInt(this.inHouseId);
            invocation.putString(this.inHouseComment);
            invocation.putString(this.inComment);
            // The count goes out ahead of the records and comes from the same field as the loop
            // bound, so the number of records sent always matches it.
            invocation.putInt(this.inLoginCount);
            // Each record is seven strings in the order login, number, incoming trunk, outgoing
            // trunk, PBX id, password and allowed CID; an array shorter than the count throws
            // ArrayIndexOutOfBoundsException midway through the request.
            for (int _ptr1 = 0; _ptr1 < this.inLoginCount; _ptr1++) {
                invocation.putString(this.inLogin1[_ptr1]);
                invocation.putString(this.inNumber1[_ptr1]);
                invocation.putString(this.inIncomingTrunk1[_ptr1]);
                invocation.putString(this.inOutgoingTrunk1[_ptr1]);
                invocation.putString(this.inPbxId1[_ptr1]);
                invocation.putString(this.inPassword1[_ptr1]);
                invocation.putString(this.inAllowedCid1[_ptr1]);
            }
            // The reply is read only after invoke() returns; an exception here skips the read and
            // goes straight to close().
            invocation.invoke();
            // The reply's single int becomes the id that getSlinkId() returns.
            this.outSlinkId = invocation.getInt();
        } finally {
            // The invocation is closed whether the puts, invoke() or getInt() succeed or throw.
            invocation.close();
        }
    }

    /**
     * @param inUserId User Id
     */
    public void setUserId(int inUserId) {
        // Each setter stores its value only while call() has not run; afterwards it throws
        // IllegalStateException.
        if (!invoked) {
            this.inUserId = inUserId;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
     * @param inAccountId Account Id
     */
    public void setAccountId(int inAccountId) {
        if (!invoked) {
            this.inAccountId = inAccountId;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
     * @param inServiceId Service Id
     */
    public void setServiceId(int inServiceId) {
        if (!invoked) {
            this.inServiceId = inServiceId;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
     * @param inTplinkId Tp link Id
     */
    public void setTplinkId(int inTplinkId) {
        if (!invoked) {
            this.inTplinkId = inTplinkId;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
     * @param inDiscountPeriodId Discount period
     */
    public void setDiscountPeriodId(int inDiscountPeriodId) {
        if (!invoked) {
            this.inDiscountPeriodId = inDiscountPeriodId;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
     * @param inStartDate Start date
     */
    public void setStartDate(int inStartDate) {
        if (!invoked) {
            this.inStartDate = inStartDate;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
     * @param inExpireDate Expiration date
     */
    public void setExpireDate(int inExpireDate) {
        if (!invoked) {
            this.inExpireDate = inExpireDate;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
     * @param inPolicyId Policy id
     */
    public void setPolicyId(int inPolicyId) {
        if (!invoked) {
            this.inPolicyId = inPolicyId;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
     * @param inRecalcFee Recalc fee
     */
    public void setRecalcFee(int inRecalcFee) {
        if (!invoked) {
            this.inRecalcFee = inRecalcFee;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
     * Not checked against the array lengths; the arrays may be longer, but any that is shorter
     * than this makes call() fail after part of the request has been written.
     */
    public void setLoginCount(int inLoginCount) {
        if (!invoked) {
            this.inLoginCount = inLoginCount;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
     * The array is kept by reference, so edits the caller makes before call() are what gets sent.
     */
    public void setLogin1(String[] inLogin1) {
        if (!invoked) {
            this.inLogin1 = inLogin1;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    public void setNumber1(String[] inNumber1) {
        if (!invoked) {
            this.inNumber1 = inNumber1;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    public void setIncomingTrunk1(String[] inIncomingTrunk1) {
        if (!invoked) {
            this.inIncomingTrunk1 = inIncomingTrunk1;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    public void setOutgoingTrunk1(String[] inOutgoingTrunk1) {
        if (!invoked) {
            this.inOutgoingTrunk1 = inOutgoingTrunk1;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    public void setPbxId1(String[] inPbxId1) {
        if (!invoked) {
            this.inPbxId1 = inPbxId1;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    public void setPassword1(String[] inPassword1) {
        if (!invoked) {
            this.inPassword1 = inPassword1;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    public void setAllowedCid1(String[] inAllowedCid1) {
        if (!invoked) {
            this.inAllowedCid1 = inAllowedCid1;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
     * @param inCostCoef Individual cost coef
     */
    public void setCostCoef(double inCostCoef) {
        if (!invoked) {
            this.inCostCoef = inCostCoef;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
     * @param inHouseId House id
     */
    public void setHouseId(int inHouseId) {
        if (!invoked) {
            this.inHouseId = inHouseId;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
     * @param inHouseComment House comment
     */
    public void setHouseComment(String inHouseComment) {
        if (!invoked) {
            this.inHouseComment = inHouseComment;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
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
     * @return outSlinkId
     */
    public int getSlinkId() {
        // Answers as soon as call() has begun, so after a failed call it returns whatever
        // outSlinkId holds, usually 0.
        if (invoked) {
            return this.outSlinkId;
        }
        throw new IllegalStateException("Didn't invoke");
    }
}
