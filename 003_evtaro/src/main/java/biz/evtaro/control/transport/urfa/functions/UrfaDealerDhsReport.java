/*
 * Runs one remote call through the manager and turns the reply into report rows, one map of named
 * columns per session record, handed to the inherited addToReport. Setters fix the request inputs
 * before call. Call picks one of two function codes depending on whether a did value was set,
 * writes the inputs in a fixed order, then walks a nested reply of accounts and their records.
 * Each record's running state is also kept in a map keyed by session id, readable through
 * getStatuses. A shared invoked flag makes setters fail after call and getters fail before it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * UrfaDealerDhsReport function
 *
 */
public class UrfaDealerDhsReport extends UrfaPushToReport {

    /**
     * Set by call and never cleared; once true, every setter except setDid throws and every getter
     * stops throwing.
     */
    private boolean invoked = false;

    // parameters
    private int inUserId = 0;
    /**
     * Inputs left unset are sent as 0.
     */
    private int inAccountId = 0;
    private int inGid = 0;
    private int inApid = 0;
    private int inTimeStart;
    /**
     * Defaults to the current time in whole seconds, taken when the object is built, not when call
     * runs; for example 1,700,000,123,456 ms becomes 1,700,000,123.
     */
    private int inTimeEnd = (int) (System.currentTimeMillis() / 1000);

    // return values
    private int outAccountsCount;
    /**
     * After call this holds only the record count of the last account in the reply, since each
     * account overwrites it; with no accounts it keeps its prior value, 0 on a fresh object.
     */
    private int outDhsLogSize;
    private int[] outDhsLogSizeArray1;
    private int[][] outId2;
    private int[][] outAccountId2;
    private int[][] outSlinkId2;
    private int[][] outRecvDate2;
    private int[][] outLastUpdateDate2;
    private String[][] outCalledStationId2;
    private String[][] outCallingStationId2;
    private int[][] outFramedIp2;
    private int[][] outNasPort2;
    private String[][] outAcctSessionId2;
    private int[][] outNasPortType2;
    private String[][] outUname2;
    private int[][] outServiceType2;
    private int[][] outFramedProtocol2;
    private int[][] outNasIp2;
    private String[][] outNasId2;
    private int[][] outAcctStatusType2;
    private long[][] outAcctInpPack2;
    private long[][] outAcctInpOct2;
    private long[][] outAcctInpGiga2;
    private long[][] outAcctOutPack2;
    private long[][] outAcctOutOct2;
    private long[][] outAcctOutGiga2;
    private long[][] outAcctSessTime2;
    private int[][] outAcctTermCause2;
    private double[][] outTotalCost2;
    /**
     * Selects the request form: 0, the default, uses the first function code with no leading int;
     * any other value uses the second code and is sent ahead of the other inputs.
     */
    private int did;
    /**
     * Only the manager is set here; no report tab is passed to the superclass.
     */
    public UrfaDealerDhsReport(UrfaManager manager) {
        super();
        this.manager = manager;
    }
    /**
     * Hands both manager and tab to the superclass constructor instead of assigning the manager
     * here.
     */
    public UrfaDealerDhsReport(UrfaManager manager, ReportTab tab) {
        super(manager, tab);
    }
    /**
     * invoke internal command
     *
     * @throws biz.evtaro.control.transport.urfa.UrfaException if any error
     */
    @Override
    public void call() throws UrfaException {
        // Marked before any I/O, so even a failed call locks the setters and unlocks the getters.
        invoked = true;
        // A fresh map for each call, created before the invocation starts, so statuses from an
        // earlier call are dropped and getStatuses returns an empty map if the call fails early.
        outStatuses = new HashMap<Integer, Boolean>();

        UrfaInvocation invocation;
        // The did value decides both the function code and whether an extra leading int is
        // written; this choice and the matching check below must stay in step.
        if (did == 0) {
            invocation = manager.startInvocation(0x7000003b);
        } else {
            invocation = manager.startInvocation(77861);
        }
        try {
            if (did != 0) {
                invocation.putInt(did);
            }
            // put input parameters
            invocation.putInt(inUserId);
            invocation.putInt(inAccountId);
            invocation.putInt(inGid);
            invocation.putInt(inApid);
            invocation.putInt(inTimeStart);
            invocation.putInt(inTimeEnd);
            // Sends the request; the reply is then consumed by the get calls below strictly in
            // sequence.
            invocation.invoke();

            // get output parameters
            outAccountsCount = invocation.getInt();
            for(int i = 0 ; i< outAccountsCount; i++) {
                outDhsLogSize = invocation.getInt();
                for(int j = 0 ; j< outDhsLogSize; j++) {
                    // Each record gets its own map in the inherited row field before being handed
                    // to addToReport.
                    row = new HashMap<>();
                    row.put("session_id", invocation.getInt());
                    row.put("account_id", invocation.getInt());
                    // Values read and discarded, like this one, keep the read position aligned
                    // with the record layout; removing any of them shifts every later field.
                    invocation.getInt();
                    // Start and end arrive as whole seconds in this order; they are stored under
                    // their own keys, so the order of the puts does not matter.
                    int start = invocation.getInt();
                    int end = invocation.getInt();
                    // The long cast comes before multiplying: 1,700,000,000 * 1000 overflows in
                    // int arithmetic, whereas as a long it gives 1,700,000,000,000 ms.
                    row.put("end_date", new Date((long)end * 1000));
                    row.put("start_date", new Date((long)start * 1000));
                    row.put("called_station", invocation.getString());
                    row.put("calling_station", invocation.getString());
                    // The address arrives as an int and is turned into text before it is stored.
                    row.put("ip-address", Resolve.ip_toString(invocation.getInt()));
                    row.put("nas-port", invocation.getInt());
                    row.put("nas_session_id", invocation.getString());
                    invocation.getInt();
                    row.put("username", invocation.getString());
                    invocation.getInt();
                    invocation.getInt();
                    row.put("nas_ip", Resolve.ip_toString(invocation.getInt()));
                    invocation.getString();
                    int status = invocation.getInt();
                    row.put("status", Resolve.getSessionStatusName(status));
                    // The dealer reply has no running flag: a session not stopped (status 2) is
                    // still running.
                    outStatuses.put((Integer) row.get("session_id"), status != 2);
                    // Discarded longs sit ahead of the input and output byte counts; these reads
                    // must keep their types as well as their order, or every later field is
                    // misread.
                    invocation.getLong();
                    row.put("input_bytes", invocation.getLong());
                    row.put("input_gigawords", invocation.getLong());
                    invocation.getLong();
                    row.put("output_bytes", invocation.getLong());
                    row.put("output_gigawords", invocation.getLong());
                    row.put("session_time", invocation.getLong());
                    row.put("terminate_cause", invocation.getInt());
                    row.put("total_cost", invocation.getDouble());
                    // A false result from addToReport stops reading at once; the remaining records
                    // stay unread and the finally block still runs.
                    if (!addToReport(row)) {
                        return;
                    }
                }}
        } finally {
            // When the inherited exit flag is set, this method leaves the invocation open.
            if (!exit) {
                invocation.close();
            }
        }
    }

