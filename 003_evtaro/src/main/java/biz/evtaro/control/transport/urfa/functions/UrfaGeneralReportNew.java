/*
 * Handles the same report as UrfaGeneralReport but runs remote function 12322. Each record in its
 * reply carries a full-name string after the login and an other-charges double after telephony.
 * Every record becomes a map row pushed through the inherited addToReport, and the loop stops as
 * soon as that returns false. The object is single-use: call sets invoked first, so the setters
 * then throw and getAccountsCount stops throwing.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.util.HashMap;

public class UrfaGeneralReportNew extends UrfaPushToReport {

    /**
     * Flipped at the start of call, before any remote work, so even a failed call locks the
     * setters.
     */
    private boolean invoked = false;
    private int inUserId = 0;
    private int inAccountId = 0;
    private int inGroupId = 0;
    private int inDiscountPeriodId = 0;
    private int inStartDate;
    /**
     * Holds the current time truncated to whole seconds at construction. The start date has no
     * initializer and stays 0 unless it is set.
     */
    private int inEndDate = (int) (System.currentTimeMillis() / 1000);
    private int outAccountsCount;

    public UrfaGeneralReportNew(UrfaManager mgr) {
        super();
        manager = mgr;
    }

    public UrfaGeneralReportNew(UrfaManager mgr, ReportTab t) {
        super(mgr, t);
    }

    public void call() throws UrfaException {
        invoked = true;
        // Unlike UrfaGeneralReport, Resolve.updateCurList runs before the invocation is opened, so
        // if it throws there is no invocation to close.
        Resolve.updateCurList();
        UrfaInvocation i = manager.startInvocation(12322);
        try {
            // The filters go out in this fixed order, and the server reads them by position.
            i.putInt(inUserId);
            i.putInt(inAccountId);
            i.putInt(inGroupId);
            i.putInt(inDiscountPeriodId);
            i.putInt(inStartDate);
            i.putInt(inEndDate);
            i.invoke();
            outAccountsCount = i.getInt();
            // Each record is an int, two strings and twelve doubles, read strictly in sequence. A
            // miscount here misaligns every later record.
            for (int i1 = 0; i1 < outAccountsCount; i1++) {
                int outAccountId1 = i.getInt();
                String outLogin1 = i.getString();
                String outName = i.getString();
                double outIncomingRest1 = i.getDouble();
                double outDiscountedOnce1 = i.getDouble();
                double outDiscountedPeriodic1 = i.getDouble();
                double outDiscountedIptraffic1 = i.getDouble();
                double outDiscountedHotspot1 = i.getDouble();
                double outDiscountedDialup1 = i.getDouble();
                double outDiscountedTelephony1 = i.getDouble();
                double outDiscountedOther = i.getDouble();
                double outTax1 = i.getDouble();
                double outDiscountedWithTax1 = i.getDouble();
                double outPayments1 = i.getDouble();
                double outOutgoingRest1 = i.getDouble();
                // A new map per record means rows already passed on are not changed by the next
                // iteration.
                row = new HashMap<String, Object>();
                row.put("account_id", outAccountId1);
                row.put("login", outLogin1);
                row.put("full_name", outName);
                row.put("initial_balance", outIncomingRest1);
                row.put("one_time_service_charges", outDiscountedOnce1);
                row.put("periodic_service_charges", outDiscountedPeriodic1);
                row.put("ip-traffic_service_charges", outDiscountedIptraffic1);
                row.put("hotspot_service_charges", outDiscountedHotspot1);
                row.put("dialup_service_charges", outDiscountedDialup1);
                row.put("telephony_service_charges", outDiscountedTelephony1);
                row.put("other_charges", outDiscountedOther);
                row.put("tax", outTax1);
                row.put("charges_total", outDiscountedWithTax1);
                row.put("payments", outPayments1);
                row.put("closing_balance", outOutgoingRest1);
                // A false return ends the loop and leaves later records unread.
                if (!addToReport(row)) break;
            }
        } finally {
            // Skipped when the inherited exit flag is set. Otherwise it runs on a normal finish,
            // an early break or an exception.
            if (!exit) i.close();
        }
    }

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
     * Returns the count from the reply. If call failed before reading it, this is still 0.
     */
    public int getAccountsCount() {
        if (invoked) return outAccountsCount;
        throw new IllegalStateException("Didn't invoke");
    }
}
