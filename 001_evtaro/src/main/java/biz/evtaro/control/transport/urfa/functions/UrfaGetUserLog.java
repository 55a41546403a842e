/*
 * Fetches a filtered user log from the server in one remote invocation and streams each returned
 * record into a report row instead of keeping arrays. Callers set the five filter values and then
 * run call() once. The invoked flag makes every setter throw afterwards and every getter throw
 * before. Each record is read field by field in wire order and turned into a map with a resolved
 * user name, a Date and an action object. The map is handed to the superclass's addToReport, which
 * can stop the stream early.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.UserLogAction;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.localization.ResourceBundleWrapper;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.util.Date;
import java.util.HashMap;

public class UrfaGetUserLog
        extends UrfaPushToReport {

    protected ResourceBundleWrapper resource = Utils.getResource();
    /**
     * Set at the start of call(), before any request is sent, so it divides the object's life into
     * a setup phase for setters and a result phase for getters.
     */
    private boolean invoked = false;
    private int inUserId;
    private int inTstart;
    private int inTstop;
    private int inGroupId;
    private int inAction;
    private int outSize;
    private int[] outUserId1;
    private String[] outUdLogin1;
    private int[] outWho1;
    private String[] outUsdLogin1;
    private int[] outDate1;
    private String[] outWant1;
    private String[] outComment1;

    /**
     * Runs the superclass's no-argument constructor and assigns only the inherited manager, so
     * unlike the other constructor no report tab is passed up.
     */
    public UrfaGetUserLog(UrfaManager manager) {
        this.manager = manager;
    }

    public UrfaGetUserLog(UrfaManager manager, ReportTab tab) {
        super(manager, tab);
    }

    public void call() throws UrfaException {
        invoked = true;
        // The five filter ints carry no names, so the order of these puts is the contract with the
        // server.
        UrfaInvocation invocation = manager.startInvocation(8502);
        try {
            invocation.putInt(inUserId);
            invocation.putInt(inTstart);
            invocation.putInt(inTstop);
            invocation.putInt(inGroupId);
            invocation.putInt(inAction);
            invocation.invoke();
            // The announced record count is stored before the loop, so getSize reports it even
            // when the report stops early.
            outSize = invocation.getInt();
            for (int i = 0; i < outSize; i++) {
                int userId = invocation.getInt();
                String login = invocation.getString();
                int who = invocation.getInt();
                // login of the acting user is read but not shown; "who" is resolved by id instead
                invocation.getString();
                // Discarding the string above keeps this read aligned; without that call every
                // later field in the record would be read from the wrong position.
                int date = invocation.getInt();
                int action = invocation.getInt();
                String what = invocation.getString();
                String comment = invocation.getString();


                row = new HashMap<String, Object>();
                row.put("user_id", userId);
                row.put("login", login);
                row.put("who", Resolve.getUserName(who));
                // The wire value is in seconds, and widening with 1000L before multiplying avoids
                // int overflow. For example, 1,500,000,000 s times 1000 would wrap as an int but
                // gives 1,500,000,000,000 ms as a long.
                row.put("time", new Date(date * 1000L));
                row.put("action", UserLogAction.getAction(action));
                row.put("what", what);
                row.put("comment", comment);
                // A false result ends the loop and returns at once, leaving the remaining records
                // unread; the finally block still runs.
                if (!this.addToReport(row)) {
                    return;
                }
            }
        } finally {
            // This check runs on normal completion, on the early return above and on exceptions
            // alike.
            if (!exit) {
                invocation.close();
            }
        }
    }

    /**
     * Like the other setters, this is allowed only before call(); afterwards it throws rather than
     * changing a value that has already been sent.
     */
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

    public void setAction(int inAction) {
        if (!invoked) {
            this.inAction = inAction;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     * Returns the count announced by the server, which can exceed the number of rows actually
     * added to the report.
     */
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
