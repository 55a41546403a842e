/*
 * Links a tariff to a user or account on the server, sending seven integers and reading back the
 * id of the resulting tariff link through UrfaLinkUserTariffInt. The setters fill the inputs and
 * throw once call() has begun, while getTariffLinkId throws before it. If setTariffNext is never
 * called, the current tariff is also sent in the next-tariff slot.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerLinkUserTariff implements UrfaLinkUserTariffInt {

    private UrfaManager manager;
    private boolean invoked = false;

    // input
    private int inUserId;
    /**
     * The account id and the tariff link id start at 0 and are sent as 0 unless their setters run.
     * The other int inputs also default to 0.
     */
    private int inAccountId = 0;
    private int inTariffCurrent;
    /**
     * Evaluated at construction, while inTariffCurrent is still 0. Unless setTariffNext is called,
     * call() sends whatever setTariffCurrent later sets as the next tariff.
     */
    private int inTariffNext = inTariffCurrent;
    /**
     * Records whether setTariffNext ran, so call() can tell an explicit next tariff of 0 apart
     * from no value at all.
     */
    private boolean tariffNextSet = false;
    private int inDiscountPeriodId;
    private int inTariffLinkId = 0;
    private int inChangeNow;

    // output
    private int outTariffLinkId;

    public UrfaDealerLinkUserTariff(UrfaManager manager) {
        this.manager = manager;
    }

    @Override
    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(1879048297);
        try {
            // set params
            invocation.putInt(inUserId);
            invocation.putInt(inAccountId);
            invocation.putInt(inTariffCurrent);
            // For example, setTariffCurrent(5) alone sends 5 twice, while adding setTariffNext(7)
            // sends 5 and then 7. The choice is made here at call time, not in the setters, so the
            // order of the setter calls does not matter.
            invocation.putInt(tariffNextSet ? inTariffNext : inTariffCurrent);
            invocation.putInt(inDiscountPeriodId);
            invocation.putInt(inTariffLinkId);
            // The parameters go out in a fixed order that the request layout depends on: user,
            // account, current, next, discount period, link id, change-now.
            invocation.putInt(inChangeNow);
            invocation.invoke();
            // parse results
            outTariffLinkId = invocation.getInt();
            if (outTariffLinkId == 0) {
            }
        } finally {
            invocation.close();
        }
    }

    // [in,opt]User ID
    @Override
    public void setUserId(int inUserId) {
        if (invoked) throw new IllegalStateException("Already invoked");
        this.inUserId = inUserId;
    }

    // [in,opt]Account ID
    @Override
    public void setAccountId(int inAccountId) {
        if (invoked) throw new IllegalStateException("Already invoked");
        this.inAccountId = inAccountId;
    }

    // [in] Current service ID
    @Override
    public void setTariffCurrent(int inTariffCurrent) {
        if (invoked) throw new IllegalStateException("Already invoked");
        this.inTariffCurrent = inTariffCurrent;
    }

    // [in,opt] Next service ID
    @Override
    public void setTariffNext(int inTariffNext) {
        if (invoked) throw new IllegalStateException("Already invoked");
        this.inTariffNext = inTariffNext;
        this.tariffNextSet = true;
    }

    // [in] Discount period ID
    @Override
    public void setDiscountPeriodId(int inDiscountPeriodId) {
        if (invoked) throw new IllegalStateException("Already invoked");
        this.inDiscountPeriodId = inDiscountPeriodId;
    }

    //[in,opt] Make linking with specified Id value if necessary
    @Override
    public void setTariffLinkId(int inTariffLinkId) {
        if (invoked) throw new IllegalStateException("Already invoked");
        this.inTariffLinkId = inTariffLinkId;
    }

    //[out] Id of tariff link
    @Override
    public int getTariffLinkId() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outTariffLinkId;
    }

    // [in,opt] Change tariff now flag
    public void setChangeNow(int inChangeNow) {
        if (invoked) throw new IllegalStateException("Already invoked");
        this.inChangeNow = inChangeNow;
    }

}
