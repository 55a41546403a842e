/*
 * Builds a telephony session report. call() first loads zone and direction names through two
 * helper requests. It then sends the user, account, apid and time-range parameters under operation
 * OP and reads back nested blocks of call records. Each record is read field by field in a fixed
 * order, turned into a row map with readable labels, dates and costs, and handed to addToReport,
 * which can stop the read early. The in-prefixed parameters must be set before call(); the invoked
 * flag, set during call(), then locks the setters and unlocks the getters.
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

/**
 * Parameters go in through setters and are written to the request in the order user id, account
 * id, apid, time start, time end; manager, row, exit and addToReport come from UrfaPushToReport.
 */
public class UrfaGetTelReport extends UrfaPushToReport {
	/**
	 * Operation code passed to manager.startInvocation in call().
	 */
	private static final int OP = 0x5018;
	private int inUserId;
	private int inAccountId;
	private int inApid;
	private int inTimeStart;
	private int inTimeEnd;
	/**
	 * Number of outer blocks in the reply, each of which carries its own record count.
	 */
	private int outDhsLogSize;
	/**
	 * Overwritten for every outer block, so after call() it holds the count of the last block
	 * read, or stays 0 on a first call whose reply has no blocks.
	 */
	private int outCount;
	private int[] outCountArray1;

	private int[][] outId2;
	private int[][] outAccountId2;
	private int[][] outSlinkId2;
	private int[][] outRecvDate2;
	private int[][] outAcctSessTimePlusRecvDate2;
	private String[][] outCalledStationId2;
	private String[][] outCallingStationId2;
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
	private long[][] outAcctOutPack2;
	private long[][] outAcctOutOct2;
	private int[][] outZoneId2;
	private int[][] outDid2;
	private long[][] outAcctSessTime2;
	private String[][] outDcause2;
	private long[][] outDuration2;
	private double[][] outBaseCost2;
	private double[][] outSumCost2;

	/**
	 * Sets the inherited manager field directly and passes no report tab to the superclass.
	 */
	public UrfaGetTelReport(UrfaManager manager) {
		this.manager = manager;
	}
	public UrfaGetTelReport(UrfaManager manager, ReportTab reportTab) {
		super(manager, reportTab);
	}
	/**
	 * Reads the whole reply in one pass: with 2 outer blocks holding 3 and 0 records, it reads the
	 * block count, then 3, then 3 records, then 0, and calls addToReport 3 times.
	 */
	public void call() throws UrfaException {
		// Lookup tables from id to label. Key 0 is preset to "---", so an id of 0 in a record
		// shows as "---" unless a returned zone or direction has id 0 and overwrites it. An id
		// found in neither table puts null in the row.
		Map<Integer, Object> zones = new HashMap<Integer, Object>();
		Map<Integer, Object> dirs = new HashMap<Integer, Object>();
		zones.put(0, "---");
		dirs.put(0, "---");
		// The zone and direction lookups use the UrfaManagerImpl singleton, not the manager passed
		// to this object. They run before invoked is set, so if either throws, the setters still
		// accept new values.
		UrfaGetTelZones utz = new UrfaGetTelZones(UrfaManagerImpl.getInstance());
		utz.call();
		for(int k = 0; k < utz.getZonesCount(); k++)
			zones.put(utz.getId1()[k], utz.getName1()[k] + " (" + utz.getId1()[k] + ")");
		UrfaGetDirections utd = new UrfaGetDirections(UrfaManagerImpl.getInstance());
		utd.call();
		for(int k = 0; k < utd.getCount(); k++)
			dirs.put(utd.getId1()[k], utd.getName1()[k] + " (" + utd.getId1()[k] + ")");
		// Set before the request starts, so it stays true even if startInvocation or the read
		// fails, and the setters throw from then on.
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(OP);
		try {
			// The five parameters are written in this fixed order, and any that were never set go
			// out as 0.
			invocation.putInt(inUserId);
			invocation.putInt(inAccountId);
			invocation.putInt(inApid);
			invocation.putInt(inTimeStart);
			invocation.putInt(inTimeEnd);
			invocation.invoke();
			outDhsLogSize = invocation.getInt();
			for(int k = 0; k < outDhsLogSize; k++) {
				outCount = invocation.getInt();
				for(int j = 0; j < outCount; j++) {
					// Every field must be read in exactly this order, including those that never
					// reach the row (tmp_acc_sess, nas_port_type, service_type, framed_protocol,
					// the packet counts, nas_id); skipping one would misalign every later value.
					final int session_id = invocation.getInt();
					final int accout_id = invocation.getInt();
					final int tmp_acc_sess = invocation.getInt();
					// The int is taken as seconds since the epoch. Casting to long before
					// multiplying by 1000 keeps the product in long arithmetic, e.g. 2000000000 *
					// 1000 would exceed Integer.MAX_VALUE in int arithmetic.
					final Date start_date = new Date((long) invocation.getInt() * 1000);
					final Date end_date = new Date((long) invocation.getInt() * 1000);
					final String called_station_id = invocation.getString();
					final String calling_station_id = invocation.getString();
					final int nas_port = invocation.getInt();
					final String nas_session_id = invocation.getString();
					final int nas_port_type = invocation.getInt();
					final String username = invocation.getString();
					final int service_type = invocation.getInt();
					final int framed_protocol = invocation.getInt();
					final int ip = invocation.getInt();
					final String nas_id = invocation.getString();
					final int status = invocation.getInt();
					final long input_packets = invocation.getLong();
					final long input_octets = invocation.getLong();
					final long output_packets = invocation.getLong();
					final long output_octets = invocation.getLong();
					final int zone_id = invocation.getInt();
					final int did = invocation.getInt();
					final long session_time = invocation.getLong();
					final String disconnect_cause = invocation.getString();
					final long duration = invocation.getLong();
					final double base_cost = invocation.getDouble();
					final double total_cost = invocation.getDouble();
					// A new map per record, assigned to the inherited row field, so each row
					// passed to addToReport is a separate object.
					row = new HashMap<>();
					row.put("session_id", session_id);
					row.put("account_id", accout_id);
					row.put("start_date", start_date);
					row.put("end_date", end_date);
					row.put("called_station", called_station_id);
					row.put("calling_station", calling_station_id);
					row.put("nas-port", nas_port);
					row.put("nas_session_id", nas_session_id);
					row.put("username", username);
					// The NAS address and the status code are converted to display strings through
					// Resolve before they are stored.
					row.put("nas_ip", Resolve.ip_toString(ip));
					row.put("status", Resolve.getSessionStatusName(status));
					row.put("input_bytes", input_octets);
					row.put("output_bytes", output_octets);
					// Zone and direction ids are replaced by labels from the maps built at the
					// start of call().
					row.put("zone", zones.get(zone_id));
					row.put("direction", dirs.get(did));
					row.put("session_time", session_time);
					row.put("session_time_(rounded)", duration);
					row.put("cost_per_unit", base_cost);
					row.put("total_cost", total_cost);
					row.put("disconnect_cause", disconnect_cause);
					// A false result ends call() at once: the remaining records are left unread,
					// and the finally block still runs.
					if(!addToReport(row))
						return;
				}
			}
		} finally {
			// The invocation is closed only when the inherited exit flag is false.
			if(!exit)
				invocation.close();
		}
	}
	
