/*
 * Fetches a user's log entries for a time range, group id and action string, and pushes each one
 * straight into a report through the inherited addToReport. Each entry becomes a map keyed
 * user_id, login, who, time, what and comment. In that map, who is replaced by the name
 * Resolve.getUserName gives, and time is turned into a Date. The manager, row and exit fields and
 * the report handling come from UrfaPushToReport. The caller sets the inputs, then runs call once;
 * setters throw after that.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.util.Date;
import java.util.HashMap;

public class UrfaGetUserLog extends UrfaPushToReport {

    private boolean invoked = false;
    //input
    private int inUserId;
    private int inTstart;
    private int inTstop;
    private int inGroupId;
    private String inAct;
    //output
    private int outSize;
    private int[] outUserId1;
    private String[] outUdLogin1;
    private int[] outWho1;
    private String[] outUsdLogin1;
    private int[] outDate1;
    private String[] outWant1;
    private String[] outComment1;

    /**
     * Calls the no-argument super constructor and then sets the inherited manager directly. No
     * report tab is passed on this path.
     */
    public UrfaGetUserLog(UrfaManager manager) {
        super();
        this.manager = manager;
    }

    /**
     * Hands both the manager and the report tab to UrfaPushToReport.
     */
    public UrfaGetUserLog(UrfaManager manager, ReportTab panel) {
        super(manager, panel);
    }

    public void call() throws UrfaException {
        // Set before the request, so the setters throw from here on even if call fails.
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(8229);
        try {
            // The inputs go out in this order: user id, start, stop, group id, then the act
            // string. Ints never set are sent as 0, and an unset act field is null.
            invocation.putInt(inUserId);
            invocation.putInt(inTstart);
            invocation.putInt(inTstop);
            invocation.putInt(inGroupId);
            invocation.putString(inAct);
            invocation.invoke();
            // This is the entry count. With 0, no rows reach the report.
            outSize = invocation.getInt();
            for (int i = 0; i < outSize; i++) {

                // All seven values of an entry are read before the row is built, so the reply
                // position is at the next entry when the loop repeats.
                int userId = invocation.getInt();
                String login = invocation.getString();
                int who = invocation.getInt();
                String usdLogin = invocation.getString();
                int time = invocation.getInt();
                String what = invocation.getString();
                String comment = invocation.getString();

                // A fresh map for each entry is held in the inherited row field, so every row
                // handed to addToReport is a separate object.
                row = new HashMap<String, Object>();
                row.put("user_id", userId);
                row.put("login", login);
                row.put("who", Resolve.getUserName(who));
                // The int is taken as seconds and widened to long before the multiply so it can't
                // overflow. For example, 1,700,000,000 becomes 1,700,000,000,000 ms, far past the
                // int limit of about 2.1 billion.
                row.put("time", new Date((long) time * 1000));
                row.put("what", what);
                row.put("comment", comment);
                // A false result stops reading at once. Remaining entries are left unread, and the
                // finally block still runs.
                if (!addToReport(row)) {
                    return;
                }
            }
        } finally {
            // The invocation is closed here unless the inherited exit flag is set, in which case
            // this method leaves it open.
            if (!exit) {
                invocation.close();
            }
        }
    }

    public void setUserId(int inUserId) {
        if (!invoked) {
            this.inUserId = inUserId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setTstart(int inTstart) {
        if (!invoked) {
            this.inTstart = inTstart;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setTstop(int inTstop) {
        if (!invoked) {
            this.inTstop = inTstop;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setGroupId(int inGroupId) {
        if (!invoked) {
            this.inGroupId = inGroupId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setAct(String inAct) {
        if (!invoked) {
            this.inAct = inAct;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public int getSize() {
        if (invoked) {
            return outSize;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[] getUserId1() {
        if (invoked) {
            return outUserId1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String[] getUdLogin1() {
        if (invoked) {
            return outUdLogin1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[] getWho1() {
        if (invoked) {
            return outWho1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String[] getUsdLogin1() {
        if (invoked) {
            return outUsdLogin1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[] getDate1() {
        if (invoked) {
            return outDate1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String[] getWant1() {
        if (invoked) {
            return outWant1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String[] getComment1() {
        if (invoked) {
            return outComment1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
}
