/*
 * Streams the funds-flow records for a time window and user into a report instead of keeping them.
 * call() sends the start time, end time and uid, reads a record count, turns each record into a
 * map of named columns and passes that map to the inherited addToReport. Only the count is kept
 * here.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.util.Date;
import java.util.HashMap;

/**
 * @urfa GetFundFlowReport Returns all funds flow information (over urfa)
 */
public class UrfaGetFundsFlowReport extends UrfaPushToReport {
    private boolean invoked = false;

    private int     inTimeStart;
    private int     inTimeEnd;
    private int     inUid;

    private int     outCount;

    public UrfaGetFundsFlowReport(UrfaManager manager){
        // There is no explicit super call, so the superclass no-argument constructor runs first
        // and the manager is then set directly. The other constructor passes both arguments to the
        // superclass.
        this.manager = manager;
    }

    public UrfaGetFundsFlowReport(UrfaManager manager, ReportTab reportTab){
        super(manager,reportTab);
    }

    @Override
    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation inv = manager.startInvocation(20508);
        try {
            inv.putInt(inTimeStart);
            inv.putInt(inTimeEnd);
            inv.putInt(inUid);
            inv.invoke();
            outCount = inv.getInt();

            // Each record is read as two ints, a double, two ints and two strings, in that order.
            for (int i = 0; i < outCount; i++) {
                int accountIdFrom = inv.getInt();
                int accountIdTo = inv.getInt();
                double amount = inv.getDouble();
                int time = inv.getInt();
                int uid = inv.getInt();
                String login = inv.getString();
                String full_name = inv.getString();

                row = new HashMap<String, Object>();

                row.put("account_id_from", accountIdFrom);
                row.put("account_id_to", accountIdTo);
                row.put("amount", amount);
                // The seconds value is widened to long before it is multiplied by 1000, so large
                // values do not overflow int. For example, time 86400 becomes 86,400,000
                // milliseconds.
                row.put("date", new Date(((long)time) * 1000));
                row.put("uid", uid);
                row.put("login", login);
                row.put("full_name", full_name);

                // A false result leaves call() at once, and any remaining records stay unread.
                if(!addToReport(row))
                    return;
            }

        } finally {
            // The invocation is closed only while the inherited exit flag is false, and this also
            // applies after the early return.
            if (!exit)
                inv.close();
        }
    }

    public void setTimeStart(int inTimeStart) {
        if (!invoked) {
            this.inTimeStart = inTimeStart;

        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setTimeEnd(int inTimeEnd) {
        if (!invoked) {
            this.inTimeEnd = inTimeEnd;

        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setUid(int inUid) {
        if (!invoked) {
            this.inUid = inUid;

        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public int getCount() {
        if (invoked) {
            return outCount;
        }
        throw new IllegalStateException("Didn't invoke");
    }

}
