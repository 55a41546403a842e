/*
 * Builds one remote request that links an account to a service with a list of phone records, and
 * returns the resulting link id. Callers set the fields and run call() once. The tariff link,
 * unabon flag, start date and expiry date have defaults, so they are needed only when other values
 * are wanted. If the phone count is left at 0, call() uses the length of the login array as the
 * count. A non-positive id in the reply is turned into a UrfaException; after call() starts,
 * setters throw and getSlinkId() answers.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;
import biz.evtaro.utmutils.control.Utils;

public class UrfaAddTelSlinkEx {

    private UrfaManager manager;
    private boolean invoked = false;

    public UrfaAddTelSlinkEx(UrfaManager manager) {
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
    private int inTariffLinkId = 0;

    /**
     * TOOLTIP: Discount period
     */
    private int inDiscountPeriodId;

    /**
     * TOOLTIP: Start date
     */
    private int inStartDate = (int) (System.currentTimeMillis() / 1000);

    /**
     * TOOLTIP: Expiration date
     */
    private int inExpireDate = 2000000000;

    /**
     * TOOLTIP: No abon
     */
    private int inUnabon = 0;

    /**
     * TOOLTIP: Phones count
     */
    private int inTelNumbersCount;
    /**
     * Entry i of these parallel arrays makes up phone record i; each must hold at least the number
     * of records sent.
     */
    private int inItemId1[];
    private String inTelNumber1[];
    private String inTelLogin1[];
    private String inTelPassword1[];
    private String inTelAllowedCid1[];
    /**
     * Filled from the reply before the positive check, so it keeps the received value even when
     * call() then throws.
     */
    private int outSlinkId;

    /**
     * @throws biz.evtaro.control.transport.urfa.UrfaException 
     */
    public void call() throws UrfaException {
        // Locked before the invocation opens, so a failed call still blocks further setters on
        // this instance.
        invoked = true;
        // If startInvocation throws, there is no invocation and the finally block is never
        // reached.
        UrfaInvocation invocation = manager.startInvocation(0x0000292A);
        try {
            // Fields are written by type alone, in this order, so the sequence of puts is the
            // request layout.
            invocation.putInt(this.inUserId);
            invocation.putInt(this.inAccountId);
            invocation.putInt(this.inServiceId);
            invocation.putInt(this.inTariffLinkId);
            invocation.putInt(this.inDiscountPeriodId);
            // Unless set, this is the construction time in whole seconds since the epoch, cast to
            // int, and not the time of call().
            invocation.putInt(this.inStartDate);
            // Unless set, this is 2000000000, as the field initializer fixes.
            invocation.putInt(this.inExpireDate);
            invocation.putInt(this.inUnabon);
            // A count of 0 means use the login array length: three logins and no count send three
            // records. In that case the login array must be set, and the count is stored back into
            // the field.
            if (this.inTelNumbersCount == 0) {
                this.inTelNumbersCount = this.inTelLogin1.length;
            }
            // The count is written after any fallback, so it always equals the number of records
            // the loop below sends.
            invocation.putInt(this.inTelNumbersCount);
            // One record is sent per counted number. The item id, number, login, password and
            // allowed CID arrays must each hold at least that many entries.
            for (int _ptr1 = 0; _ptr1 < this.inTelNumbersCount; _ptr1++) {
                if (this.inItemId1[_ptr1] == 0) {
                    this.inItemId1[_ptr1] = 0;
                }
                // Each record goes out as item id, number, login, password and allowed CID; an
                // array shorter than the count throws ArrayIndexOutOfBoundsException midway
                // through the request.
                invocation.putInt(this.inItemId1[_ptr1]);
                if (this.inTelNumber1[_ptr1] == "") {
                    this.inTelNumber1[_ptr1] = "";
                }
                invocation.putString(this.inTelNumber1[_ptr1]);
                invocation.putString(this.inTelLogin1[_ptr1]);
                invocation.putString(this.inTelPassword1[_ptr1]);
                if (this.inTelAllowedCid1[_ptr1] == "") {
                    this.inTelAllowedCid1[_ptr1] = "";
                }
                invocation.putString(this.inTelAllowedCid1[_ptr1]);
            }
            invocation.invoke();
            // The reply carries one int, the id of the new link.
            this.outSlinkId = invocation.getInt();
            // A zero or negative id is treated as failure: the message is looked up under "Slink
            // error" in the resources from Utils, and the finally block still closes the
            // invocation.
            if (this.outSlinkId <= 0) {
                throw new UrfaException(
                        Utils.getResource().getString("Slink error"));
            }
        } finally {
            // The invocation is closed on success, on a failed put or invoke, and on the id
            // check's exception.
            invocation.close();
        }
    }

    /**
     * @param inUserId User Id
     */
    public void setUserId(int inUserId) {
        // Each setter stores its value only before call() runs and throws IllegalStateException
        // after.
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
     * @param inTariffLinkId Tp link Id
     */
    public void setTariffLinkId(int inTariffLinkId) {
        if (!invoked) {
            this.inTariffLinkId = inTariffLinkId;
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
     * @param inUnabon No abon
     */
    public void setUnabon(int inUnabon) {
        if (!invoked) {
            this.inUnabon = inUnabon;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
     * @param inTelNumbersCount Phones count
     */
    public void setTelNumbersCount(int inTelNumbersCount) {
        // Leaving this at 0 makes call() take the count from the login array length instead.
        if (!invoked) {
            this.inTelNumbersCount = inTelNumbersCount;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    public void setItemId1(int[] inItemId1) {
        if (!invoked) {
            this.inItemId1 = inItemId1;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    public void setTelNumber1(String[] inTelNumber1) {
        if (!invoked) {
            this.inTelNumber1 = inTelNumber1;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
     * The array is kept by reference, and its length is also the record count whenever the count
     * is left at 0.
     */
    public void setTelLogin1(String[] inTelLogin1) {
        if (!invoked) {
            this.inTelLogin1 = inTelLogin1;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    public void setTelPassword1(String[] inTelPassword1) {
        if (!invoked) {
            this.inTelPassword1 = inTelPassword1;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    public void setTelAllowedCid1(String[] inTelAllowedCid1) {
        if (!invoked) {
            this.inTelAllowedCid1 = inTelAllowedCid1;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
     * @return outSlinkId
     */
    public int getSlinkId() {
        // Available once call() has begun; after a failed call it returns whatever outSlinkId
        // holds, which may be 0 or the non-positive id received.
        if (invoked) {
            return this.outSlinkId;
        }
        throw new IllegalStateException("Didn't invoke");
    }
}
