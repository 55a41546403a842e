/*
 * Pulls detailed traffic records for one request and turns each record into a named-column row
 * passed to an inherited report sink. call() sends two ints, then runs a separate class-list
 * request so class ids can be shown as names. It then reads a record count, a finish flag and the
 * records. Each record fills the parallel arrays and then becomes a row handed to addToReport; a
 * false result ends call() early. The manager, row and exit fields come from UrfaPushToReport. The
 * invoked flag locks the setters and unlocks the getters once call() starts.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.net.InetAddress;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class UrfaGetTrafficDetailed extends UrfaPushToReport {
    /**
     * Set at the start of call(), so after a failed or early-ended call the getters still return
     * the partly filled arrays.
     */
    private boolean invoked = false;

    private int inApid;
    private int inStop;
    private int outNf5aSize;
    private int[] outTimestamp1;
    private int[] outSlinkId1;
    private int[] outAccountId1;
    private int[] outTclass1;
    private InetAddress[] outSaddr1;
    private InetAddress[] outDaddr1;
    private int[] outDPkt1;
    private int[] outDOct1;
    private int[] outSport1;
    private int[] outDport1;
    private int[] outTcpFlags1;
    private int[] outProto1;
    private int[] outTos1;
    /**
     * Read right after the record count and before any record, so it is known even if reading
     * stops early.
     */
    private int outIsFinish;

    /**
     * Assigns only the inherited manager, leaving the superclass's other state at whatever its
     * no-argument constructor sets.
     */
    public UrfaGetTrafficDetailed(UrfaManager manager) {
        this.manager = manager;
    }

    @SuppressWarnings("rawtypes")
    public UrfaGetTrafficDetailed(UrfaManager manager, ReportTab tab) {
        super(manager, tab);
    }

    /**
     * Both inputs must be set before this runs; the setters throw once it has started.
     */
    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation inv = manager.startInvocation(0x502B);
        try {
            // Arguments are written in the order apid, then stop, before invoke().
            inv.putInt(inApid);
            inv.putInt(inStop);
            inv.invoke();
            // map tclass ids to their names
            Map<Integer, String> tclasslist = new HashMap<Integer, String>();
            // The lookup uses the manager from UrfaManagerImpl.getInstance(), not this object's
            // manager field.
            UrfaGetTclasses getTclasses = new UrfaGetTclasses(UrfaManagerImpl.getInstance());
            getTclasses.call();
            // Pairs ids and names by index. A duplicate id keeps the name seen last, per
            // HashMap.put.
            for (int i = 0; i < getTclasses.getTclassListSize(); i++) {
                tclasslist.put(getTclasses.getTclassId1()[i], getTclasses.getTclassName1()[i]);
            }
            outNf5aSize = inv.getInt();
            outIsFinish = inv.getInt();
            // create buffers according to outsizes
            outTimestamp1 = new int[outNf5aSize];
            outSlinkId1 = new int[outNf5aSize];
            outAccountId1 = new int[outNf5aSize];
            outTclass1 = new int[outNf5aSize];
            outSaddr1 = new InetAddress[outNf5aSize];
            outDaddr1 = new InetAddress[outNf5aSize];
            outDPkt1 = new int[outNf5aSize];
            outDOct1 = new int[outNf5aSize];
            outSport1 = new int[outNf5aSize];
            outDport1 = new int[outNf5aSize];
            outTcpFlags1 = new int[outNf5aSize];
            outProto1 = new int[outNf5aSize];
            outTos1 = new int[outNf5aSize];
            // read data
            for (int itrl1 = 0; itrl1 < outNf5aSize; ++itrl1) {
                outTimestamp1[itrl1] = inv.getInt();
                outSlinkId1[itrl1] = inv.getInt();
                outAccountId1[itrl1] = inv.getInt();
                outTclass1[itrl1] = inv.getInt();
                outSaddr1[itrl1] = inv.getIpAddress();
                outDaddr1[itrl1] = inv.getIpAddress();
                outDPkt1[itrl1] = inv.getInt();
                outDOct1[itrl1] = inv.getInt();
                outSport1[itrl1] = inv.getInt();
                outDport1[itrl1] = inv.getInt();
                outTcpFlags1[itrl1] = inv.getInt();
                outProto1[itrl1] = inv.getInt();
                outTos1[itrl1] = inv.getInt();
                // A new map per record, so rows already handed over are not changed by later
                // records.
                row = new HashMap<String, Object>();
                // The timestamp is in seconds and widened to long before scaling. Example:
                // 1,700,000,000 becomes 1,700,000,000,000 ms, which would overflow int arithmetic.
                row.put("date", new Date(outTimestamp1[itrl1] * 1000L));
                row.put("slink_id", outSlinkId1[itrl1]);
                row.put("account_id", outAccountId1[itrl1]);
                // An id missing from the class list gives a null name, since HashMap.get returns
                // null.
                row.put("tclass", tclasslist.get(outTclass1[itrl1]));
                // getHostAddress() gives the textual address, so the row holds strings, not
                // InetAddress objects.
                row.put("srcaddr", outSaddr1[itrl1].getHostAddress());
                row.put("dstaddr", outDaddr1[itrl1].getHostAddress());
                row.put("packets", outDPkt1[itrl1]);
                row.put("bytes", outDOct1[itrl1]);
                row.put("srcport", outSport1[itrl1]);
                row.put("dstport", outDport1[itrl1]);
                row.put("tcpflags", outTcpFlags1[itrl1]);
                row.put("proto", outProto1[itrl1]);
                row.put("tos", outTos1[itrl1]);
                // A false result stops reading at once. Remaining records are left unread, and
                // outNf5aSize still reports the full count.
                if (!addToReport(row)) {
                    return;
                }
            }
        } finally {
            // The invocation is closed only when the inherited exit flag is false. This runs on
            // normal end, early return and exceptions alike.
            if (!exit) {
                inv.close();
            }
        }
    }

    /**
     * Sent as the first request argument; allowed only before call().
     */
    public void setApid(int value) {
        if (invoked)
            throw new IllegalStateException("Already invoked");
        inApid = value;
    }

    /**
     * Sent as the second request argument; allowed only before call().
     */
    public void setStop(int value) {
        if (invoked)
            throw new IllegalStateException("Already invoked");
        inStop = value;
    }

    /**
     * Reports the count from the reply, which can exceed the rows actually filled if call()
     * stopped early.
     */
    public int getNf5aSize() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outNf5aSize;
    }

    public int[] getTimestamp1() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outTimestamp1;
    }

    public int[] getSlinkId1() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outSlinkId1;
    }

    public int[] getAccountId1() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outAccountId1;
    }

    public int[] getTclass1() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outTclass1;
    }

    public InetAddress[] getSaddr1() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outSaddr1;
    }

    public InetAddress[] getDaddr1() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outDaddr1;
    }

    public int[] getDPkt1() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outDPkt1;
    }

    public int[] getDOct1() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outDOct1;
    }

    public int[] getSport1() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outSport1;
    }

    public int[] getDport1() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outDport1;
    }

    public int[] getTcpFlags1() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outTcpFlags1;
    }

    public int[] getProto1() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outProto1;
    }

    public int[] getTos1() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outTos1;
    }

    /**
     * Returns the flag as the server sent it; this class never interprets it.
     */
    public int getIsFinish() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outIsFinish;
    }

}