    // set methods
    /**
     *
     * @param inUserId
     * @throws java.lang.IllegalStateException
     */
    public void setUserId(int inUserId) {
        // Like every setter here except setDid, it refuses changes after call, so the stored
        // inputs match the request that was sent.
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }
        this.inUserId = inUserId;
    }
    /**
     *
     * @param inAccountId
     * @throws java.lang.IllegalStateException
     */
    public void setAccountId(int inAccountId) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }
        this.inAccountId = inAccountId;
    }
    /**
     *
     * @param inGid
     * @throws java.lang.IllegalStateException
     */
    public void setGid(int inGid) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }
        this.inGid = inGid;
    }
    /**
     *
     * @param inApid
     * @throws java.lang.IllegalStateException
     */
    public void setApid(int inApid) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }
        this.inApid = inApid;
    }
    /**
     *
     * @param inTimeStart
     * @throws java.lang.IllegalStateException
     */
    public void setTimeStart(int inTimeStart) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }
        // Whole seconds, like the end time; left unset it is 0.
        this.inTimeStart = inTimeStart;
    }
    /**
     *
     * @param inTimeEnd
     * @throws java.lang.IllegalStateException
     */
    public void setTimeEnd(int inTimeEnd) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }
        // Replaces the default taken from the clock when the object was built.
        this.inTimeEnd = inTimeEnd;
    }

    // get mehods
    /**
     *
     * @return outAccountsCount
     * @throws java.lang.IllegalStateException
     */
    public int getAccountsCount() {
        // Each getter throws until call has started, even if that call later failed; after that it
        // returns whatever the field holds.
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }
        return outAccountsCount;
    }
    /**
     *
     * @return outDhsLogSize
     * @throws java.lang.IllegalStateException
     */
    public int getDhsLogSize() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }
        return outDhsLogSize;
    }
    /**
     *
     * @return outDhsLogSizeArray1
     * @throws java.lang.IllegalStateException
     */
    public int[] getDhsLogSizeArray1() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }
        return outDhsLogSizeArray1;
    }
    /**
     *
     * @return outId2
     * @throws java.lang.IllegalStateException
     */
    public int[][] getId2() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }
        return outId2;
    }
    /**
     *
     * @return outAccountId2
     * @throws java.lang.IllegalStateException
     */
    public int[][] getAccountId2() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }
        return outAccountId2;
    }
    /**
     *
     * @return outSlinkId2
     * @throws java.lang.IllegalStateException
     */
    public int[][] getSlinkId2() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }
        return outSlinkId2;
    }
    /**
     *
     * @return outRecvDate2
     * @throws java.lang.IllegalStateException
     */
    public int[][] getRecvDate2() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }
        return outRecvDate2;
    }
    /**
     *
     * @return outLastUpdateDate2
     * @throws java.lang.IllegalStateException
     */
    public int[][] getLastUpdateDate2() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }
        return outLastUpdateDate2;
    }
    /**
     *
     * @return outCalledStationId2
     * @throws java.lang.IllegalStateException
     */
    public String[][] getCalledStationId2() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }
        return outCalledStationId2;
    }
    /**
     *
     * @return outCallingStationId2
     * @throws java.lang.IllegalStateException
     */
    public String[][] getCallingStationId2() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }
        return outCallingStationId2;
    }
    /**
     *
     * @return outFramedIp2
     * @throws java.lang.IllegalStateException
     */
    public int[][] getFramedIp2() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }
        return outFramedIp2;
    }
    /**
     *
     * @return outNasPort2
     * @throws java.lang.IllegalStateException
     */
    public int[][] getNasPort2() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }
        return outNasPort2;
    }
    /**
     *
     * @return outAcctSessionId2
     * @throws java.lang.IllegalStateException
     */
    public String[][] getAcctSessionId2() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }
        return outAcctSessionId2;
    }
    /**
     *
     * @return outNasPortType2
     * @throws java.lang.IllegalStateException
     */
    public int[][] getNasPortType2() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }
        return outNasPortType2;
    }
    /**
     *
     * @return outUname2
     * @throws java.lang.IllegalStateException
     */
    public String[][] getUname2() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }
        return outUname2;
    }
    /**
     *
     * @return outServiceType2
     * @throws java.lang.IllegalStateException
     */
    public int[][] getServiceType2() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }
        return outServiceType2;
    }
    /**
     *
     * @return outFramedProtocol2
     * @throws java.lang.IllegalStateException
     */
    public int[][] getFramedProtocol2() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }
        return outFramedProtocol2;
    }
    /**
     *
     * @return outNasIp2
     * @throws java.lang.IllegalStateException
     */
    public int[][] getNasIp2() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }
        return outNasIp2;
    }
    /**
     *
     * @return outNasId2
     * @throws java.lang.IllegalStateException
     */
    public String[][] getNasId2() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }
        return outNasId2;
    }
    /**
     *
     * @return outAcctStatusType2
     * @throws java.lang.IllegalStateException
     */
    public int[][] getAcctStatusType2() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }
        return outAcctStatusType2;
    }
    /**
     *
     * @return outAcctInpPack2
     * @throws java.lang.IllegalStateException
     */
    public long[][] getAcctInpPack2() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }
        return outAcctInpPack2;
    }
    /**
     *
     * @return outAcctInpOct2
     * @throws java.lang.IllegalStateException
     */
    public long[][] getAcctInpOct2() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }
        return outAcctInpOct2;
    }
    /**
     *
     * @return outAcctInpGiga2
     * @throws java.lang.IllegalStateException
     */
    public long[][] getAcctInpGiga2() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }
        return outAcctInpGiga2;
    }
    /**
     *
     * @return outAcctOutPack2
     * @throws java.lang.IllegalStateException
     */
    public long[][] getAcctOutPack2() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }
        return outAcctOutPack2;
    }
    /**
     *
     * @return outAcctOutOct2
     * @throws java.lang.IllegalStateException
     */
    public long[][] getAcctOutOct2() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }
        return outAcctOutOct2;
    }
    /**
     *
     * @return outAcctOutGiga2
     * @throws java.lang.IllegalStateException
     */
    public long[][] getAcctOutGiga2() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }
        return outAcctOutGiga2;
    }
    /**
     *
     * @return outAcctSessTime2
     * @throws java.lang.IllegalStateException
     */
    public long[][] getAcctSessTime2() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }
        return outAcctSessTime2;
    }
    /**
     *
     * @return outAcctTermCause2
     * @throws java.lang.IllegalStateException
     */
    public int[][] getAcctTermCause2() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }
        return outAcctTermCause2;
    }
    /**
     *
     * @return outTotalCost2
     * @throws java.lang.IllegalStateException
     */
    public double[][] getTotalCost2() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }
        return outTotalCost2;
    }
    /**
     * Unlike the other setters it has no invoked check, so it can change the function code and
     * leading int of a later call.
     */
    public void setDid(int did) {
        this.did = did;
    }

    /**
     * Filled during call; a session id seen twice keeps the status of its last record, since put
     * replaces the earlier entry.
     */
    private Map<Integer, Boolean> outStatuses;

    /**
     * Session id to whether the session is still running, for the sessions of the last call.
     */
    public Map<Integer, Boolean> getStatuses() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }
        // Returns the field itself, which each new call replaces with a new map rather than
        // clearing.
        return outStatuses;
    }

}
