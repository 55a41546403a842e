/*
 * Requests a service charge report for a user, account, group and time range through the manager.
 * Each returned charge record becomes a keyed row passed to addToReport from the UrfaPushToReport
 * parent. Records come back grouped per account, each group being a count followed by that many
 * records, all read in a fixed field order. Decoding stops early when addToReport returns false.
 * Setters lock once call() starts.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;
import biz.evtaro.utmutils.control.types.ServiceType;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.util.Date;
import java.util.HashMap;

public class UrfaServiceReport extends UrfaPushToReport {
    private boolean invoked = false;
    private int inUserId = 0;
    private int inAccountId = 0;
    private int inGroupId = 0;
    private int inApid = 0;
    /**
     * Unix time in seconds. The start defaults to 0 and the end to the moment this object was
     * built, so a report run later without setTimeEnd stops at construction time.
     */
    private int inTimeStart;
    private int inTimeEnd = (int) (System.currentTimeMillis() / 1000L);
    private int outAccountsCount;
    private int outAtrSize;
    private int[] outAtrSizeArray1;
    private int[][] outAccountId2;
    private String[][] outLogin2;
    private int[][] outDiscountDate2;
    private int[][] outDiscountPeriodId2;
    private double[][] outDiscount2;
    private String[][] outServiceName2;
    private int[][] outServiceType2;
    private String[][] outComment2;
    private int did;

    /**
     * Sets the manager field inherited from UrfaPushToReport after the parent's no-argument
     * constructor runs.
     */
    public UrfaServiceReport(UrfaManager manager) {
        super();
        this.manager = manager;
    }

    /**
     * Leaves the manager and tab to the parent constructor.
     */
    public UrfaServiceReport(UrfaManager manager, ReportTab tab) {
        super(manager, tab);
    }

    public void call() throws UrfaException {
        // Set before the request, so the setters are locked even if the call fails.
        invoked = true;
        UrfaInvocation inv = manager.startInvocation(0x3002);
        try {
            inv.putInt(inUserId);
            inv.putInt(inAccountId);
            inv.putInt(inGroupId);
            inv.putInt(inApid);
            inv.putInt(inTimeStart);
            inv.putInt(inTimeEnd);
            inv.invoke();
            // The outer count is the number of account groups. Each group starts with its own
            // record count, and only the last group's count is kept, in outAtrSize.
            outAccountsCount = inv.getInt();
            for (int i = 0; i < outAccountsCount; i++) {
                outAtrSize = inv.getInt();
                for (int j = 0; j < outAtrSize; j++) {
                    // These eight reads must stay in this order to match the record layout in the
                    // reply.
                    int account_id_value = inv.getInt();
                    String login_value = inv.getString();
                    int charged_on_value = inv.getInt();
                    int accounting_period = inv.getInt();
                    double amount_value = inv.getDouble();
                    String service_name_value = inv.getString();
                    int service_type_value = inv.getInt();
                    String comment_value = inv.getString();
                    // Each record gets a fresh map, assigned to the inherited row field, before it
                    // is handed over.
                    row = new HashMap<>();
                    row.put("account_id", account_id_value);
                    row.put("login", login_value);
                    // Seconds are widened to long before multiplying: 1700000000 * 1000 overflows
                    // an int, while as a long it gives the correct millisecond value.
                    row.put("charged_on", new Date((long) charged_on_value * 1000L));
                    row.put("accounting_period", (accounting_period));
                    row.put("amount", amount_value);
                    row.put("service_name", service_name_value);
                    // The numeric service type is replaced by the name ServiceType.getName returns
                    // for it.
                    row.put("service_type", ServiceType.getName(service_type_value));
                    row.put("comment", comment_value);
                    // A false result ends decoding at once and leaves the rest of the reply
                    // unread; the finally block still runs.
                    if (!addToReport(row)) return;
                }
            }
        } finally {
            // The invocation is closed unless the inherited exit flag is set.
            if (!exit) inv.close();
        }
    }

    public void setUserId(int userId) {
        if (!invoked) this.inUserId = userId;
        else throw new IllegalStateException("Already invoked");
    }

    public void setAccountId(int accountId) {
        if (!invoked) this.inAccountId = accountId;
        else throw new IllegalStateException("Already invoked");
    }

    public void setGroupId(int groupId) {
        if (!invoked) this.inGroupId = groupId;
        else throw new IllegalStateException("Already invoked");
    }

    public void setApid(int apid) {
        if (!invoked) this.inApid = apid;
        else throw new IllegalStateException("Already invoked");
    }

    public void setTimeStart(int timeStart) {
        if (!invoked) this.inTimeStart = timeStart;
        else throw new IllegalStateException("Already invoked");
    }

    public void setTimeEnd(int timeEnd) {
        if (!invoked) this.inTimeEnd = timeEnd;
        else throw new IllegalStateException("Already invoked");
    }

    public int getAccountsCount() {
        if (invoked) return outAccountsCount;
        else throw new IllegalStateException("Didn't invoke");
    }

    public int getAtrSize() {
        if (invoked) return outAtrSize;
        else throw new IllegalStateException("Didn't invoke");
    }

    public int[] getAtrSizeArray1() {
        if (invoked) return outAtrSizeArray1;
        else throw new IllegalStateException("Didn't invoke");
    }

    public int[][] getAccountId2() {
        if (invoked) return outAccountId2;
        else throw new IllegalStateException("Didn't invoke");
    }

    public String[][] getLogin2() {
        if (invoked) return outLogin2;
        else throw new IllegalStateException("Didn't invoke");
    }

    public int[][] getDiscountDate2() {
        if (invoked) return outDiscountDate2;
        else throw new IllegalStateException("Didn't invoke");
    }

    public int[][] getDiscountPeriodId2() {
        if (invoked) return outDiscountPeriodId2;
        else throw new IllegalStateException("Didn't invoke");
    }

    public double[][] getDiscount2() {
        if (invoked) return outDiscount2;
        else throw new IllegalStateException("Didn't invoke");
    }

    public String[][] getServiceName2() {
        if (invoked) return outServiceName2;
        else throw new IllegalStateException("Didn't invoke");
    }

    public int[][] getServiceType2() {
        if (invoked) return outServiceType2;
        else throw new IllegalStateException("Didn't invoke");
    }

    public String[][] getComment2() {
        if (invoked) return outComment2;
        else throw new IllegalStateException("Didn't invoke");
    }

    public void setDealerId(int did) {
        this.did = did;
    }


}
