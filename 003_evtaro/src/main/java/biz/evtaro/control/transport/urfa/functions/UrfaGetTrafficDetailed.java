/*
 * Sends five integers (user id, account id, apid, start time, end time) and turns each returned
 * record into a map of named fields, which it passes to addToReport from UrfaPushToReport. Before
 * reading records it runs a separate UrfaGetTclasses request to build an id-to-name map, so each
 * record carries a class name instead of its class id. Only the record count is kept on this
 * object; the records themselves go only to addToReport.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unchecked")
public class UrfaGetTrafficDetailed extends UrfaPushToReport {

    private boolean invoked = false;
    private int inUserId = 0;
    private int inAccountId;
    private int inApid;
    private int inTimeStart;
    private int inTimeEnd;
    private int outNf5aSize;

    public UrfaGetTrafficDetailed(UrfaManager manager) {
        // Stores the manager directly and lets the superclass's no-argument constructor run, so no
        // ReportTab is supplied.
        this.manager = manager;
    }

    public UrfaGetTrafficDetailed(UrfaManager manager, ReportTab tab) {
        super(manager, tab);
    }

    @Override
    public void call() throws UrfaException {
        this.invoked = true;

        UrfaInvocation in = manager.startInvocation(20500);
        try {

            in.putInt(this.inUserId);
            in.putInt(this.inAccountId);
            in.putInt(this.inApid);
            in.putInt(this.inTimeStart);
            in.putInt(this.inTimeEnd);

            in.invoke();

            this.outNf5aSize = in.getInt();
            
            Map getTclassesMap = new HashMap();
            // This lookup goes through UrfaManagerImpl.getInstance() rather than the manager
            // passed in, and it runs after invoke while this invocation is still open.
            UrfaGetTclasses getTclasses = new UrfaGetTclasses(UrfaManagerImpl.getInstance());
            getTclasses.call();
            for(int i = 0; i < getTclasses.getTclassListSize(); i++) {
                getTclassesMap.put(getTclasses.getTclassId1()[i], getTclasses.getTclassName1()[i]);
            }

            Map data;
            for (int cc1 = 0; cc1 < this.outNf5aSize; cc1++) {
                int tv_sec = in.getInt();
                int slink_id = in.getInt();
                int account_id = in.getInt();
                int tclass_id = in.getInt();
                int srcaddr = in.getInt();
                int dstaddr = in.getInt();
                // Masking with 0xFFFFFFFFL reads the 32-bit value as unsigned, so a raw -1 becomes
                // 4294967295 instead of a negative count.
                long pkt_size = in.getInt()&0xFFFFFFFFL;
                long byte_size = in.getInt()&0xFFFFFFFFL;
                int srcport = in.getInt();
                int dstport = in.getInt();
                int tcpflags = in.getInt();
                int proto = in.getInt();
                int tos = in.getInt();
                String srcaddrString = Resolve.ip_toString(srcaddr);
                String dstaddrString = Resolve.ip_toString(dstaddr);
                data = new HashMap();
                // Multiplying by 1000L widens to long first, so seconds become milliseconds
                // without int overflow; for example, 1000 seconds gives 1,000,000 ms.
                data.put("date", new Date((tv_sec)*1000L) );
                data.put("slink_id", slink_id);
                data.put("account_id", account_id);
                // A class id missing from the map stores null under the key tclass.
                data.put("tclass", getTclassesMap.get(tclass_id));
                data.put("srcaddr", srcaddrString);
                data.put("dstaddr", dstaddrString);
                data.put("packets", pkt_size);
                data.put("bytes", byte_size);
                data.put("srcport", srcport);
                data.put("dstport", dstport);
                data.put("tcpflags", tcpflags);
                data.put("proto", proto);
                data.put("tos", tos);

                // Stops reading as soon as addToReport returns false, leaving any remaining
                // records unread.
                if (!addToReport(data)) break;
            }

        } finally {
            // The invocation is closed only when the inherited exit flag is false.
            if (!this.exit) in.close();
        }
    }

    public void setUserId(int userId) {
        if (this.invoked) throw new IllegalStateException("Already invoked");
        this.inUserId = userId;
    }

    public void setAccountId(int accountId) {
        if (this.invoked) throw new IllegalStateException("Already invoked");
        this.inAccountId = accountId;
    }

    public void setApid(int apid) {
        if (this.invoked) throw new IllegalStateException("Already invoked");
        this.inApid = apid;
    }

    public void setTimeStart(int timeStart) {
        if (this.invoked) throw new IllegalStateException("Already invoked");
        this.inTimeStart = timeStart;
    }

    public void setTimeEnd(int timeEnd) {
        if (this.invoked) throw new IllegalStateException("Already invoked");
        this.inTimeEnd = timeEnd;
    }

    /**
     * The record count the reply announced, even if the loop stopped early.
     */
    public int getNf5aSize() {
        if (this.invoked) return this.outNf5aSize;
        throw new IllegalStateException("Didn't invoke");
    }

}
