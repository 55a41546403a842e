/*
 * Requests a lease log filtered by user, account, apid and a time window, and passes each returned
 * row to the inherited addToReport. The five setters must be called before call, and once call has
 * started they throw IllegalStateException. Inputs are written in a fixed order. The reply is then
 * read as a count followed by rows of seven values, each row becoming a map keyed by column name.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.util.Date;
import java.util.HashMap;

public class UrfaGetLeasesLog extends UrfaPushToReport {
    /**
     * This flag only gates the setters, since the class has no getters of its own.
     */
    private boolean invoked = false;
    private int inUserId;

    public void setUserId(int inUserId) {
        if (!invoked) this.inUserId = inUserId;
        else throw new IllegalStateException("Already invoked");
    }

    private int inAccountId;

    public void setAccountId(int inAccountId) {
        if (!invoked) this.inAccountId = inAccountId;
        else throw new IllegalStateException("Already invoked");
    }

    private int inApid;

    public void setApid(int inApid) {
        if (!invoked) this.inApid = inApid;
        else throw new IllegalStateException("Already invoked");
    }

    private int inTimeStart;

    public void setTimeStart(int inTimeStart) {
        if (!invoked) this.inTimeStart = inTimeStart;
        else throw new IllegalStateException("Already invoked");
    }

    private int inTimeEnd;

    public void setTimeEnd(int inTimeEnd) {
        if (!invoked) this.inTimeEnd = inTimeEnd;
        else throw new IllegalStateException("Already invoked");
    }

    public UrfaGetLeasesLog(UrfaManager manager, ReportTab reportTab) {
        super(manager,reportTab);
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(4948);
        try {
            invocation.putInt(inUserId);
            invocation.putInt(inAccountId);
            invocation.putInt(inApid);
            invocation.putInt(inTimeStart);
            invocation.putInt(inTimeEnd);
            invocation.invoke();
            int outCount = invocation.getInt();
            // A fresh map is built for each row so the report receives distinct rows. A false
            // return from addToReport stops reading, and the remaining rows are not consumed.
            for(int i=0; i<outCount; i++)
            {
                row = new HashMap<String, Object>();
                row.put("user_id",invocation.getInt());
                row.put("user_login",invocation.getString());
                // The address is stored as its textual form, not as an InetAddress.
                row.put("ip",invocation.getIpAddress().getHostAddress().toString());
                row.put("mac",invocation.getString());
                row.put("relay_agent_info",invocation.getString());
                // The int is treated as seconds and multiplied by 1000L in long arithmetic to give
                // Date milliseconds without int overflow. For example, 86400 becomes 86400000 ms,
                // one day after the epoch. Updated comes before expired in the reply.
                row.put("updated",new Date(invocation.getInt()*1000L));
                row.put("expired",new Date(invocation.getInt()*1000L));
                if (!addToReport(row)) break;
            }
        } finally {
            // The invocation is closed only while the inherited exit flag is false.
            if (!exit) invocation.close();
        }
    }
}
