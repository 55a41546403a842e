/*
 * Requests charge records through invocation 12323 and passes each one, as a map from column name
 * to value, to the report handling inherited from UrfaPushToReport. Callers set user, account,
 * group, apid and the time bounds, then run call() once. The reply is a count of groups; each
 * group gives its own record count, followed by that many six-field records. Every record becomes
 * a row, and reading stops early when addToReport returns false.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;
import biz.evtaro.utmutils.control.types.ServiceType;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.util.Date;
import java.util.HashMap;

/**
 * Other charges report.
 * Parameters: UserId, AccountId, GroupId, Apid, TimeStart, TimeEnd
 */

public class UrfaOtherChargesReport extends UrfaPushToReport {

    private boolean invoked = false;

    //input params

    private int inUserId = 0;
    private int inAccountId = 0;
    private int inGroupId = 0;
    private int inApid = 0;
    private int inTimeStart;
    /**
     * Computed once, when the object is created, as the current time in whole seconds since the
     * epoch. inTimeStart defaults to 0, so an unset range runs from 0 to the moment of
     * construction.
     */
    private int inTimeEnd = (int) (System.currentTimeMillis() / 1000);

    //output params

    private int outAccountsCount;
    private int outAtrSize;
    /**
     * Holds each group's record count in reply order, while outAtrSize keeps only the last count
     * read. For counts 2, 0 and 3, the array is [2, 0, 3], outAtrSize ends at 3, and five rows are
     * added.
     */
    private int[] outAtrSizeArray1;

    /**
     * This constructor runs the superclass's no-argument constructor and then sets only the
     * inherited manager.
     */
    public UrfaOtherChargesReport(UrfaManager mgr) {
        this.manager = mgr;
    }

    public UrfaOtherChargesReport(UrfaManager mgr, ReportTab repTab) {
        super(mgr, repTab);
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(12323);
        try {
            invocation.putInt(inUserId);
            invocation.putInt(inAccountId);
            invocation.putInt(inGroupId);
            invocation.putInt(inApid);
            invocation.putInt(inTimeStart);
            invocation.putInt(inTimeEnd);

            invocation.invoke();

            outAccountsCount = invocation.getInt();

            // The array is sized from the server's group count before any group is read; a
            // negative count throws NegativeArraySizeException.
            outAtrSizeArray1 = new int[outAccountsCount];

            for (int i = 0; i < outAccountsCount; i++) {
                outAtrSize = invocation.getInt();

                outAtrSizeArray1[i] = outAtrSize;
                for (int j = 0; j < outAtrSize; j++) {
                    int account_id = invocation.getInt();
                    String login = invocation.getString();
                    String full_name = invocation.getString();
                    int charged_on = invocation.getInt();
                    double amount = invocation.getDouble();
                    int charge_type = invocation.getInt();
                    // Each record gets a new map instead of reusing the inherited row, so the next
                    // record never writes into a map already passed to addToReport.
                    row = new HashMap<String, Object>();
                    row.put("account_id", account_id);
                    row.put("login", login);
                    row.put("full_name", full_name);
                    // The seconds are multiplied by 1000L so the product is a long. For example,
                    // 1,700,000,000 × 1000 is beyond int range.
                    row.put("charged_on", new Date(charged_on * 1000L));
                    row.put("amount", amount);
                    // The numeric charge type is stored as the name ServiceType.getName returns
                    // for it, not as the number.
                    row.put("charge_type", ServiceType.getName(charge_type));
                    // A false return stops reading at once. Unread records stay in the stream, and
                    // later entries of outAtrSizeArray1 stay 0.
                    if (!addToReport(row)) {
                        return;
                    }
                }
            }
        } finally {
            // The invocation is closed only when the inherited exit flag is false. This holds on
            // normal, early and exceptional exits alike.
            if (!exit) {
                invocation.close();
            }
        }
    }


    //input params setters

    public void setUserId(int userId) {
        if (!invoked) {
            this.inUserId = userId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setAccountId(int accountId) {
        if (!invoked) {
            this.inAccountId = accountId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setGroupId(int groupId) {
        if (!invoked) {
            this.inGroupId = groupId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setApid(int apid) {
        if (!invoked) {
            this.inApid = apid;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setTimeStart(int timeStart) {
        if (!invoked) {
            this.inTimeStart = timeStart;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setTimeEnd(int timeEnd) {
        if (!invoked) {
            this.inTimeEnd = timeEnd;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    //output params getters

    public int getAccountsCount() {
        if (invoked) {
            return outAccountsCount;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * Returns the count of the last group read, or 0 when the reply had no groups.
     */
    public int getAtrSize() {
        if (invoked) {
            return outAtrSize;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[] getAtrSizeArray1() {
        if (invoked) {
            return outAtrSizeArray1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

}