	/**
	 * Each setter works only before call(); afterwards it throws IllegalStateException.
	 */
	public void setUserId(int userId) {
		if(!invoked)
			this.inUserId = userId;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setAccountId(int accountId) {
		if(!invoked)
			this.inAccountId = accountId;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setApid(int apid) {
		if(!invoked)
			this.inApid = apid;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setTimeStart(int timeStart) {
		if(!invoked)
			this.inTimeStart = timeStart;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setTimeEnd(int timeEnd) {
		if(!invoked)
			this.inTimeEnd = timeEnd;
		else
			throw new IllegalStateException("Already invoked");
	}
	/**
	 * Getters throw IllegalStateException until call() has started, and return the field values as
	 * stored, arrays included by reference.
	 */
	public int getDhsLogSize() {
		if(invoked)
			return outDhsLogSize;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int getCount() {
		if(invoked)
			return outCount;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int[] getCountArray1() {
		if(invoked)
			return outCountArray1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int[][] getId2() {
		if(invoked)
			return outId2;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int[][] getAccountId2() {
		if(invoked)
			return outAccountId2;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int[][] getSlinkId2() {
		if(invoked)
			return outSlinkId2;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int[][] getRecvDate2() {
		if(invoked)
			return outRecvDate2;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int[][] getAcctSessTimePlusRecvDate2() {
		if(invoked)
			return outAcctSessTimePlusRecvDate2;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public String[][] getCalledStationId2() {
		if(invoked)
			return outCalledStationId2;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public String[][] getCallingStationId2() {
		if(invoked)
			return outCallingStationId2;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int[][] getNasPort2() {
		if(invoked)
			return outNasPort2;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public String[][] getAcctSessionId2() {
		if(invoked)
			return outAcctSessionId2;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int[][] getNasPortType2() {
		if(invoked)
			return outNasPortType2;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public String[][] getUname2() {
		if(invoked)
			return outUname2;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int[][] getServiceType2() {
		if(invoked)
			return outServiceType2;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int[][] getFramedProtocol2() {
		if(invoked)
			return outFramedProtocol2;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int[][] getNasIp2() {
		if(invoked)
			return outNasIp2;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public String[][] getNasId2() {
		if(invoked)
			return outNasId2;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int[][] getAcctStatusType2() {
		if(invoked)
			return outAcctStatusType2;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public long[][] getAcctInpPack2() {
		if(invoked)
			return outAcctInpPack2;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public long[][] getAcctInpOct2() {
		if(invoked)
			return outAcctInpOct2;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public long[][] getAcctOutPack2() {
		if(invoked)
			return outAcctOutPack2;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public long[][] getAcctOutOct2() {
		if(invoked)
			return outAcctOutOct2;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int[][] getZoneId2() {
		if(invoked)
			return outZoneId2;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int[][] getDid2() {
		if(invoked)
			return outDid2;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public long[][] getAcctSessTime2() {
		if(invoked)
			return outAcctSessTime2;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public String[][] getDcause2() {
		if(invoked)
			return outDcause2;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public long[][] getDuration2() {
		if(invoked)
			return outDuration2;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public double[][] getBaseCost2() {
		if(invoked)
			return outBaseCost2;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public double[][] getSumCost2() {
		if(invoked)
			return outSumCost2;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	/**
	 * Guard shared by the setters and getters; it is declared after the methods but starts as
	 * false at construction.
	 */
	private boolean invoked = false;
}
