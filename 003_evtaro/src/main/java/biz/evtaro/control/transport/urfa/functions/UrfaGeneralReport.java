/*
 * Runs remote function 12320 through the UrfaManager and sends six int filters. It turns each
 * account record in the reply into a map row and pushes that row to the report through the
 * inherited addToReport. The object is single-use. Because call sets invoked before it sends
 * anything, every setter throws IllegalStateException from then on, and every getter stops
 * throwing. Filters must therefore be set before call. The reply is read value by value in the
 * order the server writes it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.util.HashMap;

public class UrfaGeneralReport extends UrfaPushToReport {

    /**
     * Set at the very start of call, before the invocation is opened, so it flips even when the
     * call later throws. It is the only guard the setters and getters check.
     */
    private boolean invoked = false;
    private int inUserId = 0;
    private int inAccountId = 0;
    private int inGroupId = 0;
    private int inDiscountPeriodId = 0;
    /**
     * Has no initializer, so the start date sent is 0 unless setStartDate is called.
     */
    private int inStartDate;
    /**
     * Defaults to the current time in whole seconds, fixed when the object is built. The division
     * truncates before the int cast, so 5,500 ms gives 5.
     */
    private int inEndDate = (int) (System.currentTimeMillis() / 1000);
    /**
     * Count of account records announced by the reply. It decides how many records the loop in
     * call reads.
     */
    private int outAccountsCount;
    private int outAccountId1[];
    private String outLogin1[];
    private double outIncomingRest1[];
    private double outDiscountedOnce1[];
    private double outDiscountedPeriodic1[];
    private double outDiscountedIptraffic1[];
    private double outDiscountedHotspot1[];
    private double outDiscountedDialup1[];
    private double outDiscountedTelephony1[];
    private double outTax1[];
    private double outDiscountedWithTax1[];
    private double outPayments1[];
    private double outOutgoingRest1[];

    /**
     * Uses the no-argument parent constructor and sets only the inherited manager, so no ReportTab
     * is passed to the parent in this form.
     */
    public UrfaGeneralReport(UrfaManager mgr) {
        super();
        manager = mgr;
    }

    /**
     * Hands both the manager and the tab to the parent constructor.
     */
    public UrfaGeneralReport(UrfaManager mgr, ReportTab t) {
        super(mgr, t);
    }

    private int dealerId;

    /**
     * Sends the filters, reads the record count, then reads that many fixed-layout records and
     * builds one row from each. A count of zero or less reads no records at all.
     */
    public void call() throws UrfaException {
        invoked = true;
        // Opened outside the try, so if startInvocation throws there is no invocation to close.
        UrfaInvocation i = manager.startInvocation(12320);
        try {
            Resolve.updateCurList();
            // The six ints are written in the order the remote function reads them. Reordering
            // these lines would put every filter in the wrong slot.
            i.putInt(inUserId);
            i.putInt(inAccountId);
            i.putInt(inGroupId);
            i.putInt(inDiscountPeriodId);
            i.putInt(inStartDate);
            i.putInt(inEndDate);
            // Sends the request. The get calls below read the reply only after this returns.
            i.invoke();
            outAccountsCount = i.getInt();
            // Each record is one int, one string and eleven doubles, read strictly in sequence.
            // One missed or extra read misaligns every later value and record.
            for (int i1 = 0; i1 < outAccountsCount; i1++) {
                int outAccountId1 = i.getInt();
                String outLogin1 = i.getString();
                double outIncomingRest1 = i.getDouble();
                double outDiscountedOnce1 = i.getDouble();
                double outDiscountedPeriodic1 = i.getDouble();
                double outDiscountedIptraffic1 = i.getDouble();
                double outDiscountedHotspot1 = i.getDouble();
                double outDiscountedDialup1 = i.getDouble();
                double outDiscountedTelephony1 = i.getDouble();
                double outTax1 = i.getDouble();
                double outDiscountedWithTax1 = i.getDouble();
                double outPayments1 = i.getDouble();
                double outOutgoingRest1 = i.getDouble();
                // A fresh map per record keeps rows already handed to addToReport from being
                // overwritten by the next record.
                row = new HashMap<String, Object>();
                row.put("account_id", outAccountId1);
                row.put("login", outLogin1);
                row.put("initial_balance", outIncomingRest1);
                row.put("one_time_service_charges", outDiscountedOnce1);
                row.put("periodic_service_charges", outDiscountedPeriodic1);
                row.put("ip-traffic_service_charges", outDiscountedIptraffic1);
                row.put("hotspot_service_charges", outDiscountedHotspot1);
                row.put("dialup_service_charges", outDiscountedDialup1);
                row.put("telephony_service_charges", outDiscountedTelephony1);
                row.put("tax", outTax1);
                row.put("charges_total", outDiscountedWithTax1);
                row.put("payments", outPayments1);
                row.put("closing_balance", outOutgoingRest1);
                // When addToReport returns false, the remaining records are left unread and the
                // loop ends.
                if (!addToReport(row)) break;
            }
        } finally {
            // The close is skipped when the inherited exit flag is set. Otherwise it runs whether
            // the loop finished, broke early or threw.
            if (!exit) i.close();
        }
    }

    /**
     * This setter, like every filter setter here, rejects changes once call has started, because
     * the values have already gone out.
     */
    public void setUserId(int inUserId) {
        if (invoked) throw new IllegalStateException("Already invoked");
        this.inUserId = inUserId;
    }

    public void setAccountId(int inAccountId) {
        if (invoked) throw new IllegalStateException("Already invoked");
        this.inAccountId = inAccountId;
    }

    public void setGroupId(int inGroupId) {
        if (invoked) throw new IllegalStateException("Already invoked");
        this.inGroupId = inGroupId;
    }

    public void setDiscountPeriodId(int inDiscountPeriodId) {
        if (invoked) throw new IllegalStateException("Already invoked");
        this.inDiscountPeriodId = inDiscountPeriodId;
    }

    public void setStartDate(int inStartDate) {
        if (invoked) throw new IllegalStateException("Already invoked");
        this.inStartDate = inStartDate;
    }

    public void setEndDate(int inEndDate) {
        if (invoked) throw new IllegalStateException("Already invoked");
        this.inEndDate = inEndDate;
    }

    /**
     * Returns the count read during call. If call threw before reading it, the field still holds
     * its default of 0.
     */
    public int getAccountsCount() {
        if (invoked) return outAccountsCount;
        throw new IllegalStateException("Didn't invoke");
    }

    /**
     * This getter, like the array getters below, only checks invoked and returns the field as it
     * stands.
     */
    public int[] getAccountId1() {
        if (invoked) return outAccountId1;
        throw new IllegalStateException("Didn't invoke");
    }

    public String[] getLogin1() {
        if (invoked) return outLogin1;
        throw new IllegalStateException("Didn't invoke");
    }

    public double[] getIncomingRest1() {
        if (invoked) return outIncomingRest1;
        throw new IllegalStateException("Didn't invoke");
    }

    public double[] getDiscountedOnce1() {
        if (invoked) return outDiscountedOnce1;
        throw new IllegalStateException("Didn't invoke");
    }

    public double[] getDiscountedPeriodic1() {
        if (invoked) return outDiscountedPeriodic1;
        throw new IllegalStateException("Didn't invoke");
    }

    public double[] getDiscountedIptraffic1() {
        if (invoked) return outDiscountedIptraffic1;
        throw new IllegalStateException("Didn't invoke");
    }

    public double[] getDiscountedHotspot1() {
        if (invoked) return outDiscountedHotspot1;
        throw new IllegalStateException("Didn't invoke");
    }

    public double[] getDiscountedDialup1() {
        if (invoked) return outDiscountedDialup1;
        throw new IllegalStateException("Didn't invoke");
    }

    public double[] getDiscountedTelephony1() {
        if (invoked) return outDiscountedTelephony1;
        throw new IllegalStateException("Didn't invoke");
    }

    public double[] getTax1() {
        if (invoked) return outTax1;
        throw new IllegalStateException("Didn't invoke");
    }

    public double[] getDiscountedWithTax1() {
        if (invoked) return outDiscountedWithTax1;
        throw new IllegalStateException("Didn't invoke");
    }

    public double[] getPayments1() {
        if (invoked) return outPayments1;
        throw new IllegalStateException("Didn't invoke");
    }

    public double[] getOutgoingRest1() {
        if (invoked) return outOutgoingRest1;
        throw new IllegalStateException("Didn't invoke");
    }

    /**
     * Unlike the filter setters, this one has no invoked check, so it may be called at any time.
     */
    public void setDealerId(int dealerId) {
        this.dealerId = dealerId;
    }
}
