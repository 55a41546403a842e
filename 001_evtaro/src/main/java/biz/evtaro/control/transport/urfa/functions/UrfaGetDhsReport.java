/*
 * Sends five integer parameters under function code 20505, then streams the returned session
 * records one by one into report rows handed to the inherited addToReport, while also collecting a
 * per-session running flag. Each record is read field by field into locals, turned into a map of
 * display values keyed by column names, and pushed before the next record is read. The manager,
 * row and exit members come from UrfaPushToReport. Setters must be called before call(), which
 * locks them, and getStatuses works once call() has begun.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.TelOrDHSSessionFlags;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class UrfaGetDhsReport extends UrfaPushToReport {

    /**
     * Set at the start of call(); setters throw once it is true and getters throw while it is
     * false.
     */
    private boolean invoked;

    /**
     * Request parameters, sent in the order user, account, apid, start, end; any left unset go out
     * as 0.
     */
    private int inUserId;
    private int inAccountId;
    private int inApid;
    private int inTStart;
    private int inTEnd;

    /**
     * Record count from the reply; the loop reads this many records unless addToReport stops it
     * early.
     */
    private int outDhsLogSize;
    private int [ ] outId1;
    private int [ ] outAccountId1;
    private int [ ] outSlinkId1;
    private int [ ] outRecvDate1;
    private int [ ] outLastUpdateDate1;
    private String [ ] outCalledStationId1;
    private String [ ] outCallingStationId1;
    private InetAddress [ ] outFramedIp1;
    private InetAddress [ ] outFramedIp6;
    private int [ ] outNasPort1;
    private String [ ] outAcctSessionId1;
    private int [ ] outNasPortType1;
    private String [ ] outUname1;
    private int [ ] outServiceType1;
    private int [ ] outFramedProtocol1;
    private InetAddress [ ] outNasIp1;
    private String [ ] outNasId1;
    private int [ ] outAcctStatusType1;
    private long [ ] outAcctInpPack1;
    private long [ ] outAcctInpOct1;
    private long [ ] outAcctInpGiga1;
    private long [ ] outAcctOutPack1;
    private long [ ] outAcctOutOct1;
    private long [ ] outAcctOutGiga1;
    private long [ ] outAcctSessTime1;
    private int [ ] outAcctTermCause1;
    private double [ ] outTotalCost1;
    private int did;
    /**
     * Maps a session id to whether the server marked that session running.
     */
    private Map<Integer, Boolean> outStatuses;

    /**
     * Assigns the manager straight to the inherited field, so the superclass no-argument
     * constructor runs implicitly; the two-argument form passes the manager and tab to the
     * superclass instead.
     */
    public UrfaGetDhsReport(UrfaManager m) { manager = m; invoked=false; }

    public UrfaGetDhsReport(UrfaManager m, ReportTab tab)
    {
        super(m,tab);
    }

    public void setUserId(int i) { if (!invoked) inUserId = i; else throw new IllegalStateException("Already invoked"); }
    public void setAccountId(int i) { if (!invoked) inAccountId = i; else throw new IllegalStateException("Already invoked"); }
    public void setApid(int i) { if (!invoked) inApid = i; else throw new IllegalStateException("Already invoked"); }
    public void setTStart(int i) { if (!invoked) inTStart = i; else throw new IllegalStateException("Already invoked"); }
    public void setTEnd(int i) { if (!invoked) inTEnd = i; else throw new IllegalStateException("Already invoked"); }

    public int getDhsLogSize() { if (invoked) return outDhsLogSize; else throw new IllegalStateException("Didn't invoke"); }
    public int [] getId1() { if (invoked) return outId1; else throw new IllegalStateException("Didn't invoke"); }
    public int[] getSlinkId1() { if (invoked) return outSlinkId1; else throw new IllegalStateException("Didn't invoke"); }
    public int[] getRecvDate1() { if (invoked) return outRecvDate1; else throw new IllegalStateException("Didn't invoke"); }
    public int[] getLastUpdateDate1() { if (invoked) return outLastUpdateDate1; else throw new IllegalStateException("Didn't invoke"); }
    public String[] getCalledStationId1() { if (invoked) return outCalledStationId1; else throw new IllegalStateException("Didn't invoke"); }
    public String[] getCallingStationId1() { if (invoked) return outCallingStationId1; else throw new IllegalStateException("Didn't invoke"); }
    public InetAddress[] getFramedIp1() { if (invoked) return outFramedIp1; else throw new IllegalStateException("Didn't invoke"); }
    public int[] getNasPort1() { if (invoked) return outNasPort1; else throw new IllegalStateException("Didn't invoke"); }
    public String[] getAcctSessionId1() { if (invoked) return outAcctSessionId1; else throw new IllegalStateException("Didn't invoke"); }
    public int[] getNasPortType1() { if (invoked) return outNasPortType1; else throw new IllegalStateException("Didn't invoke"); }
    public String[] getUname1() { if (invoked) return outUname1; else throw new IllegalStateException("Didn't invoke"); }
    public int[] getServiceType1() { if (invoked) return outServiceType1; else throw new IllegalStateException("Didn't invoke"); }
    public int[] getFramedProtocol1() { if (invoked) return outFramedProtocol1; else throw new IllegalStateException("Didn't invoke"); }
    public InetAddress[] getNasIp1() { if (invoked) return outNasIp1; else throw new IllegalStateException("Didn't invoke"); }
    public String[] getNasId1() { if (invoked) return outNasId1; else throw new IllegalStateException("Didn't invoke"); }
    public int[] getAcctStatusType1() { if (invoked) return outAcctStatusType1; else throw new IllegalStateException("Didn't invoke"); }
    public long[] getAcctInpPack1() { if (invoked) return outAcctInpPack1; else throw new IllegalStateException("Didn't invoke"); }
    public long[] getAcctInpOct1() { if (invoked) return outAcctInpOct1; else throw new IllegalStateException("Didn't invoke"); }
    public long[] getAcctInpGiga1() { if (invoked) return outAcctInpGiga1; else throw new IllegalStateException("Didn't invoke"); }
    public long[] getAcctOutPack1() { if (invoked) return outAcctOutPack1; else throw new IllegalStateException("Didn't invoke"); }
    public long[] getAcctOutOct1() { if (invoked) return outAcctOutOct1; else throw new IllegalStateException("Didn't invoke"); }
    public long[] getAcctOutGiga1() { if (invoked) return outAcctOutGiga1; else throw new IllegalStateException("Didn't invoke"); }
    public long[] getAcctSessTime1() { if (invoked) return outAcctSessTime1; else throw new IllegalStateException("Didn't invoke"); }
    public int[] getAcctTermCause1() { if (invoked) return outAcctTermCause1; else throw new IllegalStateException("Didn't invoke"); }
    public double[] getTotalCost1() { if (invoked) return outTotalCost1; else throw new IllegalStateException("Didn't invoke"); }
    public Map<Integer, Boolean> getStatuses() {
        if (invoked) {
            return outStatuses;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    public void setDealerId(int did) {
        this.did = did;
    }

    public void call() throws UrfaException {
        invoked = true;
        // A fresh map on each call, so statuses from an earlier call are not carried over.
        outStatuses = new HashMap<Integer, Boolean>();
        UrfaInvocation inv = manager.startInvocation(20505);
        try {
            // All five parameters are written, in this order, before invoke().
            inv.putInt(inUserId);
            inv.putInt(inAccountId);
            inv.putInt(inApid);
            inv.putInt(inTStart);
            inv.putInt(inTEnd);

            inv.invoke();
            // A count of 0 adds no rows, and a negative count also skips the loop because i <
            // count fails at once.
            outDhsLogSize = inv.getInt();

            // Each get consumes the next value, so every field of a record is read in reply order
            // before the row is built; dropping or reordering one read shifts every later field
            // and record.
            for(int i = 0; i < outDhsLogSize; i++) {
                int sess_id = inv.getInt();
                int acct_id = inv.getInt();
                int unneeded = inv.getInt();
                int start_date = inv.getInt();
                int end_date = inv.getInt();
                String call_st = inv.getString();
                String calling_st = inv.getString();
                InetAddress ip_addr = inv.getIpAddress();
                InetAddress ip6_addr = inv.getIpAddress();
                int port = inv.getInt();
                String nas_sess_id = inv.getString();
                int nas_type = inv.getInt();
                String uname = inv.getString();
                int service = inv.getInt();
                int proto = inv.getInt();
                InetAddress nas_ip = inv.getIpAddress();
                String nas_id = inv.getString();
                int status = inv.getInt();
                long input_pack = inv.getLong();
                long input_oct = inv.getLong();
                long input_giga = inv.getLong();
                long output_pack = inv.getLong();
                long output_oct = inv.getLong();
                long output_giga = inv.getLong();
                long session_time = inv.getLong();
                int term_cause = inv.getInt();
                // The flags integer is wrapped at once so that its text form can go into the row.
                TelOrDHSSessionFlags flags = new TelOrDHSSessionFlags(inv.getInt());
                double total_cost = inv.getDouble();
                int is_running = inv.getInt();
                // row is the inherited field, replaced with a new map per record so each row
                // handed to addToReport is a distinct object.
                row = new java.util.HashMap<String, Object>();
                row.put("session_id", sess_id);
                row.put("account_id", acct_id);
                // Seconds are widened to long before multiplying by 1000; in int arithmetic
                // 1,000,000,000 * 1000 would overflow past 2,147,483,647 and give a wrong date.
                row.put("start_date", new Date((long) start_date * 1000L));

                // Only status 2 gets a formatted end time and every other status stores an empty
                // string, so end_date always holds a String while start_date holds a Date.
                if (status != 2) {
                    row.put("end_date", "");
                } else {
                    // A new formatter per row, using the JVM default time zone and locale.
                    SimpleDateFormat activity_log_dateformat;
                        activity_log_dateformat = new SimpleDateFormat(
                            "dd.MM.yyyy HH:mm:ss");
                    row.put("end_date", activity_log_dateformat.format(new Date((long) end_date *1000L)));
                }
                row.put("called_station", call_st);
                row.put("calling_station", calling_st);
                // Addresses go through Resolve.IpAddressToView for display instead of being stored
                // as InetAddress.
                row.put("ip-address", Resolve.IpAddressToView(ip_addr));
                row.put("ip-address6", Resolve.IpAddressToView(ip6_addr));
                row.put("nas-port", port);
                row.put("nas_session_id", nas_sess_id);
                row.put("username", uname);
                row.put("nas_ip", Resolve.IpAddressToView(nas_ip));
                row.put("status", Resolve.getSessionStatusName(status));
                row.put("input_bytes", input_oct);
                row.put("input_gigawords", input_giga);
                row.put("output_bytes", output_oct);
                row.put("output_gigawords", output_giga);
                row.put("session_time", session_time);
                row.put("terminate_cause", term_cause);
                row.put("total_cost", total_cost);
                row.put("flags", flags.toString());
                // Only 1 counts as running and any other value maps to false; a repeated session
                // id overwrites the earlier entry.
                outStatuses.put(sess_id, (is_running == 1));
                // When addToReport returns false the method returns at once and the remaining
                // records stay unread; finally still runs.
                if (!addToReport(row))
                    return;
            }
        }
        finally {
            // The invocation is closed only while the inherited exit flag is false; when it is
            // true it is left open.
            if (!exit)
                inv.close();
        }
    }
}
